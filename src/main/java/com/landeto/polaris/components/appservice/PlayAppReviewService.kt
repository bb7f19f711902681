/*
 * Implements the review contract with a Play ReviewManager. requestReview blocks up to 10 seconds
 * for a ReviewInfo and stores it. showPlayAppReview launches the flow with that stored info and
 * clears it when the flow completes, so calling it without a stored info does nothing.
 */
package com.landeto.polaris.components.appservice

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.Tasks
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PlayAppReviewService(
    private val reviewManager: ReviewManager
) : AppReviewService {

    private var reviewInfo: ReviewInfo? = null

    override fun requestReview(): Boolean {
        return try {
            // Failure, interruption or timeout return false and leave any earlier stored
            // reviewInfo in place.
            reviewInfo = Tasks.await(
                reviewManager.requestReviewFlow(),
                TIMEOUT,
                TimeUnit.MILLISECONDS
            )
            true
        } catch (executionException: ExecutionException) {
            false
        } catch (interruptedException: InterruptedException) {
            false
        } catch (timeoutException: TimeoutException) {
            false
        }
    }

    override fun showPlayAppReview(activity: Activity) {
        reviewInfo?.let {
            reviewManager.launchReviewFlow(activity, it).addOnCompleteListener {
                reviewInfo = null
            }
        }
    }

    companion object {
        private const val TIMEOUT = 10_000L
    }
}
