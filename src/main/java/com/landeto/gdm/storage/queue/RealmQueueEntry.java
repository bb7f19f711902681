/*
 * Realm object holding one serialized queue item; its position in RealmQueue's entries sets its
 * order.
 */
package com.landeto.gdm.storage.queue;

import io.realm.RealmObject;

public class RealmQueueEntry extends RealmObject {
    private String value;

    public RealmQueueEntry() {
    }

    public void setValue(String v) {
        this.value = v;
    }

    public String getValue() {
        return this.value;
    }
}
