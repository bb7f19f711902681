/*
 * Shows the payout details screen by handing the view model to the layout's data binding, so the
 * layout reads its LiveData directly. After the view is created, it observes two event streams. A
 * close event pops this fragment off the navigation back stack. An error message appears as a
 * snackbar anchored to the header background, offset by a top margin from dimension resources.
 */
package com.landeto.phoenix.payments.ui.screens.payout

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentPayoutDetailsBinding
import com.landeto.phoenix.payments.ui.reusable.PaymentsFragment
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingProvider
import com.landeto.phoenix.payments.ui.reusable.extensions.makeSnackbar
import com.landeto.phoenix.payments.ui.reusable.extensions.showSnackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayoutDetailsFragment : PaymentsFragment(R.layout.fragment_payout_details) {

    private val binding by DataBindingProvider<FragmentPayoutDetailsBinding>()
    private val viewModel by viewModel<PayoutDetailsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout binding expressions read the view model's LiveData through this variable, so it
        // must be set before they can show any values.
        binding.viewModel = viewModel
        // Observing with viewLifecycleOwner ends these observers when the view is destroyed, so a
        // recreated view does not add a second set.
        viewModel.closeScreen.observe(viewLifecycleOwner) { findNavController().popBackStack() }
        viewModel.error.observe(viewLifecycleOwner) { errorMessage ->
            makeSnackbar(
                binding.totalHeaderBackground,
                resources.getDimensionPixelSize(R.dimen.payout_details_snackbar_margin_top)
            ).showSnackbar(errorMessage)
        }
    }
}
