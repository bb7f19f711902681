/*
 * A data-binding adapter that rebuilds a LinearLayout from a list of variants. Each variant gets
 * an inflated item, and that item's radio group receives one inflated row per variation. Checking
 * a row reports the variant and variation ids to the listener. The layout hides itself when the
 * list is null or empty.
 */
package com.landeto.phoenix.payments.ui.screens.order.item

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import com.fentarex.phoenix.payments.databinding.ItemVariantBinding
import com.fentarex.phoenix.payments.databinding.ItemVariationBinding
import com.landeto.phoenix.payments.ui.reusable.binding.setVisibility

@BindingAdapter("variants", "onVariationSelected")
fun LinearLayout.setVariants(
    variants: List<ProductVariantUI>?,
    onVariationSelected: VariationSelectionListener?
) {
    setVisibility(!variants.isNullOrEmpty())
    // The layout is cleared first, so rebinding with a new list replaces the rows instead of
    // appending to the old ones.
    removeAllViews()
    variants?.forEach { variant ->
        val inflater = LayoutInflater.from(context)
        val variantBinding = ItemVariantBinding.inflate(inflater)
        val radioGroup = variantBinding.group
        addView(variantBinding.root)

        variant.variations.forEach { variation ->
            val variationBinding = ItemVariationBinding.inflate(inflater)
            variationBinding.variation = variation
            variationBinding.root.id = ViewCompat.generateViewId()
            variationBinding.variationView.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    onVariationSelected?.onSelected(variant.id, variation.id)
                }
            }
            radioGroup.addView(variationBinding.root)
        }
    }
}
