/*
 * Base activity that, once created, listens to two injected boolean channels: online events show
 * or hide a blocking no-network dialog, and true review events request an app review. The dialog
 * is built lazily, reused and released in onDestroy. A key-up counter can open developer options.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.landeto.polaris.ui.reusable

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData

import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.R
import com.landeto.polaris.components.appservice.AppReviewService
import com.landeto.polaris.ui.screens.DeveloperOptionsFragment
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.welcome.WelcomeActivity

import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

abstract class PolarisActivity : AppCompatActivity() {

    /**
     * The qualifier name is the only thing telling these two injected channels apart.
     */
    private val onlineBusChannel by inject<BroadcastChannel<Boolean>>(named("OnlineBus"))
    private val appReviewBusChannel by inject<BroadcastChannel<Boolean>>(named("AppReviewBus"))
    private val logger by inject<Logger>()
    private val appReviewService by inject<AppReviewService>()
    private var noNetworkDialog: AlertDialog? = null

    private val developerOptionsTriggerCount = 5
    private var pressCount: Int = 0

    internal fun isEntryPointActivity(): Boolean {
        return (this is WelcomeActivity || this is MainActivity)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each collection opens its own subscription, and observing with this activity ties
        // delivery to its lifecycle.
        flow { emitAll(onlineBusChannel.openSubscription()) }.asLiveData().observe(this, { isOnline ->
            if (isOnline) {
                dismissNoNetworkDialog()
            } else {
                showNoNetworkDialog()
            }
        })

        // Only true requests a review; false values are ignored.
        flow { emitAll(appReviewBusChannel.openSubscription()) }.asLiveData().observe(this, { showAppReview ->
            if (showAppReview) {
                appReviewService.showPlayAppReview(this)
            }
        })
    }

    private fun showNoNetworkDialog() {
        // Built once and reused; being non-cancelable, it closes only through its button or an
        // online event.
        if (noNetworkDialog == null) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.no_internet_title)
            builder.setMessage(R.string.no_internet_subtitle)

            builder.setPositiveButton(R.string.no_internet_action) { dialogInterface, _ ->
                try {
                    dialogInterface.cancel()
                } catch (e: IllegalArgumentException) {
                }
            }

            noNetworkDialog = builder.create()
            noNetworkDialog?.setCancelable(false)
            noNetworkDialog?.setCanceledOnTouchOutside(false)
        }

        noNetworkDialog?.apply {
            // Prevents showing the same dialog again when several offline events arrive in a row.
            if (!isShowing) {
                show()
            }
        }
    }

    private fun dismissNoNetworkDialog() {
        noNetworkDialog?.dismiss()
    }

    override fun onDestroy() {
        // Dismissed before destruction so the dialog window does not outlive the activity.
        dismissNoNetworkDialog()
        noNetworkDialog = null
        super.onDestroy()
    }

    /**
     * Show the developer options page if the user presses Shift+D five times in a row.
     * Developer options are only active for the Polaris brand.
     */
    @CallSuper
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if ("GoDaddy" == "Polaris") {
            when (keyCode) {
                KeyEvent.KEYCODE_D -> {
                    if (event.isShiftPressed) {
                        // Only D released while Shift is held counts; any other key resets the
                        // count to zero.
                        ++pressCount
                    }
                }
                // Releasing Shift between D presses must not reset the count, or the sequence
                // could never reach the trigger.
                KeyEvent.KEYCODE_SHIFT_LEFT -> {
                    // pass - should keep the press count
                }
                else -> {
                    pressCount = 0
                }
            }

            if (pressCount >= developerOptionsTriggerCount) {
                DeveloperOptionsFragment.show(this)
                // Reset so each full sequence opens the page once, not every later press.
                pressCount = 0
            }

        }

        // Always returns the superclass result, so key handling there is unchanged.
        return super.onKeyUp(keyCode, event)
    }
}
