/*
 * Declares typed fields for the fragment_sell layout (a back arrow, a title, a counter text, a
 * pager, a checkout button and a nested card reader state binding) plus a bindable SellViewModel
 * slot. The model is written only through the abstract setViewModel, which a concrete subclass
 * supplies along with the rebinding logic, and read back through getViewModel. Inflate overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated ones,
 * which give this layout's id to inflateInternal; bind returns the binding of a view already
 * inflated from this layout.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;

/**
 * Typed access to the views and variables of fragment_sell.
 */
public abstract class FragmentSellBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  /**
   * A nested binding of its own, so the card reader views are reached through its fields.
   */
  @NonNull
  public final com.fentarex.phoenix.payments.databinding.IncludeCardReaderStateBinding cardReaderState;

  @NonNull
  public final com.landeto.maui.Button checkout;

  @NonNull
  public final android.widget.TextView counter;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Null is allowed here, so callers of getViewModel must handle it.
   */
  @Bindable
  protected com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel mViewModel;

  protected FragmentSellBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backButton, com.fentarex.phoenix.payments.databinding.IncludeCardReaderStateBinding cardReaderState, com.landeto.maui.Button checkout, android.widget.TextView counter, android.widget.TextView title, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cardReaderState = cardReaderState;
    this.checkout = checkout;
    this.counter = counter;
    this.title = title;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel viewModel);

  @Nullable
  public com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSellBinding>inflateInternal(inflater, R.layout.fragment_sell, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentSellBinding>inflateInternal(inflater, R.layout.fragment_sell, null, false, component);
  }

  public static FragmentSellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_sell.
    return (FragmentSellBinding)bind(component, view, R.layout.fragment_sell);
  }
}
