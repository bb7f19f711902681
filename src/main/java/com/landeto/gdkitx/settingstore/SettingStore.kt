package com.landeto.gdkitx.settingstore

import kotlin.reflect.KClass

/**
 * Reads, writes and removes [Setting]s. Reading a setting that is not stored gives its default
 * value.
 */
abstract class SettingStore {
    abstract fun <T : Any> _value(setting: Setting<T>, type: KClass<T>): T

    abstract fun <T : Any> update(setting: Setting<T>, value: T)

    abstract fun <T : Any> _remove(setting: Setting<T>, type: KClass<T>)

    inline fun <reified T : Any> value(setting: Setting<T>): T = _value(setting, T::class)

    inline operator fun <reified T : Any> get(setting: Setting<T>): T = _value(setting, T::class)

    operator fun <T : Any> set(setting: Setting<T>, value: T) = update(setting, value)

    inline fun <reified T : Any> remove(setting: Setting<T>) = _remove(setting, T::class)
}
