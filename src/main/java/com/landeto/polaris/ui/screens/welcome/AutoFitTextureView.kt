package com.landeto.polaris.ui.screens.welcome

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * A [android.view.TextureView] that can be adjusted to a specified aspect ratio.
 */
class AutoFitTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextureView(context, attrs, defStyle) {

  private var heightRatio = 0
  private var widthRatio = 0

  /**
   * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio calculated
   * from the parameters. Note that the actual sizes of parameters don't matter, that is, calling
   * setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
   *
   * @param width  Relative horizontal size
   * @param height Relative vertical size
   */
  fun setAspectRatio(width: Int, height: Int) {
    widthRatio = width
    heightRatio = height
    requestLayout()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)
    // A zero ratio means no aspect ratio was set, so the view takes the spec sizes; this also
    // avoids dividing by zero.
    if (widthRatio == 0 || heightRatio == 0) {
      setMeasuredDimension(width, height)
    } else {
      // E.g. 1080x1920 with ratio 4:3: 1920*4/3 = 2560 exceeds 1080, so the height becomes
      // 1080*3/4 = 810. Integer division truncates.
      if (width < height * widthRatio / heightRatio) {
        setMeasuredDimension(width, width * heightRatio / widthRatio)
      } else {
        setMeasuredDimension(height * widthRatio / heightRatio, height)
      }
    }
  }

}
