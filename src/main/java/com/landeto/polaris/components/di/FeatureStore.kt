/*
 * Holds one string constant, whose value repeats the object and property names.
 */
package com.landeto.polaris.components.di

object FeatureStore {
    const val DeveloperOptions = "FeatureStore.DeveloperOptions"
}
