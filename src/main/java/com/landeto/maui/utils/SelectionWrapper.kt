package com.landeto.maui.utils

/**
 * An item of a selection list and whether it is selected.
 */
class SelectionWrapper<T>(data: T, var isSelected: Boolean = false) {
    val inner: T = data
}
