/*
 * Plain serializable bean holding a name, a location, an int rank and a founding date, set either
 * by the full constructor or by setters after the no-argument one. rank is a primitive, so it
 * always has a value (0 by default), while the other fields may stay null.
 */
package com.daldevex.data.madex.samples;

import java.io.Serializable;
import java.util.Date;

/**
 * Sample bean held by {@link TestEmbed}.
 */
public class TestObject implements Serializable {
    private String name;
    private String location;
    private int rank;
    private Date founded;

    public TestObject() {
    }

    public TestObject(String name, String location, int rank, Date founded) {
        this.name = name;
        this.location = location;
        this.rank = rank;
        this.founded = founded;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Date getFounded() {
        return founded;
    }

    public void setFounded(Date founded) {
        this.founded = founded;
    }
}
