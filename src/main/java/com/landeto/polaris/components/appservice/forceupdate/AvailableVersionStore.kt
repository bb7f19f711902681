/*
 * Holds the latest available version code as observable state, starting at 0; setting an equal
 * value emits nothing to collectors.
 */
package com.landeto.polaris.components.appservice.forceupdate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AvailableVersionStore(
    private val _availableVersion: MutableStateFlow<Int> = MutableStateFlow(0)
) {
    val availableVersion: StateFlow<Int> = _availableVersion

    fun setAvailableVersion(versionCode: Int) {
        _availableVersion.value = versionCode
    }
}
