/*
 * Hosts the payment-method selection screen by inflating a data-binding layout and giving it both
 * this screen's view model and the payment flow's shared one. It also closes a loop: each card
 * reader state the view model publishes is sent back to it with a Context, so it can resolve
 * strings, colours and images.
 */
package com.landeto.poskit.payment.presentation.selectmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPaymentSelectMethodBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @suppress
 */
internal class PaymentSelectMethodFragment : Fragment(R.layout.fragment_payment_select_method), PoskitKoinComponent {

    private lateinit var binding: FragmentPaymentSelectMethodBinding
    private val viewModel: PaymentSelectMethodViewModel by viewModel()
    /**
     * Koin's sharedViewModel takes this from the hosting activity's scope, so other fragments of
     * the same activity get the same instance.
     */
    private val parentViewModel: PaymentViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPaymentSelectMethodBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.parentViewModel = parentViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // This observes the view lifecycle, so a recreated view does not stack observers. LiveData
        // replays the state already set during init as soon as this observer attaches.
        viewModel.cardReaderState.observe(viewLifecycleOwner) {
            viewModel.handleCardReaderState(requireContext(), it)
        }
        return binding.root
    }
}
