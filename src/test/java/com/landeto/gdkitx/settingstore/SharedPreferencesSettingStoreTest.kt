/*
 * Checks that a value written through one SharedPreferencesSettingStore is read back by a new
 * store with the same name, and that remove brings the setting back to its default.
 */
package com.landeto.gdkitx.settingstore

import android.app.Application
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPreferencesSettingStoreTest {
    private data class Shopper(val id: String, val tags: List<String>)

    /**
     * The setting's default is an empty Shopper, and the list field checks that gson round-trips
     * nested values.
     */
    private val shopper = Setting("shopper", Shopper("", emptyList()))

    private fun store() = SharedPreferencesSettingStore(RuntimeEnvironment.getApplication(), "store", Gson())

    @Test
    fun valuesPersistAcrossStoresUntilRemoved() {
        store()[shopper] = Shopper("42", listOf("a", "b"))

        assertEquals(Shopper("42", listOf("a", "b")), store()[shopper])

        store().remove(shopper)

        /**
         * After remove, value returns the default rather than the saved Shopper.
         */
        assertEquals(Shopper("", emptyList()), store().value(shopper))
    }
}
