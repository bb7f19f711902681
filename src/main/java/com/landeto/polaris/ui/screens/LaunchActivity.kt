/*
 * Shows a launch screen that records a loading impression, then checks the auth session in a
 * coroutine and routes to the main screen if the session is valid, or to the welcome screen
 * otherwise. Routing maps the screen to an activity class, starts it as a fresh task carrying the
 * launch intent's data and extras, then finishes this activity.
 */
package com.landeto.polaris.ui.screens

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.models.Screen
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.providers.auth.mapScreenToActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class LaunchActivity : AppCompatActivity() {

    private val authenticationProvider: AuthenticationProvider by inject()
    private val metricsWriter: MetricsWriter by inject()
    private val applicationCoroutineScope: CoroutineScope by inject(qualifier = named("applicationCoroutineScope"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        metricsWriter.writeEvent(Event.LOADING_SCREEN_IMPRESSION)

        // Runs on the Main dispatcher so that the navigation after isSessionValid() calls
        // startActivity and finish on the UI thread.
        applicationCoroutineScope.launch(Dispatchers.Main) {
            return@launch if (authenticationProvider.isSessionValid()) {
                navigate(Screen.Main)
            } else {
                navigate(Screen.Welcome)
            }
        }
    }

    private fun navigate(toScreen: Screen) {
        val targetClass = mapScreenToActivity(toScreen)

        val intent = Intent(this, targetClass)
        // NEW_TASK combined with CLEAR_TASK clears the existing task, so the target becomes the
        // root and Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Forward the launching intent's data and extras to the target screen
        intent.apply {
            if (getIntent() != null) {
                data = getIntent().data
                putExtras(getIntent())
            }
        }
        startActivity(intent)

        // Finishing also removes this activity, whatever the flags do.
        finish()
    }
}
