/*
 * Shows the in-progress step of a payment through a data-bound layout tied to the PaymentViewModel
 * that all step screens share. The binding is kept as a field, and it gets the view model and view
 * lifecycle before its root is returned to the fragment manager.
 */
package com.landeto.poskit.payment.presentation.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPaymentProcessingBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class PaymentProcessingFragment : Fragment(R.layout.fragment_payment_processing), PoskitKoinComponent {

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPaymentProcessingBinding

    /**
     * Activity-scoped through Koin, so progress set by one step is seen here.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaymentProcessingBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets layout expressions observe LiveData only while this fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
