/*
 * Bundles host-supplied dependencies: function-typed providers for the context and SSO token,
 * networking, environment, analytics, feature flags and logging.
 */
package com.landeto.phoenix.payments.di

import android.content.Context

import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.phoenix.payments.api.PaymentsEnvironment
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.domain.features.PaymentFeatureFlag
import com.landeto.poskit.analytics.Event

/**
 * The source package name defaults to appId, and feature flags default to an empty map. Each flag
 * is a function, so its value can change between checks.
 */
data class Assembly(
    val get: () -> Context,
    val getSsoToken: () -> SsoToken?,
    val appId: String,
    val apiClient: ApiClient,
    val environment: PaymentsEnvironment,
    val eventReporter: EventReporter,
    val eventSink: (event: Event, data: Map<String, String>) -> Unit,
    val sourceAppPackageName: String = appId,
    val featureFlagMap: Map<PaymentFeatureFlag, () -> Boolean> = mapOf(),
    val logger: Logger
)
