/*
 * Shows a hand-over screen in either seller-facing or customer-facing mode and passes its continue
 * outcomes on to the payment view model shared with the host activity. The layout binding gets
 * this screen's own view model. onViewCreated observes mode changes to refresh the titles and
 * relays the proceedToAdjustments and done events to the parent. It then picks the starting mode
 * from whether the parent already holds a receiptSent value.
 */
package com.landeto.poskit.payment.presentation.sellercustomerfacing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentSellerCustomerFacingBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SellerCustomerFacingFragment :
    Fragment(R.layout.fragment_seller_customer_facing), PoskitKoinComponent {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSellerCustomerFacingBinding

    private val viewModel: SellerCustomerFacingViewModel by viewModel()
    private val parentViewModel: PaymentViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentSellerCustomerFacingBinding.inflate(inflater, container, /* attachToParent= */ false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding expressions that read LiveData update only while this owner is started, so
        // nothing is pushed into a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.screenFacingMode.observe(viewLifecycleOwner) {
            // Each mode change, including the setMode call at the end of this method, recomputes
            // the three message resource ids.
            viewModel.updateTitles()
        }

        // A new observer receives the last value already set, so a recreated view skips that
        // first, already handled delivery.
        var skipProceed = viewModel.proceedToAdjustments.value != null
        viewModel.proceedToAdjustments.observe(viewLifecycleOwner) {
            if (skipProceed) { skipProceed = false; return@observe }
            parentViewModel.proceedToAdjustments()
        }

        // Same skipping as for proceedToAdjustments: if done was set before a rotation, the value
        // is non-null, the first delivery is dropped and parentViewModel.done() is not called a
        // second time.
        var skipDone = viewModel.done.value != null
        viewModel.done.observe(viewLifecycleOwner) {
            if (skipDone) { skipDone = false; return@observe }
            parentViewModel.done()
        }

        // Once a receipt has been handled, the screen faces the customer
        if (parentViewModel.receiptSent.value != null) {
            viewModel.setMode(SellerCustomerFacingViewModel.ScreenFacingMode.Customer)
        } else {
            viewModel.setMode(SellerCustomerFacingViewModel.ScreenFacingMode.Seller)
        }
    }
}
