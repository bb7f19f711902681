package com.landeto.gdkitx.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events: each value set is delivered at most once to each observer, so an
 * observer added later (for example after a configuration change) does not receive it again.
 */
open class LiveEvent<T> : MediatorLiveData<T>() {
    private val wrappers = mutableSetOf<PendingObserver<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.firstOrNull { it == observer || it.observer == observer } ?: return
        wrappers.remove(wrapper)
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T?) {
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    private class PendingObserver<T>(val observer: Observer<T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
