/*
 * Sub-nav entry that opens AddProductActivity natively with the default title, type and metrics.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import com.landeto.polaris.ui.screens.addProduct.AddProductActivity

class AddProductNativeNav : NativeActivityNav<AddProductActivity>(AddProductActivity::class)
