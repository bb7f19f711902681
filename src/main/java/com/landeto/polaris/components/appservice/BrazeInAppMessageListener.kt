/*
 * Gates an app-review prompt on in-app messages whose extras mark them as review messages. Such a
 * message is shown only if the review service can prepare a review, and is otherwise discarded.
 * Other messages always display now. Pressing the OK button on a review message sets a flag.
 * Whenever any message closes, the flag is published on the broadcast channel so a subscriber can
 * launch the store review. Other callbacks are empty.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.landeto.polaris.components.appservice

import android.view.View
import com.appboy.models.IInAppMessage
import com.appboy.models.MessageButton
import com.appboy.ui.inappmessage.InAppMessageCloser
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import java.util.NoSuchElementException
import kotlinx.coroutines.channels.BroadcastChannel

class BrazeInAppMessageListener(
    private val appReviewService: AppReviewService,
    private val appReviewBusChannel: BroadcastChannel<Boolean>
) : IInAppMessageManagerListener {

    /**
     * Set only by the OK button on a review message, and cleared only when the next review message
     * is about to display.
     */
    private var showPlayAppReview = false

    companion object {
        const val MESSAGE_TYPE_KEY = "type"
        const val MESSAGE_TYPE_APP_REVIEW = "appReview"
        const val MESSAGE_BUTTON_OK_ID = 1
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage?): InAppMessageOperation {
        var operation = InAppMessageOperation.DISPLAY_NOW
        if (inAppMessage.isAppReview()) {
            showPlayAppReview = false
            // With PlayAppReviewService this call blocks for up to its 10-second timeout before
            // the message is shown or dropped.
            operation =
                if (appReviewService.requestReview()) InAppMessageOperation.DISPLAY_NOW
                else InAppMessageOperation.DISCARD
        }
        return operation
    }

    override fun onInAppMessageButtonClicked(
        inAppMessage: IInAppMessage?,
        button: MessageButton?,
        inAppMessageCloser: InAppMessageCloser?
    ): Boolean {
        if (button?.id == MESSAGE_BUTTON_OK_ID && inAppMessage.isAppReview()) {
            showPlayAppReview = true
        }
        // Returning false does not claim the click, so default button handling still applies.
        return false
    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage?) {
        // Publishes the current flag whenever any message closes; trySend drops the value instead of
        // suspending if it cannot be delivered.
        appReviewBusChannel.trySend(showPlayAppReview)
    }

    private fun IInAppMessage?.isAppReview(): Boolean {
        return try {
            // A null message, null extras, or a missing type key all count as not a review
            // message; getValue throws NoSuchElementException for the missing key. The value must
            // equal the string exactly.
            this?.extras?.getValue(MESSAGE_TYPE_KEY)?.equals(MESSAGE_TYPE_APP_REVIEW) ?: false
        } catch (e: NoSuchElementException) {
            false
        }
    }

    override fun beforeInAppMessageViewOpened(
        inAppMessageView: View?,
        inAppMessage: IInAppMessage?
    ) {
    }

    override fun afterInAppMessageViewOpened(
        inAppMessageView: View?,
        inAppMessage: IInAppMessage?
    ) {
    }

    override fun beforeInAppMessageViewClosed(
        inAppMessageView: View?,
        inAppMessage: IInAppMessage?
    ) {
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage?) {
    }

    override fun onInAppMessageClicked(
        inAppMessage: IInAppMessage?,
        inAppMessageCloser: InAppMessageCloser?
    ): Boolean {
        return false
    }

    override fun onInAppMessageReceived(inAppMessage: IInAppMessage?): Boolean {
        return false
    }
}
