/*
 * Exposes the list of the fragment_select_business layout and its close icon as typed fields, with
 * the static ways to create or find such a binding. Inflate overloads without a component argument
 * pass DataBindingUtil's default component on to the deprecated ones, which give this layout's id
 * to inflateInternal; bind returns the binding of a view already inflated from this layout. The
 * layout declares no variables, so nothing but the two view references is held.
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
 * Typed access to the views and variables of fragment_select_business.
 */
public abstract class FragmentSelectBusinessBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView businessRecycler;

  @NonNull
  public final android.widget.ImageView closeButton;

  /**
   * The concrete subclass passes the views it located; the final fields never change afterwards.
   */
  protected FragmentSelectBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView businessRecycler, android.widget.ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessRecycler = businessRecycler;
    this.closeButton = closeButton;
  }

  @NonNull
  public static FragmentSelectBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectBusinessBinding>inflateInternal(inflater, R.layout.fragment_select_business, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentSelectBusinessBinding>inflateInternal(inflater, R.layout.fragment_select_business, null, false, component);
  }

  public static FragmentSelectBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectBusinessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_select_business.
    return (FragmentSelectBusinessBinding)bind(component, view, R.layout.fragment_select_business);
  }
}
