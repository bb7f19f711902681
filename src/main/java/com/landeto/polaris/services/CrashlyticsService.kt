/*
 * When the build enables crash reporting, tags crash reports with the signed-in user's cid by
 * collecting the authentication provider's current-user flow on a worker scope.
 */
package com.landeto.polaris.services

import android.content.Context
import com.landeto.polaris.BuildConfig
import com.landeto.polaris.components.appservice.ApplicationService
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class CrashlyticsService(
    private val authenticationProvider: AuthenticationProvider,
    private val workerCoroutineScope: CoroutineScope
) : ApplicationService {

    override fun onCreate(context: Context) {
        // The build flag is checked once, at creation; when it is false no collection starts.
        if (BuildConfig.ENABLE_CRASHLYTICS) {
            workerCoroutineScope.launch {
                // Null users and null cids are dropped, so the key keeps the last non-null cid;
                // collection lasts until the scope is cancelled.
                authenticationProvider.currentUser.mapNotNull { it?.cid }.collect {
                    FirebaseCrashlytics.getInstance().setCustomKey("user_id", it)
                }
            }
        }
    }

}
