package com.landeto.maui.components.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.landeto.gdkitx.MulticastClosure
import com.landeto.gdkitx.android.setDebounceClickListener
import com.landeto.gdkitx.visibleOrGone
import com.landeto.maui.R
import com.landeto.maui.utils.ConfigureBottomSheetBackground
import com.landeto.maui.utils.SelectionWrapper
import com.landeto.maui.utils.recyclerAdapterDelegate
import com.landeto.maui.utils.setTextOrGone
import com.landeto.maui.viewPropertyDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ### Single Select Bottom Sheet
 *
 * Shows a title and a list of items of which exactly one can be selected.
 *
 * @param T the type of items contained in this view
 * @param maxHeightPercent the upper limit of how tall the sheet can go on the screen
 */
open class SingleSelectBottomSheetFragment<T>(private var maxHeightPercent: Double = 0.9) :
    BottomSheetDialogFragment() {

  var title: CharSequence? by viewPropertyDelegate(
    R.id.title, TextView::getText, TextView::setTextOrGone
  )

  var items by recyclerAdapterDelegate(
    R.id.items, ::createListItem, ::bindListItem
  )

  /**
   * Closure notified with the item that was selected
   */
  val onSelected = MulticastClosure<SelectionWrapper<T>>()

  /**
   * Delay before notifying [onSelected] after an item was selected.
   * Disable by setting to 0
   */
  var delayOnSelectMs: Long = 150

  override fun getTheme(): Int = R.style.Theme_BottomSheetDialog

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The fragment attaches the view itself, so attachToRoot stays false.
    return inflater.inflate(R.layout.maui_fragment_single_select_bottom_sheet, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<RecyclerView?>(R.id.items)?.addItemDecoration(
      DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      setOnShowListener {
        // Runs only once the dialog is shown; maxHeightPercent, such as the default 0.9, limits
        // the sheet to that fraction of the screen height.
        ConfigureBottomSheetBackground().bottomSheetBackgroundView(this, maxHeightPercent)
      }
    }
  }

  private fun createListItem(parent: ViewGroup, viewType: Int): View {
    return LayoutInflater.from(requireContext())
      .inflate(R.layout.maui_view_single_select_item, parent, false)
  }

  private fun bindListItem(item: SelectionWrapper<T>, view: View, position: Int) {
    view.setDebounceClickListener {
      // Clearing every selected item before marking this one keeps exactly one selected, even when
      // the tapped item was already selected.
      items.filter { it.isSelected }.forEach { it.isSelected = false }
      item.isSelected = true
      items = items // force update
      // Listeners run on the main thread after delayOnSelectMs, so the new checkmark can show
      // before they react; a value of 0 notifies without waiting.
      MainScope().launch {
        delay(delayOnSelectMs)
        onSelected.notify(item)
      }
    }
    // The row label is the wrapped item's toString().
    view.findViewById<TextView?>(R.id.item)?.text = item.inner.toString()
    view.findViewById<ImageView?>(R.id.checkmark)?.visibleOrGone(item.isSelected)
    // Mirrors the item's selection onto the row so state-based backgrounds match the checkmark.
    view.isSelected = item.isSelected
  }
}
