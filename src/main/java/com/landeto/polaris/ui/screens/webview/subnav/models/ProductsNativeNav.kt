/*
 * Native products sub-nav with the products title and "Products" metrics label; each
 * createFragment call returns what ProductsListFragment.newInstance gives.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import com.landeto.polaris.R
import com.landeto.polaris.ui.screens.productsList.ProductsListFragment

class ProductsNativeNav : NativeFragmentNav<ProductsListFragment>(R.string.products, NavType.NativeView, "Products" ) {
    override fun createFragment(): ProductsListFragment {
       return ProductsListFragment.newInstance()
    }

}
