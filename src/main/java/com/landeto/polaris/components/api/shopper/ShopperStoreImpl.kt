/*
 * Maps shopper IDs to per-shopper setting stores backed by SharedPreferences and recovers known
 * shopper IDs from the files on disk. get names each store by appending USER_PREFS_SUFFIX to the
 * ID, or uses UNAUTHED for a null ID. listShopperIds reverses that naming by scanning the
 * shared_prefs directory for names ending in the suffix plus .xml. Both therefore depend on the
 * same companion constants.
 */
package com.landeto.polaris.components.api.shopper

import android.content.Context
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.gdkitx.settingstore.SharedPreferencesSettingStore
import com.landeto.polaris.domain.shopper.ShopperStore
import com.google.gson.Gson
import java.io.File

class ShopperStoreImpl(
    private val context: Context,
    private val gson: Gson
) : ShopperStore {
    override fun listShopperIds(): List<String> {
        val regex = "(.*)${USER_PREFS_SUFFIX}\\.xml".toRegex()

        val sharedPrefsDir = context.getSharedPrefsDir()
        if (!sharedPrefsDir.exists() || !sharedPrefsDir.isDirectory) {
            return emptyList()
        }

        // File.list() returns null on an I/O error, and that case is treated as having no
        // shoppers.
        val files = sharedPrefsDir.list() ?: return emptyList()
        val shopperIds = ArrayList<String>()
        files.forEach { fileName ->
            val matchedGroups = regex.matchEntire(fileName)?.groups ?: return@forEach
            // For example, abc_user_prefs.xml yields abc. A file named exactly _user_prefs.xml
            // yields an empty ID, and names without the suffix are skipped.
            shopperIds += matchedGroups[1]?.value ?: return@forEach
        }

        return shopperIds.toList()
    }

    override fun get(shopperId: String?): SettingStore =
        SharedPreferencesSettingStore(context, shopperId.makeStoreName(), gson)

    // SharedPreferences files live in <dataDir>/shared_prefs; getDir() would add an "app_" prefix.
    private fun Context.getSharedPrefsDir(): File = File(applicationInfo.dataDir, SHARED_PREFS_DIR)

    // Use `unauthed` when there isn't a shopper ID.
    private fun String?.makeStoreName(): String =
        this?.let { this + USER_PREFS_SUFFIX } ?: UNAUTHED

    companion object {
        const val UNAUTHED = "unauthed"
        const val USER_PREFS_SUFFIX = "_user_prefs"
        const val SHARED_PREFS_DIR = "shared_prefs"
    }
}
