/*
 * Runs inside the whole app through AppTest, with the backend stub and the app's Koin graph. It
 * signs in, then checks that a vertical with no category gives GDResult.Failure("no results")
 * instead of a value.
 */
package com.landeto.polaris.components.api.websites

import com.landeto.gdkitx.GDResult
import com.landeto.polaris.AppTest
import com.landeto.polaris.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebsitesRepositoryTest : AppTest() {

    @Test
    fun aVerticalWithoutCategoryIsAFailure() {
        signIn() // the request shield loads its challenge on the main thread, at the first request
        // Taken from the Koin graph that the app's MainApplication started for this test.
        val repository = GlobalContext.get().get<WebsitesRepository>()

        assertEquals(GDResult.Failure("no results"), runBlocking { repository.getCategoryByVertical("submarine") })
    }
}
