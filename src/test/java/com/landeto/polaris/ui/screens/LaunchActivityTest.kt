package com.landeto.polaris.ui.screens

import android.os.Looper
import com.landeto.polaris.AppHarness
import com.landeto.polaris.MainApplication
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() { AppHarness.startBackend() }
    }

    /** Each test starts a new MainApplication, which starts Koin again. */
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun signedOutStartRoutesToWelcome() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedInStartChecksTheSessionAndRoutesToMain() {
        signIn()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!launch.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
    }
}
