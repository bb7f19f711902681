package com.landeto.gdm.shared.cloudservices.parse;

import android.content.Context;

import com.landeto.gdm.shared.GdmSharedJsonUtil;
import com.landeto.gdm.shared.core.GdmSharedRuntimeException;
import com.landeto.gdm.shared.util.GdmSharedDateUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Methods to provide a seam and encapsulation of the Parse functionality for testability
 */
public class GdmCloudServicesParseUtil {

    /**
     * Initializes the Parse library
     *
     * @param  context Android application context, can not be null.
     * @param  applicationId Parse application ID, can not be null or empty.
     * @param  clientKey  Parse client key, can be null depending on the Parse account settings.
     * @param  parseServerUrl Parse server URL
     */
    public void initialize(Context context, String applicationId,
                                String clientKey, String parseServerUrl) {
        // Checked before Parse.initialize so bad arguments fail with this exception type.
        // clientKey and parseServerUrl pass through unchecked.
        if(context == null) {
            throw new GdmSharedRuntimeException("context must not be null.");
        }
        if(applicationId == null || applicationId.isEmpty()) {
            throw new GdmSharedRuntimeException("applicationId must not be null or empty.");
        }

        Parse.initialize(new Parse.Configuration.Builder(context)
                .applicationId(applicationId)
                .clientKey(clientKey)
                .server(parseServerUrl)
                .build()
        );
        // Starts a background save of the current installation immediately after initialization.
        saveInBackground();
    }

    /**
     * Saves the installation object with the updated information in the background.
     */
    public void saveInBackground() {
        // Every read and write in this class targets the current device's installation record, not
        // a general collection.
        ParseInstallation.getCurrentInstallation().saveInBackground();
    }

    /**
     * Removes a key value pair from the Parse.com
     */
    public void remove(String key) {
        ParseInstallation.getCurrentInstallation().remove(key);
    }

    /**
     * Stores a key value pair in the Parse.com record
     */
    public void put(String key, Object object) {
        // Local only until saveInBackground runs.
        ParseInstallation.getCurrentInstallation().put(key, object);
    }

    public String getString(String key) {
        return ParseInstallation.getCurrentInstallation().getString(key);
    }

    public boolean getBoolean(String key) {
        return ParseInstallation.getCurrentInstallation().getBoolean(key);
    }

    /**
     * Rebuilds each row as a flat JSON object of strings, then parses it into T. Fields of T must
     * accept string values.
     */
    public <T> T getObjectFromParseObject(Class<T> classOfT, ParseObject parseObject)
            throws JsonSyntaxException {
        JsonObject jsonObject = new JsonObject();
        for (String key : parseObject.keySet()) {
            // Only string and date values survive. Other value types give null for both lookups
            // and are added as JSON null.
            String value = parseObject.getString(key);
            // Parse doesn't store date value as String, so check date type if this property
            // querying for a String returned null.
            if(null == value) {
                Date dateValue = parseObject.getDate(key);
                if (null != dateValue) {
                    value = GdmSharedDateUtil.toUtcZulu8601String(dateValue);
                }
            }
            jsonObject.addProperty(key, value);
        }
        // JsonSyntaxException propagates; the provider wraps it in the callback error.
        return GdmSharedJsonUtil.fromJson(jsonObject.toString(), classOfT);
    }

    public <T> List<T> getListFromParseObjects(Class<T> classOfT, List<ParseObject> parseObjects) throws JsonSyntaxException {
        new JSONArray();
        List<T> list = new ArrayList<T>();
        // An empty list gives an empty result.
        for (ParseObject parseObject : parseObjects)
        {
            list.add(getObjectFromParseObject(classOfT, parseObject));
        }
        return list;
    }

    /**
     * Gets a query object which can be used to fetch items from cloud services.
     *
     * @param className Name of the collection.
     * @return Query object.
     */
    public ParseQuery<ParseObject> getQuery(String className) {
        return ParseQuery.getQuery(className);
    }

    public void subscribeInBackground(String channel) {
        ParsePush.subscribeInBackground(channel);
    }

    public void unsubscribeInBackground(String channel) {
        ParsePush.unsubscribeInBackground(channel);
    }

    public String getLocaleIdentifier(Locale locale) {
        // Java's "en_US" becomes "en-US". A null locale yields null, which updateLocale treats as
        // nothing to store.
        return locale == null ? null : locale.toString().replace("_", "-");
    }
}
