package com.landeto.poskit.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Area the customer signs in with a finger; strokes are kept as one path.
 */
class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnSignatureViewListener {
        fun onSignatureContentUpdated()
    }

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private var listener: OnSignatureViewListener? = null

    /**
     * True once at least one stroke has been drawn since the last clear.
     */
    var isSignatureCollected: Boolean = false
        private set

    fun setListener(listener: OnSignatureViewListener) {
        this.listener = listener
    }

    fun clearSignature() {
        path.reset()
        isSignatureCollected = false
        invalidate()
        listener?.onSignatureContentUpdated()
    }

    /**
     * The signature drawn on white at the view's size, or null when nothing was signed or the view
     * has no size yet.
     */
    fun getSignatureBitmap(view: View): Bitmap? {
        if (!isSignatureCollected || view.width == 0 || view.height == 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                isSignatureCollected = true
                listener?.onSignatureContentUpdated()
            }
            else -> return false
        }
        invalidate()
        return true
    }
}
