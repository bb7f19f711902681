/*
 * Wraps one Realm instance opened from a RealmConfiguration and implements GdmRealmDatabase by
 * passing each call straight to it. Query methods wrap Realm queries and results in GdmRealmQuery
 * and GdmRealmResults. upsert is the one method that combines several steps. It opens a
 * transaction, creates or updates one object from JSON and commits; on any exception it logs,
 * cancels and returns null. Write methods need an open transaction: beginTransaction first, then
 * exactly one of commitTransaction or cancelTransaction.
 */
package com.landeto.gdm.storage.core;

import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;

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

public class RealmDatabase extends GdmRealmDatabase {
    /**
     * Used only by upsert to log failed saves.
     */
    private GdmLogger logger = GdmLog.getLogger(RealmDatabase.class);
    /**
     * Set only by the configuration constructor. The no-argument constructor leaves it null, and
     * every method here dereferences it.
     */
    private Realm realm;

    /**
     * Leaves realm unassigned.
     */
    protected RealmDatabase() {

    }

    /**
     * Package-private; RealmDatabaseFactory calls it. Realm.getInstance counts open instances per
     * thread, so each wrapper created here needs its own close().
     */
    RealmDatabase(RealmConfiguration configuration) {
        this.realm = Realm.getInstance(configuration);
    }

    @Override
    public void close() {
        // Releases only this wrapper's reference. The Realm file stays open while other instances
        // on the thread are still unclosed.
        realm.close();
    }

    @Override
    public boolean isClosed() {
        return realm.isClosed();
    }

    @Override
    public boolean isEmpty() {
        return realm.isEmpty();
    }

    @Override
    public RealmSchema getSchema() {
        return realm.getSchema();
    }

    @Override
    public boolean isAutoRefresh() {
        return realm.isAutoRefresh();
    }

    @Override
    public boolean isInTransaction() {
        return realm.isInTransaction();
    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        realm.setAutoRefresh(autoRefresh);
    }

    /**
     * Like the other JSON import methods below, this must run inside an open write transaction, as
     * Realm requires.
     */
    @Override
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, JSONArray json) {
        realm.createAllFromJson(clazz, json);
    }

    /**
     * For classes with a primary key, rows whose key already exists are updated rather than
     * raising a duplicate-key error.
     */
    @Override
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        realm.createOrUpdateAllFromJson(clazz, json);
    }

    @Override
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, String json) {
        realm.createAllFromJson(clazz, json);
    }

    @Override
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        realm.createOrUpdateAllFromJson(clazz, json);
    }

    @Override
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, InputStream inputStream) throws IOException {
        realm.createAllFromJson(clazz, inputStream);
    }

    @Override
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, InputStream in) throws IOException {
        realm.createOrUpdateAllFromJson(clazz, in);
    }

    @Override
    public <E extends RealmObject> E createObjectFromJson(Class<E> clazz, JSONObject json) {
        return realm.createObjectFromJson(clazz, json);
    }

    @Override
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        return realm.createOrUpdateObjectFromJson(clazz, json);
    }

    @Override
    public <E extends RealmObject> E createObjectFromJson(Class<E> clazz, String json) {
        return realm.createObjectFromJson(clazz, json);
    }

    @Override
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        return realm.createOrUpdateObjectFromJson(clazz, json);
    }

    @Override
    public <E extends RealmObject> E createObjectFromJson(Class<E> clazz, InputStream inputStream) throws IOException {
        return realm.createObjectFromJson(clazz, inputStream);
    }

    @Override
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, InputStream in) throws IOException {
        return realm.createOrUpdateObjectFromJson(clazz, in);
    }

    @Override
    public void writeCopyTo(File destination) throws IOException {
        realm.writeCopyTo(destination);
    }

    /**
     * The key is passed to Realm unchanged.
     */
    @Override
    public void writeEncryptedCopyTo(File destination, byte[] key) throws IOException {
        realm.writeEncryptedCopyTo(destination, key);
    }

    @Override
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return realm.createObject(clazz);
    }

    /**
     * key becomes the new object's primary-key value. Like createObject above, this needs an open
     * transaction.
     */
    @Override
    public <E extends RealmObject> E createObject(Class<E> clazz, Object key) {
        return realm.createObject(clazz, key);
    }

    /**
     * Returns the managed copy; the object passed in stays unmanaged.
     */
    @Override
    public <E extends RealmObject> E copyToRealm(E object) {
        return realm.copyToRealm(object);
    }

    @Override
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return realm.copyToRealmOrUpdate(object);
    }

    @Override
    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        return realm.copyToRealm(objects);
    }

    @Override
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return realm.copyToRealmOrUpdate(objects);
    }

    /**
     * Returns the managed object on success, or null if creating or updating fails. For example,
     * JSON carrying an existing primary key updates that row and returns it, while a failing field
     * logs the error and returns null. beginTransaction sits outside the try, so calling this
     * while a transaction is already open makes Realm throw to the caller instead of returning
     * null.
     */
    @Override
    public <E extends RealmObject> E upsert(Class<E> clazz, JSONObject json) {
        E object;
        beginTransaction();
        try {
            object = this.createOrUpdateObjectFromJson(clazz, json);
            this.commitTransaction();
        } catch (Exception e) {
            logger.error("Failed to save record", e);
            // Cancelling discards any partial write and closes the write transaction, so later
            // writes can start.
            this.cancelTransaction();
            object = null;
        }
        return object;
    }

    /**
     * The query runs only when the returned GdmRealmQuery executes it.
     */
    @Override
    public <E extends RealmObject> GdmRealmQuery<E> where(Class<E> clazz) {
        return new GdmRealmQuery<E>(realm.where(clazz));
    }

    /**
     * Runs the query synchronously on the calling thread.
     */
    @Override
    public <E extends RealmObject> GdmRealmResults<E> allObjects(Class<E> clazz) {
        return new GdmRealmResults<E>(realm.where(clazz).findAll());
    }

    @Override
    public <E extends RealmObject> GdmRealmResults<E> allObjectsSorted(Class<E> clazz, String fieldName, Sort sortOrder) {
        return new GdmRealmResults<E>(realm.where(clazz).sort(fieldName, sortOrder).findAll());
    }

    @Override
    public <E extends RealmObject> GdmRealmResults<E> allObjectsSorted(Class<E> clazz, String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return new GdmRealmResults<E>(realm.where(clazz).sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll());
    }

    /**
     * Field names and sort orders are paired by index, so both arrays must have the same length.
     */
    @Override
    public <E extends RealmObject> GdmRealmResults<E> allObjectsSorted(Class<E> clazz, String[] fieldNames, Sort[] sortOrders) {
        return new GdmRealmResults<E>(realm.where(clazz).sort(fieldNames, sortOrders).findAll());
    }

    /**
     * Keeps one object for each distinct value of fieldName.
     */
    @Override
    public <E extends RealmObject> GdmRealmResults<E> distinct(Class<E> clazz, String fieldName) {
        return new GdmRealmResults<E>(realm.where(clazz).distinct(fieldName).findAll());
    }

    /**
     * findAllAsync returns at once, and its results fill in later. Realm needs a Looper thread for
     * this.
     */
    @Override
    public <E extends RealmObject> GdmRealmResults<E> distinctAsync(Class<E> clazz, String fieldName) {
        return new GdmRealmResults<E>(realm.where(clazz).distinct(fieldName).findAllAsync());
    }

    /**
     * Realm change listeners need a Looper thread and fire after commits to this Realm.
     */
    @Override
    public void addChangeListener(RealmChangeListener listener) {
        realm.addChangeListener(listener);
    }

    @Override
    public void removeChangeListener(RealmChangeListener listener) {
        realm.removeChangeListener(listener);
    }

    @Override
    public void removeAllChangeListeners() {
        realm.removeAllChangeListeners();
    }

    @Override
    public void refresh() {
        realm.refresh();
    }

    /**
     * Each begin must be matched by one commitTransaction or cancelTransaction on the same thread.
     */
    @Override
    public void beginTransaction() {
        realm.beginTransaction();
    }

    @Override
    public void commitTransaction() {
        realm.commitTransaction();
    }

    @Override
    public void cancelTransaction() {
        realm.cancelTransaction();
    }

    /**
     * Realm begins, runs the transaction and commits; if it throws, Realm cancels and rethrows.
     */
    @Override
    public void executeTransaction(Realm.Transaction transaction) {
        realm.executeTransaction(transaction);
    }

    /**
     * The transaction runs on a background thread, and the callbacks run back on the calling
     * Looper thread.
     */
    @Override
    public RealmAsyncTask executeTransactionAsync(Realm.Transaction transaction, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        return realm.executeTransactionAsync(transaction, onSuccess, onError);
    }

    /**
     * Deletes every object of the class; it needs an open transaction.
     */
    @Override
    public void clear(Class<? extends RealmObject> clazz) {
        realm.delete(clazz);
    }

    @Override
    public String getPath() {
        return realm.getPath();
    }

    @Override
    public RealmConfiguration getConfiguration() {
        return realm.getConfiguration();
    }

    /**
     * Returns the schema version from the configuration.
     */
    @Override
    public long getVersion() {
        return realm.getVersion();
    }
}
