/*
 * Shown while location is off during pairing. It binds its layout to the pairing view model shared
 * with the host activity. Each time it resumes, it checks whether GPS is now enabled, and if so
 * asks the view model to launch setup.
 */
package com.landeto.poskit.device.presentation.pairing.location

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentOffLocationBinding
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.util.extensions.isGpsEnabled

internal class LocationOffFragment : Fragment(R.layout.fragment_off_location), PoskitKoinComponent {
    private val viewModel: PairingViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds to the view the Fragment constructor inflated from the layout id, so onCreateView
        // is not overridden; the binding is not kept in a field.
        FragmentOffLocationBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LocationOffFragment.viewModel
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking in onResume means that turning location on elsewhere and coming back starts
        // setup; if GPS is still off, nothing happens.
        if (requireContext().isGpsEnabled()) {
            viewModel.launchSetUp()
        }
    }
}
