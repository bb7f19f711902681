/*
 * Hosts the add-product screen: on a fresh start it clears the shared product draft held in the
 * injected store, then inflates the layout.
 */
package com.landeto.polaris.ui.screens.addProduct

import android.os.Bundle
import com.landeto.polaris.R
import com.landeto.polaris.components.api.products.NewProductStore
import com.landeto.polaris.ui.reusable.PolarisActivity
import org.koin.android.ext.android.inject

class AddProductActivity : PolarisActivity() {

    private val productStore: NewProductStore by inject()

    companion object {
        const val PRODUCT_TYPE = "physical"
        const val DEFAULT_TAX_CATEGORY = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on first creation, so a draft survives configuration changes and state
        // restores.
        if (savedInstanceState == null) {
            productStore.clearProduct()
        }

        setContentView(R.layout.activity_add_product)
    }
}
