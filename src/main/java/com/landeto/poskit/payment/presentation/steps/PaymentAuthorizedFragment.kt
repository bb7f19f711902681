/*
 * Shows the authorized step of a payment by inflating a data-bound layout and binding it to the
 * PaymentViewModel shared with the other step screens. The view model drives what the layout
 * shows, and the binding follows the view lifecycle so its values refresh while the view is shown.
 */
package com.landeto.poskit.payment.presentation.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPaymentAuthorizedBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class PaymentAuthorizedFragment : Fragment(R.layout.fragment_payment_authorized), PoskitKoinComponent {

    /**
     * Resolved from the host activity's scope, so it holds the same payment state as the previous
     * steps.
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
        val binding = FragmentPaymentAuthorizedBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in the layout would not push updates to the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
