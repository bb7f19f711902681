/*
 * Bridges JavaScript calls, under the name SingularModule, to the Singular SDK's static API:
 * sending a named event with JSON properties, and setting or clearing a custom user id.
 */
package com.landeto.gx.go.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.singular.sdk.Singular;

import org.json.JSONException;
import org.json.JSONObject;

public class SingularModule extends BaseGoModule {
    protected static final String MODULE_NAME = "SingularModule";

    public SingularModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void sendEvent(String singularEvent, String properties) {
        Singular.eventJSON(singularEvent, getProperties(properties));
    }

    @ReactMethod
    public void setCustomerId(String singularEvent) {
        Singular.setCustomUserId(singularEvent);
    }

    @ReactMethod
    public void unsetCustomerId(String singularEvent) {
        Singular.unsetCustomUserId();
    }

    /**
     * Parses the properties string into a JSONObject. On malformed JSON it prints the stack trace
     * and returns null, which sendEvent passes on to Singular as is.
     */
    protected JSONObject getProperties(String properties) {
        JSONObject propertiesJSON = null;
        try{
            propertiesJSON = new JSONObject(properties);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return propertiesJSON;
    }
}
