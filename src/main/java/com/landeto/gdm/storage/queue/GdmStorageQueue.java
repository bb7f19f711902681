package com.landeto.gdm.storage.queue;

import java.util.List;

/**
 * FIFO queue read by peek-then-remove, so an item stays stored until its processing has succeeded.
 */
public interface GdmStorageQueue<T> {
    int size();
    void add(T entry);

    /**
     * For FIFO access, use {@link #peek()} or {@link #peek(int)} to get the item at the first position, and then call {@link #remove()} once you have successfully completed the tasks necessary for that item.
     * @return The first item in the queue
     */
    T peek();

    /**
     * For multiple items. See note in {@link #peek()}
     * @param maxSize Max number of entries to return
     * @return List of entries in the queue.
     */
    List<T> peek(int maxSize);

    void remove();
    /**
     * Drops up to maxSize items from the head.
     */
    void remove(int maxSize);
    void clear();
    void close();

    /**
     * Set listener for add and delete operations on the queue.
     * @param listener
     */
    void setListener(GdmStorageQueueListener<T> listener);

}
