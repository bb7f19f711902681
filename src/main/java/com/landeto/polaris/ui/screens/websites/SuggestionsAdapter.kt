/*
 * Shows a fixed list of suggestions as cards in a RecyclerView for one website. onBindViewHolder
 * hands each position's suggestion to its holder. The holder builds a fresh view model through the
 * injected factory and observes its LiveData against the hosting activity's lifecycle owner to
 * fill the card's text and images. It also forwards button presses to the listener and records an
 * impression metric on every bind.
 */
package com.landeto.polaris.ui.screens.websites

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.landeto.polaris.R
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.extensions.getActivity
import com.landeto.polaris.models.Website
import com.landeto.polaris.ui.reusable.lifecycleOwner
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class SuggestionsAdapter(
    private val suggestions: List<Suggestion>,
    private val viewModelFactory: (Suggestion, MetricsWriter, Clock) -> SuggestionViewModel,
    private val picasso: Picasso,
    private val metricsWriter: MetricsWriter,
    private val clock: Clock,
    private val suggestionActionListener: SuggestionActionListener,
    private val website: Website) : RecyclerView.Adapter<SuggestionsAdapter.ViewHolder>() {

    /**
     * Picasso target that sets loaded images as the card's background rather than an image source,
     * rounding the bitmap with the card corner radius. Null bitmaps and drawables are ignored, so
     * the previous background stays.
     */
    class RoundedBackgroundTarget(private val view: View) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            if (bitmap != null) {
                val background = RoundedBitmapDrawableFactory.create(view.resources,bitmap)
                background.cornerRadius = view.resources.getDimension(R.dimen.suggestion_card_corner_radius)
                view.background = background
            }
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            if (placeHolderDrawable != null) {
                view.background = placeHolderDrawable
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            if (errorDrawable != null) {
                view.background = errorDrawable
            }
        }
    }

    class ViewHolder(private val view: View,
                     private val viewModelFactory: (Suggestion, MetricsWriter, Clock) -> SuggestionViewModel,
                     private val picasso: Picasso,
                     private val metricsWriter: MetricsWriter,
                     private val clock: Clock,
                     private val suggestionActionListener: SuggestionActionListener,
                     private val website: Website) : RecyclerView.ViewHolder(view) {
        /**
         * Built once per holder around the card container and reused for every bind of this
         * holder.
         */
        private val backgroundTarget = RoundedBackgroundTarget(
            view.findViewById<CardView>(R.id.suggestionContainer)
        )

        /**
         * The view model whose LiveData this holder currently observes; null until the first bind
         * that finds a lifecycle owner.
         */
        private var boundModel: SuggestionViewModel? = null

        /**
         * Removes all six observers from the previously bound model, so a recycled holder stops
         * reacting to an older suggestion's values and clicks. Removal is per owner, so it only
         * clears observers registered with this same owner.
         */
        private fun unbindPrevious(owner: androidx.lifecycle.LifecycleOwner) {
            boundModel?.let { old ->
                old.ctaClicked.removeObservers(owner)
                old.dismissClicked.removeObservers(owner)
                old.messageText.removeObservers(owner)
                old.buttonTitleText.removeObservers(owner)
                old.iconUrl.removeObservers(owner)
                old.backgroundUrl.removeObservers(owner)
            }
            boundModel = null
        }

        /**
         * When the view's activity yields no lifecycle owner, nothing happens. No observers, click
         * listeners or impression are set up, and the previous model stays attached.
         */
        fun bind(suggestion: Suggestion) {
            val model = viewModelFactory(suggestion, metricsWriter, clock)
            val lifecycleOwner = view.getActivity().lifecycleOwner()
            lifecycleOwner?.let {
                // Old observers go first so the old model cannot write its values into the card
                // after the new ones. The new observers then receive the seeded values once the
                // owner is started, since LiveData delivers its current value to a newly active
                // observer.
                unbindPrevious(it)
                boundModel = model
                model.ctaClicked.observe(it) {
                    suggestionActionListener.callToAction(it)
                }
                model.dismissClicked.observe(it) {
                    suggestionActionListener.dismiss(it)
                }
                model.messageText.observe(it) {
                    view.findViewById<TextView>(R.id.messageText).text = it
                }
                model.buttonTitleText.observe(it) {
                    view.findViewById<Button>(R.id.ctaButton).text = it
                }
                model.iconUrl.observe(it) {
                    picasso.load(it).into(view.findViewById<ImageView>(R.id.icon))
                }
                model.backgroundUrl.observe(it) {
                    picasso.load(it).placeholder(R.drawable.banner_background).into(backgroundTarget)
                }
                // Click listeners are replaced on every bind, so each button reaches only the
                // current model.
                view.findViewById<Button>(R.id.ctaButton).setOnClickListener {
                    model.clickCTA()
                }
                view.findViewById<ImageButton>(R.id.dismissButton).setOnClickListener {
                    model.dismiss()
                }
                // One impression is written per bind, so a position that is bound again after
                // scrolling back logs another impression.
                model.trackWithWebsiteStats(Event.WEBSITES_SUGGESTION_IMPRESSION, mapOf("id" to suggestion.origin.id), website)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context!!).inflate(R.layout.suggestion_view, parent, false)
        return ViewHolder(view, viewModelFactory, picasso, metricsWriter, clock, suggestionActionListener, website)
    }

    override fun getItemCount() = suggestions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val suggestion = suggestions[position]
        holder.bind(suggestion)
    }

}
