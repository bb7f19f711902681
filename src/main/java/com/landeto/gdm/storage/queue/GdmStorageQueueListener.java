package com.landeto.gdm.storage.queue;

/**
 * Implementations deliver callbacks on the registering thread's Looper.
 */
public interface GdmStorageQueueListener<T> {
    /**
     * This event is fired when a new item has been added to the Queue.
     * @param item
     */
    void onAdd(T item);

    /**
     * This event is fired when item(s) have been removed from the queue.
     */
    void onRemove();
}
