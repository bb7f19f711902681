package com.landeto.polaris.ui.screens.webview.subnav.models

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.runCatchingResult
import java.net.URL

data class PageChange(
    private val oldUrlString: String?,
    private val newUrlString: String,
) {
    // A missing or malformed old URL yields null instead of failing.
    val oldUrl: URL? = when (val result = runCatchingResult { URL(oldUrlString) }) {
        is GDResult.Success -> result.value
        is GDResult.Failure -> null
    }

    /**
     * Unlike oldUrl, a malformed new URL string throws MalformedURLException here.
     */
    val newUrl: URL = URL(newUrlString)
}
