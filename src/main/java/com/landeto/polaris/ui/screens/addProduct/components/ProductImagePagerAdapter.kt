/*
 * Supplies the pages of a RecyclerView that shows a product's assets, using one layout with a
 * WebView for videos and another with an ImageView for images. Adapter maps each asset's type to a
 * view type, inflates the matching layout and hands the asset to ViewHolder. ViewHolder then loads
 * it into whichever of the two views that layout contains.
 */
package com.landeto.polaris.ui.screens.addProduct.components

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.landeto.polaris.R
import com.landeto.polaris.domain.product.models.Asset
import com.landeto.polaris.domain.product.models.AssetType
import com.landeto.polaris.ui.reusable.inflate
import com.squareup.picasso.Picasso

class ProductImagePagerAdapter {
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bindProductAsset(asset: Asset) {
            when (asset.type) {
                AssetType.Video -> bindVideo(asset)
                AssetType.Image -> bindImage(asset)
            }
        }

        private fun bindVideo(asset: Asset) {
            val videoWebView = view.findViewById<WebView>(R.id.addProductVideoWebview)
            videoWebView?.settings?.javaScriptEnabled = true
            videoWebView?.loadUrl(asset.url)
        }

        private fun bindImage(asset: Asset) {
            // findViewById returns null when the inflated layout lacks this view, and then nothing
            // is loaded.
            val productImage = view.findViewById<ImageView>(R.id.addProductImage)
            productImage?.let {
                // Loads the thumbnail rather than the asset url, resized to the view and cropped
                // at the centre.
                Picasso.get().load(asset.thumbnail).fit().centerCrop().into(it)
            }
        }
    }

    class Adapter(private var assetList: List<Asset> = listOf()) : RecyclerView.Adapter<ViewHolder>() {

        companion object {
            const val VIDEO_LAYOUT = 0
            const val IMAGE_LAYOUT = 1
        }

        override fun getItemViewType(position: Int): Int {
            // Positions with no asset, and any asset that is not a video, fall back to the image
            // layout.
            return when (assetList.getOrNull(position)?.type) {
                AssetType.Video -> VIDEO_LAYOUT
                else -> IMAGE_LAYOUT
            }
        }

        override fun getItemCount(): Int {
            return assetList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindProductAsset(assetList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layout = when (viewType) {
                VIDEO_LAYOUT -> R.layout.add_product_video_pager_item
                else -> R.layout.add_product_image_pager_item
            }
            return ViewHolder(parent.inflate(layout, false))
        }
    }
}
