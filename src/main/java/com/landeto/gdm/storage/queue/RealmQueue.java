/*
 * Realm object for one named queue. The primary key is key, and the entries list holds the items
 * in order, with index 0 at the head. getByKey finds the row or creates it. If creation throws a
 * RealmException, for example because another thread created the same key first, it cancels,
 * refreshes and reads the row again.
 */
package com.landeto.gdm.storage.queue;

import com.landeto.gdm.storage.core.GdmRealmDatabase;
import com.landeto.gdm.storage.core.GdmStorageRuntimeException;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.exceptions.RealmException;

public class RealmQueue extends RealmObject {
    @PrimaryKey
    @Required
    private String key;

    private RealmList<RealmQueueEntry> entries;

    public RealmQueue() {}

    static RealmQueue getByKey(GdmRealmDatabase realmDatabase, String key) {
        RealmQueue queue = realmDatabase.where(RealmQueue.class).equalTo("key", key).findFirst();
        if (queue == null) {
            try {
                realmDatabase.beginTransaction();
                queue = realmDatabase.createObject(RealmQueue.class, key);
                realmDatabase.commitTransaction();
            } catch (RealmException e) {
                realmDatabase.cancelTransaction();
                // Refreshing lets the query see rows committed by other threads since this Realm's
                // last read.
                realmDatabase.refresh();
                queue = realmDatabase.where(RealmQueue.class).equalTo("key", key).findFirst();
                if (queue == null) {
                    //If it is still null, there was a problem and we'll want the exception to propagate.
                    throw new GdmStorageRuntimeException("Failed to create new RealmQueue for key " + key, e);
                }
            }
        }
        return queue;
    }

    public void setKey(String k) {
        this.key = k;
    }

    public String getKey() {
        return this.key;
    }

    public void setEntries(RealmList<RealmQueueEntry> entries) {
        this.entries = entries;
    }

    public RealmList<RealmQueueEntry> getEntries() {
        return this.entries;
    }
}
