/*
 * Turns the attach and detach callbacks of a FragmentManager into a flow of events, each carrying
 * its fragment. The callbacks are registered when collection starts and are unregistered through
 * awaitClose when the collector stops.
 */
package com.landeto.polaris.ui.reusable

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

sealed class FragmentLifecycleEvent(val fragment: Fragment) {
    class Attached(fragment: Fragment) : FragmentLifecycleEvent(fragment)
    class Detached(fragment: Fragment) : FragmentLifecycleEvent(fragment)
}

/** Attach and detach events of the fragments of [fragmentManager] (not their children) while collected. */
fun fragmentLifecycleFlow(fragmentManager: FragmentManager): Flow<FragmentLifecycleEvent> = callbackFlow {
    val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            // trySend does not suspend; if the channel cannot take the event, the event is
            // dropped.
            trySend(FragmentLifecycleEvent.Attached(f))
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            trySend(FragmentLifecycleEvent.Detached(f))
        }
    }
    // Passing false keeps nested child fragments out.
    fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
    awaitClose { fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks) }
}
