/*
 * Fills in library bottom-sheet fragments for the add-product flow and puts them on screen. Each
 * configure method sets items or a message plus button labels from string resources, and wires
 * button clicks or selection events to lambdas the caller supplies. showBottomSheet is separate,
 * so a sheet can be configured before it is added to a FragmentManager. The helper keeps no state
 * of its own between calls.
 */
package com.landeto.polaris.ui.screens.addProduct

import androidx.fragment.app.FragmentManager
import com.landeto.gdkitx.Cancellable
import com.landeto.maui.Button
import com.landeto.maui.components.bottomsheets.ConfirmationBottomSheetFragment
import com.landeto.maui.components.bottomsheets.MultiSelectBottomSheetFragment
import com.landeto.maui.components.bottomsheets.SingleSelectBottomSheetFragment
import com.landeto.maui.utils.SelectionWrapper
import com.landeto.polaris.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddProductBottomSheetHelper {
    /**
     * Adds the sheet in its own transaction, tagged with its class's simple name. commit() is
     * asynchronous, so the sheet appears only once the transaction runs, and commit() throws if
     * the host has already saved its state.
     */
    fun showBottomSheet(fragmentManager: FragmentManager, bottomSheet: BottomSheetDialogFragment) {
        fragmentManager
            .beginTransaction()
            .add(bottomSheet, bottomSheet::class.java.simpleName)
            .commit()
    }

    fun configureSelectCategoriesBottomSheet(
        multiSelectBottomSheetFragment: MultiSelectBottomSheetFragment<String>,
        listItems: List<SelectionWrapper<String>>,
        confirmAction: (List<String>) -> Unit
    ) {
        multiSelectBottomSheetFragment.title = null
        multiSelectBottomSheetFragment.items = listItems
        multiSelectBottomSheetFragment.confirmButton.text = multiSelectBottomSheetFragment.resources.getString(R.string.add_product_done_text)
        // Reads the fragment's items when the button is clicked rather than the passed listItems,
        // and keeps their order. For example, A (selected), B, C (selected) gives [A, C], and no
        // selection gives an empty list.
        multiSelectBottomSheetFragment.confirmButton.setOnClickListener {
            confirmAction(multiSelectBottomSheetFragment.items.filter { it.isSelected }.map { it.inner })
        }
    }

    fun configureSelectTaxGroupBottomSheet(
        singleSelectBottomSheetFragment: SingleSelectBottomSheetFragment<String>,
        listItems: List<SelectionWrapper<String>>,
        onSelect: (String) -> Unit
    ): Cancellable {
        singleSelectBottomSheetFragment.title = null
        singleSelectBottomSheetFragment.items = listItems
        // The caller owns the returned Cancellable and must cancel it to stop forwarding
        // selections. Each emitted wrapper is unwrapped to its inner string before onSelect is
        // called.
        return singleSelectBottomSheetFragment.onSelected
            .subscribe {
                onSelect(it.inner)
            }
    }

    fun configureProductListBottomSheet(
        confirmationBottomSheetFragment: ConfirmationBottomSheetFragment,
        cancelAction: () -> Unit,
        deleteAction: () -> Unit
    ) {
        confirmationBottomSheetFragment.title = null
        confirmationBottomSheetFragment.message = confirmationBottomSheetFragment.resources.getString(R.string.product_list_confirmation_bottom_sheet_message)
        confirmationBottomSheetFragment.cancelButton.text = confirmationBottomSheetFragment.resources.getString(R.string.cancel)
        confirmationBottomSheetFragment.cancelButton.setOnClickListener { cancelAction() }
        confirmationBottomSheetFragment.confirmButton.text = confirmationBottomSheetFragment.resources.getString(R.string.delete)
        // setType takes an int, so the enum's ordinal is passed to give the delete button the
        // library's Important type.
        confirmationBottomSheetFragment.confirmButton.setType(Button.Type.Important.ordinal)
        confirmationBottomSheetFragment.confirmButton.setOnClickListener { deleteAction() }
    }

    /**
     * Mirrors configureProductListBottomSheet except for the message and the Discard label, so
     * styling changes made to one should be made to both.
     */
    fun configureDismissAddProductBottomSheet(
        confirmationBottomSheetFragment: ConfirmationBottomSheetFragment,
        cancelAction: () -> Unit,
        confirmAction: () -> Unit
    ) {
        confirmationBottomSheetFragment.title = null
        confirmationBottomSheetFragment.message = confirmationBottomSheetFragment.resources.getString(R.string.add_product_confirmation_bottom_sheet_message)
        confirmationBottomSheetFragment.cancelButton.text = confirmationBottomSheetFragment.resources.getString(R.string.cancel)
        confirmationBottomSheetFragment.cancelButton.setOnClickListener { cancelAction() }
        confirmationBottomSheetFragment.confirmButton.text = confirmationBottomSheetFragment.resources.getString(R.string.discard)
        confirmationBottomSheetFragment.confirmButton.setType(Button.Type.Important.ordinal)
        confirmationBottomSheetFragment.confirmButton.setOnClickListener { confirmAction() }
    }
}
