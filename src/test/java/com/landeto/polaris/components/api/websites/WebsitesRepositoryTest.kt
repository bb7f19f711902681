package com.landeto.polaris.components.api.websites

import android.os.Looper
import com.landeto.gdkitx.GDResult
import com.landeto.polaris.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebsitesRepositoryTest : AppTest() {

    @Test
    fun aVerticalWithoutCategoryIsAFailure() {
        shadowOf(Looper.getMainLooper()).idle() // the request shield readies itself on the main thread
        val repository = GlobalContext.get().get<WebsitesRepository>()

        assertEquals(GDResult.Failure("no results"), runBlocking { repository.getCategoryByVertical("submarine") })
    }
}
