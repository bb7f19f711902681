package com.landeto.polaris.components.api.websites

import android.os.Looper
import com.landeto.gdkitx.GDResult
import com.landeto.polaris.AppHarness
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebsitesRepositoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() { AppHarness.startBackend() }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aVerticalWithoutCategoryIsAFailure() {
        shadowOf(Looper.getMainLooper()).idle() // the request shield readies itself on the main thread
        val repository = GlobalContext.get().get<WebsitesRepository>()

        assertEquals(GDResult.Failure("no results"), runBlocking { repository.getCategoryByVertical("submarine") })
    }
}
