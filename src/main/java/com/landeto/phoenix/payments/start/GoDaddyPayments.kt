/*
 * Gives the host app one entry object for the payments feature. It starts dependency injection
 * from an assembly, exposes the selected business name, lets callers listen for business changes,
 * opens the business picker and sell screens, builds the embeddable payments fragment and clears
 * stored businesses on sign-out. Members that touch BusinessStore look it up from
 * PaymentsKoinContext on every call, so they rely on that context holding a store, which start
 * sets up through the injection service.
 */
package com.landeto.phoenix.payments.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.landeto.gdkitx.Cancellable
import com.landeto.phoenix.payments.data.stores.BusinessStore
import com.landeto.phoenix.payments.di.Assembly
import com.landeto.phoenix.payments.di.PaymentsDependencyInjectionService
import com.landeto.phoenix.payments.di.PaymentsKoinContext
import com.landeto.phoenix.payments.ui.screens.SellActivity
import com.landeto.phoenix.payments.ui.screens.business.SelectBusinessActivity
import com.landeto.phoenix.payments.ui.screens.payments.PaymentsTabsFragment
import com.landeto.phoenix.payments.ui.screens.payments.PaymentsViewFragment

object GoDaddyPayments {
    /**
     * Returns the same object so that a further call can be chained onto setup.
     */
    fun start(assembly: Assembly): GoDaddyPayments {
        PaymentsDependencyInjectionService.start(assembly)
        return this
    }

    val selectedBusinessName: String?
        get() {
            val businessStore: BusinessStore = PaymentsKoinContext.koinApp.koin.get()
            return businessStore.selectedBusiness?.legalName
        }

    fun onBusinessSelected(onBusinessSelected: (String?) -> Unit): Cancellable {
        val businessStore: BusinessStore = PaymentsKoinContext.koinApp.koin.get()
        return businessStore
            .subscribe {
                // Runs on each store emission and passes the selected business's legal name, or
                // null when none is selected. The caller keeps the returned Cancellable to stop
                // listening.
                onBusinessSelected.invoke(it.selectedBusiness?.legalName)
            }
    }

    fun showBusinessSelector(activity: Activity) {
        activity.startActivity(
            Intent(activity, SelectBusinessActivity::class.java)
        )
    }

    fun startSellMode(activity: Activity) {
        activity.startActivity(
            Intent(activity, SellActivity::class.java)
        )
    }

    /**
     * Retrieves the Payments fragment to embed in the client activity.
     *
     * @param initialPageIndex
     * zero-based index that indicates which page of the Payments Fragment should be displayed initially.
     * Setting this to null will yield the default page to be displayed.
     *
     * @return a [PaymentsViewFragment] of the Payment experience.
     */
    fun getPaymentsFragment(
        initialPageIndex: Int? = null
    ): PaymentsViewFragment {
        return PaymentsViewFragment().apply {
            // Arguments are attached only for a non-null index, so with null the fragment gets no
            // Bundle at all.
            initialPageIndex?.let { index ->
                arguments = Bundle().apply { putInt(PaymentsTabsFragment.INITIAL_PAGE, index) }
            }
        }
    }

    fun signOut() {
        val businessStore: BusinessStore = PaymentsKoinContext.koinApp.koin.get()
        // Resolves the store again here rather than caching it, matching the other members.
        businessStore.businesses = null
    }
}
