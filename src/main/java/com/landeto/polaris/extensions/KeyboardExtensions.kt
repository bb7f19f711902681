/*
 * Shows and hides the soft keyboard for a view through the system InputMethodManager, and finds a
 * view's hosting Activity by unwrapping ContextWrapper layers. Hiding goes through the view's
 * window token. Showing also adds SOFT_INPUT_STATE_VISIBLE to the Activity window's soft input
 * mode, which relies on the Activity lookup.
 */
package com.landeto.polaris.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Follows baseContext links until it reaches an Activity, and throws IllegalStateException if the
 * chain ends without one.
 */
private fun getActivityRecursive(context: Context): Activity {
    return when (context) {
        is Activity -> context
        is ContextWrapper -> getActivityRecursive(context.baseContext)
        else -> throw IllegalStateException("Unexpected context type")
    }
}

fun View.getActivity(): Activity {
    return getActivityRecursive(context)
}

fun Fragment.hideKeyboard() {
    if (view != null) {
        view?.hideKeyboard()
    }
}

fun View.hideKeyboard() {
    context.getSystemService(Context.INPUT_METHOD_SERVICE).run {
        (this as InputMethodManager).hideSoftInputFromWindow(this@hideKeyboard.windowToken, 0)
    }
}

fun View.showKeyboard(implicit: Boolean = false) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(
        this,
        if (implicit) InputMethodManager.SHOW_IMPLICIT else 0
    )
    // Ors the flag into the current mode so that existing soft input flags are kept.
    getActivity().window.setSoftInputMode(
        getActivity().window.attributes.softInputMode or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
    )
}
