/*
 * Registers one set of Application lifecycle callbacks on construction and hands each activity
 * event to lambdas stored in per-event maps keyed by activity class. Callers add lambdas through
 * the reified register methods. Each dispatch runs the lambdas for the exact runtime class first,
 * then those keyed by Any. Start events also record the current activity and raise a counter that
 * stop events lower. Lambdas are only ever added, never removed, so they live as long as the
 * tracker.
 */
package com.landeto.polaris.ui.reusable

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlin.reflect.KClass

//Used for activity events such as resume and pause
class ActivityTracker(private val application: Application) {
    /**
     * Set on every start and never cleared on stop or destroy, so after the last activity stops it
     * still refers to that activity.
     */
    private var _currentActivity: Activity? = null
    val currentActivity
        get() = _currentActivity

    /**
     * Keys are compared with activity::class exactly, so a lambda registered for a superclass does
     * not run for its subclasses; Any is the only wildcard.
     */
    val createdActivityEvents = mutableMapOf<KClass<*>, MutableList<(Activity, Bundle?) -> Unit>>()
    /**
     * Unlike the other maps it has no register method, so callers add to it directly.
     */
    val saveInstanceStateActivityEvents = mutableMapOf<KClass<*>, MutableList<(Activity, Bundle) -> Unit>>()
    val startedActivityEvents = mutableMapOf<KClass<*>, MutableList<(Activity) -> Unit>>()
    val resumedActivityEvents = mutableMapOf<KClass<*>, MutableList<(Activity) -> Unit>>()
    val pausedActivityEvents = mutableMapOf<KClass<*>, MutableList<(Activity) -> Unit>>()
    val stoppedActivityEvents = mutableMapOf<KClass<*>, MutableList<(Activity) -> Unit>>()
    val destroyedActivityEvents = mutableMapOf<KClass<*>, MutableList<(Activity) -> Unit>>()

    /**
     * Counts activities between start and stop. For example, A starts (1), B starts (2), then A
     * stops (1).
     */
    private var _activitiesStarted: Int = 0
    val activitiesStarted
        get() = _activitiesStarted

    // Callbacks registered for Any are run for every activity
    inline fun <reified T : Any> activityCreated(noinline callback: (Activity, Bundle?) -> Unit) {
        // T::class works here only because the function is inline with a reified T; callback is
        // noinline because it is stored. getOrPut creates the list on the first registration for
        // T.
        createdActivityEvents.getOrPut(T::class) { mutableListOf() }.add(callback)
    }

    inline fun <reified T : Any> activityStarted(noinline callback: (Activity) -> Unit) {
        startedActivityEvents.getOrPut(T::class) { mutableListOf() }.add(callback)
    }

    inline fun <reified T : Any> activityResumed(noinline callback: (Activity) -> Unit) {
        resumedActivityEvents.getOrPut(T::class) { mutableListOf() }.add(callback)
    }

    inline fun <reified T : Any> activityPaused(noinline callback: (Activity) -> Unit) {
        pausedActivityEvents.getOrPut(T::class) { mutableListOf() }.add(callback)
    }

    inline fun <reified T : Any> activityStopped(noinline callback: (Activity) -> Unit) {
        stoppedActivityEvents.getOrPut(T::class) { mutableListOf() }.add(callback)
    }

    inline fun <reified T : Any> activityDestroyed(noinline callback: (Activity) -> Unit) {
        destroyedActivityEvents.getOrPut(T::class) { mutableListOf() }.add(callback)
    }

    /**
     * Each tracker registers its own callbacks, so two trackers on the same Application both
     * receive every event.
     */
    init {
        monitorActivities()
    }

    private fun monitorActivities() {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The ?. skips classes with no registrations, so unregistered activities cost only
                // a map lookup.
                createdActivityEvents[activity::class]?.forEach { it.invoke(activity, savedInstanceState) }
                createdActivityEvents[Any::class]?.forEach { it.invoke(activity, savedInstanceState) }
            }

            override fun onActivityStarted(activity: Activity) {
                // Set before the lambdas run, so a start lambda that reads currentActivity sees
                // this activity.
                _currentActivity = activity
                startedActivityEvents[activity::class]?.forEach { it.invoke(activity) }
                startedActivityEvents[Any::class]?.forEach { it.invoke(activity) }
                _activitiesStarted++
            }

            override fun onActivityResumed(activity: Activity) {
                resumedActivityEvents[activity::class]?.forEach { it.invoke(activity) }
                resumedActivityEvents[Any::class]?.forEach { it.invoke(activity) }
            }

            override fun onActivityPaused(activity: Activity) {
                pausedActivityEvents[activity::class]?.forEach { it.invoke(activity) }
                pausedActivityEvents[Any::class]?.forEach { it.invoke(activity) }
            }

            override fun onActivityStopped(activity: Activity) {
                // Decremented before the lambdas run, so stop lambdas see a count that excludes
                // this activity. The clamp covers a stop whose start came before this tracker
                // registered.
                _activitiesStarted--

                if (_activitiesStarted <= 0)
                    _activitiesStarted = 0

                stoppedActivityEvents[activity::class]?.forEach { it.invoke(activity) }
                stoppedActivityEvents[Any::class]?.forEach { it.invoke(activity) }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                saveInstanceStateActivityEvents[activity::class]?.forEach { it.invoke(activity, outState) }
                saveInstanceStateActivityEvents[Any::class]?.forEach { it.invoke(activity, outState) }
            }

            override fun onActivityDestroyed(activity: Activity) {
                destroyedActivityEvents[activity::class]?.forEach { it.invoke(activity) }
                destroyedActivityEvents[Any::class]?.forEach { it.invoke(activity) }
            }
        })
    }
}
