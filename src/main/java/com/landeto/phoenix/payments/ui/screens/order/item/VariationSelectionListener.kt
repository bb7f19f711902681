/*
 * A callback that receives the variant id and the id of the variation just checked within it.
 */
package com.landeto.phoenix.payments.ui.screens.order.item

interface VariationSelectionListener {
    fun onSelected(variantId: String, variationId: String)
}
