/*
 * Lets the user search for a category while setting up a new site and returns the chosen category
 * to the screen that opened it. The fragment hands its starting category to the view model,
 * forwards each edit of the search field and each retry tap to it, and redraws the loading
 * spinner, list and error panel from every state the view model emits. When the user picks a row,
 * the adapter calls back into the fragment, which posts a fragment result and pops itself off the
 * back stack.
 */
package com.landeto.polaris.ui.screens.newSite

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.landeto.polaris.R
import com.landeto.polaris.databinding.FragmentNewSiteSearchCategoriesBinding
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.website.models.Category
import com.landeto.polaris.extensions.hideKeyboard
import com.landeto.polaris.ui.reusable.lifecycleActivity
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelEmpty
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelEmptyQuery
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelError
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelInit
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelLoading
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelResult
import com.landeto.polaris.ui.screens.newSite.SearchCategoriesAdapter.CategorySelectedListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NewSiteSearchCategoriesFragment : Fragment(), CategorySelectedListener {
    private val metricsWriter: MetricsWriter by inject()
    /**
     * The Category stored by newInstance is read back and passed as the view model's parameter;
     * without arguments, null is passed instead.
     */
    private val viewModel: NewSiteSearchCategoriesViewModel by viewModel {
        parametersOf(arguments?.getSerializable(ARG_CATEGORY))
    }
    private lateinit var binding: FragmentNewSiteSearchCategoriesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewSiteSearchCategoriesBinding.inflate(layoutInflater, container, false)
        // Ties data-bound observers in the layout to the view's lifecycle, so they stop when the
        // view is destroyed even if the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.backArrow.setOnClickListener {
            hideKeyboard()
            // Leaving this way sets no fragment result, so the caller's result listener receives
            // nothing.
            lifecycleActivity?.supportFragmentManager?.popBackStack()
        }
        // The prefill happens before the text listener is registered, so this assignment cannot
        // reach searchCategories through that listener.
        binding.searchCategory.text = viewModel.categoryName
        binding.searchCategory.setAfterTextChanged {
            viewModel.searchCategories(it.toString())
        }
        binding.tryAgain.setOnClickListener {
            viewModel.trySearchAgain()
        }

        // Each branch sets the visibility of the views it relies on, because the previous state
        // may have left other views visible or hidden.
        viewModel.viewState.observe(viewLifecycleOwner) { model ->
            when (model) {
                is SearchCategoriesModelInit -> {
                    // no-op
                }
                is SearchCategoriesModelEmptyQuery -> {
                    binding.loading.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE
                    binding.tryAgain.visibility = View.GONE
                    binding.errorTitle.visibility = View.GONE
                    binding.errorDescription.visibility = View.VISIBLE
                    binding.errorDescription.text = getString(R.string.site_details_empty_query)
                }
                is SearchCategoriesModelError -> {
                    binding.loading.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE
                    binding.tryAgain.visibility = View.VISIBLE
                    binding.errorTitle.visibility = View.VISIBLE
                    binding.errorTitle.text = getString(R.string.site_details_error_title)
                    binding.errorDescription.text = getString(R.string.site_details_error_description)
                }
                is SearchCategoriesModelResult -> {
                    showCategories(model.categories)
                }
                is SearchCategoriesModelLoading -> {
                    // Hiding errorView hides its children too, so the retry button and error texts
                    // need no change here.
                    binding.recyclerView.visibility = View.GONE
                    binding.errorView.visibility = View.GONE
                    binding.loading.visibility = View.VISIBLE
                }

                is SearchCategoriesModelEmpty -> {
                    binding.loading.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE
                    binding.tryAgain.visibility = View.GONE
                    binding.errorTitle.visibility = View.VISIBLE
                    binding.errorDescription.visibility = View.VISIBLE
                    binding.errorTitle.text =
                        getString(R.string.site_details_categories_empty_result_title)
                    binding.errorDescription.text =
                        getString(R.string.site_details_categories_empty_result_description)
                }
            }
        }
    }

    private fun showCategories(categories: List<Category>) {
        binding.loading.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
        // indexOfFirst returns the first category whose name equals the field's current text, or
        // -1 if none does. For example, if the text matches the third category, the position is 2.
        // That index goes to the adapter as the selected row.
        val selectedCategoryPosition =
            categories.indexOfFirst { it.name == binding.searchCategory.text }
        // A new adapter is built for each result, with this fragment as the selection listener.
        // The cast throws if lifecycleActivity is null.
        binding.recyclerView.adapter = SearchCategoriesAdapter(
            categories,
            selectedCategoryPosition,
            this,
            lifecycleActivity as Activity,
            metricsWriter
        )
    }

    override fun onCategorySelected(category: Category) {
        hideKeyboard()
        // The result is posted before the pop, keyed by CATEGORY_RESULT with the category under
        // ARG_CATEGORY_RESULT. A listener registered for that key receives it.
        setFragmentResult(CATEGORY_RESULT, bundleOf(ARG_CATEGORY_RESULT to category))
        lifecycleActivity?.supportFragmentManager?.popBackStack()
    }

    companion object {
        /**
         * Private because only newInstance writes it and the viewModel factory reads it.
         */
        private const val ARG_CATEGORY = "arg_category"
        /**
         * Public so that the receiving screen can read the category out of the result bundle.
         */
        const val ARG_CATEGORY_RESULT = "arg_categoryResult"
        const val CATEGORY_RESULT = "categoryResult"

        /**
         * Creates the fragment with its starting category. The category goes into the arguments
         * bundle and is read back with getSerializable, so it must be Serializable.
         */
        fun newInstance(category: Category) =
            NewSiteSearchCategoriesFragment().also {
                it.arguments = bundleOf(
                    ARG_CATEGORY to category
                )
            }
    }
}
