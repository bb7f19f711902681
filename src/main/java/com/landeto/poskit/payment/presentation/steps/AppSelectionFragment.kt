/*
 * Shows the list of application items held by the shared PaymentViewModel and hands the tapped
 * item back to it to continue the transaction.
 */
package com.landeto.poskit.payment.presentation.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentAppSelectionBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.adapters.AppSelectionAdapter
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class AppSelectionFragment : Fragment(R.layout.fragment_app_selection), PoskitKoinComponent {
    /**
     * The view model is shared with the host activity, so this fragment reads the same payment
     * state as the other steps.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentAppSelectionBinding.inflate(inflater, container, false).apply {
            viewModel = this@AppSelectionFragment.viewModel
            // Using the view's lifecycle stops binding updates once the view is destroyed, even if
            // the fragment survives.
            lifecycleOwner = viewLifecycleOwner
        }

        // Each new emission replaces the adapter with a fresh one built from the latest list.
        viewModel.applicationItem.observe(viewLifecycleOwner) { applicationItem ->
            binding.applicationList.adapter = AppSelectionAdapter(applicationItem) { item ->
                viewModel.continueTransactionAfterAppSelection(item)
            }
        }

        return binding.root
    }
}
