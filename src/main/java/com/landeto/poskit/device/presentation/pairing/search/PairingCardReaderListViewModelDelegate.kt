/*
 * Exposes observable card reader search state to a view: a list state, two visibility flags, and a
 * retry action the screen can invoke.
 */
package com.landeto.poskit.device.presentation.pairing.search

import androidx.lifecycle.LiveData

import com.landeto.poskit.util.ViewModelDelegate

internal interface PairingCardReaderListViewModelDelegate : ViewModelDelegate {
    val cardReaderListState: LiveData<State>
    val tryAgainVisibility: LiveData<Boolean>
    val listVisibility: LiveData<Boolean>

    fun tryAgain()

    sealed class State {
        data class Result(
            val devices: List<CardReaderUi>,
            val headerText: String,
            val searchPlaceHolderCount: Int
        ) : State()

        // Singleton case with no data, standing for a search that found nothing.
        object ResultEmpty : State()
    }
}
