package com.landeto.gdm.shared.cloudservices.core;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Locale;

/**
 * Represents the Parse push notification registry.
 */
public interface GdmCloudServicesProvider {

    /**
     * Keys on the installation record. updateLocale reads and writes this one; it holds a
     * hyphenated identifier such as "en-US".
     */
    static final String LOCALE_KEY = "locale";
    /**
     * Read and written by updateShopper and removed by removeShopper. Renaming either key means
     * values already stored under the old name are no longer seen, so the first update writes
     * again.
     */
    static final String SHOPPER_ID_KEY = "shopperId";

    /**
     * Gets a query object which can be used to fetch items from cloud services.
     *
     * @param className Name of the collection.
     * @return Query object.
     */
    public ParseQuery<ParseObject> getQuery(String className);

    /**
     * Remove the shopper from the Parse.com record
     */
    public void removeShopper();

    /**
     * Updates the Shopper information to the current in the Parse.com record
     * @param currentShopperId
     */
    public void updateShopper(String currentShopperId);

    /**
     * In the Parse implementation, a null locale writes nothing, and a save starts only when the
     * identifier differs from the stored one.
     */
    public void updateLocale(Locale locale);

    /**
     * Removes a key value pair from the Parse.com record
     */
    public void removeValue(String key);

    /**
     * Stores a key value pair in the Parse.com record
     */
    public void putValue(String key, Object object);

    /**
     * Retrieve boolean value for a given key from the Parse.com record
     */
    public boolean getBoolean(String key);

    /**
     * Gets a single object.
     *
     * @param collectionName Name of the collection.
     * @param classOfT Class of the object.
     * @param inBackground Whether or not the fetch should be done asynchronously. If set to true,
     *   the result will be posted to the Android message loop at which point the provided callback
     *   will be triggered. If false, the callback will be triggered immediately.
     * @param callback The callback that will be called with the fetched object or an error.
     */
    public <T> void getFirstObjectByName(String collectionName,
                                         final Class<T> classOfT,
                                         boolean inBackground,
                                         final GdmCloudServicesGetObjectCallback<T> callback);

    /**
     * Gets multiple objects.
     *
     * @param collectionName Name of the collection.
     * @param classOfT Class of the object.
     * @param inBackground Whether or not the fetch should be done asynchronously. If set to true,
     *   the result will be posted to the Android message loop at which point the provided callback
     *   will be triggered. If false, the callback will be triggered immediately.
     * @param callback The callback that will be called with the fetched objects or an error.
     */
    public <T> void getObjectsByName(String collectionName,
                                     final Class<T> classOfT,
                                     boolean inBackground,
                                     final GdmCloudServicesGetObjectsCallback<T> callback);

    /**
     * Gets objects using the specified query.
     *
     * @param query Represents a query which will be executed to get the objects.
     * @param classOfT Class of the object.
     * @param inBackground Whether or not the fetch should be done asynchronously. If set to true,
     *   the result will be posted to the Android message loop at which point the provided callback
     *   will be triggered. If false, the callback will be triggered immediately.
     * @param callback The callback that will be called with the fetched objects or an error.
     */
    public <T> void getObjectsByQuery(ParseQuery<ParseObject> query,
                                      final Class<T> classOfT,
                                      boolean inBackground,
                                      final GdmCloudServicesGetObjectsCallback<T> callback);

    /**
     * Subscribes this device to receive push notifications on this channel.
     *
     * @param channel a String representing the channel to be subscribed
     */
    public void subscribeInBackground(String channel);

    /**
     * Unsubscribes this device to cease push notifications on this chanel.
     *
     * @param channel
     */
    public void unsubscribeInBackground(String channel);

    /**
     * Persists pending changes to the installation record without blocking the caller. The put and
     * remove based methods in this interface already start their own save.
     */
    public void saveInBackground();

}
