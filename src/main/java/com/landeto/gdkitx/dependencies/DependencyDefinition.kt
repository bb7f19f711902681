package com.landeto.gdkitx.dependencies

/**
 * Dependency Definition
 *
 * Represents information about the instance of a type including the lifetime strategy and invokeInstance.
 */
data class DependencyDefinition<T>(
    val strategy: LifetimeStrategy,
    val invokeInstance: Dependencies.(DependencyParameters) -> T
)
