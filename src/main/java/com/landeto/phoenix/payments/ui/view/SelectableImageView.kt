/*
 * A FrameLayout that inflates an image, a caption and a stroke overlay, and shows the stroke and
 * marks the caption selected only when the view is both selectable and selected. Each property
 * setter stores its value and then calls updateAttributes, which reapplies selection, image and
 * caption state and asks for a redraw and relayout. XML attributes are read once in init through
 * those same setters. Selectability, selection, caption and min width survive state restore via
 * SavedState. Both listener properties install the image's click handler, so the last non-null one
 * assigned decides what a click does.
 */
package com.landeto.phoenix.payments.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.ViewSelectableImageLayoutBinding
import com.landeto.gdkitx.visibleOrGone
import com.landeto.maui.dp

class SelectableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true and declared before init, so the setters that init calls can
     * already reach the child views.
     */
    private val binding: ViewSelectableImageLayoutBinding =
        ViewSelectableImageLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initial value is assigned straight to the field, bypassing the setter; later assignments
     * of zero throw, and repeating the current value does nothing.
     */
    var imageTextMinWidth: Int = resources.getDimensionPixelSize(R.dimen.selectable_image_text_dimen)
        set(value) {
            if (field == value) return
            if (value == 0) {
                throw IllegalArgumentException("Image min width can not be zero")
            }
            field = value
            updateAttributes()
        }

    var isImageSelectable: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateAttributes()
        }

    var isImageSelected: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateAttributes()
        }

    var imageDrawable: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
            updateAttributes()
        }

    /**
     * The caption text is written even when null, which clears it, before the shared refresh runs.
     */
    var imageText: String? = null
        set(value) {
            if (field == value) return
            field = value
            binding.textView.text = value
            updateAttributes()
        }

    /**
     * Assigning null only clears the field; the image keeps whatever click handler it already had.
     */
    var onImageClickedListener: OnImageClickListener? = null
        set(value) {
            field = value
            value?.let { listener ->
                binding.imageView.apply {
                    setOnClickListener {
                        listener.onImageClicked(this@SelectableImageView)
                    }
                }
            }
        }

    var onImageSelectedListener: OnImageSelectedListener? = null
        set(value) {
            field = value
            value?.let { listener ->
                binding.imageView.apply {
                    setOnClickListener {
                        // Selection is set before the callback, so the listener already sees
                        // isImageSelected as true; clicking an already selected image skips the
                        // refresh but still notifies.
                        isImageSelected = true
                        listener.onImageSelected(this@SelectableImageView)
                    }
                }
            }
        }

    init {
        // Attributes are read only for XML inflation; a view built in code keeps the defaults,
        // including a null drawable.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SelectableImageView,
                defStyleAttr, 0
            )
            // An exception stops the remaining assignments, but the code after the catch still
            // recycles the array.
            try {
                // Falls back to 37dp when the attribute is absent; each assignment here triggers a
                // full refresh.
                imageTextMinWidth =
                    typedArray.getDimensionPixelSize(
                        R.styleable.SelectableImageView_imageTextMinWidth, 37.dp(typedArray.resources)
                    )

                // A missing drawable attribute falls back to ic_catalog.
                imageDrawable =
                    typedArray.getDrawable(R.styleable.SelectableImageView_imageDrawable)
                        ?: ContextCompat.getDrawable(context, R.drawable.ic_catalog)
                isImageSelectable =
                    typedArray.getBoolean(R.styleable.SelectableImageView_isImageSelectable, false)
                isImageSelected =
                    typedArray.getBoolean(R.styleable.SelectableImageView_isImageSelected, false)
                imageText = typedArray.getString(R.styleable.SelectableImageView_imageText)
            } catch (exception: Exception) {
                // do nothing
            }

            typedArray.recycle()
        }
    }

    /**
     * Visibility and min width can change the view's size, so a relayout is requested as well as a
     * redraw.
     */
    private fun updateAttributes() {
        onSelectionChanged()
        updateImageView()
        updateTextView()
        invalidate()
        requestLayout()
    }

    private fun updateImageView() {
        // A null drawable leaves the previously shown image in place.
        imageDrawable?.let {
            binding.imageView.setImageDrawable(it)
        }
    }

    private fun updateTextView() {
        binding.textView.apply {
            // The caption's visibility depends only on selectability, not on selection.
            visibility = if (isImageSelectable) View.VISIBLE else View.GONE
            minWidth = imageTextMinWidth
        }
    }

    private fun onSelectionChanged() {
        // For example, selected true with selectable false hides the stroke and leaves the caption
        // unselected.
        val isSelected = isImageSelected && isImageSelectable
        binding.strokeView.visibleOrGone(isSelected)
        binding.textView.isSelected = isSelected
    }

    /**
     * The drawable is not saved, so a restored view keeps the one it got from init or code.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        return SavedState(
            isSelectableImage = isImageSelectable,
            isImageSelected = isImageSelected,
            text = imageText,
            imageMinWidth = imageTextMinWidth,
            superState = parcelable
        )
    }

    /**
     * The parent's state is restored first; each setter below then triggers its own refresh. Any
     * other state type goes to the parent unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            isImageSelectable = state.isSelectableImage
            isImageSelected = state.isImageSelected
            imageText = state.text
            imageTextMinWidth = state.imageMinWidth
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    interface OnImageClickListener {
        fun onImageClicked(view: SelectableImageView)
    }

    interface OnImageSelectedListener {
        fun onImageSelected(view: SelectableImageView)
    }

    data class SavedState(
        var isSelectableImage: Boolean = false,
        var isImageSelected: Boolean = false,
        var text: String? = null,
        var imageMinWidth: Int = 37,
        val superState: Parcelable?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the read order in createFromParcel: two flags as ints, the
         * text, the width, then the parent state.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(if (isSelectableImage) 1 else 0)
                writeInt(if (isImageSelected) 1 else 0)
                writeString(text)
                writeInt(imageMinWidth)
                writeParcelable(superState, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                // Any nonzero int reads back as true.
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(
                        isSelectableImage = parcel.readInt() != 0,
                        isImageSelected = parcel.readInt() != 0,
                        text = parcel.readString(),
                        imageMinWidth = parcel.readInt(),
                        superState = parcel.readParcelable(SavedState::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
