/*
 * Shows the deposit screen as a single RecyclerView built from several one-row sections plus a
 * list of transfers, all joined in one ConcatAdapter. Each single-row section is a StateAdapter
 * whose show flag is driven by a LiveData from DepositViewModel, so the view model decides which
 * sections appear. Transfer items flow from the view model into DepositTransferAdapter, and that
 * adapter's load states flow back to the view model. Navigation and error events from the view
 * model become activity starts and snackbars here.
 */
package com.landeto.phoenix.payments.ui.screens.deposit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentDepositBinding
import com.fentarex.phoenix.payments.databinding.ItemDepositEmptyListBinding
import com.fentarex.phoenix.payments.databinding.ItemDepositSalesBinding
import com.fentarex.phoenix.payments.databinding.ItemDepositSellingButtonBinding
import com.fentarex.phoenix.payments.databinding.ItemDepositTransferHeaderBinding
import com.fentarex.phoenix.payments.databinding.ItemDepositTransferProgressBinding
import com.fentarex.phoenix.payments.databinding.ItemDepositUpcomingBinding
import com.landeto.phoenix.payments.start.GoDaddyPayments
import com.landeto.phoenix.payments.ui.reusable.PaymentsFragment
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingProvider
import com.landeto.phoenix.payments.ui.reusable.extensions.makeSnackbar
import com.landeto.phoenix.payments.ui.reusable.extensions.showSnackbar
import com.landeto.phoenix.payments.ui.reusable.recycler.StateAdapter
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class DepositFragment : PaymentsFragment(R.layout.fragment_deposit) {
    internal val viewModel: DepositViewModel by viewModel()

    private val binding: FragmentDepositBinding by DataBindingProvider()

    /**
     * All adapters use lazy(NONE) without locking; they are only touched from the main thread, in
     * onViewCreated and in lifecycleScope coroutines.
     */
    private val sellingButtonAdapter: StateAdapter<ItemDepositSellingButtonBinding> by lazy(NONE) {
        StateAdapter(false,
            { parent -> ItemDepositSellingButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false) },
            { binding ->
                binding.viewModel = viewModel
                // Giving the row its fragment lets the layout call setUpReaderClick.
                binding.fragment = this
            }
        )
    }
    /**
     * No observer in this fragment assigns show on this adapter, unlike the other StateAdapters.
     */
    private val salesAdapter: StateAdapter<ItemDepositSalesBinding> by lazy(NONE) {
        StateAdapter(true,
            { parent -> ItemDepositSalesBinding.inflate(LayoutInflater.from(parent.context), parent, false) },
            { binding -> binding.viewModel = viewModel }
        )
    }
    private val emptyListAdapter: StateAdapter<ItemDepositEmptyListBinding> by lazy(NONE) {
        StateAdapter(false,
            { parent -> ItemDepositEmptyListBinding.inflate(LayoutInflater.from(parent.context), parent, false) },
            {}
        )
    }
    private val upcomingTransferAdapter: StateAdapter<ItemDepositUpcomingBinding> by lazy(NONE) {
        StateAdapter(false,
            { parent -> ItemDepositUpcomingBinding.inflate(LayoutInflater.from(parent.context), parent, false) },
            { binding -> binding.viewModel = viewModel }
        )
    }
    private val transferHeader: StateAdapter<ItemDepositTransferHeaderBinding> by lazy(NONE) {
        StateAdapter(false,
            { parent -> ItemDepositTransferHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false) },
            {}
        )
    }
    private val transferLoading: StateAdapter<ItemDepositTransferProgressBinding> by lazy(NONE) {
        StateAdapter(false,
            { parent -> ItemDepositTransferProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false) },
            {}
        )
    }
    /**
     * Row clicks go straight to the view model, which turns them into events such as
     * openPayoutDetails.
     */
    internal val transferAdapter: DepositTransferAdapter by lazy(NONE) {
        DepositTransferAdapter(viewModel::onTransferClicked)
    }

    /**
     * The argument order is the on-screen order of sections, top to bottom.
     */
    private val adapter: ConcatAdapter by lazy(NONE) {
        ConcatAdapter(
            sellingButtonAdapter,
            salesAdapter,
            emptyListAdapter,
            upcomingTransferAdapter,
            transferHeader,
            transferAdapter,
            transferLoading
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        // Assigned after binding.viewModel so the lazy adapters and their bind lambdas are created
        // once the view exists.
        binding.content.adapter = adapter

        viewModel.startSellingButtonVisibility.observe(viewLifecycleOwner) {
            sellingButtonAdapter.show = it
        }

        viewModel.emptyListVisibility.observe(viewLifecycleOwner) {
            emptyListAdapter.show = it
        }

        viewModel.upcomingTransferVisibility.observe(viewLifecycleOwner) {
            upcomingTransferAdapter.show = it
        }

        viewModel.payoutsLoading.observe(viewLifecycleOwner) {
            transferLoading.show = it
        }

        viewModel.transferHeaderVisibility.observe(viewLifecycleOwner) {
            transferHeader.show = it
        }

        viewModel.openPayoutDetails.observe(viewLifecycleOwner) {
        }

        // The view model asks for a retry, and the transfer adapter reloads its failed page.
        viewModel.payoutsApiRetry.observe(viewLifecycleOwner) {
            transferAdapter.retry()
        }

        viewModel.openSelling.observe(viewLifecycleOwner) {
            GoDaddyPayments.startSellMode(requireActivity())
        }

        // The snackbar is anchored to snackbarAnchor with a top margin from
        // deposit_snackbar_margin_top.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            makeSnackbar(
                binding.snackbarAnchor,
                resources.getDimensionPixelSize(R.dimen.deposit_snackbar_margin_top)
            ).showSnackbar(it)
        }

        viewModel.openExternalUrl.observe(viewLifecycleOwner) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }

        // collectLatest cancels the submitData call for the previous value when a new one arrives,
        // so only the newest transfer data is being applied.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.transferItemsFlow.collectLatest {
                transferAdapter.submitData(it)
            }
        }

        // The item count is read when each load-state update arrives, so the view model sees the
        // count that goes with those states.
        viewLifecycleOwner.lifecycleScope.launch {
            transferAdapter.loadStateFlow.collectLatest { loadStates ->
                viewModel.consumeLoadStates(loadStates, transferAdapter.itemCount)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after returning from the sell mode started by
        // setUpReaderClick, so the set-up value is re-read.
        viewModel.updateShowSetUpValue()
    }

    /**
     * Called from the selling-button row's layout, and it starts sell mode before reporting the
     * click to the view model.
     */
    fun setUpReaderClick() {
        GoDaddyPayments.startSellMode(requireActivity())
        viewModel.setUpClicked()
    }
}
