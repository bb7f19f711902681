/*
 * Runs the cash payment screen by handing the shared payment to its own CashTransactionViewModel
 * and relaying that view model's LiveData to the shared PaymentViewModel: cash received is
 * forwarded as it changes, a true process value triggers cash processing, and a true dismiss value
 * cancels. Once the view exists, an input manager fills the amount field with the formatted start
 * amount.
 */
package com.landeto.poskit.payment.presentation.cash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.R
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPaymentCashBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CashTransactionFragment : Fragment(R.layout.fragment_payment_cash), PoskitKoinComponent {

    lateinit var binding: FragmentPaymentCashBinding
    private val viewModel: CashTransactionViewModel by viewModel()
    private val parentViewModel: PaymentViewModel by sharedViewModel()
    /**
     * Start value for the amount field; nothing in this class changes it from zero.
     */
    private var initialAmount: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaymentCashBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Hands the shared payment to the child view model before the layout is bound to it.
        viewModel.setPayment(parentViewModel.payment)
        binding.viewModel = viewModel
        binding.parentViewModel = parentViewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.cashReceived.observe(viewLifecycleOwner) {
            parentViewModel.setCashAmountReceived(it)
        }

        viewModel.process.observe(viewLifecycleOwner) {
            if (it) parentViewModel.processCash()
        }

        viewModel.dismiss.observe(viewLifecycleOwner) {
            if (it) parentViewModel.cancel()
        }

        val inputManager = viewModel.initInputManager(this, binding.amountInput)
        // The total is seeded and the text set before the listener is added, so the start value
        // isn't treated as an edit.
        inputManager.initializeCumulativeAmount(initialAmount)
        val amount: String = inputManager.formatAmount(initialAmount)
        binding.amountInput.setText(amount)
        inputManager.addInputListener(binding.amountInput)

        // Puts the caret after the formatted text; a null text skips this.
        binding.amountInput.text?.length.let { position ->
            if (position != null) {
                binding.amountInput.setSelection(position)
            }
        }
        binding.amountInput.requestFocus()
    }
}
