/*
 * Shows searched domain results in a RecyclerView, building a fresh SearchedDomainViewModel on
 * each bind and wiring it to data binding, a dialog and click handlers. The adapter owns the list
 * of models, and refreshCartSelectedItems takes the current cart contents and redraws only the
 * rows whose selection state changed. Each ViewHolder remembers the view model it last bound, so
 * that on rebind it removes the previous model's observers before attaching new ones. The
 * listener, the check-domain closure and the resource provider pass unchanged from the adapter to
 * each holder and then into each view model.
 */
package com.landeto.polaris.ui.screens.domains

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.landeto.gdkitx.MulticastClosure
import com.landeto.polaris.R
import com.landeto.polaris.databinding.SearchedDomainRowBinding
import com.landeto.polaris.extensions.getActivity
import com.landeto.polaris.models.SearchedDomainModel
import com.landeto.polaris.ui.reusable.ResourceProvider
import com.landeto.polaris.ui.reusable.lifecycleOwner
import com.landeto.polaris.ui.reusable.markdown

class SearchedDomainsAdapter(
    private val domainModels: List<SearchedDomainModel>,
    private val domainSelectedListener: DomainSelectedListener,
    private val launchCheckDomain: MulticastClosure<String>,
    private val resourceProvider: ResourceProvider
) : RecyclerView.Adapter<SearchedDomainsAdapter.ViewHolder>() {
    /**
     * Callbacks handed to each row's view model; the adapter and its holders never call them
     * directly.
     */
    interface DomainSelectedListener {
        fun onSearchedDomainSelected(domainModel: SearchedDomainModel)
        fun onSearchedDomainRemoved(domainModel: SearchedDomainModel)
        fun searchedDomainUnavailable(domainModel: SearchedDomainModel)
    }

    /**
     * Each model compares its selection against the given cart set, and only rows whose
     * refreshIsSelected returns true are redrawn, so unchanged rows keep their views.
     */
    fun refreshCartSelectedItems(itemsInCart: Set<String>) {
        domainModels.forEachIndexed { index, item ->
            if (item.refreshIsSelected(itemsInCart)) {
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = SearchedDomainRowBinding.inflate(inflater)
        // Inflating without a parent leaves the root without RecyclerView layout params, so they
        // are set here to fill the width and wrap the height.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(binding, domainSelectedListener, launchCheckDomain, resourceProvider)
    }

    override fun getItemCount(): Int = domainModels.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val domainModel = domainModels[position]
        viewHolder.bind(domainModel)
    }

    class ViewHolder(
        private val binding: SearchedDomainRowBinding,
        private val domainSelectedListener: DomainSelectedListener,
        private val launchCheckDomain: MulticastClosure<String>,
        private val resourceProvider: ResourceProvider
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The view model from the previous bind, kept so its LiveData observers can be detached
         * when this holder is reused for another row.
         */
        private var boundViewModel: SearchedDomainViewModel? = null

        fun bind(domainModel: SearchedDomainModel) {
            // A new view model is created on every bind, so any state it holds lasts only until
            // this holder is rebound.
            val viewModel = SearchedDomainViewModel(
                searchedDomainModel = domainModel,
                domainSelectedListener = domainSelectedListener,
                launchCheckDomain = launchCheckDomain,
                resourceProvider = resourceProvider
            )
            binding.lifecycleOwner = itemView.context.lifecycleOwner()
            binding.viewModel = viewModel

            // OR-ing adds the strike-through flag and keeps the existing paint flags, so repeating
            // it on every rebind changes nothing further.
            binding.listPrice.paintFlags = binding.listPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // Observers are attached only when the activity yields a lifecycle owner; without one,
            // this row gets no dialog and no availability updates.
            itemView.getActivity().lifecycleOwner()?.let { lifecycleOwner ->
                boundViewModel?.showUnableToAddDialog?.removeObservers(lifecycleOwner)
                boundViewModel?.isAvailable?.removeObservers(lifecycleOwner)
                boundViewModel = viewModel
                // Each emission opens a new dialog that can be cancelled, with one neutral button
                // that cancels it.
                viewModel.showUnableToAddDialog.observe(lifecycleOwner, Observer {
                    val builder = AlertDialog.Builder(itemView.context)
                    builder.setTitle(R.string.dialog_not_available_title)
                    builder.setMessage(R.string.dialog_not_available_message)
                    builder.setCancelable(true)
                    builder.setNeutralButton(R.string.dialog_not_available_button) { dialogInterface, _ -> dialogInterface.cancel() }
                    builder.show()
                })
                viewModel.isAvailable.observe(lifecycleOwner, {
                    // Both null and false disable the domain name view; only true enables it.
                    itemView.findViewById<TextView>(R.id.domain_name).isEnabled = it == true
                })
            }

            binding.cartButton.setOnClickListener {
                viewModel.toggleAddToCart()
            }

            // The link inside the markdown text and a tap anywhere on the description both trigger
            // the same domain check.
            binding.premiumDescription.markdown(R.string.premium_description) {
                viewModel.checkDomain()
            }
            binding.premiumDescription.setOnClickListener {
                viewModel.checkDomain()
            }
        }
    }
}
