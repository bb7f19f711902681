/*
 * Gives typed access to the views of the payment-authorized layout and holds the PaymentViewModel
 * that the layout binds to. Every static inflate and bind method ends in a ViewDataBinding helper
 * called with R.layout.fragment_payment_authorized. Those methods use the default binding
 * component unless the caller passes one, and they return the binding built for that layout. The
 * view fields are fixed once the constructor runs. The view model starts null, and only a subclass
 * writes it, through setViewModel.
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
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPaymentAuthorizedBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final AppCompatImageView paymentProcessingImage;

  @NonNull
  public final MaterialTextView paymentProcessingSubtitle;

  @NonNull
  public final MaterialTextView paymentProcessingTitle;

  /**
   * Marks the model as a binding variable. getViewModel reads it back, and it stays null until
   * setViewModel runs.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for change
   * tracking. Each view argument is expected to be the matching view of the inflated layout.
   */
  protected FragmentPaymentAuthorizedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView amount, AppCompatImageView paymentProcessingImage,
      MaterialTextView paymentProcessingSubtitle, MaterialTextView paymentProcessingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.paymentProcessingImage = paymentProcessingImage;
    this.paymentProcessingSubtitle = paymentProcessingSubtitle;
    this.paymentProcessingTitle = paymentProcessingTitle;
  }

  /**
   * Abstract so the concrete binding can store the model, mark its bindings dirty and request a
   * rebind in one call.
   */
  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentAuthorizedBinding>inflateInternal(inflater, R.layout.fragment_payment_authorized, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view stays detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentAuthorizedBinding>inflateInternal(inflater, R.layout.fragment_payment_authorized, null, false, component);
  }

  public static FragmentPaymentAuthorizedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentAuthorizedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id picks this binding type, so the view is expected to be
    // the root of that layout.
    return (FragmentPaymentAuthorizedBinding)bind(component, view, R.layout.fragment_payment_authorized);
  }
}
