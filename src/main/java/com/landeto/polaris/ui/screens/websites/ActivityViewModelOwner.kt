/*
 * Supplies the host activity to Koin as the owner of shared view models, so they live in the
 * activity's store rather than a single fragment's.
 */
package com.landeto.polaris.ui.screens.websites

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

inline class ActivityViewModelOwner(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke() = with(fragment) {
        ViewModelOwner.from(requireActivity(), fragment.requireActivity())
    }
}
