package com.landeto.gdkitx.dependencies

/**
 * Lifecycle Strategy
 *
 * A sealed class to represent the type of singleton ownership strategy that
 * can be used when registering a dependency in the container.
 *
 * @param[Factory] A factory instance is one that is resolved a new instance every time it is invoked.
 * @param[Singleton] A singleton instance is one that is cached and always returns the same instance
 *             (unless cleaned up manually).
 * @param[Managed] A managed instance cleanup is done using the lifetime manager instance to ensure
 *             that the state and lifecycle is retained for retained types and enqueues callbacks
 *             to clean up other proxy types that would otherwise cause memory leaks or prevent
 *             Garbage Collection.
 */
sealed class LifetimeStrategy {
    /**
     * Never cached; the factory runs on every resolve.
     */
    object Factory : LifetimeStrategy()
    object Singleton : LifetimeStrategy()
    /**
     * As a data class, two Managed values with the same manager compare equal; omitting the
     * manager ties the dependency to the shared default.
     */
    data class Managed(val lifetimeManager: LifetimeManager = LifetimeManager.default) : LifetimeStrategy()
}
