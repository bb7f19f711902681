/*
 * Web view client that reacts to sign-in traffic. A 4xx answer to the cart payment methods GET
 * runs sign-in again and starts the screen it returns. URL loading is steered by host and path:
 * sign-in started from the dashboard goes to an outside app, and other SSO pages are blocked
 * unless they belong to the FACEBOOK or account creation flows.
 */
package com.landeto.polaris.ui.screens.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.landeto.polaris.R
import com.landeto.polaris.components.api.common.NetworkingEnvironment
import com.landeto.polaris.domain.auth.AuthenticationNavigation
import com.landeto.polaris.domain.auth.models.Screen
import com.landeto.polaris.extensions.getActivity
import com.landeto.polaris.providers.auth.mapScreenToActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Client responsible for handling various SSO interactions
 */
open class SsoWebViewClient(
  private val applicationCoroutineScope: CoroutineScope,
  private val authenticationNavigation: AuthenticationNavigation
) : WebViewClient() {

  /**
   * Only read in this class: a null or empty originalUrl skips the dashboard check, and both
   * values go as extras into the intent that reauthAndFinish starts.
   */
  protected var originalUrl: String? = null
  protected var originalAuthenticatedWebViewConfig: AuthenticatedWebViewActivity.AuthenticatedWebViewConfig? = null

  private val FACEBOOK_ACCOUNT_CREATION_FLOW_IGNORE_PATH_1 = "social_login/facebook"
  private val FACEBOOK_ACCOUNT_CREATION_FLOW_IGNORE_PATH_2 = "src_card=create"
  private val ACCOUNT_CREATION_FLOW_PATH = "account/create"
  private val FACEBOOK = "facebook"
  private val DASHBOARD = "dashboard"
  private val GOOGLE_OAUTH = "/signin/oauth?client_id"

  private fun reauthAndFinish(activity: AppCompatActivity) {
    if (activity.isFinishing) {
      return
    }
    // Runs in the application scope so the suspending signIn can complete beyond this call. When
    // signIn returns null, nothing is started and the activity stays open.
    applicationCoroutineScope.launch {
      val nextScreen = authenticationNavigation.signIn(Screen.Webview)
      if (nextScreen != null) {
        val intent = Intent(activity, mapScreenToActivity(nextScreen))
        intent.putExtra("url", originalUrl)
        intent.putExtra(
          "authenticatedWebViewConfig",
          originalAuthenticatedWebViewConfig
        )
        activity.startActivity(intent)
        activity.finish()
      }
    }
  }

  override fun onReceivedHttpError(
    view: WebView,
    request: WebResourceRequest,
    errorResponse: WebResourceResponse
  ) {
    super.onReceivedHttpError(view, request, errorResponse)
    // Re-authenticate if the cart payment methods request fails with a 4xx HTTP error
    if (request.method == "GET") {
      val host = request.url.host
      // The host is matched by prefix and the path exactly. For example, a GET to
      // cart…/payapi/v1/methods that answers 401 triggers reauth, while a 500 or a POST does not.
      if (host != null && host.startsWith("cart")) {
        val path = request.url.path
        if (path.equals("/payapi/v1/methods")) {
          val statusCode = errorResponse.statusCode
          if (statusCode in 400..499) {
            // Requires the web view's activity to be an AppCompatActivity, or the cast throws.
            reauthAndFinish(view.getActivity() as AppCompatActivity)
          }
        }
      }
    }
  }

  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    val activity = view.getActivity()
    if (!originalUrl.isNullOrEmpty()) {
      // Open Google sign-in started from the dashboard outside the web view
      if (originalUrl!!.contains("//$DASHBOARD.${NetworkingEnvironment.current}godaddy.com/") && url.contains(GOOGLE_OAUTH)) {
        try {
          activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
          Toast.makeText(activity, activity.getText(R.string.open_url_error), Toast.LENGTH_LONG)
            .show()
        }
        activity.finish()
        return true
      }
    }

    // Returning true keeps the WebView from loading the URL. Non-SSO URLs, and SSO URLs containing
    // FACEBOOK, either ignore path or ACCOUNT_CREATION_FLOW_PATH, load normally.
    return if (!url.contains("/sso.${NetworkingEnvironment.current}godaddy.com/")
      || url.contains(FACEBOOK)
      || url.contains(FACEBOOK_ACCOUNT_CREATION_FLOW_IGNORE_PATH_1)
      || url.contains(FACEBOOK_ACCOUNT_CREATION_FLOW_IGNORE_PATH_2)
      || url.contains(ACCOUNT_CREATION_FLOW_PATH)
    ) {
      false
    } else {
      // Intercept SSO urls outside the Facebook and account creation flows
      true
    }
  }
}
