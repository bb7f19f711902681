/*
 * Shows web video fullscreen by placing the page's custom view over the activity's decor view,
 * hiding the system bars and letting the user rotate. onShowCustomView saves the current system UI
 * flags, orientation and callback. onHideCustomView removes the view, restores those values and
 * tells the WebView the view is hidden. The activity is fetched through the lambda on each use.
 */
package com.landeto.polaris.ui.screens.webview.subnav

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.graphics.Bitmap
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.widget.FrameLayout

open class VideoWebChromeClient(val activity: () -> Activity) : WebChromeClient() {

    private var mCustomView: View? = null
    private var mCustomViewCallback: CustomViewCallback? = null
    private var mOriginalSystemUiVisibility: Int = 0
    private var mOriginalOrientation: Int = 0
    private val fullScreenFlags = SYSTEM_UI_FLAG_FULLSCREEN or
        SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    /**
     * Must follow onShowCustomView, which sets the view and callback that this releases.
     */
    override fun onHideCustomView() {
        (activity().window?.decorView as FrameLayout).apply {
            removeView(mCustomView)
        }
        mCustomView = null
        activity().window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
        activity().requestedOrientation = mOriginalOrientation
        mCustomViewCallback!!.onCustomViewHidden()
        mCustomViewCallback = null

        activity().requestedOrientation = mOriginalOrientation
    }

    override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
        // A second show while one view is up hides the current view and does not show the new one.
        if (mCustomView != null) {
            onHideCustomView()
            return
        }
        mCustomView = paramView
        mOriginalSystemUiVisibility = activity().window.decorView.systemUiVisibility
        mOriginalOrientation = activity().requestedOrientation
        mCustomViewCallback = paramCustomViewCallback

        (activity().window.decorView as FrameLayout).addView(mCustomView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        activity().window.decorView.systemUiVisibility = fullScreenFlags

        activity().requestedOrientation = SCREEN_ORIENTATION_USER
        // Whenever the system UI visibility changes, the view is stretched again and the
        // fullscreen flags are reapplied.
        mCustomView!!.setOnSystemUiVisibilityChangeListener {
            updateControls()
        }
    }

    /**
     * Supplies a 10 by 10 bitmap with nothing drawn on it in place of the WebView default poster.
     */
    override fun getDefaultVideoPoster(): Bitmap = Bitmap.createBitmap(
        10,
        10,
        Bitmap.Config.ARGB_8888
    )

    /**
     * Called only while a custom view is showing. It clears all margins and sets both sizes to
     * match the parent.
     */
    fun updateControls() {
        mCustomView!!.apply {
            val params = layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = 0
            params.topMargin = 0
            params.leftMargin = 0
            params.rightMargin = 0
            params.height = MATCH_PARENT
            params.width = MATCH_PARENT
            layoutParams = params

            activity().window?.decorView?.apply {
                systemUiVisibility = fullScreenFlags
            }
        }
    }
}
