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
import com.landeto.gdkitx.android.setDebounceClickListener
import com.landeto.gdkitx.visibleOrGone
import com.landeto.maui.Button
import com.landeto.maui.R
import com.landeto.maui.utils.ConfigureBottomSheetBackground
import com.landeto.maui.utils.SelectionWrapper
import com.landeto.maui.utils.recyclerAdapterDelegate
import com.landeto.maui.utils.setTextOrGone
import com.landeto.maui.viewDelegate
import com.landeto.maui.viewPropertyDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * ### Multi Select Bottom Sheet
 *
 * Shows a title and a list of items of which any number can be selected; tapping an item flips
 * its selection. The host reads [items] when the confirm button is tapped.
 *
 * @param T the type of items contained in this view
 * @param maxHeightPercent the upper limit of how tall the sheet can go on the screen
 */
open class MultiSelectBottomSheetFragment<T>(private var maxHeightPercent: Double = 0.9) :
    BottomSheetDialogFragment() {

  var title: CharSequence? by viewPropertyDelegate(
    R.id.title, TextView::getText, TextView::setTextOrGone
  )

  var items by recyclerAdapterDelegate(
    R.id.items, ::createListItem, ::bindListItem
  )

  val confirmButton by viewDelegate<Button>(R.id.confirm_button)

  override fun getTheme(): Int = R.style.Theme_BottomSheetDialog

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.maui_fragment_multi_select_bottom_sheet, container, false)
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
      item.isSelected = !item.isSelected
      items = items // force update
    }
    view.findViewById<TextView?>(R.id.item)?.text = item.inner.toString()
    view.findViewById<ImageView?>(R.id.checkmark)?.visibleOrGone(item.isSelected)
    view.isSelected = item.isSelected
  }
}
