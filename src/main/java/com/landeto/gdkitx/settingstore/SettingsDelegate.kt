package com.landeto.gdkitx.settingstore

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Declares a [Setting] keyed by the name of the property it is delegated from.
 */
class SettingsDelegate<T : Any>(private val value: T) : ReadOnlyProperty<Any?, Setting<T>> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Setting<T> = Setting(property.name, value)
}
