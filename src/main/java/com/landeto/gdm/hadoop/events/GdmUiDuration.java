/*
 * Event recording how long a view was shown. It requires a non-empty view name and sends viewName
 * and viewLength on top of the base parameters.
 */
package com.landeto.gdm.hadoop.events;

import com.landeto.gdm.hadoop.core.GdmHadoopRuntimeException;

import java.util.Map;

public class GdmUiDuration extends GdmBaseEvent {

    private static final String ACTION_NAME = "uiDuration";

    private final String viewName;
    private final int viewLength;

    public GdmUiDuration(String sessionId, long timestamp, String viewName, int viewLength) {
        super(sessionId, ACTION_NAME, timestamp);

        if (viewName == null || viewName.isEmpty()) {
            throw new GdmHadoopRuntimeException("viewName must not be null or empty.");
        }

        this.viewName = viewName;
        this.viewLength = viewLength;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();

        params.put("viewName", viewName);
        // viewLength is an unchecked int turned into its decimal string, for example 1500 becomes
        // "1500".
        params.put("viewLength", String.valueOf(viewLength));

        return params;
    }
}
