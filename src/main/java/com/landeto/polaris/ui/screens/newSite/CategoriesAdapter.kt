/*
 * Lists template category names in a RecyclerView and highlights the row whose position equals the
 * selected index given at construction. Tapping a row writes a metrics event and then reports that
 * row's category name to the listener. The adapter never changes its own selected index, so the
 * highlight moves only when a new adapter is built with a different index.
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

class CategoriesAdapter(
    private var categories: List<String>,
    private var selectedIndex: Int,
    private var categorySelectedListener: CategorySelectedListener,
    private var context: Activity,
    private val metricsWriter: MetricsWriter
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {
    interface CategorySelectedListener {
        fun onCategorySelected(categoryName: String)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = WebsiteTemplateCategoryRowBinding.inflate(inflater)
        return ViewHolder(binding, categorySelectedListener, context, metricsWriter)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val categoryName = categories[position]
        // An index outside the list, such as -1 with three categories, leaves every row
        // unselected; only an exact position match is highlighted.
        viewHolder.bind(categoryName, position == selectedIndex)
    }

    class ViewHolder(
        private val binding: WebsiteTemplateCategoryRowBinding,
        private val categorySelectedListener: CategorySelectedListener,
        val context: Context,
        private val metricsWriter: MetricsWriter
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(categoryName: String, isSelected: Boolean) {
            binding.categoryName.text = categoryName
            binding.isSelected = isSelected
            // The metric is written before the listener runs, so the event is recorded even when
            // the listener closes the screen.
            binding.rootLayout.setOnClickListener {
                metricsWriter.writeEvent(Event.CATEGORY_TEMPLATE_CLICK)
                categorySelectedListener.onCategorySelected(categoryName)
            }
        }
    }
}
