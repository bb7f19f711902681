/*
 * Shows categories in a RecyclerView and marks the row whose position equals selectedIndex as
 * selected through the binding's isSelected variable. Each row's tap writes a metric and then
 * passes that row's Category to the listener. The adapter never changes selectedIndex itself, so
 * moving the highlight takes new state supplied from outside.
 */
package com.landeto.polaris.ui.screens.newSite

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landeto.polaris.databinding.WebsiteTemplateCategoryRowBinding
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.website.models.Category

class SearchCategoriesAdapter(
    private var categories: List<Category>,
    private var selectedIndex: Int,
    private var categorySelectedListener: CategorySelectedListener,
    private var context: Activity,
    private val metricsWriter: MetricsWriter
) : RecyclerView.Adapter<SearchCategoriesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = WebsiteTemplateCategoryRowBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(binding, categorySelectedListener, context, metricsWriter)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Only an exact position match is marked, so a selectedIndex of -1 or past the end
        // highlights no row.
        viewHolder.bind(categories[position], position == selectedIndex)
    }

    class ViewHolder(
        private val binding: WebsiteTemplateCategoryRowBinding,
        private val categorySelectedListener: CategorySelectedListener,
        val context: Context,
        private val metricsWriter: MetricsWriter
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every rebind, so the click listener is replaced each time and always refers to
         * the category now shown in this row.
         */
        fun bind(category: Category, isSelected: Boolean) {
            binding.categoryName.text = category.name
            binding.isSelected = isSelected
            binding.rootLayout.setOnClickListener {
                // The metric is written before the listener is told, so it is recorded even if the
                // listener changes the screen.
                metricsWriter.writeEvent(Event.CATEGORY_TEMPLATE_CLICK)
                categorySelectedListener.onCategorySelected(category)
            }
        }
    }

    /**
     * The host implements this to react to a tap; it receives the Category itself, not its
     * position.
     */
    interface CategorySelectedListener {
        fun onCategorySelected(category: Category)
    }
}
