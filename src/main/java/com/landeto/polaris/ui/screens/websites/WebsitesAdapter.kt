/*
 * Feeds a list of websites into a RecyclerView switcher, one row per website. Each bind builds a
 * fresh WebsiteRowViewModel for the text and expiry state, and sets the image, domain and click
 * handling directly on the binding. A row click writes a metrics event, passes the website to the
 * setSelectedWebsite callback and then closes the drawer. The list's selection flags can also be
 * changed and queried through the public functions.
 */
package com.landeto.polaris.ui.screens.websites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.databinding.WebsiteRowBinding
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.models.WebsiteModel
import com.landeto.polaris.ui.reusable.makeResourceProvider
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * Adapter for websites in the switcher
 */
class WebsitesAdapter (
    private var websites: List<WebsiteModel>,
    private var setSelectedWebsite: (WebsiteModel) -> Unit,
    private var closeDrawer: () -> Unit,
    private val clock: Clock,
    private val metricsWriter: MetricsWriter
) : RecyclerView.Adapter<WebsitesAdapter.ViewHolder>() {

    class ViewHolder(
        private val binding: WebsiteRowBinding,
        private val setSelectedWebsite: (WebsiteModel) -> Unit,
        private val closeDrawer: () -> Unit,
        private val clock: Clock,
        private val metricsWriter: MetricsWriter
    ) : RecyclerView.ViewHolder(binding.root) {

        // Bind the view model
        fun bind(website: WebsiteModel) {
            // Each bind gets its own view model; the StateFlow keeps the assigned pair, so the
            // collector launched in init still receives it.
            binding.viewModel = WebsiteRowViewModel(clock).apply {
                dataModel.value = Pair(
                    website,
                    itemView.makeResourceProvider()
                )
            }

            // Holders are reused across positions, so leftover text and image from a previous
            // website are cleared before repopulating.
            binding.websiteDomain.text = ""
            binding.websiteTitle.text = ""
            binding.websiteImage.setImageResource(0)
            binding.websiteRowLayout.setOnClickListener {
                metricsWriter.writeEvent(Event.HOME_WEBSITE_SWITCHER_EXISTING_SITE_CLICK)
                setSelectedWebsite(website)
                closeDrawer()
            }

            // Rounded corners of radius 20 with no margin; fit and centerCrop scale the image to
            // the view's measured size.
            website.backgroundImage?.let { imageUrl ->
                Picasso.get()
                    .load(imageUrl)
                    .transform(RoundedCornersTransformation(20, 0))
                    .fit()
                    .centerCrop()
                    .into(binding.websiteImage)
                binding.noImgView.visibility = View.GONE
                binding.websiteImage.visibility = View.VISIBLE
            } ?: run {
                binding.noImgView.visibility = View.VISIBLE
                binding.websiteImage.visibility = View.GONE
            }

            if (website.shouldShowDomainName()) {
                binding.websiteDomain.visibility = View.VISIBLE
                binding.websiteDomain.text = website.domainName
            } else {
                binding.websiteDomain.visibility = View.GONE
            }
        }
    }

    /**
     * Overrides
     */

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val from = LayoutInflater.from(viewGroup.context)
        val binding = WebsiteRowBinding.inflate(from, viewGroup, false)
        return ViewHolder(binding, setSelectedWebsite, closeDrawer, clock, metricsWriter)
    }

    override fun getItemCount(): Int {
        return websites.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(websites[position])
    }

    /**
     * Public functions
     */

    fun setSelectedWebsite(selectedWebsite: WebsiteModel) {
        // Updates the models in place by websiteId and clears every other flag; nothing here
        // notifies the adapter, so visible rows keep their old state until rebound.
        for (website in websites) {
            website.isSelected = selectedWebsite.websiteId == website.websiteId
        }
    }

    fun getSelectedWebsitePosition() : Int? {
        // Null when no website is flagged, otherwise the index of the flagged model in the list.
        return websites.find { it.isSelected }?.let { selectedWebsite ->
            websites.indexOf(selectedWebsite)
        }
    }
}
