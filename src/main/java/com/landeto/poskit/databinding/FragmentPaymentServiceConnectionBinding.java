/*
 * Declares the views and the two view-model variables of the payment service connection layout,
 * plus static methods that inflate or bind it. A subclass passes the views it has already resolved
 * to the constructor and implements the two abstract setters, which decide how a new view model
 * triggers rebinding. The getters return whatever the setters last stored. The inflate and bind
 * overloads without a component delegate to the ones that take one, supplying DataBindingUtil's
 * default component.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.Button;
import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel;
import com.landeto.poskit.payment.presentation.serivceconnection.PaymentServiceConnectionViewModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract: instances come from inflate or bind, which return the concrete subclass for this
 * layout.
 */
public abstract class FragmentPaymentServiceConnectionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MaterialTextView paymentFailureDescription;

  @NonNull
  public final AppCompatImageView paymentHelpIcon;

  @NonNull
  public final AppCompatImageView paymentMethodClose;

  @NonNull
  public final AppCompatImageView paymentProcessingImage;

  @NonNull
  public final MaterialTextView paymentProcessingSubtitle;

  @NonNull
  public final MaterialTextView paymentProcessingTitle;

  @NonNull
  public final TextView paymentSaleCancel;

  @NonNull
  public final Button paymentTryAnotherMethod;

  /**
   * Protected so the subclass setters can store the value that getParentViewModel returns.
   */
  @Bindable
  protected PaymentViewModel mParentViewModel;

  @Bindable
  protected PaymentServiceConnectionViewModel mViewModel;

  protected FragmentPaymentServiceConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView amount, FrameLayout container, ProgressBar loader,
      MaterialTextView paymentFailureDescription, AppCompatImageView paymentHelpIcon,
      AppCompatImageView paymentMethodClose, AppCompatImageView paymentProcessingImage,
      MaterialTextView paymentProcessingSubtitle, MaterialTextView paymentProcessingTitle,
      TextView paymentSaleCancel, Button paymentTryAnotherMethod) {
    // _localFieldCount sizes the superclass's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.container = container;
    this.loader = loader;
    this.paymentFailureDescription = paymentFailureDescription;
    this.paymentHelpIcon = paymentHelpIcon;
    this.paymentMethodClose = paymentMethodClose;
    this.paymentProcessingImage = paymentProcessingImage;
    this.paymentProcessingSubtitle = paymentProcessingSubtitle;
    this.paymentProcessingTitle = paymentProcessingTitle;
    this.paymentSaleCancel = paymentSaleCancel;
    this.paymentTryAnotherMethod = paymentTryAnotherMethod;
  }

  /**
   * Implementations store the model and schedule a rebind; the getter below only returns the
   * stored field.
   */
  public abstract void setParentViewModel(@Nullable PaymentViewModel parentViewModel);

  @Nullable
  public PaymentViewModel getParentViewModel() {
    return mParentViewModel;
  }

  public abstract void setViewModel(@Nullable PaymentServiceConnectionViewModel viewModel);

  @Nullable
  public PaymentServiceConnectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentServiceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only uses it for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentServiceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_payment_service_connection and returns its binding, typed
    // through the generic parameter.
    return ViewDataBinding.<FragmentPaymentServiceConnectionBinding>inflateInternal(inflater, R.layout.fragment_payment_service_connection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentServiceConnectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentServiceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the layout's own root parameters are not
    // resolved against a parent.
    return ViewDataBinding.<FragmentPaymentServiceConnectionBinding>inflateInternal(inflater, R.layout.fragment_payment_service_connection, null, false, component);
  }

  @NonNull
  public static FragmentPaymentServiceConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentServiceConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the view came from
    // fragment_payment_service_connection.
    return (FragmentPaymentServiceConnectionBinding)bind(component, view, R.layout.fragment_payment_service_connection);
  }
}
