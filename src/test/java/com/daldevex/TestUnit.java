/*
 * Builds the DataSettings the tests use: Hibernate as provider, the mode set to the unit name
 * testunit, and connection keys prefixed with that name for an in-memory H2 database.
 * DB_CLOSE_DELAY=-1 keeps that database open while the JVM runs. Every executor made by executor()
 * therefore sees the same rows.
 */
package com.daldevex;

import com.daldevex.data.operations.DataOperationExecutor;
import com.daldevex.data.operations.settings.DataSettings;
import java.util.Properties;

/** Configures the tests' persistence unit the way a caller does. */
final class TestUnit {

    static final String NAME = "testunit";

    private TestUnit() {
    }

    static DataSettings settings() {
        Properties props = new Properties();
        props.setProperty(DataSettings.PROVIDER_VARIABLE, "hibernate");
        props.setProperty(DataSettings.MODE_VARIABLE, NAME);
        props.setProperty(NAME + ".hibernate.connection.url", "jdbc:h2:mem:" + NAME + ";DB_CLOSE_DELAY=-1");
        props.setProperty(NAME + ".hibernate.connection.username", "sa");
        props.setProperty(NAME + ".hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        return new DataSettings(props);
    }

    static <T> DataOperationExecutor<T> executor() throws Exception {
        DataOperationExecutor<T> ex = new DataOperationExecutor<T>();
        ex.configure(settings());
        return ex;
    }
}
