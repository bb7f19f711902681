/*
 * Typed access to one row of card reader details: four text views for a title, a value, a subtitle
 * and a sub-value. The layout declares no variables, so there is no setter. The views are filled
 * by assigning their text through the public fields.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;

/**
 * One reader detail row: title and value, subtitle and sub-value; the adapter sets the texts.
 */
public abstract class ItemCardReaderInfoBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvSubValue;


  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvSubtitle;


  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvTitle;


  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvValue;


  /**
   * The parameter order differs from the index order in the found views. The subclass passes slots
   * 4, 3, 1 and 2, in that order.
   */
  protected ItemCardReaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView tvSubValue, com.google.android.material.textview.MaterialTextView tvSubtitle, com.google.android.material.textview.MaterialTextView tvTitle, com.google.android.material.textview.MaterialTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);

    this.tvSubValue = tvSubValue;

    this.tvSubtitle = tvSubtitle;

    this.tvTitle = tvTitle;

    this.tvValue = tvValue;

  }


  @NonNull
  public static ItemCardReaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; a list adapter passes false and
    // lets the list attach it.
    return ViewDataBinding.<ItemCardReaderInfoBinding>inflateInternal(inflater, R.layout.item_card_reader_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCardReaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemCardReaderInfoBinding>inflateInternal(inflater, R.layout.item_card_reader_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCardReaderInfoBinding bind(@NonNull View view) {
    // The view must be the root of an item_card_reader_info layout; the returned binding is cast
    // to this type.
    return (ItemCardReaderInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_card_reader_info);
  }
}
