/*
 * Maps each Screen value to the activity class that shows it. The when is an expression, so it
 * must cover every case, and a new Screen value needs a branch here.
 */
package com.landeto.polaris.providers.auth

import com.landeto.polaris.domain.auth.models.Screen
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.signin.SignInActivity
import com.landeto.polaris.ui.screens.webview.AuthenticatedWebViewActivity
import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivity
import com.landeto.polaris.ui.screens.welcome.WelcomeActivity

fun mapScreenToActivity(screen: Screen): Class<*> =
    when (screen) {
        // Websites and Main both resolve to MainActivity, so the returned class alone cannot tell
        // which of the two was asked for.
        Screen.Websites, Screen.Main -> MainActivity::class.java
        Screen.SignIn -> SignInActivity::class.java
        Screen.Welcome -> WelcomeActivity::class.java
        Screen.Webview -> AuthenticatedWebViewActivity::class.java
        Screen.SubNav -> SubNavActivity::class.java
    }
