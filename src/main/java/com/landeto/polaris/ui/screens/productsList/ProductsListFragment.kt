/*
 * Shows a product list and keeps its views in step with ProductsListViewModel: each emitted
 * ProductListViewState goes through render to one handler that sets view visibility, and user
 * actions (typing in search, retry, filter, add, item click, long press, swipe refresh) go back as
 * ProductListEvent messages. The category filter sheet is added to the parent fragment manager. A
 * lifecycle callback registered in onViewCreated and removed in onDestroyView catches that sheet
 * when its view is created and fills in its items and selection handling. A refresh is requested
 * on every resume, and deleting a product goes through a confirmation sheet first.
 */
package com.landeto.polaris.ui.screens.productsList

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.asLiveData
import com.landeto.gdkitx.Cancellable
import com.landeto.maui.components.bottomsheets.ConfirmationBottomSheetFragment
import com.landeto.maui.components.bottomsheets.SingleSelectBottomSheetFragment
import com.landeto.maui.utils.SelectionWrapper
import com.landeto.polaris.R
import com.landeto.polaris.components.featureFlags.FeatureFlags
import com.landeto.polaris.databinding.FragmentProductsListBinding
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.product.models.Product
import com.landeto.polaris.extensions.hideKeyboard
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.ui.reusable.BottomSheetManager
import com.landeto.polaris.ui.screens.addProduct.AddProductActivity
import com.landeto.polaris.ui.screens.addProduct.AddProductBottomSheetHelper
import com.landeto.polaris.ui.screens.addProduct.components.PriceFormatUseCase
import com.landeto.polaris.ui.screens.addProduct.components.ProductCategoriesUseCase
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType
import com.landeto.polaris.ui.screens.webview.subnav.SubNavFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("TooManyFunctions")
class ProductsListFragment : SubNavFragment() {
    private val viewModel: ProductsListViewModel by viewModel()
    private val categoriesUseCase: ProductCategoriesUseCase by inject()
    /**
     * Lazy, so parentFragmentManager is first read when a sheet is shown, once the fragment is
     * attached; reading it earlier throws.
     */
    private val bottomSheetManager by lazy { BottomSheetManager(parentFragmentManager) }
    private val metricsWriter: MetricsWriter by inject()
    private val featureFlags: FeatureFlags by inject()
    private val priceFormatUseCase: PriceFormatUseCase by inject()

    /**
     * Both are set in onCreateView; any handler that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentProductsListBinding
    private lateinit var adapter: ProductsListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductsListBinding.inflate(inflater)
        // Ties the binding's observed data to the view lifecycle rather than the fragment's, so
        // updates stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        adapter = ProductsListAdapter().also {
            binding.productsListRecyclerview.adapter = it
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before any filter sheet can be added. The false flag limits it to fragments
        // added directly to the parent manager, which is where showFilterSheet adds the sheet.
        parentFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, false)
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Shown until the first state arrives and a handler hides it.
            productsListProgressBar.visibility = View.VISIBLE
            swipeRefreshLayout.setOnRefreshListener { requestDataRefresh() }
            addButton.setOnClickListener {
                viewModel.sendEvent(ProductListEvent.AddButtonClicked)
                startActivity(Intent(context, AddProductActivity::class.java))
            }
            retryButton.setOnClickListener {
                // Passes the current query so the retry repeats the last search rather than a
                // plain reload.
                viewModel.sendEvent(ProductListEvent.RetryButtonClicked(productsListSearch.text.toString()))
            }
            productsListSearch.setOnFocusChangeListener { _, hasFocus ->
                setSearchHintText(hasFocus)
                // Only on losing focus is the SearchBarFocused event sent and the keyboard hidden;
                // gaining focus just changes the hint.
                if (!hasFocus) {
                    viewModel.sendEvent(ProductListEvent.SearchBarFocused)
                    this@ProductsListFragment.hideKeyboard()
                }
            }
            productsListSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Fires after every edit with the whole text, so each keystroke sends a new
                    // search.
                    viewModel.sendEvent(ProductListEvent.SearchProducts(s.toString()))
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            productsFilter.setOnClickListener {
                viewModel.sendEvent(ProductListEvent.FilterButtonClicked)
            }
            // Touching the list takes the focus away from the search bar
            productsListRecyclerview.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN ||
                    (event.action == MotionEvent.ACTION_UP && productsListSearch.hasFocus())
                ) {
                    // The listener returns true and so consumes the event, which is why
                    // performClick is called on the root view by hand.
                    productsListSearch.clearFocus()
                    view.performClick()
                    true
                } else false
            }
        }
        adapter.onLongPress = { showConfirmationBottomSheet(it) }
        adapter.onClick = { viewModel.sendEvent(ProductListEvent.ProductClicked(it)) }

        // asLiveData delivers only while the view lifecycle is at least started and drops the
        // observer when the view is destroyed.
        viewModel.viewState.asLiveData().observe(viewLifecycleOwner) { render(it) }
    }

    private fun render(state: ProductListViewState) {
        // Exhaustive dispatch: each state type has exactly one handler, and each handler sets the
        // views it cares about.
        when (state.stateType) {
            is ViewStateType.ProductsState -> onProductsState(state)
            is ViewStateType.ProductsLoadingState -> onLoadingState()
            is ViewStateType.OpenProductState -> openProduct(state)
            is ViewStateType.GeneralErrorState -> onGeneralErrorState(state)
            is ViewStateType.NoProductsState -> onNoProductsState(state)
            is ViewStateType.SearchErrorState -> onSearchErrorState(state)
            is ViewStateType.NoResultsState -> onNoResultsState(state)
            is ViewStateType.ProductDeleted -> onProductDeleted(state)
            is ViewStateType.FilterState -> onFilterState(state)
        }
    }

    /**
     * Search and filter are made visible only when their flags are on; otherwise they keep the
     * INVISIBLE/GONE set by the loading state. The swipe spinner keeps running while
     * state.isRefreshing is true.
     */
    private fun onProductsState(state: ProductListViewState) = binding.apply {
        productsListErrorText.visibility = View.GONE
        if (featureFlags.isProductsListSearchEnabled()) productsListSearch.visibility = View.VISIBLE
        retryButton.visibility = View.GONE
        productsListProgressBar.visibility = View.GONE
        productsListRecyclerview.visibility = View.VISIBLE
        if (featureFlags.isProductsListFilterEnabled()) productsFilter.visibility = View.VISIBLE
        if (!state.isRefreshing) swipeRefreshLayout.isRefreshing = false
        addButton.visibility = View.VISIBLE
        productsFilter.background = ContextCompat.getDrawable(requireContext(), state.filterDrawable)
        adapter.setData(state.productList as MutableList<Product>)
        // Reassigned on every render; the adapter gets the .value of each formatted price.
        adapter.formatPrice = { priceFormatUseCase.formatPrice(it).value }
        adapter.notifyDataSetChanged()
    }

    private fun onLoadingState() = binding.apply {
        productsListProgressBar.visibility = View.VISIBLE
        productsListRecyclerview.visibility = View.GONE
        productsListErrorText.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the search bar's space, so the layout does not jump
        // when it comes back.
        productsListSearch.visibility = View.INVISIBLE
        productsFilter.visibility = View.GONE
        retryButton.visibility = View.GONE
        addButton.visibility = View.GONE
    }

    /**
     * Does nothing when openProductData is null, and throws ClassCastException if the host
     * activity is not an AppCompatActivity.
     */
    private fun openProduct(state: ProductListViewState) {
        state.openProductData?.let {
            WebviewHelper.launchSubNav(
                activity = requireActivity() as AppCompatActivity,
                websiteId = it.websiteId,
                homepageId = it.homepageId,
                metricsWriter = metricsWriter,
                url = it.url
            )
        }
    }

    /**
     * Hides search, filter and add so only the error text and retry remain. Unlike the no-products
     * and no-results states, it stops the swipe spinner regardless of isRefreshing.
     */
    private fun onGeneralErrorState(state: ProductListViewState) = binding.apply {
        setupErrorView(state)
        productsListRecyclerview.visibility = View.GONE
        productsListSearch.visibility = View.INVISIBLE
        addButton.visibility = View.GONE
        productsFilter.visibility = View.GONE
        swipeRefreshLayout.isRefreshing = false
        productsListProgressBar.visibility = View.GONE
    }

    private fun onNoProductsState(state: ProductListViewState) = binding.apply {
        setupErrorView(state)
        productsListRecyclerview.visibility = View.GONE
        productsListSearch.visibility = View.INVISIBLE
        // The add button stays so the first product can be created from an empty list.
        addButton.visibility = View.VISIBLE
        productsFilter.visibility = View.GONE
        if (!state.isRefreshing) swipeRefreshLayout.isRefreshing = false
        productsListProgressBar.visibility = View.GONE
    }

    /**
     * Search and filter stay available so the user can change the query or category after it
     * fails; add is hidden.
     */
    private fun onSearchErrorState(state: ProductListViewState) = binding.apply {
        setupErrorView(state)
        productsListRecyclerview.visibility = View.GONE
        if (featureFlags.isProductsListSearchEnabled()) productsListSearch.visibility = View.VISIBLE
        addButton.visibility = View.GONE
        if (featureFlags.isProductsListFilterEnabled()) productsFilter.visibility = View.VISIBLE
        productsFilter.background = ContextCompat.getDrawable(requireContext(), state.filterDrawable)
        swipeRefreshLayout.isRefreshing = false
        productsListProgressBar.visibility = View.GONE
    }

    /**
     * Same as the search error layout, except that add stays visible and the swipe spinner
     * respects isRefreshing.
     */
    private fun onNoResultsState(state: ProductListViewState) = binding.apply {
        setupErrorView(state)
        productsListRecyclerview.visibility = View.GONE
        if (featureFlags.isProductsListSearchEnabled()) productsListSearch.visibility = View.VISIBLE
        addButton.visibility = View.VISIBLE
        if (featureFlags.isProductsListFilterEnabled()) productsFilter.visibility = View.VISIBLE
        productsFilter.background = ContextCompat.getDrawable(requireContext(), state.filterDrawable)
        if (!state.isRefreshing) swipeRefreshLayout.isRefreshing = false
        productsListProgressBar.visibility = View.GONE
    }

    private fun onProductDeleted(state: ProductListViewState) {
        state.deletedProduct?.let {
            // Removes only the deleted item locally instead of reloading the list.
            adapter.removeItem(it)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Whole method is a no-op when the filter flag is off. While categories load, a small spinner
     * replaces the filter button (INVISIBLE keeps its space); on error a toast is shown; otherwise
     * the sheet opens.
     */
    private fun onFilterState(state: ProductListViewState) = binding.apply {
        if (featureFlags.isProductsListFilterEnabled()) {
            if (state.categoriesLoading) {
                filterProgressBar.visibility = View.VISIBLE
                productsFilter.visibility = View.INVISIBLE
            } else if (state.categoriesError) {
                filterProgressBar.visibility = View.GONE
                productsFilter.visibility = View.VISIBLE

                Toast.makeText(
                    requireContext(),
                    getText(R.string.product_list_categories_failure),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                filterProgressBar.visibility = View.GONE
                productsFilter.visibility = View.VISIBLE

                showFilterSheet()
            }
        }
    }

    /**
     * errorIds is a pair of nullable string resource ids: first is the message, second the retry
     * label. For example, (message, null) shows the text and hides the retry button, and (null,
     * label) shows only the retry button.
     */
    private fun setupErrorView(state: ProductListViewState) = binding.apply {
        if (state.errorIds.first != null) {
            productsListErrorText.text = resources.getString(state.errorIds.first!!)
            productsListErrorText.visibility = View.VISIBLE
            productsListRecyclerview.visibility = View.GONE
        } else {
            productsListErrorText.visibility = View.GONE
        }
        if (state.errorIds.second != null) {
            retryButton.text = resources.getString(state.errorIds.second!!)
            retryButton.visibility = View.VISIBLE
        } else {
            retryButton.visibility = View.GONE
        }
    }

    private fun setSearchHintText(hasFocus: Boolean) = binding.apply {
        if (hasFocus) {
            productsListSearch.hint =
                resources.getString(R.string.product_list_search_focus_hint)
        } else {
            productsListSearch.hint = resources.getString(R.string.search_products)
        }
    }

    /**
     * Cancel only dismisses. Delete dismisses and then sends DeleteProduct, and the list changes
     * later through the ProductDeleted state.
     */
    private fun showConfirmationBottomSheet(product: Product) {
        bottomSheetManager.show(ConfirmationBottomSheetFragment()) {
            val confirmationSheet = this
            AddProductBottomSheetHelper()
                .configureProductListBottomSheet(
                    confirmationBottomSheetFragment = confirmationSheet,
                    cancelAction = { confirmationSheet.dismiss() },
                    deleteAction = {
                        confirmationSheet.dismiss()
                        viewModel.sendEvent(ProductListEvent.DeleteProduct(product))
                    }
                )
        }
    }

    /**
     * The transaction commit is asynchronous, so items are not set here;
     * configureFilterBottomSheet runs from fragmentLifecycleCallback once the sheet's view exists.
     */
    private fun showFilterSheet() {
        val filterSheet = ProductsListFilterBottomSheet()
        parentFragmentManager.beginTransaction()
            .add(filterSheet, filterSheet.javaClass.simpleName)
            .commit()
    }

    private fun configureFilterBottomSheet(bottomSheet: ProductsListFilterBottomSheet): Cancellable {
        val items = arrayListOf<SelectionWrapper<String>>()
        // Must be set before the sheet can be dismissed, because onDismiss reads this lateinit
        // property.
        bottomSheet.viewModel = viewModel

        with(bottomSheet) {
            // Inside with(bottomSheet) this is the sheet's viewModel, which was just set to this
            // fragment's. Each category is preselected when its name equals the current filter
            // name: for categories A and B with filter B, items become A unchecked and B checked.
            viewModel.viewState.value.categoryNames.forEach { categoryName ->
                items.add(SelectionWrapper(categoryName, categoryName == viewModel.viewState.value.currentFilter.name))
            }
            this.items = items
            // context may be null here, which leaves the title null.
            title = context?.getString(R.string.categories)

            // The returned Cancellable is the selection subscription. The chosen name is mapped to
            // its uuid through categoriesUseCase, and both go into the FilterSelected event.
            return onSelected.subscribe {
                viewModel.sendEvent(
                    ProductListEvent.FilterSelected(
                        ProductsListViewModel.CurrentFilter(
                            it.inner, categoriesUseCase.getCategoryUuidFromName(it.inner)
                        )
                    )
                )
                // Set before dismiss so onDismiss sees it and does not also send FilterDismissed.
                itemSelectedPriorToDismissal = true
                dismiss()
            }
        }
    }

    /**
     * Also used by the swipe-to-refresh listener.
     */
    override fun requestDataRefresh() {
        viewModel.sendEvent(ProductListEvent.RefreshProducts)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from AddProductActivity, so a newly added
        // product shows up.
        requestDataRefresh()
    }

    override fun onDestroyView() {
        // Removed before the view goes away so the parent manager stops calling back into this
        // fragment's views.
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
        super.onDestroyView()
    }

    /**
     * Property initializers run at construction, so this object exists before onViewCreated
     * registers it despite being declared lower.
     */
    private val fragmentLifecycleCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            // Other fragments in the parent manager are ignored; only this sheet type gets its
            // items and subscription set.
            if (f is ProductsListFilterBottomSheet) {
                configureFilterBottomSheet(f)
            }
        }
    }

    /**
     * Holds the view model, handed over when the sheet is configured, so that a dismissal without a
     * selection can be reported as FilterDismissed.
     */
    class ProductsListFilterBottomSheet : SingleSelectBottomSheetFragment<String>() {
        /**
         * Set by configureFilterBottomSheet; if the sheet is dismissed before that, onDismiss
         * throws.
         */
        lateinit var viewModel: ProductsListViewModel
        /**
         * Set to true only by the selection handler; it decides whether onDismiss reports
         * FilterDismissed.
         */
        var itemSelectedPriorToDismissal = false

        override fun onDismiss(dialog: DialogInterface) {
            if (!itemSelectedPriorToDismissal) {
                // Send the event only if no item was selected prior to the dismissal
                viewModel.sendEvent(ProductListEvent.FilterDismissed)
            }
            // The event is sent before the superclass dismissal handling runs.
            super.onDismiss(dialog)
        }
    }

    companion object {
        fun newInstance() = ProductsListFragment()
    }
}
