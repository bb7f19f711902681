/*
 * Hosts a two-tab pager, deposit overview first and transactions second, with tab titles taken
 * from the adapter. After the view is built, the adapter, the tab mediator and the page callback
 * are wired up in that order, and selecting page 0 or 1 is reported to the view model. The start
 * page comes from the initialPage argument and is applied just after setup, because the pager
 * keeps no saved position of its own.
 */
package com.landeto.phoenix.payments.ui.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentPaymentsTabsBinding
import com.landeto.phoenix.payments.di.PaymentsKoinComponent
import com.landeto.phoenix.payments.ui.reusable.PaymentsFragment
import com.landeto.phoenix.payments.ui.screens.deposit.DepositFragment
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsFragment
import com.google.android.material.tabs.TabLayoutMediator

import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentsTabsFragment : Fragment(R.layout.fragment_payments_tabs), PaymentsKoinComponent {

    private val viewModel by viewModel<PaymentsTabsViewModel>()
    /**
     * Falls back to 0 only when there are no arguments; a bundle without the key also gives 0,
     * from getInt's default.
     */
    private val initialPage: Int get() = arguments?.getInt(INITIAL_PAGE) ?: 0

    private lateinit var binding: FragmentPaymentsTabsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentPaymentsTabsBinding.inflate(inflater, container, false).let {
        // Must be set here, because onViewCreated reads it.
        binding = it
        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ViewPagerFragmentAdapter(this)
        with(binding) {
            viewpager.adapter = adapter
            // With saving off, a recreated view starts from initialPage rather than the last page
            // shown.
            viewpager.isSaveEnabled = false
            TabLayoutMediator(tabs, viewpager) { tab, position ->
                tab.text = getString(adapter.tabTitle(position))
                viewpager.setCurrentItem(tab.position, true)
            }.attach()

            viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Other positions report nothing; 0 and 1 match the order of the adapter's
                    // items.
                    when (position) {
                        0 -> viewModel.onOverviewSelect()
                        1 -> viewModel.onTransactionSelect()
                    }
                }
            })

            // Deferred by 10 ms so the jump runs after the setup above has finished, not in the
            // middle of it.
            viewpager.postDelayed({
                viewpager.setCurrentItem(initialPage)
            }, 10)
        }
    }

    class ViewPagerFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Fragments are built once per adapter, and createFragment hands back a new instance of
         * the same type for a position. This order fixes the tab order and the positions handled
         * in onPageSelected.
         */
        private val items: List<Pair<PaymentsFragment, Int>> = listOf(
            DepositFragment() to R.string.overview_viewpager_name,
            TransactionsFragment() to R.string.transactions_viewpager_name
        )

        override fun getItemCount(): Int = items.size

        /**
         * The items serve only as type templates: each call builds a fresh instance through the
         * no-argument constructor, which every fragment class listed must have, or this throws.
         */
        override fun createFragment(position: Int): Fragment =
            items[position].first.javaClass.getDeclaredConstructor().newInstance()

        /**
         * Returns a string resource id, which the mediator callback turns into text.
         */
        fun tabTitle(position: Int): Int = items[position].second
    }

    companion object {
        const val INITIAL_PAGE = "initialPage"
    }
}
