/*
 * Adds a fixed query parameter to URLs that match a pattern and do not already carry it,
 * rebuilding them from their raw URI parts; all other URLs are returned unchanged.
 */
package com.landeto.polaris.ui.screens.webview.subnav.usecases

import com.landeto.polaris.ui.screens.webview.subnav.models.queryContains
import com.landeto.polaris.ui.screens.webview.subnav.models.regexMatch
import java.net.URI
import java.net.URL

class AddTrackingAttributesUseCase {
  fun execute(url: URL): URL {
    return if (url.regexMatch(GODADDY_URL) && !url.queryContains(NATIVE_APP_QUERY_STRING)) {
      val urlString = url.toString()
      val uri = URI(urlString)
      // Appends to any existing query, e.g. a=1 becomes a=1&native_app_name=GD_app.
      val query = uri.rawQuery?.let { "$it&$NATIVE_APP_QUERY_STRING" }
          ?: NATIVE_APP_QUERY_STRING
      val authority = uri.rawAuthority?.let { "//$it" } ?: ""
      val fragment = uri.rawFragment?.let { "#$it" } ?: ""

      // Raw parts keep the existing percent-encoding, and the fragment stays after the query.
      URI("${uri.scheme}:$authority${uri.rawPath ?: ""}?$query$fragment").toURL()
    } else {
      url
    }
  }

  companion object {
    const val NATIVE_APP_QUERY_STRING = "native_app_name=GD_app"
    private const val GODADDY_URL = "landeto.com"
  }
}
