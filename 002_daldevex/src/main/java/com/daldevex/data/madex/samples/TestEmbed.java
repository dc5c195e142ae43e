/*
 * Sample data holder whose text and number come from the caller, while its one-entry list of
 * TestObject and its Date are created in the constructor at the current time; only getters are
 * offered, so every value is set once at construction.
 */
package com.daldevex.data.madex.samples;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TestEmbed {
    private String embedValue;
    private Long embedLong;
    private List<TestObject> schools;
    private Date date;

    public TestEmbed(String embedValue, Long embedLong) {
        this.embedValue = embedValue;
        this.embedLong = embedLong;

        // The list is built fresh for each instance and returned directly by getSchools, so
        // changes made through it alter this object.
        schools = new ArrayList<TestObject>();
        TestObject school = new TestObject("Futa", "Akure", 12, new Date());
        schools.add(school);

        date = new Date();
    }

    public Long getEmbedLong() {
        return embedLong;
    }

    public List<TestObject> getSchools() {
        return schools;
    }

    public String getEmbedValue() {
        return embedValue;
    }

    public Date getDate() {
        return date;
    }
}
