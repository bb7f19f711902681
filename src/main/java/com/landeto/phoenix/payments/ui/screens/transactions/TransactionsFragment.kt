/*
 * Shows a list of transactions grouped under day headers, with a horizontal row of filter labels
 * above it. Raw transactions from the view model's live data pass through the filter use case, a
 * newest-first sort and the mapper before they reach the adapter. Clicking a row opens the details
 * activity through a result contract, and the returned string is stored as the view model's
 * entryOrReturnType. The click handler, onStop and onResume share inputString and
 * entryOrReturnType in the view model to decide whether onResume resyncs transactions.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvino.api.model.Transaction
import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentTransactionsBinding
import com.landeto.phoenix.payments.domain.transaction.usecase.FilterTransactionsUseCase
import com.landeto.phoenix.payments.start.GoDaddyPayments
import com.landeto.phoenix.payments.ui.reusable.PaymentsFragment
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingProvider
import com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsFragment
import com.landeto.phoenix.payments.util.HorizontalMarginItemDecoration
import com.landeto.phoenix.payments.util.Utils
import com.landeto.phoenix.payments.util.VerticalDividerItemDecoration
import com.landeto.poskit.common.TransactionFilterSourceType
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class TransactionsFragment : PaymentsFragment(R.layout.fragment_transactions) {

    private val transactionsMapper: TransactionsMapper by inject()
    private val filterTransactionsUseCase: FilterTransactionsUseCase by inject()
    private val viewModel: TransactionsViewModel by viewModel()

    private val binding by DataBindingProvider<FragmentTransactionsBinding>()

    private lateinit var adapter: TransactionsAdapter
    private lateinit var horizontalTypeAdapter: TransactionsHorizontalTypeAdapter
    /**
     * Maps each translated filter label to its source type, with the first label mapped to null;
     * it is filled in setupHorizontalTypesList and passed to the view model on every label click.
     */
    private var filterLocaleMap = HashMap<String, TransactionFilterSourceType?>()

    /**
     * These strings are the values of inputString and entryOrReturnType: SELL, REFUND, VOID and
     * ERROR make onResume call syncTransaction, while VIEW_PAGER and BACK_PRESSED do not.
     */
    companion object {
        const val SELL_RETURN = "SELL"
        const val REFUND_RETURN = "REFUND"
        const val VOID_RETURN = "VOID"
        const val ERROR_INPUT_OR_RETURN = "ERROR"
        const val VIEW_PAGER = "VIEW_PAGER"
        const val BACK_PRESSED = "BACK_PRESSED"
    }

    private val activityLauncher =
        registerForActivityResult(
            TransactionDetailsActivityContract()
        ) {
            // A null result (RESULT_OK with no extra) becomes ERROR, so the next onResume still
            // syncs.
            handleFragmentEntry(it ?: ERROR_INPUT_OR_RETURN)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val transactionClickListener = TransactionHolder.Listener { item ->
            onTransactionClicked(item)
        }
        adapter = TransactionsAdapter(transactionClickListener)

        binding.transactionsList.addItemDecoration(
            VerticalDividerItemDecoration(requireContext(), R.drawable.recycler_view_vertical_divider)
        )

        setupHorizontalTypesList()

        // Each insertion scrolls back to position 0, where the newest transaction sits after the
        // descending sort.
        adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    binding.transactionsList.smoothScrollToPosition(0)
                }
            }
        )

        binding.apply {
            adapter = this@TransactionsFragment.adapter
            viewModel = this@TransactionsFragment.viewModel
            fragment = this@TransactionsFragment
            supportFragmentManager = requireActivity().supportFragmentManager
        }

        viewModel.transactionsLiveData.observe(viewLifecycleOwner) { items ->
            adapter.submitList(filterAndMapTransactions(items))
        }

        // Any emission starts sell mode; the emitted value is ignored.
        viewModel.startSellingLiveData.observe(viewLifecycleOwner) {
            GoDaddyPayments.startSellMode(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()

        // Trace after a row click: inputString is BACK_PRESSED, so it is not copied, and
        // entryOrReturnType keeps the result (for example REFUND) set by the result callback,
        // which the result API delivers once the fragment is started; that leads to a sync. After
        // an ordinary stop, inputString is SELL, which is copied and also syncs.
        if (viewModel.inputString == SELL_RETURN || viewModel.inputString == VIEW_PAGER) {
            viewModel.entryOrReturnType = viewModel.inputString
        }

        // Used as a statement, so any other value simply does nothing.
        when (viewModel.entryOrReturnType) {
            SELL_RETURN, REFUND_RETURN, VOID_RETURN, ERROR_INPUT_OR_RETURN -> viewModel.syncTransaction()
            VIEW_PAGER, BACK_PRESSED -> {}
        }

        // Resetting here means a pause and resume with no stop or click in between copies
        // VIEW_PAGER and skips the sync.
        viewModel.inputString = VIEW_PAGER
    }

    override fun onStop() {
        // BACK_PRESSED set by a row click is kept, so the return from details is decided by the
        // activity result and not by SELL.
        if (viewModel.inputString != BACK_PRESSED) {
            viewModel.inputString = SELL_RETURN
        }
        super.onStop()
    }

    private fun handleFragmentEntry(
        fragmentEntry: String
    ) {
        viewModel.entryOrReturnType = fragmentEntry
    }

    private fun setupHorizontalTypesList() {
        horizontalTypeAdapter =
            TransactionsHorizontalTypeAdapter(
                clickListener = { typeView ->
                    onHorizontalTypeClicked(typeView)
                }
            )

        binding.horizontalTypes.adapter = horizontalTypeAdapter
        binding.horizontalTypes.layoutManager = object : LinearLayoutManager(requireContext(), HORIZONTAL, false) {
            override fun canScrollHorizontally() = true
            override fun canScrollVertically() = false
        }
        binding.horizontalTypes.addItemDecoration(HorizontalMarginItemDecoration())

        // Keeps the parent from intercepting touches so the horizontal list can scroll
        binding.horizontalTypes.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returns false so touches still reach the items; on ACTION_DOWN only, the parent is
            // told not to intercept for the rest of the gesture.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.horizontalTypes.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        // Array index 0 maps to null and index n maps to values()[n - 1], so the resource array
        // may have at most one more entry than the enum. The map uses the translated label as its
        // key, while the adapter gets the untranslated string; a repeated translated label
        // overwrites the earlier entry.
        val resourceStringsList: ArrayList<String> = ArrayList()
        val transactionFilterSourceValues: Array<TransactionFilterSourceType> = TransactionFilterSourceType.values()

        // The first entry has no source type; the rest follow the enum order
        requireContext().resources.getStringArray(R.array.horizontalTypeDataListOfValues)
            .mapIndexedTo(resourceStringsList) { index, stringValue ->
                val filterLocaleStringValue = Utils.translateFilterSourceString(stringValue)
                if (index == 0) filterLocaleMap[filterLocaleStringValue] = null
                else filterLocaleMap[filterLocaleStringValue] = transactionFilterSourceValues[index - 1]
                stringValue
            }

        horizontalTypeAdapter.addAll(resourceStringsList)
    }

    private fun onTransactionClicked(transactionUI: TransactionUI) {
        // Launching before setting BACK_PRESSED is fine because the result arrives only after this
        // method returns.
        activityLauncher.launch(transactionUI)
        viewModel.inputString = BACK_PRESSED
        viewModel.onTransactionClicked()
    }

    private fun onHorizontalTypeClicked(typeView: TextView) {
        viewModel.onHorizontalTypeClicked(typeView, filterLocaleMap)
    }

    /**
     * Example: sorted transactions on day D, day D and day D-1 give a header plus row, then a row
     * only (same stamp), then a header plus row, for five items. A header is added whenever the
     * previous stamp compares greater, which happens when the day changes.
     */
    private fun filterAndMapTransactions(items: List<Transaction>): List<TransactionUI> {
        val transactions = filterTransactionsUseCase
            .invoke(items)
            .sortedByDescending { it.createdAt }
        return transactions
            .foldIndexed(ArrayList<TransactionUI>()) { index, acc, transaction ->
                if (index == 0 || dateStamp(transactions[index - 1].createdAt) > dateStamp(transaction.createdAt)) {
                    acc.add(TransactionUI.TransactionHeaderUI(getDayOfWeek(requireContext(), transaction.createdAt)))
                }
                acc.add(transactionsMapper.map(requireContext(), transaction))
                acc
            }
    }

    /**
     * Builds a new formatter on every call; the fixed-width year, month and day fields let the
     * string comparison above follow date order.
     */
    private fun dateStamp(calendar: Calendar): String = SimpleDateFormat(
        "yyyy:MM:dd",
        Locale.getDefault()
    ).format(calendar.time)

    /**
     * Both dates are formatted to day precision, so any time today gives the today string plus ",
     * " and the date; every other day, including yesterday, uses the weekday name.
     */
    private fun getDayOfWeek(context: Context, calendar: Calendar): String {
        val now = SimpleDateFormat(
            "MMM d yyyy",
            Locale.getDefault()
        ).format(Date())
        val formattedDate = SimpleDateFormat(
            "MMM d yyyy",
            Locale.getDefault()
        ).format(calendar.time)
        return (
            if (now == formattedDate) {
                context.getString(R.string.today)
            } else SimpleDateFormat(
                "EEEE",
                Locale.getDefault()
            ).format(calendar.time)
            ) + ", " + formattedDate
    }

    /**
     * Carries a TransactionUI into the details activity and turns its result into one of the entry
     * strings or null.
     */
    class TransactionDetailsActivityContract : ActivityResultContract<TransactionUI, String?>() {
        override fun createIntent(context: Context, input: TransactionUI): Intent {
            return TransactionDetailsActivity.getIntent(context, input)
        }

        /**
         * Any result code other than RESULT_OK, such as a cancel, yields ERROR; RESULT_OK returns
         * the extra, which may be null if the intent or key is missing.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            return if (resultCode == Activity.RESULT_OK) {
                intent?.getStringExtra(TransactionDetailsFragment.TRANSACTION_DETAILS_ACTIVITY_RESULT_KEY)
            } else ERROR_INPUT_OR_RETURN
        }
    }
}
