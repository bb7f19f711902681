/*
 * Pairs a view with the action to run when it is clicked.
 */
package com.landeto.polaris.ui.screens.websites

import android.view.View

data class WidgetMapItem(val view: View, val clickHandler: () -> Unit)
