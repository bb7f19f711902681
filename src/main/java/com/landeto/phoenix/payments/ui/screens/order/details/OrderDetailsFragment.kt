/*
 * Shows an order's items, amounts and summary in one scrolling list, and turns view-model events
 * into snackbars, dialog navigation or popping back. Dialogs report back through fragment results
 * keyed by the companion constants, and listeners on the parent fragment manager route those
 * results to the view model's charge, removeItem and clearBasket calls. Tapping an item opens a
 * confirmation sheet before removal, while long taps, quantity changes and amount edits go
 * straight to the view model. On every resume the view model resubscribes to card reader updates
 * and stops its payment loading state.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentOrderDetailsBinding
import com.landeto.phoenix.payments.ui.reusable.PaymentsFragment
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingProvider
import com.landeto.phoenix.payments.ui.reusable.extensions.makeSnackbar
import com.landeto.phoenix.payments.ui.reusable.extensions.showSnackbar
import com.landeto.phoenix.payments.ui.reusable.recycler.HideKeyboardOnScrollListener
import com.landeto.phoenix.payments.ui.reusable.screens.ChoiceBottomSheetFragmentArgs
import com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemDialogArgs
import com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesDialogArgs
import com.landeto.phoenix.payments.util.rehydrate
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderDetailsFragment : PaymentsFragment(R.layout.fragment_order_details) {

    private val viewModel: OrderDetailsViewModel by viewModel()
    private val binding by DataBindingProvider<FragmentOrderDetailsBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        setupList()

        // message and errorMessage are handled identically: a snackbar anchored to the list,
        // pushed down by the top-margin dimension, with text rehydrated against the current
        // context.
        viewModel.message.observe(viewLifecycleOwner) { message ->
            val snackBar = makeSnackbar(
                binding.list,
                resources.getDimensionPixelSize(R.dimen.order_details_snackbar_margin_top)
            )
            snackBar.showSnackbar(message.rehydrate(requireContext()))
        }
        viewModel.popBack.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            val snackBar = makeSnackbar(
                binding.list,
                resources.getDimensionPixelSize(R.dimen.order_details_snackbar_margin_top)
            )
            snackBar.showSnackbar(message.rehydrate(requireContext()))
        }
        viewModel.clearBasket.observe(viewLifecycleOwner) {
            navigateToClearBasketConfirmation()
        }
        viewModel.showEditItemPopup.observe(viewLifecycleOwner) { item ->
            findNavController().navigate(R.id.editItemDialog, EditItemDialogArgs(item).toBundle())
        }
        viewModel.openEditTax.observe(viewLifecycleOwner) { params ->
            val showCharge = if (params.showChargeOnClose) REQUEST_SHOW_CHARGE else ""
            findNavController().navigate(
                R.id.editTaxesDialog,
                EditTaxesDialogArgs(
                    params.title.rehydrate(requireContext()),
                    params.message.rehydrate(requireContext()),
                    showCharge
                ).toBundle()
            )
        }
        // Tying each listener to viewLifecycleOwner drops it when the view is destroyed, so every
        // onViewCreated registers a fresh set.
        parentFragmentManager.setFragmentResultListener(REQUEST_SHOW_CHARGE, viewLifecycleOwner) { _, _ ->
            viewModel.charge()
        }
        parentFragmentManager.setFragmentResultListener(REQUEST_REMOVE_ITEM, viewLifecycleOwner) { _, bundle ->
            val id = bundle.getString(KEY_ITEM_ID, "")
            viewModel.removeItem(id)
        }
        parentFragmentManager.setFragmentResultListener(REQUEST_CLEAR_BASKET, viewLifecycleOwner) { _, _ ->
            viewModel.clearBasket()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the dialogs opened from this screen close.
        viewModel.subscribeCardReaderUpdates()
        viewModel.stopPaymentLoading()
    }

    private fun navigateToRemoveItemConfirmation(item: OrderItemModel) {
        // The view model is notified before navigating, and the item id rides in the sheet's extra
        // bundle under KEY_ITEM_ID so the remove listener knows which item to drop.
        viewModel.showRemoveItemPopup()
        findNavController().navigate(
            R.id.dialogChoiceMessage,
            ChoiceBottomSheetFragmentArgs(
                REQUEST_REMOVE_ITEM,
                getString(R.string.details_remove_item_title),
                item.title,
                getString(R.string.details_remove_item_button),
                bundleOf(KEY_ITEM_ID to item.id)
            ).toBundle()
        )
    }

    private fun navigateToClearBasketConfirmation() {
        // The same choice sheet as item removal, but under REQUEST_CLEAR_BASKET and with no extra
        // bundle, since clearing needs no item id.
        viewModel.showClearBasketPopup()
        findNavController().navigate(
            R.id.dialogChoiceMessage,
            ChoiceBottomSheetFragmentArgs(
                REQUEST_CLEAR_BASKET,
                getString(R.string.details_clear_basket_title),
                getString(R.string.details_clear_basket_message),
                getString(R.string.details_clear_basket_button)
            ).toBundle()
        )
    }

    private fun setupList() {
        val clickCallback: (OrderItemModel) -> Unit = {
            navigateToRemoveItemConfirmation(it)
        }
        val longClickCallback: (OrderItemModel) -> Unit = {
            viewModel.editItem(it)
        }
        val itemUpdateCallback: (OrderItemModel, Int) -> Unit = { item, quantity ->
            viewModel.quantityChanged(item.id, quantity)
        }
        val orderItemAdapter =
            OrderItemAdapter(clickCallback, longClickCallback, itemUpdateCallback)
        val orderSummaryAdapter = OrderDetailsSummaryAdapter()
        val orderAmountsAdapter = OrderDetailsAmountAdapter { amount ->
            viewModel.editAmount(amount)
        }
        // Rows appear in this order: items first, then amounts, then the summary.
        binding.adapter = ConcatAdapter(orderItemAdapter, orderAmountsAdapter, orderSummaryAdapter)
        binding.list.addOnScrollListener(HideKeyboardOnScrollListener())

        // Items go through submitList, while summary and amounts are plain property assignments on
        // their adapters.
        viewModel.orderItems.observe(viewLifecycleOwner, orderItemAdapter::submitList)
        viewModel.summary.observe(viewLifecycleOwner) {
            orderSummaryAdapter.item = it
        }
        viewModel.amounts.observe(viewLifecycleOwner) {
            orderAmountsAdapter.amounts = it
        }
    }

    /**
     * Each request key must match on both sides: the navigation args that open a dialog and the
     * result listener that handles its reply.
     */
    companion object {
        private const val REQUEST_SHOW_CHARGE = "showCharge"
        private const val REQUEST_REMOVE_ITEM = "removeItem"
        private const val REQUEST_CLEAR_BASKET = "clearBasket"
        private const val KEY_ITEM_ID = "itemId"
    }
}
