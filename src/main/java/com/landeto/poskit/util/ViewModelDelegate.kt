package com.landeto.poskit.util

/**
 * A simple interface that mirrors some of the ViewModel lifecycle.
 */
interface ViewModelDelegate {
    /**
     * Mirrors ViewModel.onCleared; implementers release what they hold here.
     */
    fun onCleared()
}
