/*
 * User-action event naming the view and the action taken, with an optional success flag and
 * optional input values that are set after construction. The base "action" key always carries
 * "userAction", while the caller's action goes under "actionName". getParams adds the optional
 * fields only when they are set and flattens the input map into one string.
 */
package com.landeto.gdm.hadoop.events;

import com.landeto.gdm.hadoop.core.GdmHadoopRuntimeException;

import java.util.Map;

public class GdmUiInteraction extends GdmBaseEvent {

    private static final String ACTION_NAME = "userAction";

    private final String viewName;
    private final String actionName;
    /**
     * Null means the result was never set and leaves the key out, which is why this is a Boolean
     * rather than a boolean.
     */
    private Boolean resultSuccessful;
    private Map<String, String> inputData;

    public GdmUiInteraction(String sessionId, long timestamp, String viewName, String actionName) {
        super(sessionId, ACTION_NAME, timestamp);

        if (viewName == null || viewName.isEmpty()) {
            throw new GdmHadoopRuntimeException("viewName must not be null or empty.");
        }
        if (actionName == null || actionName.isEmpty()) {
            throw new GdmHadoopRuntimeException("actionName must not be null or empty.");
        }

        this.viewName = viewName;
        this.actionName = actionName;
    }

    public void setResultSuccessful(Boolean resultSuccessful) {
        this.resultSuccessful = resultSuccessful;
    }

    /**
     * Stored by reference, so later changes to the caller's map appear in the next getParams call.
     */
    public void setInputData(Map<String, String> inputData) {
        this.inputData = inputData;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();

        params.put("viewName", viewName);
        params.put("actionName", actionName);
        if (resultSuccessful != null) {
            params.put("resultSuccessful", resultSuccessful.toString());
        }
        if (inputData != null && !inputData.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Pairs are joined as key.value with ^ between them, so {a=1, b=2} gives "a.1^b.2".
            // Order follows the map's iteration order, and a null value is appended as the text
            // null.
            for (String key : inputData.keySet()) {
                if (sb.length() > 0) {
                    sb.append("^");
                }
                sb.append(key);
                sb.append(".");
                sb.append(inputData.get(key));
            }
            params.put("inputData", sb.toString());
        }

        return params;
    }
}
