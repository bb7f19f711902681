/*
 * Holds a title and subtitle with optional value and sub-value text.
 */
package com.landeto.poskit.models

data class DeviceInfo(
    val title: String,
    val subtitle: String,
    val value: String?,
    val subValue: String?
)
