/*
 * Receipt screen fragment: it reads a transaction and receipt type from its arguments into its own
 * ReceiptViewModel, binds that model to the layout, formats phone input and defaults the send
 * method. When the model's done LiveData emits a receipt type, dismiss hands completion to one of
 * three activity-shared view models. Default receipts go to PaymentViewModel, refunded ones to
 * RefundTransactionViewModel and voided ones to VoidTransactionViewModel. Creating it through
 * newInstance supplies the arguments; without them neither transaction nor type is set.
 */
package com.landeto.poskit.payment.presentation.receipt

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import co.belvino.api.model.Transaction
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentReceiptBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the receipt screen and lets the user choose how the receipt is sent.
 */
class ReceiptFragment : Fragment(R.layout.fragment_receipt), PoskitKoinComponent {
    /**
     * Scoped to this fragment, while the three sharedViewModel fields below are shared with the
     * host activity, so calls on them reach the flow that opened this screen.
     */
    private val viewModel by viewModel<ReceiptViewModel>()
    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentReceiptBinding

    private val paymentViewModel by sharedViewModel<PaymentViewModel>()
    private val refundTransactionViewModel by sharedViewModel<RefundTransactionViewModel>()
    private val voidTransactionViewModel by sharedViewModel<VoidTransactionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentReceiptBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            // A missing transaction or receipt type leaves the view model unchanged.
            getParcelable<Transaction>(ReceiptConstants.KEY_TRANSACTION)?.also {
                viewModel.setTransaction(it)
            }
            get(ReceiptConstants.KEY_RECEIPT_TYPE)?.also {
                // The enum is read back as a plain value, so any other type under this key throws
                // ClassCastException.
                viewModel.setReceiptType(it as ReceiptViewModel.ReceiptType)
            }
        }

        binding.viewModel = viewModel
        // Formats digits as a phone number while the user types.
        binding.receiptMethodPhoneInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        viewModel.apply {
            // Each emission hides the soft keyboard for this view's window.
            hideKeyboard.observe(viewLifecycleOwner) {
                requireContext().getSystemService(InputMethodManager::class.java)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            }
            done.observe(viewLifecycleOwner) {
                // The emitted value selects the flow to finish.
                dismiss(it)
            }
        }

        // Posted so the default "none" method is selected on a later main-thread message, after
        // the binding and observers above are set up, unless a method was already chosen.
        binding.receiptMethodNone.post {
            if (viewModel.sendMethod.value == null) {
                viewModel.selectNoneSendMethod()
            }
        }

        // Overrides the layout's size; setTextSize with a float uses scaled pixels.
        binding.receiptDone.textSize = 20f
    }

    /**
     * For DEFAULT, sendMethod is read at call time: EMAIL or PHONE opens the confirmation screen,
     * and any other value, including null, ends the payment flow directly.
     */
    fun dismiss(receiptType: ReceiptViewModel.ReceiptType) {
        when (receiptType) {
            ReceiptViewModel.ReceiptType.DEFAULT -> {
                when (viewModel.sendMethod.value) {
                    ReceiptViewModel.SendMethod.EMAIL,
                    ReceiptViewModel.SendMethod.PHONE -> {
                        paymentViewModel.showReceiptConfirmationScreen()
                    }
                    else -> {
                        paymentViewModel.done()
                    }
                }
            }
            ReceiptViewModel.ReceiptType.REFUNDED -> {
                refundTransactionViewModel.done()
            }
            ReceiptViewModel.ReceiptType.VOIDED -> {
                voidTransactionViewModel.done()
            }
        }
    }

    companion object {
        /**
         * Both values go into the arguments bundle under the ReceiptConstants keys, where
         * onViewCreated reads them back.
         */
        fun newInstance(receiptType: ReceiptViewModel.ReceiptType, transaction: Transaction) =
            ReceiptFragment().apply {
                arguments = bundleOf(
                    ReceiptConstants.KEY_RECEIPT_TYPE to receiptType,
                    ReceiptConstants.KEY_TRANSACTION to transaction
                )
            }
    }
}
