package com.landeto.polaris.ui.reusable

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.landeto.gdkitx.Cancellable

/** Combines the latest values of this and other LiveData as a Pair */
internal fun <A, B> LiveData<A>.combineLatest(b: LiveData<B>): LiveData<Pair<A, B>> =
    MediatorLiveData<Pair<A, B>>().also { data ->
        var lastA: A? = null
        var lastB: B? = null

        data.addSource(this) { newA ->
            if (newA == null && data.value != null) {
                data.value = null // Propagate the null if it's a not new null
            }
            lastA = newA
            if (lastA != null && lastB != null) {
                // Emits only while both sides are non-null. With A=1 and B unset, nothing is
                // emitted; B=2 gives (1, 2); A=null gives null; A=3 gives (3, 2).
                data.value = lastA!! to lastB!!
            }
        }
        data.addSource(b) { newB ->
            if (newB == null && data.value != null) {
                data.value = null // Propagate the null if it's a not new null
            }
            lastB = newB
            if (lastA != null && lastB != null) {
                data.value = lastA!! to lastB!!
            }
        }
    }

/** Combines the latest values of this and two other LiveDatas as a Triple */
internal fun <A, B, C> LiveData<A>.combineLatest3(
    b: LiveData<B>,
    c: LiveData<C>
): LiveData<Triple<A, B, C>> =
    MediatorLiveData<Triple<A, B, C>>().also { data ->
        var lastA: A? = null
        var lastB: B? = null
        var lastC: C? = null

        data.addSource(this) { newA ->
            if (newA == null && data.value != null) {
                // Same rule as the pair version: one null source clears the output, and a Triple
                // is emitted only once all three are non-null.
                data.value = null // Propagate the null if it's a not new null
            }
            lastA = newA
            if (lastA != null && lastB != null && lastC != null) {
                data.value = Triple(lastA!!, lastB!!, lastC!!)
            }
        }
        data.addSource(b) { newB ->
            if (newB == null && data.value != null) {
                data.value = null // Propagate the null if it's a not new null
            }
            lastB = newB
            if (lastA != null && lastB != null && lastC != null) {
                data.value = Triple(lastA!!, lastB!!, lastC!!)
            }
        }
        data.addSource(c) { newC ->
            if (newC == null && data.value != null) {
                data.value = null // Propagate the null if it's a not new null
            }
            lastC = newC
            if (lastA != null && lastB != null && lastC != null) {
                data.value = Triple(lastA!!, lastB!!, lastC!!)
            }
        }
    }

/** Combines the latest values of each LiveData into a list emit it when any value is updated */
internal fun <T, R> combine(
    vararg sources: LiveData<T>,
    transform: (List<T?>) -> R
): LiveData<R> = MediatorLiveData<R>().also { data ->
    sources.forEach { source ->
        data.addSource(source) {
            // Reads each source's current value, so sources not yet set appear as null. A null
            // result from transform is dropped, and the output keeps its previous value.
            val list = sources.map { it.value }
            transform(list)?.let { data.value = it }
        }
    }
}

/** Removes a value if it is null */
internal fun <T> LiveData<T>.filterNotNull(func: (T) -> Boolean = { true }): LiveData<T> =
    MediatorLiveData<T>().also { data ->
        data.addSource(this) { new ->
            if (new != null && func(new)) {
                // Values that are null or rejected by func are dropped, so the output holds the
                // last accepted value.
                data.value = new
            }
        }
    }

/**
 * This is for when you want to subscribe to something but
 * destroy the binding during specific Lifecycles.
 * Specifically, it will observe the destroy event and then
 * call Cancellable.cancel()
 *
 * See Android'd LifecycleObservers and how they shouldn't outlive their lifecycle scope
 * for more info.
 *
 * Example usage:
 *
 * cancellable.bindTo(<any LifecycleOwner>)
 */
internal fun Cancellable.bindTo(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            this@bindTo.cancel()
            // Cancels once on destroy, then removes itself so the lifecycle no longer holds this
            // observer.
            owner.lifecycle.removeObserver(this)
        }
    })
}
