/*
 * Displays the location permission step of pairing. It applies the navigation transition on
 * creation and binds its layout to the pairing view model shared with the host activity, leaving
 * all actions to the layout and view model.
 */
package com.landeto.poskit.device.presentation.pairing.location

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentLocationPermissionBinding
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.di.PoskitKoinComponent

internal class LocationPermissionFragment : Fragment(R.layout.fragment_location_permission), PoskitKoinComponent {
    /**
     * Koin resolves this from the activity scope, so other fragments that use sharedViewModel in
     * that activity get the same instance.
     */
    private val viewModel: PairingViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is local to this call; tying lifecycleOwner to the view's lifecycle stops
        // observation when the view is destroyed.
        FragmentLocationPermissionBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LocationPermissionFragment.viewModel
        }
    }
}
