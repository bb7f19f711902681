/*
 * A Boolean LiveEvent that emits true when called like a function and can be observed forever from
 * construction.
 */
package com.landeto.polaris.ui.reusable

import androidx.lifecycle.Observer

import com.landeto.gdkitx.livedata.LiveEvent

class ClickLiveEvent(observeForever: Observer<Boolean>? = null) : LiveEvent<Boolean>() {

    init {
        observeForever?.let { super.observeForever(it) }
    }

    operator fun invoke() = setValue(true)
}
