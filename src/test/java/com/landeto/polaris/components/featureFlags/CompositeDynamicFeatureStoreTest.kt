/*
 * The composite store asks the developer-options store first. A feature that no store holds
 * resolves to its definition's default. These are plain JVM tests without Robolectric.
 */
package com.landeto.polaris.components.featureFlags

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CompositeDynamicFeatureStoreTest {
    private val developerOptions = DeveloperOptionsDynamicFeatureStore()
    private val store = CompositeDynamicFeatureStore(developerOptions)

    @Test
    fun developerOptionOverridesTheDefault() {
        // The filter's default is true, so the override below is what changes the result.
        assertTrue(store.value(DynamicFeatureDefinitions.enableProductsListFilter))
        developerOptions.setFeatureState(DynamicFeatureDefinitions.enableProductsListFilter, false)
        assertFalse(store.value(DynamicFeatureDefinitions.enableProductsListFilter))
    }

    @Test
    fun featureNoStoreHoldsFallsBackToItsDefault() {
        assertEquals(
            DynamicFeatureDefinitions.forceUpdate.default,
            store.value(DynamicFeatureDefinitions.forceUpdate)
        )
        // The typed getValue gives null for this String feature, which no store holds.
        assertEquals(null, store.getValue(DynamicFeatureDefinitions.myProductsUrl, String::class.java))
    }
}
