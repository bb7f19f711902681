/*
 * Supplies ViewPager pages, one per template, each inflated from template_cell with its image
 * loaded by Picasso and kept out of the memory cache. The first bitmap that reaches
 * SizeTransformation sets the width and height shared by the adapter. After each successful load
 * the card is given that size, made visible, and an impression is recorded. Tapping the image
 * records a click and hands the template to the listener. Each page's layout is its own key
 * object: it is added to the container in instantiateItem and removed in destroyItem.
 */
package com.landeto.polaris.ui.screens.newSite

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.landeto.polaris.R
import com.landeto.polaris.components.api.websites.models.WebsiteTemplatesResponse
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

class TemplatesAdapter(
    private var templates: List<WebsiteTemplatesResponse.Template>,
    private var templateSelectedListener: TemplateSelectedListener,
    private var context: Context,
    private val metricsWriter: MetricsWriter
) :
    PagerAdapter() {

    /**
     * Zero means not measured yet. Once set, these values size every card, so if the first bitmap
     * arrives at 600×1000, every later card becomes 600×1000.
     */
    var width = 0
    var height = 0

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the layout itself as the key, so matching a view to its key is a
        // direct comparison.
        return view == obj
    }

    override fun getCount(): Int {
        return templates.size
    }

    /**
     * Called from Picasso's success callback, which runs after the transformation, so the sizes
     * are already recorded by then.
     */
    fun onPicassoLoadSuccess(templatePreviewCardView: View) {
        templatePreviewCardView.layoutParams.width = width
        templatePreviewCardView.layoutParams.height = height
        templatePreviewCardView.visibility = View.VISIBLE
        templatePreviewCardView.requestLayout()
        metricsWriter.writeEvent(Event.TEMPLATE_IMPRESSION)
    }

    override fun instantiateItem(collection: ViewGroup, index: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.template_cell, collection, false) as ViewGroup
        val template = templates[index]
        val templatePreviewImageButton: ImageButton = layout.findViewById(R.id.templatePreviewImage)
        val templatePreviewCardView: CardView = layout.findViewById(R.id.templatePreviewCard)
        // fit() waits until the ImageButton has been measured. The two memory policies neither
        // read from nor write to the memory cache, so every new page decodes its image again and
        // runs SizeTransformation again.
        Picasso.get().load(template.imageUrl)
            .fit().centerInside()
            .transform(SizeTransformation())
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .into(templatePreviewImageButton, object : Callback {
                override fun onSuccess() {
                    onPicassoLoadSuccess(templatePreviewCardView)
                }

                override fun onError(e: Exception) {
                }
            })
        templatePreviewImageButton.setOnClickListener {
            metricsWriter.writeEvent(Event.TEMPLATE_CLICK)
            templateSelectedListener.onTemplateSelected(
                template
            )
        }
        // The page must be added to the container here, and the same layout is returned as its
        // key.
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * Declared inner so it can write the adapter's width and height.
     */
    inner class SizeTransformation : Transformation {
        override fun transform(source: Bitmap?): Bitmap? {
            // The both-zero check lets only the first non-null bitmap set the size; bitmaps of
            // other sizes arriving later leave it unchanged.
            if (width == 0 && height == 0 && source != null) {
                width = source.width
                height = source.height
            }
            var result = source
            if (result == null)
                result = Bitmap.createBitmap(result!! as Bitmap)
            return result
        }

        /**
         * Picasso uses this key to tell transformations apart; it is a fixed string because
         * transform returns the bitmap unchanged.
         */
        override fun key(): String {
            return "sizeTransformation"
        }
    }

    interface TemplateSelectedListener {
        fun onTemplateSelected(template: WebsiteTemplatesResponse.Template)
    }
}
