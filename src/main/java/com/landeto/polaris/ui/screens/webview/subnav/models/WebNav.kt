/*
 * Web-backed sub-nav destinations: each nested class fixes a title resource, a NavType and a
 * metrics label, and builds its URL from UrlProvider for a website id. Most open in the current
 * webview, while OverviewNav and NewWindowNav open a new one. SameWindowNav and NewWindowNav only
 * wrap a given URL, with title 0 and empty metrics.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import com.landeto.polaris.R
import com.landeto.polaris.providers.UrlProvider

/**
 * With the defaults an entry has no title, opens in the current webview and has an empty URL and
 * metrics label; the URL is stored as given.
 */
open class WebNav(titleResource: Int = 0, navType: NavType = NavType.CurrentWebView, val url: String = "", metricsString: String = "") : SubNav(titleResource, navType, metricsString) {

    class SameWindowNav(url: String) : WebNav(url = url, navType = NavType.CurrentWebView)
    class NewWindowNav(url: String) : WebNav(url = url, navType = NavType.NewWebView)

    // Online Store
    class OverviewNav(urlProvider: UrlProvider, websiteId: String) : WebNav(R.string.overview, NavType.NewWebView, urlProvider.OLS_OVERVIEW(websiteId), "Overview")
    /**
     * ProductsNav and OrdersNav share title resources and metrics labels with the native products
     * and orders navs, so the metrics label alone does not tell web from native.
     */
    class ProductsNav(urlProvider: UrlProvider, websiteId: String) : WebNav(R.string.products, NavType.CurrentWebView, urlProvider.OLS_PRODUCTS(websiteId), "Products")
    class OrdersNav(urlProvider: UrlProvider, websiteId: String) : WebNav(R.string.orders, NavType.CurrentWebView, urlProvider.OLS_ORDERS(websiteId), "Orders")
    class CouponsNav(urlProvider: UrlProvider, websiteId: String) : WebNav(R.string.coupons, NavType.CurrentWebView, urlProvider.OLS_COUPONS(websiteId), "Coupons")
    /**
     * This entry uses the label "Store", while AppointmentCategoriesNav uses "Categories"; both
     * show R.string.categories.
     */
    class StoreCategoriesNav(urlProvider: UrlProvider, websiteId: String) : WebNav(R.string.categories, NavType.CurrentWebView, urlProvider.OLS_CATEGORIES(websiteId), "Store")

    // Online Appointments
    class CalendarNav(urlProvider: UrlProvider, websiteId: String) : WebNav(R.string.calendar, NavType.CurrentWebView, urlProvider.OLA_CALENDAR(websiteId), "Calendar")
    class ServicesNav(urlProvider: UrlProvider, websiteId: String) : WebNav(R.string.services, NavType.CurrentWebView, urlProvider.OLA_SERVICES(websiteId), "Services")
    class AppointmentCategoriesNav(urlProvider: UrlProvider, websiteId: String) : WebNav(R.string.categories, NavType.CurrentWebView, urlProvider.OLA_CATEGORIES(websiteId), "Categories")
    class CustomersNav(urlProvider: UrlProvider, websiteId: String) : WebNav(R.string.customers, NavType.CurrentWebView, urlProvider.OLA_CUSTOMERS(websiteId), "Customers")
    class StaffNav(urlProvider: UrlProvider, websiteId: String) : WebNav(R.string.staff, NavType.CurrentWebView, urlProvider.OLA_STAFF(websiteId), "Staff")

}
