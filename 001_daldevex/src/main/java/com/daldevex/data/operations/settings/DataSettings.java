/*
 * Loads persistence settings from a properties file, or from a given Properties object, and turns
 * them into a map of JPA connection properties for a TopLink or Hibernate provider. The
 * constructors read "jpa.provider" and "data.mode" into providerName and unitName. buildSettings
 * then uses unitName as a key prefix to copy provider-specific values from the loaded config into
 * the shared settings map. Entries added through putSettingsInfo before buildSettings stay in the
 * map unless the provider branch writes the same key. A BrokenConnectionEventListener can also be
 * held here for other code to fetch.
 */
package com.daldevex.data.operations.settings;

import com.daldevex.data.operations.core.BrokenConnectionEventListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataSettings {

    public static final String MODE_VARIABLE = "data.mode";
    public static final String PROVIDER_VARIABLE = "jpa.provider";

    private File location;

    /**
     * The path is relative to the working directory; where the separator is "/" it reads
     * "config/datamode.properties".
     */
    public static final String DEFAULT_LOCATION = "config" + DataSettings.path() + "datamode.properties";
    /**
     * Holds either the loaded file or the copied Properties; buildSettings reads its
     * unitName-prefixed keys from here.
     */
    private Properties config;

    /**
     * Taken from data.mode and used as the prefix of every key buildSettings looks up; it becomes
     * "embedded" when the file can't be read.
     */
    private String unitName;
    private String providerName;
    private String datamode;

    private static Log log = LogFactory.getLog(DataSettings.class);

    private BrokenConnectionEventListener listener;

    public DataSettings(final String location) {
        this.location = new File(location);
        this.readUnitName();
    }

    public DataSettings(File filoc) {
        this.location=filoc;
        this.readUnitName();
    }

    public BrokenConnectionEventListener getBrokenConnectionEventListener() {
        return listener;
    }

    public void setBrokenConnectionEventListener(BrokenConnectionEventListener listener) {
        this.listener = listener;
    }

    public static String path() {
        return System.getProperty("file.separator");
    }




    /**
     * putAll copies dataProps' own entries, while passing it as defaults keeps its default chain
     * reachable through getProperty; no file is read, so location stays null.
     */
    public DataSettings(final Properties dataProps) {
        config = new Properties(dataProps);
        config.putAll(dataProps);

        providerName = config.getProperty(DataSettings.PROVIDER_VARIABLE);
        unitName = config.getProperty(DataSettings.MODE_VARIABLE);
    }

    public DataSettings() {
        this(DEFAULT_LOCATION);
    }

    @Override
    public String toString() {
        return "DataSettings{" + "location=" + location + ", config=" + config + ", unitName=" + unitName + ", providerName=" + providerName + ", datamode=" + datamode + ", settings=" + settings + '}';
    }

    /**
     * Loads location into a fresh config. Any failure (missing file, no access, bad format) is
     * logged and sets unitName to "embedded", while providerName keeps its earlier value, which is
     * null when called from a constructor. The stream is closed in finally whether or not loading
     * worked.
     */
    private void readUnitName() {
        config = new Properties();
        FileInputStream rin = null;
        try {
            rin = new FileInputStream(location);
            config.load(rin);
            providerName = config.getProperty(DataSettings.PROVIDER_VARIABLE);
            unitName = config.getProperty(DataSettings.MODE_VARIABLE);
        } catch (final Exception ex) {
            DataSettings.log.info("Could not load file", ex);
            DataSettings.log.error("Spike Platform Failed To Load...Please Right-Click on Spike Shortcut and Run Spike As Administrator", ex);
            unitName = "embedded";
        } finally {
            try {
                if (rin != null) {
                    rin.close();
                }
            } catch (final IOException ex) {
                DataSettings.log.info("Could not load file", ex);
            }
        }
    }

    /**
     * This initialiser runs before any constructor body. The map is shared by putSettingsInfo and
     * buildSettings, and entries only accumulate because nothing here removes them.
     */
    private Map settings = new HashMap();

    public void putSettingsInfo(String key, String config) {
        settings.put(key, config);
    }

    /**
     * Provider names match ignoring case, and any other provider adds nothing. With
     * jpa.provider=hibernate and data.mode=prod, hibernate.connection.url comes from
     * "prod.hibernate.connection.url", or "" if that key is absent, and driver_class falls back to
     * org.h2.Driver. Any exception, including one from a null provider name, is logged and the map
     * is returned as it stands.
     */
    public Map buildSettings() {
        try {
            if (getProviderName().equalsIgnoreCase("toplink")) {
                settings.put("toplink.jdbc.user", config.getProperty(getUnitName() + ".toplink.jdbc.user", "root"));
                settings.put("toplink.jdbc.password", config.getProperty(getUnitName() + ".toplink.jdbc.password", ""));
                settings.put("toplink.jdbc.url", config.getProperty(getUnitName() + ".toplink.jdbc.url", ""));
                settings.put("toplink.jdbc.driver", config.getProperty(getUnitName() + ".toplink.jdbc.driver", ""));

            }
            if (getProviderName().equalsIgnoreCase("hibernate")) {

                settings.put("hibernate.connection.username", config.getProperty(getUnitName() + ".hibernate.connection.username", "app"));
                settings.put("hibernate.connection.password", config.getProperty(getUnitName() + ".hibernate.connection.password", ""));
                settings.put("hibernate.connection.url", config.getProperty(getUnitName() + ".hibernate.connection.url", ""));
                settings.put("hibernate.connection.driver_class", config.getProperty(getUnitName() + ".hibernate.connection.driver_class", "org.h2.Driver"));
                settings.put("hibernate.dialect", config.getProperty(getUnitName() + ".hibernate.dialect", ""));
            }
            // Prints only the key names to standard output.
            System.out.println(settings.keySet());
        } catch (Exception e) {
            e.printStackTrace();
            DataSettings.log.info("Could not build settings : ", e);

        }
        return settings;
    }

    public String getDatamode() {
        return this.datamode;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getUnitName() {
        return this.unitName;
    }

}
