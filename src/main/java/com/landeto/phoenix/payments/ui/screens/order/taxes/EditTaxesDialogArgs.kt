package com.landeto.phoenix.payments.ui.screens.order.taxes

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the tax dialog, keyed by the view model's ARG_* names. An empty request key means
 * nobody waits for the dialog to close.
 */
internal data class EditTaxesDialogArgs(
    val title: String,
    val message: String,
    val requestKey: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString(EditTaxesViewModel.ARG_TITLE, title)
        putString(EditTaxesViewModel.ARG_MESSAGE, message)
        putString(EditTaxesViewModel.ARG_REQUEST_KEY, requestKey)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditTaxesDialogArgs = EditTaxesDialogArgs(
            bundle.getString(EditTaxesViewModel.ARG_TITLE).orEmpty(),
            bundle.getString(EditTaxesViewModel.ARG_MESSAGE).orEmpty(),
            bundle.getString(EditTaxesViewModel.ARG_REQUEST_KEY).orEmpty(),
        )
    }
}
