/*
 * Shows the product catalog screen from the fragment_catalog layout, getting its CatalogViewModel
 * through Koin and its view binding through DataBindingProvider.
 */
package com.landeto.phoenix.payments.ui.screens.order.catalog

import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentCatalogBinding
import com.landeto.phoenix.payments.ui.reusable.PaymentsFragment
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingProvider
import org.koin.androidx.viewmodel.ext.android.viewModel

class CatalogFragment : PaymentsFragment(R.layout.fragment_catalog) {
    /**
     * Resolved lazily by Koin's viewModel delegate and scoped to this fragment.
     */
    private val viewModel: CatalogViewModel by viewModel()
    private val binding: FragmentCatalogBinding by DataBindingProvider()
    private var adapter: ProductsAdapter? = null

    private fun launchProductsFlow() {
    }
}
