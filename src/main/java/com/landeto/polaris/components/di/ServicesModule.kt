/*
 * Registers Koin singletons for notifications, crash reporting, force update and in-app review,
 * each built on first request and then shared. Dependencies are found by type, or by name for the
 * application coroutine scope and the review bus. The suppression lets the file use the deprecated
 * BroadcastChannel.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.landeto.polaris.components.di

import com.landeto.polaris.components.api.metrics.BrazeProvider
import com.landeto.polaris.components.appservice.AppReviewService
import com.landeto.polaris.components.appservice.PlayAppReviewService
import com.landeto.polaris.components.appservice.forceupdate.AvailableVersionStore
import com.landeto.polaris.components.appservice.forceupdate.ForceUpdateService
import com.landeto.polaris.components.featureFlags.FeatureFlags
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.services.CrashlyticsService
import com.landeto.polaris.services.NotificationService
import com.landeto.polaris.services.NotificationsApplicationService
import com.landeto.polaris.services.notifications.BrazeNotificationService
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val servicesModule = module {

    single {
        BrazeNotificationService(get<BrazeProvider>())
    }

    single {
        // With push notifications disabled, the service gets an empty array, so it still resolves
        // but holds no NotificationService.
        val notificationServices = if (get<FeatureFlags>().isPushNotificationsEnabled()) {
            arrayOf<NotificationService>(get<BrazeNotificationService>())
        } else {
            arrayOf<NotificationService>()
        }

        val authProvider = get<AuthenticationProvider>()
        // Found by qualifier rather than type, so a CoroutineScope must be registered under this
        // exact name, or Koin fails when this single is first created.
        val applicationScope = get<CoroutineScope>(named("applicationCoroutineScope"))

        NotificationsApplicationService(notificationServices, authProvider, applicationScope)
    }

    single {
        val authenticationProvider = get<AuthenticationProvider>()
        val applicationCoroutineScope = get<CoroutineScope>(named("applicationCoroutineScope"))
        CrashlyticsService(authenticationProvider, applicationCoroutineScope)
    }

    single { AvailableVersionStore() }

    single {
        // Koin infers all three arguments from the constructor's parameter types and takes them
        // from the graph.
        ForceUpdateService(
            get(),
            get(),
            get()
        )
    }

    single<AppReviewService> {
        // Needs an Android context supplied to Koin at startup.
        val reviewManager = ReviewManagerFactory.create(androidContext())
        PlayAppReviewService(reviewManager)
    }

    single<BroadcastChannel<Boolean>>(qualifier = named("AppReviewBus")) {
        // Conflated, so each subscriber sees only the latest Boolean and earlier unread values are
        // dropped.
        BroadcastChannel(Channel.CONFLATED)
    }
}
