/*
 * Shows the step asking the cardholder to remove the card, with a data-bound layout bound to the
 * PaymentViewModel shared by all payment step screens. Its setup matches the other step screens:
 * the transition in onCreate, then the binding, view model and view lifecycle in onCreateView.
 */
package com.landeto.poskit.payment.presentation.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentRemoveCardBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class RemoveCardFragment :
    Fragment(R.layout.fragment_remove_card), PoskitKoinComponent {

    /**
     * Shared through the host activity's scope, so it reflects the state the earlier steps left.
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
        val binding = FragmentRemoveCardBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Needed for LiveData in the layout to refresh the views while this view is shown.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
