/*
 * Runs the tip-and-signature step of a payment. The transaction is passed from the activity-wide
 * payment view model into this screen's own view model. Changes in signature state resize the
 * signature area, and on continue the drawn bitmap is captured. Each path ends by moving the
 * shared payment flow to receipt display. When an adjustment is sent, its outcome arrives through
 * the state observer, and a success replaces the shared transaction.
 */
package com.landeto.poskit.payment.presentation.collecttipandsignature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentCollectTipAndSignatureBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.payments.enums.PaymentState
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import com.landeto.poskit.util.extensions.toast
import com.landeto.poskit.views.SignatureView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectTipAndSignatureFragment : Fragment(R.layout.fragment_collect_tip_and_signature), PoskitKoinComponent {

    /**
     * This view model is scoped to this fragment, while the payment view model below is shared
     * with the activity, so both steps of the flow see the same transaction.
     */
    private val viewModel: CollectTipAndSignatureViewModel by viewModel()
    private val parentViewModel: PaymentViewModel by sharedViewModel()
    /**
     * This is assigned in onCreateView, and any access before that throws.
     */
    lateinit var binding: FragmentCollectTipAndSignatureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentCollectTipAndSignatureBinding.inflate(inflater, container, false).also {
            binding = it
            // The current transaction is handed over before the binding gets the view model, so
            // the layout starts from the flow's latest transaction.
            viewModel.setTransaction(parentViewModel.transaction)
            it.viewModel = viewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.signatureState.observe(viewLifecycleOwner, { state ->
            when (state) {
                CollectTipAndSignatureViewModel.SignatureState.SIGN -> {
                    // Entering SIGN wipes any earlier strokes, so signing again starts from an
                    // empty pad.
                    binding.signatureContainer.signatureView.clearSignature()
                    updateDimens(resources.getDimensionPixelSize(R.dimen.signature_view_height))
                }
                CollectTipAndSignatureViewModel.SignatureState.SIGNED -> {
                    updateDimens(resources.getDimensionPixelSize(R.dimen.signature_view_height))
                }
                // A skipped signature shrinks the container to its content instead of the fixed
                // pad height.
                CollectTipAndSignatureViewModel.SignatureState.SKIPPED -> updateDimens(ViewGroup.LayoutParams.WRAP_CONTENT)
                CollectTipAndSignatureViewModel.SignatureState.CONTINUE -> {
                    updateDimens(resources.getDimensionPixelSize(R.dimen.signature_view_height))
                    val signature =
                        binding.signatureContainer.signatureView.getSignatureBitmap(binding.signatureContainer.signatureView)
                    // The signature is stored only when a bitmap was produced. With a tip or
                    // signature to send, the receipt waits for the adjustment's result (updateState).
                    signature?.also {
                        viewModel.setSignature(signature)
                    }
                    // Without an adjustment, nothing comes back through the state observer, so the
                    // receipt has to be shown here.
                    if (!viewModel.hasAdjustment()) parentViewModel.onStateChanged(PaymentState.DISPLAY_RECEIPT)
                }
                else -> {
                }
            }
        })

        binding.signatureContainer.signatureView.setListener(object : SignatureView.OnSignatureViewListener {
            override fun onSignatureContentUpdated() {
                // This fires on every content change, but only a signature that counts as
                // collected is reported.
                if (binding.signatureContainer.signatureView.isSignatureCollected) {
                    viewModel.signatureCollected()
                }
            }
        })

        viewModel.state.observe(viewLifecycleOwner, { updateState(it) })
    }

    private fun updateState(state: CollectTipAndSignatureViewModel.State) {
        when (state) {
            is CollectTipAndSignatureViewModel.State.OnlineUpdateSuccess -> {
                // The adjusted transaction replaces the shared one before the state change, so the
                // receipt shows the updated amounts.
                parentViewModel.transaction = state.transaction
                parentViewModel.onStateChanged(PaymentState.DISPLAY_RECEIPT)
            }
            else -> {
                // Every state other than a successful online update ends in this failure toast,
                // and the receipt shows the transaction as it was before the adjustment.
                activity?.toast("Update transaction failed")
                parentViewModel.onStateChanged(PaymentState.DISPLAY_RECEIPT)
            }
        }
    }

    /**
     * The layout params are assigned back to the view because changing the height field alone does
     * not request a new layout.
     */
    private fun updateDimens(height: Int) {
        with(binding.signatureContainer.signatureRoot) {
            val params = layoutParams
            params.height = height
            layoutParams = params
        }
    }
}
