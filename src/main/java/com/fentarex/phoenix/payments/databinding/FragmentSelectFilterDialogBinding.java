/*
 * Exposes the single list of the fragment_select_filter_dialog layout as a typed field, with
 * static ways to create or find such a binding. Inflate overloads without a component argument
 * fill in DataBindingUtil's default component and forward to the deprecated ones, which give this
 * layout's id to inflateInternal; bind returns the binding of a view already inflated from this
 * layout. No variables are declared, so the list reference is the only state.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;

/**
 * Typed access to the views and variables of fragment_select_filter_dialog.
 */
public abstract class FragmentSelectFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView filterList;

  /**
   * The concrete subclass passes the list it located; the field is final.
   */
  protected FragmentSelectFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView filterList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterList = filterList;
  }

  @NonNull
  public static FragmentSelectFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root; if false, a non-null root only lends
    // layout parameters.
    return ViewDataBinding.<FragmentSelectFilterDialogBinding>inflateInternal(inflater, R.layout.fragment_select_filter_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectFilterDialogBinding>inflateInternal(inflater, R.layout.fragment_select_filter_dialog, null, false, component);
  }

  public static FragmentSelectFilterDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectFilterDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectFilterDialogBinding)bind(component, view, R.layout.fragment_select_filter_dialog);
  }
}
