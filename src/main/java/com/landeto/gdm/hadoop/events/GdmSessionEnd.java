/*
 * Session-end event that adds the session length and the name of the last view to the base
 * parameters. It rejects a null or empty view name, but only after the base constructor's checks
 * have run.
 */
package com.landeto.gdm.hadoop.events;

import com.landeto.gdm.hadoop.core.GdmHadoopRuntimeException;

import java.util.Map;

public class GdmSessionEnd extends GdmBaseEvent {

    private static final String ACTION_NAME = "sessionEnd";

    private final int sessionLength;
    private final String fallOffViewName;

    public GdmSessionEnd(String sessionId, long timestamp, int sessionLength, String fallOffViewName) {
        super(sessionId, ACTION_NAME, timestamp);

        if (fallOffViewName == null || fallOffViewName.isEmpty()) {
            throw new GdmHadoopRuntimeException("fallOffViewName must not be null or empty.");
        }

        this.sessionLength = sessionLength;
        this.fallOffViewName = fallOffViewName;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();

        // Sent as a decimal string. sessionLength is not range-checked, so zero or negative values
        // pass through unchanged, for example -5 becomes "-5".
        params.put("sessionLength", String.valueOf(sessionLength));
        params.put("fallOffViewName", fallOffViewName);

        return params;
    }
}
