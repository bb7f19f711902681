package com.landeto.phoenix.payments.ui.screens.order.item.edit

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the edit item dialog: the id of the order item to edit, keyed "orderId".
 */
internal data class EditItemDialogArgs(
    val orderId: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString(EditItemViewModel.ORDER_ID, orderId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditItemDialogArgs {
            val orderId = bundle.getString(EditItemViewModel.ORDER_ID)
                ?: throw IllegalArgumentException("Required argument \"orderId\" is missing or null")
            return EditItemDialogArgs(orderId)
        }
    }
}
