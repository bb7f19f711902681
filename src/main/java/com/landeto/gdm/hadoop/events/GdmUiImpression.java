/*
 * Event marking that a view was displayed. It checks for a non-empty view name after the base
 * checks and adds only viewName to the base parameters.
 */
package com.landeto.gdm.hadoop.events;

import com.landeto.gdm.hadoop.core.GdmHadoopRuntimeException;

import java.util.Map;

public class GdmUiImpression extends GdmBaseEvent {

    private static final String ACTION_NAME = "uiImpression";

    private final String viewName;

    public GdmUiImpression(String sessionId, long timestamp, String viewName) {
        super(sessionId, ACTION_NAME, timestamp);

        if (viewName == null || viewName.isEmpty()) {
            throw new GdmHadoopRuntimeException("viewName must not be null or empty.");
        }

        this.viewName = viewName;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();

        // The base method returns a new map on each call, so repeated getParams calls never
        // accumulate keys.
        params.put("viewName", viewName);

        return params;
    }
}
