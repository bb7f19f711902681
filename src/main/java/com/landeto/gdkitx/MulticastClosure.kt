package com.landeto.gdkitx

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Calls every subscribed closure with each notified value, in subscription order, until its
 * subscription is cancelled.
 */
class MulticastClosure<T> {
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()

    fun subscribe(subscriber: (T) -> Unit): Cancellable {
        subscribers.add(subscriber)
        return Cancellable { subscribers.remove(subscriber) }
    }

    fun notify(value: T) {
        subscribers.forEach { it(value) }
    }
}
