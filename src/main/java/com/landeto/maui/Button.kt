/*
 * A button built on AppCompatButton whose background, text color, padding and height come from an
 * integer type (0–3) and shape (0 rectangle, 1 circle, 2 pill), each used as an index into
 * parallel resource lists. Most setters store a value and then call updateProperties. That method
 * either starts a repeating rotation animator and blocks clicks for the loading state, or cancels
 * the animator and restores text color and clickability. It then applies the shape. onDraw paints
 * either the rotating progress drawable or a glyph placed left of the centered text, and touch
 * down and up run scale animators on the text and glyph.
 */
package com.landeto.maui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Maui Button is a type of button that comes in 4 types (primary, secondary, highlight, and important)
 * and 3 shapes (rectangle, circle, pill), and optionally includes a glyphDrawable and a loading state.
 */
@Suppress("MemberVisibilityCanBePrivate")
class Button(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    // public
    enum class Type { Primary, Secondary, Highlight, Important }

    // private
    private val foregroundColors = listOf(
        R.color.maui_button_primary_fg,
        R.color.maui_button_secondary_fg,
        R.color.maui_button_highlight_fg,
        R.color.maui_button_important_fg
    )
    /**
     * Each list is indexed by type, so its order must match the Type enum: Primary, Secondary,
     * Highlight, Important; the foreground color list above follows the same order.
     */
    private val rectangleBackgrounds = listOf(
        R.drawable.maui_button_rectangle_primary,
        R.drawable.maui_button_rectangle_secondary,
        R.drawable.maui_button_rectangle_highlight,
        R.drawable.maui_button_rectangle_important
    )
    private val pillBackgrounds = listOf(
        R.drawable.maui_button_pill_primary,
        R.drawable.maui_button_pill_secondary,
        R.drawable.maui_button_pill_highlight,
        R.drawable.maui_button_pill_important
    )
    private val circleBackgrounds = listOf(
        R.drawable.maui_button_circle_primary,
        R.drawable.maui_button_circle_secondary,
        R.drawable.maui_button_circle_highlight,
        R.drawable.maui_button_circle_important
    )

    /**
     * Index 0–3 into the resource lists, matching a Type ordinal; setType refuses other values so
     * list lookups stay in range.
     */
    private var type : Int = 0
    /**
     * 0 rectangle, 1 circle, 2 pill, as dispatched by the when in updateProperties.
     */
    private var shape : Int = 0
    private var loading : Boolean = false
    private var glyphDrawable : Drawable? = null
    /**
     * Multiplies glyphSize in onDraw; the touch animators drive it between 0.9 and 1.05.
     */
    private var glyphScale : Float = 1.0f
    private var progressDrawable : Drawable? = null
    /**
     * Degrees from 0 to 359, written by progressAnimation on each frame and read by onDraw.
     */
    private var progressRotation : Float = 0.0f
    /**
     * Default glyph side in pixels, overwritten from the glyphSize attribute during init.
     */
    private var glyphSize : Int = dp(24, resources)
    private var glyphPadding : Int = dp(8, resources)
    /**
     * Color resource id; 0 means unset, and getContentTint then falls back to the type's
     * foreground color.
     */
    private var contentTint : Int = 0
    /**
     * The animators are kept so they can be cancelled: both bounce animators when loading starts,
     * and the progress animator when loading ends or restarts.
     */
    private var bounceInAnimation : ValueAnimator? = null
    private var bounceOutAnimation : ValueAnimator? = null
    private var progressAnimation : ValueAnimator? = null

    // public
    fun getGlyphDrawable(): Drawable? {
        return glyphDrawable
    }
    fun setGlyphDrawable(value: Drawable?) {
        glyphDrawable = value
        updateProperties()
    }
    fun getGlyphSize(): Int {
        return glyphSize
    }
    /**
     * Only stores the value; the new size shows up the next time onDraw runs.
     */
    fun setGlyphSize(value: Int) {
        glyphSize = value
    }
    fun getGlyphPadding(): Int {
        return glyphPadding
    }
    fun setGlyphPadding(value: Int) {
        glyphPadding = value
        updateProperties()
    }
    fun getType(): Int {
        return type
    }
    fun setType(value: Int) {
        // Out-of-range values are ignored and the previous type stays; for example setType(4)
        // changes nothing.
        if (value < 0 || value > 3) {
            return
        }
        type = value
        updateProperties()
    }
    fun getShape(): Int {
        return shape
    }
    fun setShape(value: Int) {
        // Same guard for shape: anything outside 0..2 leaves the current shape in place.
        if (value < 0 || value > 2) {
            return
        }
        shape = value
        updateProperties()
    }
    fun getLoading(): Boolean {
        return loading
    }
    fun setLoading(value: Boolean) {
        // Setting true again still re-runs updateProperties, which replaces the spinner animator
        // and restarts it from 0 degrees.
        loading = value
        updateProperties()
    }
    fun getProgressDrawable(): Drawable? {
        return progressDrawable
    }
    fun setProgressDrawable(value: Drawable?) {
        // Redraw alone is enough, because onDraw sizes the drawable from the view height on each
        // frame.
        progressDrawable = value
        invalidate()
    }
    // falls back to the type's foreground color when no tint is set
    fun getContentTint(): Int {
        // For example, type 2 with no tint yields foregroundColors[2], the highlight foreground
        // resource.
        return if (contentTint == 0) foregroundColors[type] else contentTint
    }
    fun setContentTint(value: Int) {
        contentTint = value
        updateProperties()
    }

    // animators
    private fun setGlyphScale(value: Float) {
        // Runs on every bounce frame and goes through updateProperties, so each frame reapplies
        // text color, background and padding and requests layout.
        glyphScale = value
        updateProperties()
    }
    private fun setProgressRotation(value: Float) {
        progressRotation = value
        invalidate()
    }

    init {
        // Default spinner set before the attributes are read.
        progressDrawable = ContextCompat.getDrawable(context, R.drawable.maui_button_progress)
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.Button, 0, 0)
        try {
            // Attributes are applied through the setters, so updateProperties runs several times
            // during construction; an invalid type or shape attribute leaves the default 0.
            setType(typedArray.getInt(R.styleable.Button_type, Type.Primary.ordinal))
            setShape(typedArray.getInt(R.styleable.Button_shape, 0 )) // 0: rectangle, 1: circle, 2: pill
            setLoading(typedArray.getBoolean(R.styleable.Button_loading, false))
            setGlyphDrawable(typedArray.getDrawable(R.styleable.Button_glyphDrawable))
            // A progressDrawable attribute wins; otherwise the built-in progress drawable is used.
            setProgressDrawable(typedArray.getDrawable(R.styleable.Button_progressDrawable) ?:
                    ContextCompat.getDrawable(context, R.drawable.maui_button_progress))
            setGlyphSize(typedArray.getDimensionPixelSize(R.styleable.Button_glyphSize, dp(24, typedArray.resources)))
            setGlyphPadding(typedArray.getDimensionPixelSize(R.styleable.Button_glyphPadding, dp(8, typedArray.resources)))
            // A missing contentTint attribute gives 0, which selects the type's foreground color.
            setContentTint(typedArray.getResourceId(R.styleable.Button_contentTint, 0))
            textAlignment
            isAllCaps = false

            // The custom font is loaded at runtime but not in the layout editor preview.
            if (!isInEditMode) {
                val sherpa = ResourcesCompat.getFont(context, R.font.gd_sherpa)
                typeface = sherpa
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            typedArray.recycle()
        }
    }

    /**
     * Central refresh after most state changes: it first picks the loading or normal branch, then
     * applies the current shape.
     */
    private fun updateProperties() {
        // get the foreground color and apply to text
        // progress rotation
        // disable for loading state
        // enable for all others

        if (loading) {
            // Color 0 is fully transparent, so the label disappears while its text still takes up
            // layout space.
            setTextColor(0)
            bounceInAnimation?.let { it.cancel() }
            bounceOutAnimation?.let { it.cancel() }

            // The previous spinner is cancelled first so that two animators never write
            // progressRotation at the same time.
            progressAnimation?.cancel()
            // Ending at 359 rather than 360 keeps the restart from showing the same angle twice,
            // since 360 degrees equals 0.
            val animation = ValueAnimator.ofFloat(0f, 359f)
            progressAnimation = animation

            animation.run {
                // One full turn per second at constant speed, repeating until it is cancelled.
                duration = 1_000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()

                addUpdateListener { updatedAnimation ->
                    val newFraction = updatedAnimation.animatedValue as Float
                    setProgressRotation(newFraction)
                }

                start()
            }
            // Taps and focus are refused while loading, so no click can fire during the operation.
            isClickable = false
            isFocusable = false
        } else {
            progressAnimation?.cancel()
            progressAnimation = null
            // A color state list lets the text color follow pressed and disabled states.
            setTextColor(ContextCompat.getColorStateList(context, getContentTint()))
            isClickable = true
            isFocusable = true
        }

        // shape drawable
        when(shape) {
            0 -> setShapeRectangle()
            1 -> setShapeCircle()
            2 -> setShapePill()
        }

        // Both calls are needed because shape changes alter padding, height and text size as well
        // as the look.
        invalidate()
        requestLayout()
    }

    private fun setShapeRectangle() {
        setBackgroundResource(rectangleBackgrounds[type])
        minimumHeight = resources.getDimensionPixelSize(R.dimen.maui_button_rectangle_height)
        // Height is pinned to the rectangle height and capped by the shared maximum.
        height = minimumHeight
        maxHeight = resources.getDimensionPixelSize(R.dimen.maui_button_max_height)
        val start = resources.getDimensionPixelSize(R.dimen.maui_button_rectangle_padding_start)
        val top = resources.getDimensionPixelSize(R.dimen.maui_button_rectangle_padding_top)
        val end = resources.getDimensionPixelSize(R.dimen.maui_button_rectangle_padding_end)
        val bottom = resources.getDimensionPixelSize(R.dimen.maui_button_rectangle_padding_bottom)
        setPadding(start, top, end, bottom)
        // setTextSize(float) takes scaled pixels (sp).
        textSize = 18f
    }

    private fun setShapeCircle() {
        setBackgroundResource(circleBackgrounds[type])
        // The circle shape drops the text so that only the glyph remains; width and height share
        // one minimum so the background starts out square.
        text = ""
        minimumWidth = resources.getDimensionPixelSize(R.dimen.maui_button_circle_min_size)
        minimumHeight = minimumWidth
    }

    private fun setShapePill() {
        setBackgroundResource(pillBackgrounds[type])
        val start = resources.getDimensionPixelSize(R.dimen.maui_button_pill_padding_start)
        val top = resources.getDimensionPixelSize(R.dimen.maui_button_pill_padding_top)
        val end = resources.getDimensionPixelSize(R.dimen.maui_button_pill_padding_end)
        val bottom = resources.getDimensionPixelSize(R.dimen.maui_button_pill_padding_bottom)
        setPadding(start, top, end, bottom )
        // Pills use smaller text than rectangles (14sp against 18sp).
        textSize = 14f
        minimumHeight = resources.getDimensionPixelSize(R.dimen.maui_button_pill_height)
        height = minimumHeight
        maxHeight = resources.getDimensionPixelSize(R.dimen.maui_button_max_height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The tint is resolved on each draw, so changes to contentTint or type show up at once.
        val foregroundColorStates = ContextCompat.getColorStateList(context, getContentTint())

        if (loading) {
            progressDrawable?.let { drawable ->
                canvas.save()
                // The spinner side is 70% of the height; for example, a height of 48 gives 33
                // (from 33.6), centered with left = width/2 − 16.5.
                val side = (height * 0.7).toInt()
                val left = width / 2.0f - side / 2.0f
                val top = height / 2.0f - side / 2.0f
                canvas.translate(left, top)
                // After translating, the canvas rotates about the drawable's own center, so the
                // spinner turns in place.
                canvas.rotate(progressRotation, side / 2.0f, side / 2.0f)
                drawable.setBounds(0, 0, side, side)
                // Copying the view's drawable state lets the tint list pick the pressed or
                // disabled color.
                drawable.state = drawableState
                drawable.setTintList(foregroundColorStates)
                drawable.draw(canvas)
                canvas.restore()
            }
        } else {
            glyphDrawable?.let { drawable ->
                val side = glyphSize * glyphScale

                // A side of 0 or less, such as glyphSize 0, draws nothing.
                if (side > 0) {
                    canvas.save()
                    val text = text?.toString()
                    // Null or empty text measures 0, and the glyph is then centered alone.
                    val textWidth = text?.let { paint.measureText(it) } ?: 0.0f
                    val padding = if(textWidth > 0.0f) side / 2.0f + glyphPadding else 0.0f
                    // For example, with width 200, textWidth 80, side 24 and glyphPadding 8:
                    // padding = 12 + 8 = 20 and left = 60 − 32 = 28, so the glyph spans 28–52 and
                    // the text starts at 60, leaving an 8px gap. With no text, left = 100 − 12 =
                    // 88, which centers the glyph.
                    val left = (width / 2.0f - textWidth / 2.0f) - (side / 2.0f + padding)
                    val top = height / 2.0f - side / 2.0f
                    canvas.translate(left, top)
                    val intSize = side.toInt()
                    drawable.setBounds(0, 0, intSize, intSize)
                    drawable.state = drawableState
                    drawable.setTintList(foregroundColorStates)
                    drawable.draw(canvas)
                    canvas.restore()
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (isEnabled) {
                // Press shrinks the text and glyph from 1.0 to 0.9 over 250ms; the animator is
                // stored so that loading can cancel it.
                val animation = ValueAnimator.ofFloat(1.0f, 0.9f)
                animation.run {
                    duration = 250
                    addUpdateListener { updatedAnimation ->
                        val newFraction = updatedAnimation.animatedValue as Float
                        setTextScaleX(newFraction)
                        setGlyphScale(newFraction)
                    }
                    start()
                }
                bounceInAnimation = animation
            }
        }

        if (event.action == MotionEvent.ACTION_UP) {
            if (isEnabled) {
                // Release overshoots to 1.05, dips to 0.98 and settles at 1.0 over 500ms.
                val animation = ValueAnimator.ofFloat(0.9f, 1.05f, 0.98f, 1.0f)
                animation.run {
                    duration = 500
                    addUpdateListener { updatedAnimation ->
                        val newFraction = updatedAnimation.animatedValue as Float
                        setTextScaleX(newFraction)
                        setGlyphScale(newFraction)
                    }
                    start()
                }
                bounceOutAnimation = animation
            }
        }

        // The superclass still handles pressed state and click dispatch, so the animations do not
        // consume the event.
        return super.onTouchEvent(event)
    }
}
