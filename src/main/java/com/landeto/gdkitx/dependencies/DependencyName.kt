package com.landeto.gdkitx.dependencies

/**
 * Dependency Name
 *
 * A wrapper around a string that is used to uniquely identify named dependency instances
 * (alongside the type). The name is also used in the fully qualified name created when
 * registering and getting dependencies.
 */
open class DependencyName<T>(val name: String) {
    /**
     * Registrations and resolves that pass no name share this key for their type.
     */
    companion object {
        const val DEFAULT_NAME = "default"
    }
}
