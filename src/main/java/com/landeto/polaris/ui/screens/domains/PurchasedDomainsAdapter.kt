/*
 * Shows each entry of model.domains as a row in a RecyclerView. On each bind it creates a fresh
 * PurchasedDomainViewModel, feeds it the domain and a resource provider from the row's view, and
 * hands it to the data binding. A tap on the row goes to the listener together with the bound
 * domain.
 */
package com.landeto.polaris.ui.screens.domains

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.databinding.PurchasedDomainRowBinding
import com.landeto.polaris.models.PurchasedDomainsModel
import com.landeto.polaris.ui.reusable.makeResourceProvider

class PurchasedDomainsAdapter(
  private var model: PurchasedDomainsModel,
  private val clock: Clock,
  private var domainSelectedListener: DomainSelectedListener
) :
  RecyclerView.Adapter<PurchasedDomainsAdapter.ViewHolder>() {
  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
    val binding = PurchasedDomainRowBinding.inflate(LayoutInflater.from(viewGroup.context))
    return ViewHolder(binding, clock, domainSelectedListener)
  }

  /**
   * A null domains list counts as zero rows, so onBindViewHolder is not reached for an empty
   * adapter.
   */
  override fun getItemCount() = model.domains?.count() ?: 0

  override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
    model.domains?.let { viewHolder.bind(it[position]) }
  }

  class ViewHolder(
    private val binding: PurchasedDomainRowBinding,
    private val clock: Clock,
    private val domainSelectedListener: DomainSelectedListener
  ) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(domain: PurchasedDomainsModel) {
      // Created for every bind, not once per holder, so a recycled holder never keeps values from
      // its earlier domain.
      val viewModel = PurchasedDomainViewModel(clock)
      viewModel.dataModel.value = Pair(domain, itemView.makeResourceProvider())
      binding.viewModel = viewModel
      // Replaced on each bind so the click reports the domain currently shown, not one from before
      // recycling.
      binding.mainLayout.setOnClickListener {
        domainSelectedListener.onPurchasedDomainSelected(domain)
      }
    }
  }

  /**
   * Implemented by the host screen to react when a purchased domain row is tapped.
   */
  interface DomainSelectedListener {
    fun onPurchasedDomainSelected(domain: PurchasedDomainsModel)
  }
}
