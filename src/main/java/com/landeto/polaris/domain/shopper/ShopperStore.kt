/*
 * Lists shopper ids and looks up an untyped value by a nullable id.
 */
package com.landeto.polaris.domain.shopper

interface ShopperStore {
    fun listShopperIds(): List<String>
    operator fun get(shopperId: String?): Any?
}
