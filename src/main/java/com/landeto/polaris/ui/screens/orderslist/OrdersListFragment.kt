/*
 * Shows a list of orders. Each user action (scrolling, search typing, clearing, filter choice,
 * order taps, screen display) goes to the view model as an OrdersListEvent, and the view model's
 * state flow comes back through render. Each state type switches which of the list, loading
 * indicator and no-results text is visible, or opens an order in a sub-navigation web view. The
 * filter bottom sheet is added to the parent fragment manager, so a lifecycle callback registered
 * there fills it in once its view exists. A chosen label is mapped back to its OrdersFilter.
 */
package com.landeto.polaris.ui.screens.orderslist

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landeto.gdkitx.Cancellable
import com.landeto.maui.components.bottomsheets.SingleSelectBottomSheetFragment
import com.landeto.maui.utils.SelectionWrapper
import com.landeto.polaris.R
import com.landeto.polaris.components.api.orders.OrdersFilter
import com.landeto.polaris.databinding.FragmentOrdersListBinding
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.ui.screens.webview.subnav.SubNavFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrdersListFragment : SubNavFragment() {

    private val viewModel: OrdersListViewModel by viewModel()

    private lateinit var binding: FragmentOrdersListBinding

    private val metricsWriter: MetricsWriter by inject()
    private lateinit var ordersListAdapter: OrdersListAdapter

    /**
     * Reports on every scroll whether the last item is on screen. runCatching skips the report if
     * the layout manager cannot be cast to LinearLayoutManager.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            runCatching {
                recyclerView.layoutManager as LinearLayoutManager
            }.onSuccess { layoutManager ->
                // item counts and position used to determine if we're on the last item.
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // determines if in last item in list.
                val isOnLastItem = visibleItemCount + firstVisibleItemPosition >= totalItemCount
                viewModel.sendEvent(OrdersListEvent.ScrollEvent(isOnLastItem))
            }
        }
    }

    /**
     * Watches the parent fragment manager because showFilterSheet adds the bottom sheet there. The
     * sheet is filled in only after its view is created.
     */
    private val fragmentLifecycleCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, v: View, savedInstanceState: Bundle?) {
            if (fragment is OrdersFilterBottomSheet) {
                configureBottomSheet(fragment)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrdersListBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner

        ordersListAdapter = OrdersListAdapter()
        binding.ordersListRecyclerview.adapter = ordersListAdapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The false flag limits the callback to fragments held directly by the parent manager. The
        // unregister call in onDestroyView keeps registrations from piling up each time the view
        // is recreated.
        parentFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, false)

        binding.ordersListRecyclerview.addOnScrollListener(onScrollListener)

        binding.ordersListSearch.setOnClickListener {
            viewModel.sendEvent(OrdersListEvent.SearchBarClicked)
        }

        binding.ordersListSearch.setOnClearSearchListener {
            viewModel.sendEvent(OrdersListEvent.SearchClearClicked)
        }

        binding.ordersListSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit, including the clear done after a filter is chosen. In that
                // case an empty search string is sent.
                viewModel.sendEvent(OrdersListEvent.Search(s.toString()))
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.ordersFilter.setOnClickListener {
            viewModel.sendEvent(OrdersListEvent.FilterButtonClicked)
            showFilterSheet()
        }

        ordersListAdapter.onItemClick = { orderId ->
            viewModel.sendEvent(OrdersListEvent.OrderClicked(orderId))
        }

        viewModel.viewState
            .asLiveData()
            .observe(viewLifecycleOwner, ::render)

        // Loads the orders each time a new view is created, on top of any refreshes from
        // requestDataRefresh.
        viewModel.sendEvent(OrdersListEvent.RefreshOrders)

        super.onViewCreated(view, savedInstanceState) // super call should be last
    }

    override fun requestDataRefresh() {
        viewModel.sendEvent(OrdersListEvent.RefreshOrders)
    }

    override fun onResume() {
        super.onResume()
        viewModel.sendEvent(OrdersListEvent.OrdersScreenShown)
    }

    override fun onDestroyView() {
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
        super.onDestroyView()
    }

    private fun render(state: OrdersListViewState) {
        // The when covers each state type. Each branch sets all the views it touches, so the
        // screen does not depend on which state came before.
        when (val stateType = state.stateType) {
            is OrdersListViewState.ViewStateType.OrdersState -> onOrdersState(state)
            is OrdersListViewState.ViewStateType.NoOrdersState -> onNoOrdersState(state)
            is OrdersListViewState.ViewStateType.OpenOrderState -> openOrderById(state)
            is OrdersListViewState.ViewStateType.LoadingState -> onLoadingState(state)
        }
    }

    private fun onOrdersState(state: OrdersListViewState): FragmentOrdersListBinding {
        binding.ordersNoResultsText.visibility = View.GONE
        binding.ordersLoadingIndicator.visibility = View.GONE
        binding.ordersListRecyclerview.visibility = View.VISIBLE
        binding.ordersFilter.background = ContextCompat.getDrawable(requireContext(), state.filterDrawable)

        // notifyDataSetChanged redraws the whole list after the adapter gets the new data.
        ordersListAdapter.setData(state.ordersList)
        ordersListAdapter.notifyDataSetChanged()
        return binding
    }

    private fun onNoOrdersState(state: OrdersListViewState): FragmentOrdersListBinding {
        binding.ordersNoResultsText.text = resources.getString(state.noResultsTextResource)
        binding.ordersListRecyclerview.visibility = View.GONE

        binding.ordersLoadingIndicator.visibility = View.GONE
        binding.ordersNoResultsText.visibility = View.VISIBLE
        binding.ordersFilter.background = ContextCompat.getDrawable(requireContext(), state.filterDrawable)
        return binding
    }

    private fun onLoadingState(state: OrdersListViewState): FragmentOrdersListBinding {
        binding.ordersNoResultsText.visibility = View.GONE
        binding.ordersListRecyclerview.visibility = View.GONE
        binding.ordersLoadingIndicator.visibility = View.VISIBLE
        binding.ordersFilter.background = ContextCompat.getDrawable(requireContext(), state.filterDrawable)
        return binding
    }

    /**
     * Does nothing when the state has no open-order data. The cast fails if the host activity is
     * not an AppCompatActivity.
     */
    private fun openOrderById(state: OrdersListViewState) {
        val openOrderData = state.openOrderData
        if (openOrderData != null) {
            WebviewHelper.launchSubNav(
                activity = requireActivity() as AppCompatActivity,
                websiteId = openOrderData.websiteId,
                homepageId = openOrderData.homepageId,
                metricsWriter = metricsWriter,
                url = openOrderData.url,
            )
        }
    }

    /**
     * Fills the sheet with one label per available filter. The label matching the current filter
     * in the view state is marked selected. Returns the selection subscription.
     */
    private fun configureBottomSheet(fragment: OrdersFilterBottomSheet): Cancellable {
        // Selection events give back only the display string, so this map turns a label back into
        // its filter. If two filters shared a label, the later one would replace the earlier.
        val ordersFiltersToStrings = mutableMapOf<String, OrdersFilter>()
        val filterStrings = mutableListOf<SelectionWrapper<String>>()

        OrdersListViewModel.ORDERS_LIST_AVAILABLE_FILTERS.forEach { filterValue ->
            val wrapper = SelectionWrapper(
                fragment.resources.getString(filterValue.displayNameResource),
                filterValue == viewModel.viewState.value.currentFilter,
            )

            filterStrings.add(wrapper)
            ordersFiltersToStrings[wrapper.inner] = filterValue
        }

        fragment.items = filterStrings
        fragment.title = fragment.context?.getString(R.string.filter)

        // A label not in the map is ignored. A known label sends FilterSelected, clears the search
        // text and sets the flag before dismissing. Setting the flag first means the sheet's
        // onDismiss does not log a dismissal event.
        return fragment.onSelected.subscribe {
            ordersFiltersToStrings[it.inner]?.let { filterOption ->
                viewModel.sendEvent(OrdersListEvent.FilterSelected(filterOption))
                binding.ordersListSearch.text.clear()
                fragment.itemSelectedPriorToDismissal = true
                fragment.dismiss()
            }
        }
    }

    private fun showFilterSheet() {
        val bottomSheet = OrdersFilterBottomSheet()
        // Tags the sheet with its class name. The lifecycle callback then fills it in once its
        // view is created.
        parentFragmentManager.beginTransaction()
            .add(bottomSheet, bottomSheet.javaClass.simpleName)
            .commit()
        metricsWriter.writeEvent(Event.ORDERS_LIST_FILTER_SHEET_LAUNCH)
    }

    /**
     * Logs a dismissal metric only when the sheet closes without an item having been chosen.
     */
    internal class OrdersFilterBottomSheet : SingleSelectBottomSheetFragment<String>() {
        private val metricsWriter: MetricsWriter by inject()
        /**
         * Set to true by the selection handler in configureBottomSheet just before it calls
         * dismiss.
         */
        var itemSelectedPriorToDismissal = false

        override fun onDismiss(dialog: DialogInterface) {
            if (!itemSelectedPriorToDismissal) {
                metricsWriter.writeEvent(Event.ORDERS_LIST_FILTER_SHEET_DISMISSED)
            }
            super.onDismiss(dialog)
        }
    }

    companion object {
        fun newInstance(): OrdersListFragment = OrdersListFragment()
    }
}
