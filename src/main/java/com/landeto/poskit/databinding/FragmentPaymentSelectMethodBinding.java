/*
 * Declares the typed binding for the payment method selection screen. It holds references to its
 * views, including four included payment-method items that have their own bindings. It also holds
 * two bindable view models: the screen's own model and the parent payment model. Static inflate
 * and bind factories create it from the fragment_payment_select_method layout. A subclass supplies
 * the setters that apply a new model to the views.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel;
import com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPaymentSelectMethodBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView paymentHelpIcon;

  @NonNull
  public final MaterialTextView paymentMethodAmount;

  /**
   * Each payment-method option is an included layout, so it is exposed as a nested
   * ItemPaymentMethodBinding rather than a plain view; the card reader, cash, manual entry and QR
   * code entries share that one item type.
   */
  @NonNull
  public final ItemPaymentMethodBinding paymentMethodCardReader;

  @NonNull
  public final ItemPaymentMethodBinding paymentMethodCash;

  @NonNull
  public final AppCompatImageView paymentMethodClose;

  @NonNull
  public final ItemPaymentMethodBinding paymentMethodManualEntry;

  @NonNull
  public final ItemPaymentMethodBinding paymentMethodQrCode;

  @NonNull
  public final MaterialTextView paymentMethodTitle;

  /**
   * Written by the setParentViewModel implementation; the getter only returns whatever was last
   * stored.
   */
  @Bindable
  protected PaymentViewModel mParentViewModel;

  @Bindable
  protected PaymentSelectMethodViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed values the subclass will register; the
   * view arguments are stored as given, and the base class keeps the component and root.
   */
  protected FragmentPaymentSelectMethodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView paymentHelpIcon,
      MaterialTextView paymentMethodAmount, ItemPaymentMethodBinding paymentMethodCardReader,
      ItemPaymentMethodBinding paymentMethodCash, AppCompatImageView paymentMethodClose,
      ItemPaymentMethodBinding paymentMethodManualEntry, ItemPaymentMethodBinding paymentMethodQrCode,
      MaterialTextView paymentMethodTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentHelpIcon = paymentHelpIcon;
    this.paymentMethodAmount = paymentMethodAmount;
    this.paymentMethodCardReader = paymentMethodCardReader;
    this.paymentMethodCash = paymentMethodCash;
    this.paymentMethodClose = paymentMethodClose;
    this.paymentMethodManualEntry = paymentMethodManualEntry;
    this.paymentMethodQrCode = paymentMethodQrCode;
    this.paymentMethodTitle = paymentMethodTitle;
  }

  @Nullable
  public PaymentViewModel getParentViewModel() {
    return mParentViewModel;
  }

  /**
   * Abstract, so the subclass decides how a new parent model is stored, announced and rebound.
   */
  public abstract void setParentViewModel(@Nullable PaymentViewModel parentViewModel);

  @Nullable
  public PaymentSelectMethodViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PaymentSelectMethodViewModel viewModel);

  @NonNull
  public static FragmentPaymentSelectMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component; attachToRoot follows the LayoutInflater
    // rule of adding the inflated root to the parent only when true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSelectMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_payment_select_method and returns the binding built for
    // that layout, cast to this type.
    return ViewDataBinding.<FragmentPaymentSelectMethodBinding>inflateInternal(inflater, R.layout.fragment_payment_select_method, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentSelectMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view is not attached anywhere and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSelectMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<FragmentPaymentSelectMethodBinding>inflateInternal(inflater, R.layout.fragment_payment_select_method, null, false, component);
  }

  @NonNull
  public static FragmentPaymentSelectMethodBinding bind(@NonNull View view) {
    // For a view that has already been inflated from this layout; uses the default component like
    // the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSelectMethodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed along with the view so the binding built matches
    // fragment_payment_select_method; the result is cast to this type.
    return (FragmentPaymentSelectMethodBinding)bind(component, view, R.layout.fragment_payment_select_method);
  }
}
