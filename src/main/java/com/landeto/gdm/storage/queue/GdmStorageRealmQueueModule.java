/*
 * Restricts the Realm schema to the two queue classes; library=true lets other modules combine
 * with it.
 */
package com.landeto.gdm.storage.queue;

import io.realm.annotations.RealmModule;

@RealmModule(library=true, classes = {RealmQueue.class, RealmQueueEntry.class})
public class GdmStorageRealmQueueModule {
}
