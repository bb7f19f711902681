/*
 * Shows a list of Product values in a RecyclerView, one inflated products_list_row per item, with
 * the price text, an optional struck-through original price and a thumbnail loaded through
 * Picasso. The adapter holds the list and three callbacks. Each view holder receives the callbacks
 * as they stand when it is created, and bindProduct attaches them to the row on every bind. Assign
 * formatPrice, onLongPress and onClick before the first holders are created, because later
 * assignments do not reach holders that already exist.
 */
package com.landeto.polaris.ui.screens.productsList

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.landeto.polaris.R
import com.landeto.polaris.domain.product.models.Product
import com.landeto.polaris.ui.reusable.inflate
import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class ProductsListAdapter(
    private var products: MutableList<Product> = mutableListOf()
) : RecyclerView.Adapter<ProductsListAdapter.ProductsViewHolder>() {

    /**
     * The default returns the price string unchanged.
     */
    var formatPrice: (price: String) -> String = {
        it
    }

    var onLongPress: (Product) -> Unit = {}
    var onClick: (Product) -> Unit = {}

    /**
     * Only the list reference is swapped and no notify call is made, so the caller must trigger a
     * refresh for the rows to change.
     */
    fun setData(productList: MutableList<Product>) {
        this.products = productList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsViewHolder {
        val itemView = parent.inflate(R.layout.products_list_row, false)
        return ProductsViewHolder(itemView, formatPrice, onLongPress, onClick)
    }

    override fun onBindViewHolder(holder: ProductsViewHolder, position: Int) {
        holder.bindProduct(products[position])
    }

    override fun getItemCount(): Int = products.size

    /**
     * Removes the first element equal to product, or does nothing if there is none, then redraws
     * every row.
     */
    fun removeItem(product: Product) {
        products.remove(product)
        notifyDataSetChanged()
    }

    class ProductsViewHolder(
        val view: View,
        val formatPrice: (price: String) -> String,
        val onLongPress: (Product) -> Unit,
        val onClick: (Product) -> Unit = {},
    ) :
        RecyclerView.ViewHolder(view) {

        fun bindProduct(product: Product) {
            val circularRadius = view.resources.getDimensionPixelSize(R.dimen.add_product_image_radius)
            // Returning true consumes the long press, so the click listener does not also fire for
            // it.
            view.setOnLongClickListener {
                onLongPress(product)
                return@setOnLongClickListener true
            }

            view.setOnClickListener {
                onClick(product)
            }

            view.findViewById<TextView>(R.id.product_name)?.apply {
                text = product.name
            }

            // Holders are recycled, so both branches set the original price view's visibility. For
            // example, salePrice 8 with price 10 shows "8" as the effective price and "10" struck
            // through.
            if (product.salePrice != null) {
                view.findViewById<TextView>(R.id.effective_product_price)?.apply {
                    text = formatPrice(product.salePrice.toString())
                }
                view.findViewById<TextView>(R.id.original_product_price)?.apply {
                    text = formatPrice(product.price.toString())
                }

                view.findViewById<TextView>(R.id.original_product_price)?.apply {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    visibility = View.VISIBLE
                }
            } else {
                view.findViewById<TextView>(R.id.effective_product_price)?.apply {
                    text = formatPrice(product.price.toString())
                }
                view.findViewById<TextView>(R.id.original_product_price)?.apply {
                    visibility = View.GONE
                }
            }

            var productImage: ImageView? = null

            // This is null when assets is null or empty, or when the first asset has no thumbnail.
            val productImageUrl = product.assets?.firstOrNull()?.thumbnail
            if (productImageUrl != null) {
                view.findViewById<ImageView>(R.id.product_image).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.no_img_view).visibility = View.INVISIBLE
                productImage = view.findViewById<ImageView>(R.id.product_image)
                // fit() waits until the ImageView is measured, and corners are rounded by the
                // dimension radius with a margin of 0.
                Picasso.get()
                    .load(productImageUrl)
                    .fit()
                    .transform(
                        RoundedCornersTransformation(
                            circularRadius,
                            0
                        )
                    )
                    .centerCrop()
                    .into(productImage)
            }

            // productImage stays null only when there is no URL, so the placeholder is shown in
            // that case.
            if (productImage == null) {
                showNoImageView()
            }
        }

        // INVISIBLE keeps product_image's space in the layout while no_img_view is shown.
        private fun showNoImageView() {
            view.findViewById<ImageView>(R.id.product_image).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.no_img_view).visibility = View.VISIBLE
        }
    }
}
