/*
 * Declares the typed views and the single bindable PaymentViewModel slot for the payment
 * processing layout; a concrete subclass implements setViewModel and the binding logic. Static
 * inflate and bind methods create or wrap the layout through ViewDataBinding with the
 * fragment_payment_processing resource. The overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.Button;
import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPaymentProcessingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final AppCompatImageView paymentMethodClose;

  @NonNull
  public final ProgressBar paymentProcessingImage;

  @NonNull
  public final MaterialTextView paymentProcessingSubtitle;

  @NonNull
  public final MaterialTextView paymentProcessingTitle;

  /**
   * This Button is the com.landeto.maui type imported above, not android.widget.Button, so the
   * view in this slot must be of that class.
   */
  @NonNull
  public final Button receiptDone;

  @Bindable
  protected PaymentViewModel mViewModel;

  /**
   * The view arguments are stored unchanged, and _localFieldCount goes to the superclass, which
   * sizes its observable-field tracking from it.
   */
  protected FragmentPaymentProcessingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView amount, AppCompatImageView paymentMethodClose,
      ProgressBar paymentProcessingImage, MaterialTextView paymentProcessingSubtitle,
      MaterialTextView paymentProcessingTitle, Button receiptDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.paymentMethodClose = paymentMethodClose;
    this.paymentProcessingImage = paymentProcessingImage;
    this.paymentProcessingSubtitle = paymentProcessingSubtitle;
    this.paymentProcessingTitle = paymentProcessingTitle;
    this.receiptDone = receiptDone;
  }

  /**
   * Implemented by a subclass; getViewModel returns whatever was last stored, which may be null.
   */
  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, using the given component.
    return ViewDataBinding.<FragmentPaymentProcessingBinding>inflateInternal(inflater, R.layout.fragment_payment_processing, null, false, component);
  }

  @NonNull
  public static FragmentPaymentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent during inflation.
    return ViewDataBinding.<FragmentPaymentProcessingBinding>inflateInternal(inflater, R.layout.fragment_payment_processing, parent, attachToParent, component);
  }

  public static FragmentPaymentProcessingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentProcessingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_payment_processing layout.
    return (FragmentPaymentProcessingBinding)bind(component, view, R.layout.fragment_payment_processing);
  }
}
