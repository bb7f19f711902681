/*
 * Typed access to the header row of the reader search list: one text view and the String model it
 * shows. inflate and bind produce the concrete subclass for item_pairing_search_header. Setting
 * the model marks the binding dirty, and the next rebind copies the string into headerTitle.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;

/**
 * The search list header showing its text (model).
 */
public abstract class ItemPairingSearchHeaderBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.textview.MaterialTextView headerTitle;


  /**
   * Header text; null is a valid value and is handed to the text view as is.
   */
  @Bindable
  protected java.lang.String mModel;


  protected ItemPairingSearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);

    this.headerTitle = headerTitle;

  }


  /**
   * The subclass stores the string and requests a rebind; the header text changes only when that
   * pass runs.
   */
  public abstract void setModel(@Nullable java.lang.String model);

  @Nullable
  public java.lang.String getModel() {
    return mModel;
  }


  @NonNull
  public static ItemPairingSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the list as root with false, so the header takes its layout parameters without being
    // attached.
    return ViewDataBinding.<ItemPairingSearchHeaderBinding>inflateInternal(inflater, R.layout.item_pairing_search_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPairingSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemPairingSearchHeaderBinding>inflateInternal(inflater, R.layout.item_pairing_search_header, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPairingSearchHeaderBinding bind(@NonNull View view) {
    return (ItemPairingSearchHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pairing_search_header);
  }
}
