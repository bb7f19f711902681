/*
 * Exposes the tab strip and the pager of the fragment_payments_tabs layout as typed fields and
 * offers the static ways to create or find such a binding. The inflate overloads without a
 * component argument supply DataBindingUtil's default component and forward to the deprecated
 * overloads, which hand this layout's id to inflateInternal. bind looks up the binding for a view
 * already inflated from this layout. The layout declares no variables, so the class holds only
 * view references fixed at construction.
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
 * Typed access to the views and variables of fragment_payments_tabs.
 */
public abstract class FragmentPaymentsTabsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpager;

  /**
   * Called by the concrete subclass after it has located the views; the fields are final, so the
   * same view objects serve the whole life of the binding.
   */
  protected FragmentPaymentsTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabs, androidx.viewpager2.widget.ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentPaymentsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentPaymentsTabsBinding>inflateInternal(inflater, R.layout.fragment_payments_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentsTabsBinding>inflateInternal(inflater, R.layout.fragment_payments_tabs, null, false, component);
  }

  public static FragmentPaymentsTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentsTabsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPaymentsTabsBinding)bind(component, view, R.layout.fragment_payments_tabs);
  }
}
