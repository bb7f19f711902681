/*
 * Describes one card reader row: preview drawable, title string resource, subtitle text and the
 * PosDevice it stands for.
 */
package com.landeto.poskit.device.presentation.pairing.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.landeto.poskit.device.PosDevice

data class CardReaderUi(
    val id: String,
    @DrawableRes var previewRes: Int,
    @StringRes val title: Int,
    val subTitle: String,
    val posDevice: PosDevice,
)
