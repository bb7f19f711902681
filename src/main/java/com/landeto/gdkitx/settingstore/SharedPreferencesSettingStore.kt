/*
 * Stores settings in a private SharedPreferences file. Each value is written as a Gson JSON string
 * under the setting's key and parsed back with the requested class.
 */
package com.landeto.gdkitx.settingstore

import android.content.Context
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * Keeps each setting as JSON in the SharedPreferences file named [settingsStoreName].
 */
class SharedPreferencesSettingStore(
    applicationContext: Context,
    settingsStoreName: String,
    private val gson: Gson
) : SettingStore() {
    private val preferences = applicationContext.getSharedPreferences(settingsStoreName, Context.MODE_PRIVATE)

    /**
     * Say a setting's key is "count" and its default is 0. After it is set to 5, the stored string
     * is "5" and reads give 5. With no entry, reads give 0.
     */
    override fun <T : Any> _value(setting: Setting<T>, type: KClass<T>): T =
        preferences.getString(setting.key, null)?.let { gson.fromJson(it, type.java) } ?: setting.defaultValue

    override fun <T : Any> update(setting: Setting<T>, value: T) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(setting.key, gson.toJson(value)).apply()
    }

    override fun <T : Any> _remove(setting: Setting<T>, type: KClass<T>) {
        preferences.edit().remove(setting.key).apply()
    }
}
