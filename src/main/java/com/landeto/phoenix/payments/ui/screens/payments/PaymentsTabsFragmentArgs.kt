/*
 * Carries the single required initialPage argument for the payments tabs screen. It converts the
 * value to and from a Bundle or a SavedStateHandle under the key "initialPage", the same key the
 * fragment reads.
 */
package com.landeto.phoenix.payments.ui.screens.payments

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class PaymentsTabsFragmentArgs(
  public val initialPage: Int,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("initialPage", this.initialPage)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["initialPage"] = this.initialPage
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaymentsTabsFragmentArgs {
      bundle.classLoader = PaymentsTabsFragmentArgs::class.java.classLoader
      val __initialPage : Int
      // containsKey is checked first because getInt returns 0 for a missing key, which would hide
      // that the argument was never set.
      if (bundle.containsKey("initialPage")) {
        __initialPage = bundle.getInt("initialPage")
      } else {
        throw IllegalArgumentException("Required argument \"initialPage\" is missing and does not have an android:defaultValue")
      }
      return PaymentsTabsFragmentArgs(__initialPage)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentsTabsFragmentArgs {
      val __initialPage : Int?
      if (savedStateHandle.contains("initialPage")) {
        __initialPage = savedStateHandle["initialPage"]
        // A key that is present with a null value is rejected apart from a missing key, since the
        // field is a non-null Int.
        if (__initialPage == null) {
          throw IllegalArgumentException("Argument \"initialPage\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initialPage\" is missing and does not have an android:defaultValue")
      }
      return PaymentsTabsFragmentArgs(__initialPage)
    }
  }
}
