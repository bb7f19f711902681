/*
 * Opens a URL with ACTION_VIEW in a new task, and turns a missing handler into a logged warning
 * rather than an exception.
 */
package com.landeto.poskit.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger

/**
 * Starts activities from a non-activity context, so each intent gets FLAG_ACTIVITY_NEW_TASK.
 */
internal class IntentStarter(private val context: Context, private val logger: Logger) {

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logger.log(GdprCompliantLogMessage(LogLevel.WARNING, "No activity to open $url"))
        }
    }
}
