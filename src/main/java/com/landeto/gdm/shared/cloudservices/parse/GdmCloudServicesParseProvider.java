/*
 * Implements the cloud services provider on top of Parse by routing every call through one static
 * GdmCloudServicesParseUtil, which the constructor uses to initialize Parse. The key/value methods
 * read and write fields of the current Parse installation and then queue a background save.
 * updateShopper and updateLocale write only when the new value is non-null and differs from the
 * stored one. The fetch methods build a ParseQuery, run it either on the calling thread or through
 * Parse's background callbacks, and convert each ParseObject into classOfT through the util. The
 * caller's callback then gets either the result or a wrapped GdmSharedRuntimeException.
 */
package com.landeto.gdm.shared.cloudservices.parse;

import android.content.Context;

import com.landeto.gdm.shared.cloudservices.core.GdmCloudServicesGetObjectCallback;
import com.landeto.gdm.shared.cloudservices.core.GdmCloudServicesGetObjectsCallback;
import com.landeto.gdm.shared.cloudservices.core.GdmCloudServicesProvider;
import com.landeto.gdm.shared.core.GdmSharedRuntimeException;
import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;
import java.util.Locale;

/**
 * Enables the extraction of any data from a Parse.com based collection
 */
public class GdmCloudServicesParseProvider implements GdmCloudServicesProvider {

    /**
     * Static, so one util instance is shared by every provider; setUtil swaps it for all of them,
     * and a swap only affects Parse initialization if it happens before the constructor runs.
     */
    private static GdmCloudServicesParseUtil util = new GdmCloudServicesParseUtil();
    private GdmLogger logger = GdmLog.getLogger(GdmCloudServicesParseProvider.class);

    /**
     * Initializes Parse through the util functions.
     *
     * @param  context Android application context, can not be null.
     * @param  applicationId Parse application ID, can not be null or empty.
     * @param  clientKey  Parse client key, can be null depending on the Parse account settings.
     * @param  parseServerUrl Parse server URL
     */
    public GdmCloudServicesParseProvider(Context context, String applicationId,
                                         String clientKey, String parseServerUrl) {
        // Parse must be initialized before any query or installation access below; initialize
        // rejects a null context or a null or empty applicationId with GdmSharedRuntimeException,
        // then saves the installation in the background.
        util.initialize(context, applicationId, clientKey, parseServerUrl);
    }

    /**
     * Replaces the internal util functions, e.g. with a mock.
     *
     * @param newUtil implementation of the util functions
     */
    public static void setUtil(GdmCloudServicesParseUtil newUtil) {
        // Replaces the shared util for every existing and future provider, since the field is
        // static.
        util = newUtil;
    }

    public ParseQuery<ParseObject> getQuery(String className) {
        return util.getQuery(className);
    }


    /**
     * @see GdmCloudServicesProvider
     * Remove the shopper from the Parse.com record
     */
    public void removeShopper() {
        // Removing only changes the local installation object; the background save that follows is
        // what sends the change to the server.
        util.remove(SHOPPER_ID_KEY);
        util.saveInBackground();
    }

    /**
     * Updates the shopper information to the current in the Parse.com record
     * @param currentShopperId
     */
    @Override
    public void updateShopper(String currentShopperId) {
        // Declared outside the try so the catch block can log the value that was read, or null if
        // getString threw.
        String parseShopperId = null;
        logger.debug("Checking parse shopper.  Will update if necessary");
        try {
            parseShopperId = util.getString(SHOPPER_ID_KEY);

            // Writes only when there is a current id and the stored one is missing or different:
            // stored "a1" with current "b2" updates, stored "a1" with current "a1" does nothing,
            // and a null current id never clears the stored value.
            if (currentShopperId != null &&
                    (parseShopperId == null
                    || parseShopperId.compareTo(currentShopperId) != 0)) {
                util.put(SHOPPER_ID_KEY, currentShopperId);
                logger.debug("updating shopperId for Parse: " + currentShopperId + " (yeah, might be sensitive info in this log)");
                util.saveInBackground();
            }
        }
        catch (Exception e) {
            // Failures from reading, writing or scheduling the save are logged and swallowed, so
            // callers never get an exception from this method.
            logger.warn("Exception while comparing current shopper to stored in Parse");
            logger.warn("parseShopperId: "+parseShopperId+" currentShopperId: "+currentShopperId);
        }
    }

    @Override
    public void updateLocale(Locale locale) {
        // Computed outside the try; the util maps a null locale to null and otherwise replaces
        // underscores with hyphens, so Locale("en", "US") becomes "en-US" before it is compared
        // with the stored value.
        String currentLocaleIdentifier = util.getLocaleIdentifier(locale);
        String parseLocaleIdentifier = null;
        logger.debug("Checking parse locale.  Will update if necessary");

        try {
            parseLocaleIdentifier = util.getString(LOCALE_KEY);

            // Same rule as updateShopper: a null locale or an unchanged identifier leaves the
            // installation untouched and skips the save.
            if (currentLocaleIdentifier != null &&
                    (parseLocaleIdentifier == null
                    || parseLocaleIdentifier.compareTo(currentLocaleIdentifier) != 0)) {
                util.put(LOCALE_KEY, currentLocaleIdentifier);
                util.saveInBackground();
            }
        }
        catch (Exception e) {
            logger.warn("Exception while comparing current locale to stored locale in Parse");
            logger.warn("parseLocaleIdentifier: "+parseLocaleIdentifier+" locale: "+locale);
        }
    }

    /**
     * Removes a key value pair from the Parse.com
     */
    public void removeValue(String key) {
        // Each call queues its own background save, so several removeValue or putValue calls in a
        // row each trigger a separate save.
        util.remove(key);
        util.saveInBackground();
    }

    /**
     * Stores a key value pair in the Parse.com record
     */
    public void putValue(String key, Object object) {
        util.put(key, object);
        util.saveInBackground();
    }

    /**
     * Reads the local installation object only; no save or fetch is triggered.
     */
    public boolean getBoolean(String key) {
        return util.getBoolean(key);
    }


    public <T> void getFirstObjectByName(String name, final Class<T> classOfT, boolean inBackground,
                                         final GdmCloudServicesGetObjectCallback<T> callback) {
        // The query has no constraints, so the first object of the whole collection is requested.
        ParseQuery<ParseObject> query = getQuery(name);
        if (inBackground) {
            // Parse runs the query off the calling thread and calls this callback later; the
            // caller's callback is invoked from here.
            query.getFirstInBackground(new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject parseObject, ParseException e) {
                    if (null!=e) {
                        callback.done(null, new GdmSharedRuntimeException("failed to create object from response", e));
                    }
                    else {
                        // The try also covers the caller's callback, so an exception thrown by
                        // that callback is handed back to it as the error.
                        try {
                            callback.done(util.getObjectFromParseObject(classOfT, parseObject), null);
                        } catch (Exception ee) {
                            callback.done(null, new GdmSharedRuntimeException("failed to create object from response", ee));
                        }
                    }
                }
            });
        }
        else {
            try {
                // Blocks the calling thread until the server answers; a ParseException from
                // getFirst lands in the same catch as a conversion failure, so both reach the
                // callback with the same message.
                ParseObject result = query.getFirst();
                callback.done(util.getObjectFromParseObject(classOfT, result), null);
            } catch (Exception e) {
                callback.done(null, new GdmSharedRuntimeException("failed to create object from response", e));
            }
        }
    }

    @Override
    public <T> void getObjectsByName(String collectionName, final Class<T> classOfT, boolean inBackground,
                                     final GdmCloudServicesGetObjectsCallback<T> callback) {
        // Delegates with an unconstrained query on the collection, so threading and error handling
        // are the same as in getObjectsByQuery.
        ParseQuery<ParseObject> query = getQuery(collectionName);
        getObjectsByQuery(query, classOfT, inBackground, callback);
    }

    @Override
    public <T> void getObjectsByQuery(ParseQuery<ParseObject> query,
                                      final Class<T> classOfT,
                                      boolean inBackground,
                                      final GdmCloudServicesGetObjectsCallback<T> callback) {
        if (inBackground) {
            // Results arrive through Parse's background FindCallback rather than on the calling
            // thread.
            query.findInBackground(new FindCallback<ParseObject>() {
                @Override
                public void done(List<ParseObject> parseObjects, ParseException e) {
                    if (null != e) {
                        callback.done(null, new GdmSharedRuntimeException("failed to create objects from response", e));
                    }
                    else {
                        try {
                            // The list is converted element by element; a single object that fails
                            // conversion turns the whole call into an error with a null list.
                            callback.done(util.getListFromParseObjects(classOfT, parseObjects), null);
                        } catch (Exception ee) {
                            callback.done(null, new GdmSharedRuntimeException("failed to create objects from response", ee));
                        }
                    }
                }
            });
        }
        else {
            try {
                // Synchronous path: find blocks the calling thread and the callback runs before
                // this method returns; an empty result gives an empty list, not an error.
                List<ParseObject> results = query.find();
                callback.done(util.getListFromParseObjects(classOfT, results), null);
            } catch (Exception e) {
                callback.done(null, new GdmSharedRuntimeException("failed to create objects from response", e));
            }
        }
    }

    /**
     * Subscribes this device to receive push notifications on this channel.
     *
     * @param channel a String representing the channel to be subscribed
     */
    @Override
    public void subscribeInBackground(String channel) {
        // The subscription request is sent asynchronously and its outcome is not reported back to
        // the caller.
        util.subscribeInBackground(channel);
    }

    /**
     * Unsubscribes this device to cease push notifications on this chanel.
     *
     * @param channel
     */
    @Override
    public void unsubscribeInBackground(String channel) {
        util.unsubscribeInBackground(channel);
    }

    /**
     * Saves the installation object with the updated information in the background.
     */
    public void saveInBackground() {
        // Persists whatever put and remove calls have changed on the current installation.
        util.saveInBackground();
    }
}
