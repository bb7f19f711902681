/*
 * Declares the typed view references and the bindable viewModel field for the custom payment
 * message layout, and provides static factories that inflate or bind that layout. A concrete
 * subclass must implement setViewModel; getViewModel returns whatever that setter last stored.
 * Each factory overload without a component parameter forwards to its component-taking twin with
 * DataBindingUtil's default component, and those twins all resolve against
 * R.layout.fragment_payment_custom_message.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPaymentCustomMessageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final MaterialTextView paymentCustomMessage;

  @NonNull
  public final MaterialTextView paymentFailureDescription;

  @NonNull
  public final AppCompatImageView paymentFailureImage;

  @NonNull
  public final MaterialTextView paymentFailureManualEntry;

  @NonNull
  public final MaterialButton paymentFailureRetry;

  @NonNull
  public final MaterialTextView paymentFailureSubtitle;

  @NonNull
  public final MaterialTextView paymentProcessingTitle;

  /**
   * Read by getViewModel and written only by the subclass's setViewModel, so it is null until that
   * setter runs.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  /**
   * The view references are assigned once here and are final, so they stay fixed for the life of
   * the binding.
   */
  protected FragmentPaymentCustomMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView amount, MaterialTextView paymentCustomMessage,
      MaterialTextView paymentFailureDescription, AppCompatImageView paymentFailureImage,
      MaterialTextView paymentFailureManualEntry, MaterialButton paymentFailureRetry,
      MaterialTextView paymentFailureSubtitle, MaterialTextView paymentProcessingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.paymentCustomMessage = paymentCustomMessage;
    this.paymentFailureDescription = paymentFailureDescription;
    this.paymentFailureImage = paymentFailureImage;
    this.paymentFailureManualEntry = paymentFailureManualEntry;
    this.paymentFailureRetry = paymentFailureRetry;
    this.paymentFailureSubtitle = paymentFailureSubtitle;
    this.paymentProcessingTitle = paymentProcessingTitle;
  }

  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout under root and returns the binding it creates,
    // cast to this type.
    return ViewDataBinding.<FragmentPaymentCustomMessageBinding>inflateInternal(inflater, R.layout.fragment_payment_custom_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned views are detached and have no
    // parent layout parameters.
    return ViewDataBinding.<FragmentPaymentCustomMessageBinding>inflateInternal(inflater, R.layout.fragment_payment_custom_message, null, false, component);
  }

  @NonNull
  public static FragmentPaymentCustomMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentCustomMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_payment_custom_message; that layout id
    // is passed so the lookup is made against it.
    return (FragmentPaymentCustomMessageBinding)bind(component, view, R.layout.fragment_payment_custom_message);
  }
}
