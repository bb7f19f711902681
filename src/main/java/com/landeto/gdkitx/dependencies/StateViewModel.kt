/*
 * Abstract ViewModel base that exposes its SavedStateHandle to subclasses.
 */
package com.landeto.gdkitx.dependencies

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

abstract class StateViewModel(open val savedStateHandle: SavedStateHandle) : ViewModel() {

}
