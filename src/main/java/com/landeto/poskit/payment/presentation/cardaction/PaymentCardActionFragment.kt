/*
 * Shows the card action screen while the payment flow waits on the card, binding its layout to the
 * activity-scoped PaymentViewModel rather than to its own view model. Its own
 * PaymentCardActionViewModel only supplies a timeout signal, and when that turns true the fragment
 * asks the shared view model to switch to the card reader timeout state.
 */
package com.landeto.poskit.payment.presentation.cardaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPaymentCardActionBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PaymentCardActionFragment : Fragment(R.layout.fragment_payment_card_action), PoskitKoinComponent {
    private val viewModel: PaymentCardActionViewModel by viewModel()
    private val parentViewModel: PaymentViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPaymentCardActionBinding
            .inflate(inflater, container, false)
            .apply {
                // Inside apply this is the binding's variable, so the layout reads the shared
                // payment state.
                viewModel = parentViewModel
                lifecycleOwner = viewLifecycleOwner
                this@PaymentCardActionFragment.viewModel.cardActionTimeOut.observe(viewLifecycleOwner, ::cardActionTimeOut)
            }
            .root
    }

    /**
     * False values, including the initial one, are ignored.
     */
    private fun cardActionTimeOut(timeOut: Boolean) {
        if (timeOut) {
            parentViewModel.switchToCardReaderTimeOut()
        }
    }
}
