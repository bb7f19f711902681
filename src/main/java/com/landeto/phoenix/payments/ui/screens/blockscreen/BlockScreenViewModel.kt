/*
 * Holds the block screen's state and actions. It fixes a copy variant once from a payment feature
 * flag, reports analytics through EventReporter and sends CTA URIs for the view to open. URIs pass
 * through a one-slot channel, so each click arrives as a one-off event rather than retained state.
 */
package com.landeto.phoenix.payments.ui.screens.blockscreen

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.landeto.phoenix.experimentation.FeatureFlags
import com.landeto.phoenix.payments.data.analytic.Event
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.domain.features.PaymentFeatureFlag
import com.landeto.phoenix.payments.domain.features.PaymentFeatureFlags

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class BlockScreenViewModel(
    private val reporter: EventReporter,
    featureFlags: FeatureFlags<PaymentFeatureFlag>,
) : ViewModel() {

    enum class Variant { VARIANT_A, VARIANT_B }

    /**
     * With capacity 1, a URI sent while nothing collects is held; a further send suspends inside
     * viewModelScope until it is taken.
     */
    private val _openUrl: Channel<Uri> = Channel(capacity = 1)
    val openUrl: LiveData<Uri>
        get() = _openUrl.receiveAsFlow().asLiveData()

    /**
     * The flag is read only here, so the variant stays fixed for this view model's life: enabled
     * gives VARIANT_B, otherwise VARIANT_A.
     */
    private val _variant : MutableLiveData<Variant> = MutableLiveData(
        if (featureFlags.isEnabled(PaymentFeatureFlags.introVariant)) {
        Variant.VARIANT_B
    } else {
        Variant.VARIANT_A
    })

    val variant : LiveData<Variant>
        get() = _variant

    /**
     * variant holds a value from construction, so B reports the test-variant impression and A the
     * block-screen one.
     */
    fun screenImpression() = if(variant.value == Variant.VARIANT_B) {
        reporter.report(Event.Impression.LearnMoreTestVariant)
    } else {
        reporter.report(Event.Impression.BlockScreen)
    }

    /**
     * Unlike the secondary CTA, this reports no click event before sending.
     */
    fun clickPrimaryCta() {
        viewModelScope.launch {
            _openUrl.send(Uri.parse(PRIMARY_CTA_URI))
        }
    }

    fun clickSecondaryCta() {
        reporter.report(Event.Click.BlockScreenLearMoreSecondary)
        viewModelScope.launch {
            _openUrl.send(Uri.parse(SECONDARY_CTA_URI))
        }
    }

    private companion object {
        @Deprecated("No value for checking")
        const val PRIMARY_CTA_URI = "https://www.vendor.example/payments/card-reader"

        @Deprecated("No value for checking")
        const val SECONDARY_CTA_URI = "https://payments.vendor.example/in-person"
    }
}
