/*
 * Holds where bridge operations run: a fixed persistence unit name, a local flag, and the host,
 * port and path from which toPath builds the remote base URL. The constructors set different
 * defaults: the one-argument ones and the three-argument one mark the settings local, while the
 * four-argument one leaves local false and so yields remote settings. Replication, audit,
 * distribution and bypass flags and an open map of extra values are stored for callers. The class
 * is Serializable, so every value put in the extra map must be serializable as well.
 */
package com.daldevex.data.operations.bridge;

import com.daldevex.data.operations.settings.DataSettings;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Identifies Proxy Servers and Local Connections
 */
public final class BridgeSettings implements Serializable {


    private Integer servicePort;
    /**
     * Fixed at construction; no setter exists.
     */
    private final String unitName;
    private String servicePath;
    private String hostname;
    /**
     * When true, AbstractBridgeOperation runs operations in this process and never uses host, port
     * or path.
     */
    private boolean local;
    private boolean bypassBridge;
    private boolean distributable;
    private boolean replicating;
    private String auditorCredentials;
    private boolean audit;
    /**
     * Looked up by name through getAdditionalInfo, which returns null for unknown names.
     */
    private Map<String, Object> additionalConfigurations;

    public String getActivityModuleName() {
        return activityModuleName;
    }

    public void setActivityModuleName(String activityModuleName) {
        this.activityModuleName = activityModuleName;
    }

    private String activityModuleName;

    /**
     * Gives local settings with no port or path, and replicating false.
     */
    public BridgeSettings(String unitName) {
        this.unitName = unitName;
        this.local = true;
        this.hostname = "localhost";
        this.distributable = false;
        this.replicating = false;
        this.additionalConfigurations = new HashMap<String, Object>();
    }

    /**
     * Copies only the unit name from the DataSettings; every other value gets the same defaults as
     * the unit-name constructor.
     */
    public BridgeSettings(DataSettings settings) {
        this.unitName = settings.getUnitName();
        this.local = true;
        this.hostname = "localhost";
        this.distributable = false;
        this.replicating = false;
        this.additionalConfigurations = new HashMap<String, Object>();
    }

    /**
     * Local with the host set to localhost and replicating on; setLocal(false) must be called
     * before toPath is used.
     */
    public BridgeSettings(Integer servicePort, String unitName, String servicePath) {
        this.servicePort = servicePort;
        this.unitName = unitName;
        this.hostname = "localhost";
        this.servicePath = servicePath;
        this.bypassBridge = false;
        this.distributable = false;
        this.local = true;
        this.replicating = true;
        this.additionalConfigurations = new HashMap<String, Object>();
    }

    /**
     * The only constructor that does not set local, so it stays false and calls go to
     * hostname:servicePort.
     */
    public BridgeSettings(Integer servicePort, String unitName, String servicePath, String hostname) {
        this.servicePort = servicePort;
        this.unitName = unitName;
        this.servicePath = servicePath;
        this.hostname = hostname;
        this.bypassBridge = false;
        this.distributable = false;
        this.replicating = true;
        this.additionalConfigurations = new HashMap<String, Object>();
    }

    public Object getAdditionalInfo(String param) {
        return this.additionalConfigurations.get(param);
    }

    public void putAdditionalInfo(String param, Object o) {
        this.additionalConfigurations.put(param, o);
    }

    public String getServicePath() {
        return servicePath;
    }

    public Integer getServicePort() {
        return servicePort;
    }

    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public String getAuditorCredentials() {
        return auditorCredentials;
    }

    public void setAuditorCredentials(String auditorCredentials) {
        this.auditorCredentials = auditorCredentials;
    }

    public String getHostname() {
        return hostname;
    }

    public String toPath() {
        return "http://" + hostname + ":" + servicePort + "/" + servicePath + "/";
    }

    public boolean isReplicating() {
        return replicating;
    }

    public void setReplicating(boolean replicating) {
        this.replicating = replicating;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isBypassBridge() {
        return bypassBridge;
    }

    public void setBypassBridge(boolean bypassBridge) {
        this.bypassBridge = bypassBridge;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * Includes only port, unit name and path.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("BridgeSettings{");
        sb.append("servicePort=").append(servicePort);
        sb.append("unitName=").append(unitName);
        sb.append("servicePath=").append(servicePath);
        sb.append('}');
        return sb.toString();
    }

    public boolean isDistributable() {
        return distributable;
    }

    public void setDistributable(boolean distributable) {
        this.distributable = distributable;
    }
}
