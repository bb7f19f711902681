/*
 * Shows the template category picker against a view model shared with the hosting activity, so a
 * category chosen here is visible to other fragments that share it. Once the view exists, it reads
 * the category names and the current index from the view model, builds the adapter from them and
 * registers itself as the adapter's listener. Selecting a category or pressing close pops the back
 * stack. When a name matches, the template index is reset to 0 before the category is stored.
 */
package com.landeto.polaris.ui.screens.newSite

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landeto.polaris.R
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.ui.reusable.lifecycleActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CategoriesFragment : Fragment(), CategoriesAdapter.CategorySelectedListener {
    private val viewModel by sharedViewModel<NewSiteViewModel>()
    private val metricsWriter by inject<MetricsWriter>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_site_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageButton>(R.id.closeButton)
            .setOnClickListener { lifecycleActivity?.supportFragmentManager?.popBackStack() }
        // Read once when the view is created, so later changes in the view model appear only after
        // the view is recreated.
        val categories = viewModel.getTemplateCategoryNames()
        val selectedIndex = viewModel.selectedTemplateCategoryIndex

        requireView().findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(context)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).also {
            // The adapter receives a copy of the names made by toList, and this fragment is its
            // selection listener.
            it.adapter = CategoriesAdapter(categories.toList(), selectedIndex, this, lifecycleActivity as Activity, metricsWriter)
        }
    }

    override fun onCategorySelected(categoryName: String) {
        // Takes the first category whose name matches, together with its position; if names repeat
        // the earliest wins, and if none matches nothing is stored but the screen still closes.
        viewModel.getUnwrappedTemplateCategories().withIndex().firstOrNull { it.value.categoryName == categoryName }?.let { result ->
            viewModel.selectedTemplateIndex = 0
            viewModel.setSelectedTemplateCategory(result.index, result.value)
        }
        lifecycleActivity?.supportFragmentManager?.popBackStack()
    }
}
