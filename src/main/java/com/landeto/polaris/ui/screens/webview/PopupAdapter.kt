/*
 * Backs a ListPopupWindow menu with one row of share, forward, refresh and stop controls, each
 * running its callback and closing the popup. getView inflates the row once and caches its
 * ViewHolder in the view tag. The adapter also keeps the latest holder in a field, and the setCan
 * methods act on that holder, so they do nothing until the popup has built its row.
 */
package com.landeto.polaris.ui.screens.webview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat

import com.landeto.polaris.R
import com.landeto.polaris.ui.reusable.bindings.visibleOrGone

class PopupAdapter(
  private val context: Context,
  private val inflater: LayoutInflater,
  private val popupWindow: ListPopupWindow,
  val refreshAction: () -> Unit,
  val stopAction: () -> Unit,
  val forwardAction: () -> Unit,
  val shareAction: () -> Unit
) : BaseAdapter() {

  /**
   * Reassigned on every getView call and null before the first one, so setCan calls made earlier
   * are dropped and the ViewHolder init defaults apply.
   */
  private var holder: ViewHolder? = null

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
    var view = convertView
    if (view != null) {
      holder = (view.tag as ViewHolder)
    }
    if (view == null) {
      // Inflated without a parent. A new ViewHolder starts with share shown, forward greyed out
      // and refresh shown instead of stop.
      view = inflater.inflate(R.layout.menu_auth_webview, null)
      holder =
        ViewHolder(
          view.findViewById<View>(R.id.web_view_share) as TextView,
          view.findViewById<View>(R.id.web_view_forward) as ImageView,
          view.findViewById<View>(R.id.web_view_refresh) as ImageView,
          view.findViewById<View>(R.id.web_view_stop) as ImageView)
      view.tag = holder
    }
    return view
  }

  fun setCanRefresh(canRefresh: Boolean) {
    holder?.setCanRefresh(canRefresh)
  }

  fun setCanGoForward(canGoForward: Boolean) {
    holder?.setCanGoForward(canGoForward)
  }

  fun setCanShare(canShare: Boolean) {
    holder?.setCanShare(canShare)
  }

  /**
   * All controls live in this single row, so position is 0 for each getView call.
   */
  override fun getCount() = 1

  override fun getItem(position: Int): Any? = null

  override fun getItemId(position: Int): Long = position.toLong()

  private inner class ViewHolder(
    val share: TextView,
    val forward: ImageView,
    val refresh: ImageView,
    val stopLoading: ImageView
  ) {
    init {
      setCanShare(true)
      setCanGoForward(false)
      setCanRefresh(true)
    }

    fun setCanShare(canShare: Boolean) {
      share.visibleOrGone(canShare)
      share.setOnClickListener {
        popupWindow.dismiss()
        shareAction.invoke()
      }
    }

    fun setCanRefresh(canRefresh: Boolean) {
      refresh.visibleOrGone(canRefresh)
      // Refresh and stop are exclusive: true shows refresh and hides stop, and false does the
      // reverse.
      stopLoading.visibleOrGone(!canRefresh)
      refresh.setOnClickListener {
        popupWindow.dismiss()
        refreshAction.invoke()
      }

      // Unlike the other buttons, stop runs its action before it dismisses the popup.
      stopLoading.setOnClickListener {
        stopAction()
        popupWindow.dismiss()
      }
    }

    fun setCanGoForward(canGoForward: Boolean) {
      // When disabled, forward stays visible but greyed out and loses its click listener, rather
      // than being hidden like the other controls.
      if (canGoForward) {
        forward.setColorFilter(ContextCompat.getColor(context, R.color.uxcore_black))
        forward.setOnClickListener {
          popupWindow.dismiss()
          forwardAction.invoke()
        }
      } else {
        forward.setColorFilter(ContextCompat.getColor(context, R.color.uxcore_gray_pale))
        forward.setOnClickListener(null)
      }
    }
  }
}
