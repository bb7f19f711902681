package com.landeto.poskit.common

/**
 * Filters the types of transactions with a specific source type.
 */
enum class TransactionFilterSourceType(val value:String) {
    /**
     * Each value repeats its constant's name; renaming one leaves the other unchanged.
     */
    MOBILE("MOBILE"),
    SMART_TERMINAL("SMART_TERMINAL"),
    PAY_LINKS("PAY_LINKS"),
    ONLINE_STORE("ONLINE_STORE"),
    INVOICES("INVOICES"),
    ECOMMERCE("ECOMMERCE"),
    VIRTUAL_TERMINAL("VIRTUAL_TERMINAL");
}
