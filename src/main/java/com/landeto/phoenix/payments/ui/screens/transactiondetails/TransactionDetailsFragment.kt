package com.landeto.phoenix.payments.ui.screens.transactiondetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentTransactionDetailsBinding
import com.landeto.phoenix.payments.ui.reusable.PaymentsFragment
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingProvider
import com.landeto.phoenix.payments.ui.reusable.extensions.makeSnackbar
import com.landeto.phoenix.payments.ui.reusable.extensions.showSnackbar
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionDetailsContext
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsFragment
import com.landeto.phoenix.payments.util.GDConnectivityManager
import com.landeto.phoenix.payments.util.rehydrate
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class TransactionDetailsFragment :
    PaymentsFragment(R.layout.fragment_transaction_details) {
    var transactionDetailsContext: TransactionDetailsContext? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        get<GDConnectivityManager>()
            .transportTypeLiveData
            .observe(viewLifecycleOwner) { viewModel.setTransportType(it) }

        viewModel.refundOrVoidMessageLiveData
            .observe(viewLifecycleOwner) { snackbar.showSnackbar(it.rehydrate(requireContext())) }

        // Each order emission replaces every row in the list.
        viewModel.orderLiveData
            .observe(viewLifecycleOwner) { adapter.addAll(it.items) }

        // LiveData delivers only once the view lifecycle is started, after this method returns, so
        // the lateinit adapter is assigned before any observer uses it.
        setupProductsList()
    }

    /***
     * Returns a back-pressed result to the activity and finishes it.
     */
    fun onBackPressed() {
        returnVal = TransactionsFragment.BACK_PRESSED
        val resultIntent = Intent().putExtra(
            TRANSACTION_DETAILS_ACTIVITY_RESULT_KEY,
            returnVal
        )
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    /***
     * Updates private properties and initializes the adapter for the recycler view.
     */
    private fun setupProductsList() {
        adapter = TransactionDetailsAdapter()
        binding.adapter = adapter
        binding.viewModel = viewModel
        binding.fragment = this
    }

    /***
     * Initialize the view model for the fragment.
     */
    private val viewModel: TransactionDetailsViewModel by viewModel { parametersOf(transactionUI) }

    /***
     * Binding, the [TransactionUI] data from the args and the products list adapter.
     */
    private val binding: FragmentTransactionDetailsBinding by DataBindingProvider()
    /**
     * Read under the same "transactionUI" key that TransactionDetailsFragmentArgs.toBundle writes.
     * This is null when there are no arguments or the key is absent.
     */
    private val transactionUI: TransactionUI.TransactionPaymentUI? by lazy { arguments?.getParcelable("transactionUI") }
    private lateinit var adapter: TransactionDetailsAdapter

    /***
     * Snackbar for messages upon refunds and voids.
     */
    private val snackbar: Snackbar by lazy {
        makeSnackbar(
            binding.transactionPurchasedProductsList,
            resources.getDimensionPixelSize(R.dimen.transaction_details_snackbar_margin_top)
        ) {
            // The snackbar action reports REFUND when the refund button is visible, and VOID
            // otherwise.
            returnVal =
                if (viewModel.refundButtonIsVisible) {
                    TransactionsFragment.REFUND_RETURN
                } else {
                    TransactionsFragment.VOID_RETURN
                }
            val resultIntent = Intent().putExtra(
                TRANSACTION_DETAILS_ACTIVITY_RESULT_KEY,
                returnVal
            )
            // If the fragment was not built through newInstance, transactionDetailsContext is
            // null and the hosting activity is used instead.
            val hostActivity = transactionDetailsContext?.fetchActivity() ?: requireActivity()
            hostActivity.setResult(Activity.RESULT_OK, resultIntent)
            hostActivity.finish()
        }
    }

    /**
     * Stays "NONE" until a back press or the snackbar action sets it.
     */
    var returnVal: String = "NONE"

    companion object {
        /**
         * The receiver must read the result extra with this same key.
         */
        const val TRANSACTION_DETAILS_ACTIVITY_RESULT_KEY = "TDA_RESULT"

        /***
         * Creates a [TransactionDetailsFragment] with the given arguments.
         * @param transactionDetailsContext gives access to the hosting activity.
         * @param args arguments holding the [TransactionUI]
         * @return the created [TransactionDetailsFragment]
         */
        fun newInstance(transactionDetailsContext: TransactionDetailsContext, args: Bundle?) : TransactionDetailsFragment {
            val fragment = TransactionDetailsFragment()

            fragment.arguments = args
            // Kept only in a field rather than in the arguments bundle.
            fragment.transactionDetailsContext = transactionDetailsContext

            return fragment
        }
    }
}
