/*
 * Declares the views and the view-model slot of the seller customer-facing layout, along with the
 * static entry points that inflate it or bind an existing view. The component-less overloads
 * delegate to the variants that take a component, passing DataBindingUtil.getDefaultComponent().
 * Those variants resolve R.layout.fragment_seller_customer_facing through ViewDataBinding and
 * return the concrete binding. The view fields are final and set once by the constructor. The view
 * model is read through getViewModel and changed through the abstract setViewModel.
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

public abstract class FragmentSellerCustomerFacingBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView cardReaderImage;

  @NonNull
  public final com.landeto.maui.Button continueButton;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView primaryMessage;

  @NonNull
  public final com.landeto.maui.Button screenModeName;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView secondaryMessage;

  @Bindable
  protected com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingViewModel mViewModel;

  /**
   * _localFieldCount goes straight to the base class and sizes its table of observed fields; the
   * view arguments are stored unchanged.
   */
  protected FragmentSellerCustomerFacingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView cardReaderImage,
      com.landeto.maui.Button continueButton,
      com.google.android.material.textview.MaterialTextView primaryMessage,
      com.landeto.maui.Button screenModeName,
      com.google.android.material.textview.MaterialTextView secondaryMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardReaderImage = cardReaderImage;
    this.continueButton = continueButton;
    this.primaryMessage = primaryMessage;
    this.screenModeName = screenModeName;
    this.secondaryMessage = secondaryMessage;
  }

  /**
   * Left abstract so the implementation can mark its dirty flags and request a rebind. Writing
   * mViewModel directly would not refresh any view.
   */
  public abstract void setViewModel(
      @Nullable com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingViewModel viewModel);

  @Nullable
  public com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSellerCustomerFacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
    // it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSellerCustomerFacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Per LayoutInflater rules, a non-null root supplies layout params for the inflated root, and
    // attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<FragmentSellerCustomerFacingBinding>inflateInternal(inflater, R.layout.fragment_seller_customer_facing, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSellerCustomerFacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSellerCustomerFacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout root is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<FragmentSellerCustomerFacingBinding>inflateInternal(inflater, R.layout.fragment_seller_customer_facing, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSellerCustomerFacingBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSellerCustomerFacingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of fragment_seller_customer_facing; the cast relies on
    // the lookup returning this layout's binding.
    return (FragmentSellerCustomerFacingBinding)bind(bindingComponent, view, R.layout.fragment_seller_customer_facing);
  }
}
