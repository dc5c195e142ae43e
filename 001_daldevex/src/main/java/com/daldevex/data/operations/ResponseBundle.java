/*
 * Carries an operation's outcome: success flag, tracing id, remarks and a map of named parameters.
 * The constructor seeds the map with the remarks under MSG, callers add entries through
 * putParameter or addTrigger, and convertForTransport turns the map into one string with ':' and
 * ';' as separators after setting STATUS and removing internal-only keys. The fields are final,
 * but the map they hold is not, and converting changes it.
 */
package com.daldevex.data.operations;

import com.daldevex.data.madex.MadexParserUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class ResponseBundle implements Serializable {

    private final Map<String, Object> responseParameters;
    private final Boolean operationSuccess;
    private final String resultTracingId;
    private final String remarks;

    public ResponseBundle(Boolean operationSuccess, String resultTracingId, String remarks) {
        this.operationSuccess = operationSuccess;
        this.resultTracingId = resultTracingId;
        this.remarks = remarks;
        this.responseParameters = new HashMap<String, Object>();
        // Wrapped in braces, so a null remarks value becomes "{null}".
        responseParameters.put("MSG", "{" + remarks + "}");
    }

    public final void putParameter(String key, Object paramter) {
        // Only the key is checked; null values are stored. Any key, MSG included, may be
        // overwritten, but STATUS is replaced whenever the bundle is converted.
        if (key != null) {
            this.responseParameters.put(key, paramter);
        } else {
            throw new IllegalArgumentException("Cannot give a NULL key for response MAP");
        }
    }

    public void addTrigger(Class trigger) {
        this.responseParameters.put("TRIGGER", trigger.getSimpleName());
    }

    public Boolean getOperationSuccess() {
        return operationSuccess;
    }

    @Override
    public String toString() {
        return "ResponseBundle{" + "responseParameters=" + responseParameters + ", operationSuccess=" + operationSuccess + ", resultTracingId=" + resultTracingId + ", remarks=" + remarks + '}';
    }

    public String getResultTracingId() {
        return resultTracingId;
    }

    public String convertForTransport() {
        // Unboxes operationSuccess, so it must be non-null by the time this runs.
        if (this.operationSuccess) {
            this.responseParameters.put("STATUS", "OK");
        } else {
            this.responseParameters.put("STATUS", "ERROR");
        }

        // These removals change the bundle itself: after conversion getParameter("TRIGGER")
        // returns null, and a second call gives the same string.
        if (this.responseParameters.containsKey("PRIVATE_MESSAGE")) {
            this.responseParameters.remove("PRIVATE_MESSAGE");
        }
        if (this.responseParameters.containsKey("PRIVATE_MOBILE")) {
            this.responseParameters.remove("PRIVATE_MOBILE");
        }
        if (this.responseParameters.containsKey("TRIGGER")) {
            this.responseParameters.remove("TRIGGER");
        }

        return MadexParserUtils.hashTableToString(this.responseParameters, ":", ";");
    }

    public String getRemarks() {
        return remarks;
    }

    public Object getParameter(String key) {
        return this.responseParameters.get(key);
    }

    /**
     * Returns 0 both for a missing key and for a value that does not parse as a whole number: "42"
     * gives 42, while "4.2" or "abc" give 0.
     */
    public Long getLongParameter(String key) {
        Object o = this.responseParameters.get(key);
        if (o != null) {
            try {
                return Long.parseLong(o.toString());
            } catch (NumberFormatException ex) {}
        }
        return 0l;
    }
}
