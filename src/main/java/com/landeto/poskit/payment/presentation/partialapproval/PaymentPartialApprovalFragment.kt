/*
 * Shows the partial-approval screen. It inflates a data-bound layout, hands it both its own view
 * model and the payment view model shared with the host activity, and then seeds its own view
 * model with the transaction and payment taken from the shared one.
 */
package com.landeto.poskit.payment.presentation.partialapproval

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPaymentPartialApprovalBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PaymentPartialApprovalFragment : Fragment(R.layout.fragment_payment_partial_approval), PoskitKoinComponent {

    private val viewModel: PaymentPartialApprovalViewModel by viewModel()
    /**
     * sharedViewModel scopes this to the host activity, so it is the same PaymentViewModel
     * instance the activity side uses, which is where the transaction and payment below come from.
     */
    private val parentViewModel: PaymentViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentPaymentPartialApprovalBinding.inflate(inflater, container, false)

        // Bind view to viewModels
        binding.viewModel = viewModel
        binding.parentViewModel = parentViewModel
        // Without a lifecycle owner, data binding does not observe LiveData, so the formatted
        // amounts set by initialize would never reach the layout.
        binding.lifecycleOwner = viewLifecycleOwner

        // This runs on every view creation, so a recreated view calls initialize again with
        // whatever the shared model holds at that moment.
        val transaction = parentViewModel.transaction
        val payment = parentViewModel.payment

        //Initialize data with transaction amounts
        viewModel.initialize(transaction, payment)

        return binding.root
    }
}
