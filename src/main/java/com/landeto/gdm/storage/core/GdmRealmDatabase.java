/*
 * Defines an abstract facade over the Realm API, so code such as the shopper store works against
 * GdmRealmDatabase and the backing implementation can be swapped. Instances are obtained through
 * the static getInstance, which hands the configuration to a factory held in a static field; init
 * replaces that factory, for example with one that returns test doubles. Callers here get an
 * instance for each operation, do their reads or one beginTransaction and commitTransaction pair,
 * and close the instance in a finally block. Writes happen between beginTransaction and
 * commitTransaction, and cancelTransaction rolls them back.
 */
package com.landeto.gdm.storage.core;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GdmRealmDatabase {


    /**
     * Defaults to RealmDatabaseFactory, so getInstance works without init; a factory set by init
     * is used by every later getInstance and deleteRealm call.
     */
    private static GdmRealmDatabaseFactory factory = new RealmDatabaseFactory();

    /**
     * Should run before any database is opened; instances that the previous factory already
     * created keep working unchanged.
     */
    public static void init(GdmRealmDatabaseFactory factory){
        GdmRealmDatabase.factory = factory;
    }

    /**
     * Each call asks the factory again, so whether a new or shared instance comes back depends on
     * the factory; the callers here close whatever they get.
     */
    public static GdmRealmDatabase getInstance(RealmConfiguration realmConfiguration){
        return factory.createRealmDatabase(realmConfiguration);
    }

    /**
     * Delegates to the current factory and returns its result unchanged.
     */
    public static boolean deleteRealm(RealmConfiguration realmConfig) {
        return factory.deleteRealm(realmConfig);
    }

    public abstract void addChangeListener(RealmChangeListener listener);

    public abstract void refresh();

    /**
     * Must be ended by commitTransaction or cancelTransaction; GdmRealmShopper.save and delete
     * commit on success and cancel after a RealmException.
     */
    public abstract void beginTransaction();

    public abstract void commitTransaction();

    public abstract void cancelTransaction();

    public abstract boolean isAutoRefresh();

    public abstract void setAutoRefresh(boolean autoRefresh);

    public abstract long getVersion();

    public abstract RealmConfiguration getConfiguration();

    public abstract String getPath();

    public abstract boolean isEmpty();

    public abstract boolean isClosed();

    public abstract boolean isInTransaction();

    /**
     * The shopper manager calls this in finally, so managed objects read from this instance are
     * first copied, as GdmShopper.fromRealmShopper does.
     */
    public abstract void close();

    public abstract void removeAllChangeListeners();

    public abstract void removeChangeListener(RealmChangeListener realmChangeListener);

    public abstract <E extends RealmObject> GdmRealmResults<E> allObjectsSorted(Class<E> clazz, String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2);

    public abstract <E extends RealmObject> GdmRealmResults<E> allObjectsSorted(Class<E> clazz, String[] fieldNames, Sort[] sortOrders);

    public abstract <E extends RealmObject> GdmRealmResults<E> allObjectsSorted(Class<E> clazz, String fieldName, Sort sortOrder);

    public abstract <E extends RealmObject> GdmRealmResults<E> allObjects(Class<E> clazz);

    /**
     * Starts a query; GdmRealmShopper.get chains equalTo("shopperId", ...) and findFirst, so field
     * names are passed as strings and must match the model's fields.
     */
    public abstract <E extends RealmObject> GdmRealmQuery<E> where(Class<E> clazz);

    public abstract <E extends RealmObject> E createObject(Class<E> clazz);

    /**
     * The keyed variant is the one save uses, passing the shopperId as the primary key of the new
     * row.
     */
    public abstract <E extends RealmObject> E createObject(Class<E> clazz, Object key);

    public abstract <E extends RealmObject> E copyToRealm(E object);

    public abstract <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects);

    public abstract <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject jsonObject);

    public abstract <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, InputStream inputStream) throws IOException;

    public abstract <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, String json);

    public abstract <E extends RealmObject> E createObjectFromJson(Class<E> clazz, JSONObject jsonObject);

    public abstract <E extends RealmObject> E createObjectFromJson(Class<E> clazz, InputStream inputStream) throws IOException;

    public abstract <E extends RealmObject> E createObjectFromJson(Class<E> clazz, String json);

    public abstract <E extends RealmObject> void createAllFromJson(Class<E> clazz, JSONArray jsonArray);

    public abstract <E extends RealmObject> void createAllFromJson(Class<E> clazz, InputStream inputStream) throws IOException;

    public abstract <E extends RealmObject> void createAllFromJson(Class<E> clazz, String json);

    public abstract <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray jsonArray);

    public abstract <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, InputStream inputStream) throws IOException;

    public abstract <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, String json);

    public abstract <E extends RealmObject> E copyToRealmOrUpdate(E object);

    public abstract <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects);

    public abstract <E extends RealmObject> E upsert(Class<E> clazz, JSONObject jsonObject);

    public abstract <E extends RealmObject> GdmRealmResults<E> distinct(Class<E> clazz, String fieldName);

    public abstract <E extends RealmObject> GdmRealmResults<E> distinctAsync(Class<E> clazz, String fieldName);

    public abstract void writeEncryptedCopyTo(File destination, byte[] key) throws IOException;

    public abstract RealmSchema getSchema();

    /**
     * Mirrors Realm's callback form of a write, as an alternative to calling beginTransaction and
     * commitTransaction by hand.
     */
    public abstract void executeTransaction(Realm.Transaction transaction);

    public abstract RealmAsyncTask executeTransactionAsync(Realm.Transaction transaction, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    public abstract void writeCopyTo(File destination) throws IOException;

    /**
     * Called inside a transaction; GdmShopperManager.clearDb wraps it in beginTransaction and
     * commitTransaction to empty the GdmRealmShopper table.
     */
    public abstract void clear(Class<? extends RealmObject> clazz);

}
