package com.landeto.gdkitx.dependencies

/**
 * Lifetime Manager
 *
 * This is the default lifetime policy manager to be used with a managed lifecycle strategy.
 * Dependencies resolved with a managed strategy register reset callbacks here; invoking
 * [LifetimeManager.reset] releases all of their cached instances, e.g.
 * ```
 * fun MyFeature.destroy() = _default_featureLifetimeManager.reset()
 * ```
 */
class LifetimeManager {
    internal val resets = mutableListOf<() -> Unit>()
    private val lock = Object()

    companion object {
        // This is one shared instance, so resetting it releases every Managed dependency that kept
        // the default.
        val default = LifetimeManager()
    }

    /**
     * Each callback runs once and the list is emptied; the lock keeps concurrent resets from
     * interleaving.
     */
    fun reset() = synchronized(lock) {
        resets.forEach { it.invoke() }
        resets.clear()
    }
}
