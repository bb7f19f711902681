/*
 * Declares a two-step review contract: request first, then show on an Activity.
 */
package com.landeto.polaris.components.appservice

import android.app.Activity

interface AppReviewService {
    fun requestReview(): Boolean
    fun showPlayAppReview(activity: Activity)
}
