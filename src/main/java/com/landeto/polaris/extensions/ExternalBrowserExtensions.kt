/*
 * Opens a URL in any app that handles ACTION_VIEW, adding an https scheme when the string has
 * none. If no such app exists, it shows a long toast instead of letting the exception escape.
 */
package com.landeto.polaris.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.landeto.polaris.R

private fun normalizeURL(url:String): Uri {
    return if (url.contains("://") || url.startsWith("https://") || url.startsWith("http://")) {
        Uri.parse(url)
    }
    else {
        Uri.parse("https://$url")
    }
}

fun Activity.openURLInExternalBrowser(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, normalizeURL(url)))
    }
    catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this,
            this.getText(R.string.no_external_browser),
            Toast.LENGTH_LONG
        ).show()
    }
}
