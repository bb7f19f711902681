/*
 * Shows the step asking the cardholder to enter a PIN, using a data-bound layout bound to the
 * PaymentViewModel shared by all payment step screens. onCreate sets up the navigation transition,
 * and onCreateView builds the binding, wires the view model and view lifecycle, and returns its
 * root.
 */
package com.landeto.poskit.payment.presentation.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPinEntryBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class PinEntryInstructionFragment :
    Fragment(R.layout.fragment_pin_entry), PoskitKoinComponent {

    /**
     * Koin hands back the activity-scoped instance, not a new one per fragment.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPinEntryBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // The view lifecycle, not the fragment's, so updates stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
