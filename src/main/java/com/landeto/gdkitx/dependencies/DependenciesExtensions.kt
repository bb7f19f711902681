/*
 * Connects the Dependencies container to AndroidX view model storage, so view models are built by
 * registered factories but live in a Fragment's or FragmentActivity's ViewModelStore. Registration
 * records the view model type as a singleton under a DependencyName. Each owner extension returns
 * a Lazy that, on first read, calls one of two top-level resolvers with the owner's store. Those
 * resolvers wrap Dependencies.resolve in a ViewModelProvider factory, so the container is asked
 * only when the store has no instance of that class yet. The state variant also supplies a
 * SavedStateHandle.
 */
package com.landeto.gdkitx.dependencies

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.reflect.typeOf

/**
 * Registers a [ViewModel] with [Dependencies] using a [LifetimeStrategy.Singleton]
 *
 * Will fail if you attempt to use a [StateViewModel] that requires use of the SavedStateHandle constructor argument
 */
inline fun <reified T : ViewModel> Dependencies.registerViewModel(
    named: DependencyName<T> = DependencyName("default"),
    noinline invokeInstance: (dependencies: Dependencies, parameters: DependencyParameters) -> T
) = register(
    typeOf<T>(),
    named,
    LifetimeStrategy.Singleton,
    invokeInstance
)

/**
 * Nothing is resolved until the Lazy is read, and the fragment's viewModelStore is read at that
 * moment rather than when the property is declared.
 */
inline fun <reified T : ViewModel> Fragment.resolveViewModel(
    named: DependencyName<T> = DependencyName("default"),
    dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
): Lazy<T> =
    lazy {
        resolveViewModel(
            viewModelStore,
            named,
            dependencyParameters
        )
    }

/**
 * [ViewModel] uses the default [DependencyName] for the given type
 */
inline fun <reified T : ViewModel> Fragment.resolveViewModel(
    dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
): Lazy<T> =
    lazy {
        // The name falls back to the default, so this reaches the same registration as the
        // overload above called without a name.
        resolveViewModel<T>(
            viewModelStore,
            dependencyParameters = dependencyParameters
        )
    }

inline fun <reified T : ViewModel> FragmentActivity.resolveViewModel(
    named: DependencyName<T> = DependencyName("default"),
    dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
): Lazy<T> =
    lazy {
        // Follows the same path as the fragment version but uses the activity's own store.
        resolveViewModel(
            viewModelStore,
            named,
            dependencyParameters
        )
    }

/**
 * [ViewModel] uses the default [DependencyName] for the given type
 */
inline fun <reified T : ViewModel> FragmentActivity.resolveViewModel(
    dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
): Lazy<T> =
    lazy {
        resolveViewModel<T>(
            viewModelStore,
            dependencyParameters = dependencyParameters
        )
    }

/**
 * Every plain overload ends here. The factory is built on each call but is used only when
 * viewModelStore has no instance for T's class. The lookup key comes from the class, so a later
 * call with another name or other parameters against the same store returns the first instance.
 */
inline fun <reified T : ViewModel> resolveViewModel(
    viewModelStore: ViewModelStore,
    named: DependencyName<T> = DependencyName("default"),
    dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
): T {
    val viewModelProvider = ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
        // The container returns a T, and the provider is only asked for T::class.java, so the cast
        // to VM holds for lookups made through this function.
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            Dependencies.resolve(typeOf<T>(), named, dependencyParameters).value as VM
    })
    // On a store hit the factory is skipped and Dependencies.resolve is not called.
    return viewModelProvider.get(T::class.java)
}

/**
 * Resolve a [StateViewModel] with a [SavedStateHandle] passed in via [AbstractSavedStateViewModelFactory]
 */
inline fun <reified T : StateViewModel> Fragment.resolveStateViewModel(
    named: DependencyName<T> = DependencyName("default"),
    dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
): Lazy<T> = lazy {
    resolveStateViewModel(
        savedStateRegisterOwner = this,
        viewModelStore = viewModelStore,
        named = named,
        dependencyParameters = dependencyParameters
    )
}

/**
 * Resolve a [StateViewModel] with a [SavedStateHandle] passed in via [AbstractSavedStateViewModelFactory]
 * Uses the default [DependencyName] for the given type
 */
inline fun <reified T : StateViewModel> Fragment.resolveStateViewModel(
    dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
): Lazy<T> = lazy {
    resolveStateViewModel<T>(
        savedStateRegisterOwner = this,
        viewModelStore = viewModelStore,
        dependencyParameters = dependencyParameters
    )
}

/**
 * Resolve a [StateViewModel] with a [SavedStateHandle] passed in via [AbstractSavedStateViewModelFactory]
 */
inline fun <reified T : StateViewModel> FragmentActivity.resolveStateViewModel(
    named: DependencyName<T> = DependencyName("default"),
    dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
): Lazy<T> =
    lazy {
        resolveStateViewModel(
            savedStateRegisterOwner = this,
            viewModelStore = viewModelStore,
            named = named,
            dependencyParameters = dependencyParameters
        )
    }

/**
 * Default-name overload for activities, matching the fragment version above.
 */
inline fun <reified T : StateViewModel> FragmentActivity.resolveStateViewModel(
    dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
): Lazy<T> =
    lazy {
        resolveStateViewModel<T>(
            savedStateRegisterOwner = this,
            viewModelStore = viewModelStore,
            dependencyParameters = dependencyParameters
        )
    }

/**
 * Every state overload ends here. Caching by class in viewModelStore works as in resolveViewModel.
 */
inline fun <reified T : StateViewModel> resolveStateViewModel(
    savedStateRegisterOwner: SavedStateRegistryOwner,
    viewModelStore: ViewModelStore,
    named: DependencyName<T> = DependencyName("default"),
    dependencyParameters: DependencyParameters = DependencyParameters.withParameters()
): T {
    // Null default arguments mean the handle is built only from state restored through
    // savedStateRegisterOwner for this view model's key.
    val viewModelProvider = ViewModelProvider(
        viewModelStore,
        object : AbstractSavedStateViewModelFactory(savedStateRegisterOwner, null) {
            // The provider supplies key and modelClass, but the container lookup ignores them.
            // Only the handle reaches the dependency parameters.
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(
                key: String,
                modelClass: Class<VM>,
                handle: SavedStateHandle
            ): VM =
                // the saved state handle is passed ahead of the caller's parameters
                Dependencies.resolve(typeOf<T>(), named, dependencyParameters.prepend(handle)).value as VM
        }
    )
    // When the store already holds an instance, no new handle is created or prepended.
    return viewModelProvider.get(T::class.java)
}
