/*
 * Holds the seller or customer facing mode and derives from it the three string resource ids the
 * screen binds to. continuePaymentFlow turns the same button press into one of two one-shot Unit
 * events, depending on the current mode, and the fragment forwards them. A main-looper handler
 * reports an impression two seconds after creation. onCleared cancels that report if the model is
 * cleared first.
 */
package com.landeto.poskit.payment.presentation.sellercustomerfacing

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event

internal class SellerCustomerFacingViewModel(
    private val analyticService: AnalyticService
) : ViewModel() {

    enum class ScreenFacingMode {
        Customer, Seller
    }

    /**
     * Starts as Seller, so the mode is never null unless set otherwise.
     */
    private val _screenFacingMode: MutableLiveData<ScreenFacingMode> =
        MutableLiveData(ScreenFacingMode.Seller)

    var screenFacingMode: LiveData<ScreenFacingMode> = _screenFacingMode

    private val _primaryMessageResourceId = MutableLiveData<Int>()
    var primaryMessageResourceId: LiveData<Int> = _primaryMessageResourceId

    private val _secondaryMessageResourceId = MutableLiveData<Int>()
    var secondaryMessageResourceId: LiveData<Int> = _secondaryMessageResourceId

    private val _screenModeResourceId = MutableLiveData<Int>()
    var screenModeResourceId: LiveData<Int> = _screenModeResourceId

    private val _proceedToAdjustments = MutableLiveData<Unit>()
    var proceedToAdjustments: LiveData<Unit> = _proceedToAdjustments

    private val _done = MutableLiveData<Unit>()
    var done: LiveData<Unit> = _done

    private val handler = Handler(Looper.getMainLooper())

    init {
        _screenFacingMode.value = ScreenFacingMode.Seller
        // Titles use postValue, so the first ids reach observers on a later main-loop pass, not
        // during construction.
        updateTitles()
        // Delay is 2000 ms; if the model is cleared within that time, onCleared removes the
        // runnable and no impression is reported.
        handler.postDelayed(
            {
                analyticService.report(Event.Impression.HandDeviceCustomer)
            },
            2000
        )
    }

    /**
     * Reads the current mode. A null mode falls into the empty else branch and posts nothing.
     * Because postValue is used, several calls before dispatch deliver only the last id per field.
     */
    fun updateTitles() {
        when (_screenFacingMode.value) {
            ScreenFacingMode.Customer -> {
                _primaryMessageResourceId.postValue(R.string.screen_facing_customer_primary_message)
                _secondaryMessageResourceId.postValue(R.string.screen_facing_customer_secondary_message)
                _screenModeResourceId.postValue(R.string.screen_facing_state_customer)
            }
            ScreenFacingMode.Seller -> {
                _primaryMessageResourceId.postValue(R.string.screen_facing_seller_primary_message)
                _secondaryMessageResourceId.postValue(R.string.screen_facing_seller_secondary_message)
                _screenModeResourceId.postValue(R.string.screen_facing_state_seller)
            }
            else -> {}
        }
    }

    fun setMode(screenFacingMode: ScreenFacingMode) {
        // setValue must run on the main thread; it notifies the fragment's observer, which then
        // calls updateTitles.
        _screenFacingMode.value = screenFacingMode
    }

    /**
     * Customer mode emits done. Seller mode first reports the click, then emits
     * proceedToAdjustments. Setting Unit again still notifies observers, because LiveData does not
     * skip equal values.
     */
    fun continuePaymentFlow() {
        when (_screenFacingMode.value) {
            ScreenFacingMode.Customer -> {
                _done.value = Unit
            }
            ScreenFacingMode.Seller -> {
                analyticService.report(Event.Click.HandDeviceCustomerContinue)
                _proceedToAdjustments.value = Unit
            }
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // A null token removes every callback and message posted to this handler, including the
        // pending impression report.
        handler.removeCallbacksAndMessages(null)
    }
}
