package com.landeto.gdkitx.dependencies

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Dependencies
 *
 * This singleton is responsible for the registration, resolution, and management of dependencies.
 * Registration happens typically at startup time and is performed by invoking the [register]
 * function with the KType and DependencyName supplied. The Dependencies library is
 * intelligent about type parameters and can perform dependency resolution in Lazy delegation, or
 * as an eager function call, by invoking the [resolve](resolve) or [get](get) methods respectively.
 */
object Dependencies {
    /**
     * The dependency definitions which contain the state for the registered dependencies.
     */
    internal val definitions = mutableMapOf<String, DependencyDefinition<Any?>>()

    /** Singleton instances and their lifecycle */
    internal val singletons = ConcurrentHashMap<String, Any?>()

    /** Resolve flags mapping types to whether or not there are in the current resolve call chain. Used for circular reference checking. */
    internal val resolving = ConcurrentHashMap<String, Boolean>()

    /**
     * Register
     *
     * Registers the dependency and associated type parameters by creating a dependency definition.
     * Instances of dependencies will be cached based on the lifetime strategy passed into this
     * method. For managed lifetime strategies, the spawning instance is responsible for cleaning
     * up the dependencies when the associated instance is also being cleaned up, e.g. closing a screen.
     *
     * @param[kType] The type that will be used to resolve the dependency with.
     * @param[named] KType name that can be unique to the registration if a definition name key is not supplied.
     * @param[strategy] The lifetime policy for the dependency instance.
     */
    fun <T> register(
        kType: KType,
        named: DependencyName<T>,
        strategy: LifetimeStrategy,
        invokeInstance: Dependencies.(DependencyParameters) -> T
    ) : Dependencies {
        // The key joins the type's text with the name; for example, type kotlin.String under the
        // default name gives "kotlin.String:default".
        val fqn = kType.fullyQualifiedName(named)
        // Re-registering a Singleton drops its cached instance so the next resolve runs the new
        // factory. A cached Managed instance is not touched here; it stays until its manager
        // resets.
        if (LifetimeStrategy.Singleton == strategy) {
            singletons.remove(fqn)
        }
        // A later registration under the same key replaces the earlier one. The cast erases T so
        // all types fit one map; the cast back happens when the value is returned.
        definitions[fqn] = DependencyDefinition(
            strategy,
            invokeInstance as (Dependencies, DependencyParameters) -> Any
        )
        return this
    }

    /**
     * Register
     *
     * Convenience method on the API.
     * Registers the dependency and associated type parameters by creating a dependency definition.
     * Instances of dependencies will be cached based on the lifetime strategy passed into this
     * method. For managed lifetime strategies, the spawning instance is responsible for cleaning
     * up the dependencies when the associated instance is also being cleaned up, e.g. closing a screen.
     *
     * @param[strategy] The lifetime policy for the dependency instance.
     * @param[named] KType name that can be unique to the registration if a definition name key is not supplied.
     */
    inline fun <reified T> register(
        lifetime: LifetimeStrategy,
        name: DependencyName<T> = DependencyName(DependencyName.DEFAULT_NAME),
        noinline invokeInstance: Dependencies.(DependencyParameters) -> T
    ) = register(typeOf<T>(), name, lifetime, invokeInstance)

    /**
     * Resolve
     * @param[kType] The registered dependency type.
     * @param[named] The set defined [named] key for the dependency.
     */
    fun <T> resolve(
        kType: KType,
        named: DependencyName<T>,
        dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
    ): Lazy<T> = lazy {
        // All lookups run inside the lazy block, so the definition only has to exist by the time
        // the value is first read, not when resolve is called.
        val fqn = kType.fullyQualifiedName(named)

        // This check comes before the resolving flag is set, so a missing definition leaves the
        // flag unchanged.
        if (definitions.containsKey(fqn).not()) {
            throw NoDefinitionFoundException("No definition found for '$fqn'")
        }

        // The flag stays true while the factory runs, so a factory that eagerly reads its own key
        // lands here. A Lazy obtained inside the factory but never read does not.
        val resolvingKey = "$fqn@${Thread.currentThread().id}"
        if (resolving[resolvingKey] == true)
            throw CircularReferencesException("There was a circular reference detected when trying to resolve KClass '$fqn'.")

        resolving[resolvingKey] = true

        val definition = definitions[fqn]!!

        val result = try { when (val strategy = definition.strategy) {
            is LifetimeStrategy.Singleton -> resolveSingleton(fqn, definition, dependencyParameters)
            is LifetimeStrategy.Factory -> definition.invokeInstance(this, dependencyParameters)
            is LifetimeStrategy.Managed -> resolveSingleton(fqn, definition, dependencyParameters) {
                // This runs only when a new instance is created. After a reset, the next resolve
                // creates an instance again and adds a fresh callback.
                strategy.lifetimeManager.resets.add { singletons.remove(fqn) }
            }
        } } finally {
            // Clearing the flag once the factory finishes lets later resolves of the same key go ahead
            // without being reported as circular.
            resolving.remove(resolvingKey)
        }

        // This is an unchecked cast, so a type mismatch shows up where the value is used, not
        // here.
        result as T
    }

    /**
     * Resolve
     *
     * Convenience method on the API.
     * Returns a Lazy delegate of the associated type. Use this method in Lazy delegation instead of
     * eagerly retrieving or passing a returned object. Dependency resolution will be deferred until
     * it is accessed like so ```val example: String by Dependencies.resolve()```.
     * @param[named] The set defined [named] key for the dependency.
     */
    inline fun <reified T> resolve(
        named: DependencyName<T> = DependencyName(DependencyName.DEFAULT_NAME),
        dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
    ): Lazy<T> = resolve(typeOf<T>(), named, dependencyParameters)

    /**
     * Resolve
     *
     * Convenience method on the API that resolves the dependency registered under the default name.
     */
    inline fun <reified T> resolve(
        dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
    ): Lazy<T> = resolve(typeOf<T>(), DependencyName(DependencyName.DEFAULT_NAME), dependencyParameters)

    /**
     * Get
     * Convenience method on the API to be used in a non-lazy delegation style. These are equivalent
     * and eagerly retrieve the named dependency associated with the KType.
     *
     * @param[named] The set defined [named] key for the dependency.
     */
    inline fun <reified T> get(
        named: DependencyName<T> = DependencyName(DependencyName.DEFAULT_NAME),
        dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
    ): T = resolve(typeOf<T>(), named, dependencyParameters).value

    /**
     * Get
     * Convenience method on the API to be used in a non-lazy delegation style. These are equivalent
     * and eagerly retrieve the named dependency associated with the KType.
     *
     * Example:
     * ```
     * val example = Dependencies.get<String>()
     * ```
     */
    inline fun <reified T> get(
        dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
    ): T = resolve(typeOf<T>(), DependencyName<T>(DependencyName.DEFAULT_NAME), dependencyParameters).value

    /**
     * Reset
     * Destroy and clear the singleton instances and dependency definitions. This method is
     * best used for testing purposes only.
     *
     * Anti-Pattern Warning!!! Be careful when using this, it is metaphorically a nuke. Proper injection when constructing instances is better practice.
     */
    fun unregisterAll() {
        // A Lazy whose value was already read keeps its instance after this.
        singletons.clear()
        definitions.clear()
        resolving.clear()
    }

    /**
     * resolveSingleton
     * Returns the cached instance for [fullyQualifiedName], or creates and caches a new one,
     * invoking [onInvocationBlock] after creation.
     */
    internal fun <T> resolveSingleton(
        fullyQualifiedName: String,
        definition: DependencyDefinition<T>,
        parameters: DependencyParameters,
        onInvocationBlock: (() -> Unit)? = null
    ) =
        if (singletons.containsKey(fullyQualifiedName)) {
            // Once an instance is cached, the parameters are ignored; the first resolve's
            // parameters decide the shared instance.
            singletons[fullyQualifiedName]
        } else {
            definition.invokeInstance(Dependencies, parameters).also {
                // The instance is cached before the callback runs, and the callback never runs on
                // a cache hit.
                singletons[fullyQualifiedName] = it
                onInvocationBlock?.invoke()
            }
        } as T

    /**
     * fullyQualifiedName
     * Simple helper to generate a fully qualified name based on the KType and the named key
     *
     * @return Fully qualified name
     */
    internal fun KType.fullyQualifiedName(named: DependencyName<*>): String = "$this:${named.name}"
}
