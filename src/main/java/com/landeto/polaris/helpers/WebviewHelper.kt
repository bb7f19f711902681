/*
 * Starts web-content screens from an activity. Each launcher packs its arguments into an Intent as
 * named extras, then starts the target activity with a custom enter and exit animation. After that
 * it records a webview-open impression through the supplied MetricsWriter. The WebviewUrl overload
 * unpacks its fields into the longer launchUrl, so both paths build the same Intent, and
 * getOptions alone picks the transition from slideToLeft.
 */
package com.landeto.polaris.helpers

import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.landeto.polaris.R
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.ui.screens.webview.AuthenticatedWebViewActivity
import com.landeto.polaris.ui.screens.webview.WebviewActivity
import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivity
import java.io.Serializable

object WebviewHelper {

    data class WebviewUrl(
        val url: String,
        val userAgent: String,
        val metricsWriter: MetricsWriter,
        val isWebsiteExpired: Boolean? = null,
        val title: String = ""
    )

    fun launchUrl(
        activity: AppCompatActivity,
        webviewUrl: WebviewUrl
    ) {
        /**
         * No slideToLeft is passed here, so launches through WebviewUrl always use the default
         * bottom-slide animation.
         */
        WebviewHelper.launchUrl(
            activity = activity,
            url = webviewUrl.url,
            userAgent = webviewUrl.userAgent,
            metricsWriter = webviewUrl.metricsWriter,
            isWebsiteExpired = webviewUrl.isWebsiteExpired,
            title = webviewUrl.title
        )
    }

    fun launchUrl(
        activity: AppCompatActivity,
        url: String,
        userAgent: String,
        metricsWriter: MetricsWriter,
        isWebsiteExpired: Boolean? = null,
        title: String = "",
        slideToLeft: Boolean = false
    ) {
        val config = AuthenticatedWebViewActivity.AuthenticatedWebViewConfig(
            title = title,
            userAgent = userAgent,
            slideToLeft = slideToLeft
        )
        Intent(activity, WebviewActivity::class.java).apply {
            putExtra("url", url)
            // The key is only added when isWebsiteExpired is non-null, so a missing key means
            // unknown rather than false.
            isWebsiteExpired?.let { putExtra("isWebsiteExpired", it) }
            // The cast selects the Serializable overload of putExtra, and it throws at runtime if
            // the config type is not Serializable.
            putExtra("authenticatedWebViewConfig", config as Serializable)
        }.also {
            activity.startActivity(it, getOptions(activity, slideToLeft).toBundle())
            // The impression is written after startActivity returns, so if starting the activity
            // throws, no event is recorded.
            metricsWriter.writeEvent(Event.WEBVIEW_OPEN_IMPRESSION)
        }
    }

    fun launchSubNav(
        activity: AppCompatActivity,
        websiteId: String,
        homepageId: String,
        metricsWriter: MetricsWriter,
        url: String,
        @StringRes titleResId: Int = 0,
        intentFlags: Int = 0
    ) {
        Intent(activity, SubNavActivity::class.java).apply {
            putExtra("WEBSITE_ID", websiteId)
            putExtra("PAGE_URL", url)
            putExtra("HOMEPAGE_ID", homepageId)
            putExtra("TITLE_RES_ID", titleResId)
            // Assigning flags sets exactly intentFlags on the new Intent, and the default 0 starts
            // it with no extra flags.
            flags = intentFlags
        }.also {
            // getOptions falls back to slideToLeft false here, so the sub-nav screen always slides
            // in from the bottom while the caller fades out.
            activity.startActivity(it, getOptions(activity).toBundle())
            metricsWriter.writeEvent(Event.WEBVIEW_OPEN_IMPRESSION)
        }
    }

    private fun getOptions(
        activity: AppCompatActivity,
        slideToLeft: Boolean = false
    ): ActivityOptionsCompat {
        // For example, slideToLeft true gives slide_in_right for the new screen and
        // slide_out_right for the old one, while false gives slide_in_bottom with the platform
        // fade_out.
        return ActivityOptionsCompat.makeCustomAnimation(
            activity.applicationContext,
            if (slideToLeft) R.anim.slide_in_right else R.anim.slide_in_bottom,
            if (slideToLeft) R.anim.slide_out_right else android.R.anim.fade_out
        )
    }
}
