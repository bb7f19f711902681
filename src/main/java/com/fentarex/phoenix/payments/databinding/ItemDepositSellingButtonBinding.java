/*
 * Declares the typed binding for the selling button layout. It holds two buttons and a horizontal
 * scroll view, plus a DepositViewModel and a DepositFragment variable that a concrete subclass
 * sets through the abstract setters. Static inflate and bind methods create or attach the binding
 * for R.layout.item_deposit_selling_button. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.deposit.DepositFragment;
import com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel;

public abstract class ItemDepositSellingButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton setupReaderButton;

  @NonNull
  public final HorizontalScrollView setupScrollView;

  @NonNull
  public final AppCompatButton startSellingButtonShort;

  /**
   * Read by the concrete binding when it binds views and when it handles clicks; it changes only
   * through setViewModel.
   */
  @Bindable
  protected DepositViewModel mViewModel;

  /**
   * Target of the reader setup click; it changes only through setFragment.
   */
  @Bindable
  protected DepositFragment mFragment;

  protected ItemDepositSellingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton setupReaderButton, HorizontalScrollView setupScrollView,
      AppCompatButton startSellingButtonShort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setupReaderButton = setupReaderButton;
    this.setupScrollView = setupScrollView;
    this.startSellingButtonShort = startSellingButtonShort;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable DepositViewModel viewModel);

  @Nullable
  public DepositViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable DepositFragment fragment);

  @Nullable
  public DepositFragment getFragment() {
    return mFragment;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or only uses root for layout
   * parameters.
   */
  @NonNull
  public static ItemDepositSellingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositSellingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDepositSellingButtonBinding>inflateInternal(inflater, R.layout.item_deposit_selling_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDepositSellingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositSellingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDepositSellingButtonBinding>inflateInternal(inflater, R.layout.item_deposit_selling_button, null, false, component);
  }

  @NonNull
  public static ItemDepositSellingButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositSellingButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_deposit_selling_button.
    return (ItemDepositSellingButtonBinding)bind(component, view, R.layout.item_deposit_selling_button);
  }
}
