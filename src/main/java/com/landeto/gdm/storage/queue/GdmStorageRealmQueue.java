/*
 * Persistent FIFO queues stored in Realm. Each queue is a RealmQueue row found by key, and each
 * item is serialized into a RealmQueueEntry appended to that row's list: String items are stored
 * raw, other types as JSON. add appends inside a transaction and then posts an added event; remove
 * and clear delete from the head and post a removed event. Two static maps are shared by every
 * instance in the process: handlerMap holds the Handlers registered per key, so all listeners on
 * that key get events, and consumerMap allows at most one instance per key to remove items.
 */
package com.landeto.gdm.storage.queue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.landeto.gdm.shared.GdmSharedJsonUtil;
import com.landeto.gdm.storage.core.GdmRealmDatabase;
import com.landeto.gdm.storage.core.GdmStorageRuntimeException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GdmStorageRealmQueue<T> implements GdmStorageQueue<T> {

    /**
     * Message codes. handleMessage treats every code other than ENTRY_ADDED_EVENT as a removal.
     */
    private static final int ENTRY_ADDED_EVENT = 1;
    private static final int ENTRY_REMOVED_EVENT = 2;

    private GdmRealmDatabase realmDatabase;
    private RealmQueue realmQueue;
    private Class<T> classOfT;
    private String key;

    /**
     * Copy-on-write lists let notifyGeneric iterate while another thread registers or unregisters
     * a handler.
     */
    private static ConcurrentHashMap<String, List<Handler>> handlerMap = new ConcurrentHashMap<>();
    /**
     * The first instance to putIfAbsent for a key holds the consumer role until it calls
     * disableConsumer or close.
     */
    private static ConcurrentHashMap<String, GdmStorageRealmQueue> consumerMap = new ConcurrentHashMap<>();

    private Handler handler;
    private QueueCallback handlerCallback;


    /**
     * Needs GdmStorageQueueManager.init to have run, and creates the queue row for key if it does
     * not exist yet.
     */
    public GdmStorageRealmQueue(String key, Class<T> classOfT) {
        this.key = key;
        this.realmDatabase = GdmStorageQueueManager.getInstance().getDatabase();
        this.realmQueue = RealmQueue.getByKey(realmDatabase, key);
        this.classOfT = classOfT;
    }

    /**
     * Clears realmDatabase, so no other method may be called on this instance afterwards.
     */
    @Override
    public void close(){
        if (handlerCallback != null) {
            handlerCallback.setIsActive(false);
            List<Handler> handlers = handlerMap.get(key);
            handlers.remove(handler);
            // Drops messages already queued for this handler, and isActive=false covers any
            // message already being handled, so the listener gets no events after close.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            handlerCallback = null;
        }

        // Release the consumer role so another instance can take it.
        disableConsumer();
        this.realmDatabase.close();
        this.realmDatabase = null;
    }

    private T deserialize(RealmQueueEntry e) {
        return e != null ? deserialize(e.getValue()) : null;
    }

    /**
     * A null string stays null, and for String queues the stored text is returned as is.
     */
    private T deserialize(String s) {
        Object o;
        if (s == null) {
            o = null;
        } else if (String.class.equals(classOfT)) {
            o = s;
        } else {
            o = GdmSharedJsonUtil.fromJson(s, classOfT);
        }
        return (T) o;
    }

    /**
     * The inverse of deserialize: String entries are stored unchanged and any other type as JSON.
     */
    private String serialize(T entry) {
        return classOfT == String.class ? (String) entry : GdmSharedJsonUtil.toJson(entry);
    }

    @Override
    public int size() {
        return this.realmQueue.getEntries().size();
    }

    /**
     * Serializing before beginTransaction keeps a serialization failure from leaving a transaction
     * open. Listeners are notified only after the commit, and each receives the serialized string,
     * which each instance decodes with its own classOfT.
     */
    @Override
    public void add(T entry) {
        String s = serialize(entry);
        realmDatabase.beginTransaction();
        try {
            RealmQueueEntry queueEntry = realmDatabase.createObject(RealmQueueEntry.class);
            queueEntry.setValue(s);
            realmQueue.getEntries().add(queueEntry);
            realmDatabase.commitTransaction();
            notifyAdd(s);
        } catch (Exception e) {
            realmDatabase.cancelTransaction();
            throw new GdmStorageRuntimeException("Failed to add item to queue.", e);
        }
    }

    @Override
    public T peek() {
        // RealmList.first() throws IndexOutOfBoundsException when the queue is empty, rather than
        // returning null.
        RealmQueueEntry queueEntry = this.realmQueue.getEntries().first();
        return deserialize(queueEntry);
    }

    @Override
    public List<T> peek(int maxSize) {
        List<T> values = new ArrayList<>();

        List<RealmQueueEntry> queueEntries = this.realmQueue.getEntries();
        // For example, maxSize 5 with 3 entries returns all 3, while maxSize 0 or a negative value
        // returns an empty list.
        int peekCount = Math.min(maxSize, queueEntries.size());
        for (int i=0; i < peekCount; i++) {
            RealmQueueEntry queueEntry = queueEntries.get(i);
            values.add(deserialize(queueEntry));
        }
        return values;
    }

    @Override
    public void remove() {
        remove(1);
    }

    /**
     * Compares by identity, so another instance with the same key is not the consumer.
     */
    protected boolean isConsumer() {
        return consumerMap.get(key) == this;
    }

    @Override
    public void remove(int maxSize) {
        // An instance that is not yet the consumer tries to claim the role. This throws only when
        // a different instance already holds it for this key.
        if (!isConsumer() && !enableConsumer()) {
            throw new GdmStorageRuntimeException("This GdmStorageRealmQueue is not registered with enableConsumer.");
        }

        List<RealmQueueEntry> queueEntries = this.realmQueue.getEntries();
        int peekCount = Math.min(maxSize, queueEntries.size());
        realmDatabase.beginTransaction();
        try {
            for (int i=0; i < peekCount; i++) {
                // Always deletes index 0, because each deletion shifts the rest down. For example,
                // maxSize 2 on [a,b,c] deletes a, then b, and leaves [c].
                this.realmQueue.getEntries().deleteFromRealm(0);
            }
            realmDatabase.commitTransaction();
            notifyRemove();
        } catch (Exception e) {
            realmDatabase.cancelTransaction();
            throw new GdmStorageRuntimeException("Failed to remove queue entries.", e);
        }
    }

    @Override
    public void clear() {
        // An empty queue skips the transaction and the removal event. Unlike remove, clear does
        // not check the consumer role.
        if (size() != 0) {
            realmDatabase.beginTransaction();
            try {
                realmQueue.getEntries().deleteAllFromRealm();
                realmDatabase.commitTransaction();
                notifyRemove();
            } catch (Exception e) {
                realmDatabase.cancelTransaction();
                throw new GdmStorageRuntimeException("Failed to clear queue.", e);
            }
        }
    }

    @Override
    public void setListener(GdmStorageQueueListener<T> listener) {

        // The Handler built below attaches to the current thread's Looper, so this fails early on
        // threads without one.
        if (Looper.myLooper() == null) {
            throw new GdmStorageRuntimeException("Cannot subscribe to events on threads without a Looper");
        }

        // putIfAbsent keeps one list per key if two threads get here together; the containsKey
        // check avoids building a list on every call.
        if (!handlerMap.containsKey(key)) {
            handlerMap.putIfAbsent(key, new CopyOnWriteArrayList<>());
        }

        List<Handler> handlers = handlerMap.get(key);

        // Replacing a listener deactivates the old callback and drops its pending messages, so
        // only the new listener receives events.
        if (handlerCallback != null) {
            handlerCallback.setIsActive(false);
            handlers.remove(handler);
            handler.removeCallbacksAndMessages(null);
        }

        handlerCallback = new QueueCallback(listener);
        // Binds to the calling thread's Looper, and the listener callbacks run on that thread.
        handler = new Handler(handlerCallback);

        handlers.add(handler);
    }

    /**
     * Getting the consumer will enable the ability to remove items from the queue. Only one consumer per key is allowed.
     * @return true if this instance is the registered consumer.
     */
    public boolean enableConsumer() {
        // putIfAbsent keeps any existing holder. For example, A gets true; B on the same key then
        // gets false until A disables or closes.
        consumerMap.putIfAbsent(key, this);
        return isConsumer();
    }

    public void disableConsumer() {
        // The two-argument remove takes effect only if this instance holds the role, so a
        // non-consumer cannot evict the holder.
        consumerMap.remove(key, this);
    }

    private void notifyAdd(String jsonString) {
        notifyGeneric(ENTRY_ADDED_EVENT, jsonString);
    }

    private void notifyRemove() {
        notifyGeneric(ENTRY_REMOVED_EVENT, null);
    }

    /**
     * Posts one message to every handler registered for the key, including handlers of other
     * instances. Each is delivered asynchronously on its own thread.
     */
    private void notifyGeneric(int what,  Object obj) {
        List<Handler> handlers =  handlerMap.get(key);
        if (handlers != null) {
            for (Handler h : handlers) {
                Message m =  h.obtainMessage(what, obj);
                m.sendToTarget();
            }
        }
    }

    protected QueueCallback getHandlerCallback() {
        return handlerCallback;
    }

    protected class QueueCallback implements Handler.Callback {
        private GdmStorageQueueListener<T> listener;
        private boolean isActive;

        protected void setIsActive(boolean active) {
            this.isActive = active;
        }

        private QueueCallback(GdmStorageQueueListener<T> listener) {
            this.listener = listener;
            this.isActive = true;
        }

        @Override
        public boolean handleMessage(Message message) {
            // Returning true marks the message as handled even when the callback is inactive.
            if (isActive) {
                if (message.what == ENTRY_ADDED_EVENT) {
                    listener.onAdd(deserialize((String) message.obj));
                } else {
                    listener.onRemove();
                }
            }
            return true;
        }
    }

}
