/*
 * Watches every activity in the app once start has been called. On each resume it reads the
 * force-update flag, records the flag's minimum version code in availableVersionStore and compares
 * it with the installed version code. When the installed version is lower, it shows a dialog that
 * cannot be cancelled, with up to three buttons that each open the URL of one flag action. On
 * pause the dialog is dismissed and forgotten, so it only ever belongs to the activity in front.
 * The message and button titles are picked by language from the flag's text maps.
 */
package com.landeto.polaris.components.appservice.forceupdate

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import com.landeto.polaris.components.featureFlags.DynamicFeatureDefinitions
import com.landeto.polaris.components.featureFlags.DynamicFeatureStore
import com.landeto.polaris.components.featureFlags.models.ForceUpdateData
import com.landeto.polaris.components.featureFlags.value
import com.landeto.polaris.extensions.openURLInExternalBrowser
import com.landeto.polaris.helpers.LocaleHelper

/**
 * Reads the force-update flag whenever an activity comes to the front. When the installed version
 * code is below the flag's minimum, a dialog that cannot be dismissed offers the flag's actions
 * (for example opening the store page).
 */
class ForceUpdateService(
    private val availableVersionStore: AvailableVersionStore,
    private val dynamicFeatureStore: DynamicFeatureStore,
    private val localeHelper: LocaleHelper
) {
    /**
     * The dialog shown for the activity now in front; it is null whenever no activity is resumed.
     */
    private var dialog: AlertDialog? = null

    fun start(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // The check runs on every resume, so coming back to the app, for example from the
            // store page, checks again and shows the dialog again while the version is still too
            // low.
            override fun onActivityResumed(activity: Activity) = check(activity)
            override fun onActivityPaused(activity: Activity) {
                // Dismissing here keeps a dialog from staying attached to an activity that has
                // left the front; the next resume builds a fresh one.
                dialog?.dismiss()
                dialog = null
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    private fun check(activity: Activity) {
        val data = dynamicFeatureStore.value(DynamicFeatureDefinitions.forceUpdate)
        // The minimum is recorded on every check, whether or not the dialog is shown.
        availableVersionStore.setAvailableVersion(data.minimumVersionCode)
        @Suppress("DEPRECATION")
        val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
        // For example, installed 120 and minimum 125 shows the dialog; 125 against 125 does not.
        if (installed < data.minimumVersionCode) {
            dialog = buildDialog(activity, data).apply { show() }
        }
    }

    private fun buildDialog(activity: Activity, data: ForceUpdateData): AlertDialog {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(data.alertMessage.localized())
            .setCancelable(false)
            .create()
        val buttons = listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE)
        // zip stops at the shorter list: the first action gets the positive button, the second the
        // neutral, the third the negative, and a fourth action gets no button.
        data.alertActions.zip(buttons).forEach { (action, button) ->
            dialog.setButton(button, action.title.localized()) { _, _ ->
                activity.openURLInExternalBrowser(action.urlToOpen)
            }
        }
        return dialog
    }

    /**
     * The text for the current language, else the English one, else any.
     */
    private fun Map<String, String>.localized(): String =
        get(localeHelper.locale.language) ?: get("en") ?: values.firstOrNull().orEmpty()
}
