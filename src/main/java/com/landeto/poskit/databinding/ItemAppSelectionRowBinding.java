/*
 * Typed access to one row of the application list: its label view and the String model shown in
 * it. inflate and bind build the concrete subclass for item_app_selection_row. The caller passes
 * each row's label through setModel, and the subclass turns it into a text update on the next
 * rebind.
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
 * One card application row showing its label (model).
 */
public abstract class ItemAppSelectionRowBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.textview.MaterialTextView applicationLabel;


  /**
   * The label text; null is allowed, and getModel returns whatever was last set.
   */
  @Bindable
  protected java.lang.String mModel;


  protected ItemAppSelectionRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView applicationLabel) {
    super(_bindingComponent, _root, _localFieldCount);

    this.applicationLabel = applicationLabel;

  }


  /**
   * The subclass stores the value and requests a rebind; the label changes only when that pass
   * runs.
   */
  public abstract void setModel(@Nullable java.lang.String model);

  @Nullable
  public java.lang.String getModel() {
    return mModel;
  }


  @NonNull
  public static ItemAppSelectionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, pass the parent and false, so the row gets the parent's layout parameters
    // without being attached to it.
    return ViewDataBinding.<ItemAppSelectionRowBinding>inflateInternal(inflater, R.layout.item_app_selection_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemAppSelectionRowBinding>inflateInternal(inflater, R.layout.item_app_selection_row, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAppSelectionRowBinding bind(@NonNull View view) {
    return (ItemAppSelectionRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_app_selection_row);
  }
}
