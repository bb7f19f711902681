/*
 * Declares the typed view references and two bindable view-model slots for the partial-approval
 * payment layout, leaving the setters and the binding work to a concrete subclass. Static inflate
 * and bind methods turn the fragment_payment_partial_approval resource, or an already inflated
 * view, into an instance of this type through ViewDataBinding. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.partialapproval.PaymentPartialApprovalViewModel;
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPaymentPartialApprovalBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final Button cancel;

  @NonNull
  public final MaterialTextView partialAmount;

  @NonNull
  public final MaterialTextView partialAmountHeader;

  @NonNull
  public final MaterialTextView paymentProcessingSubtitle;

  @NonNull
  public final MaterialTextView paymentProcessingTitle;

  @NonNull
  public final Button proceed;

  @NonNull
  public final MaterialTextView totalAmount;

  @NonNull
  public final MaterialTextView totalAmountHeader;

  @Bindable
  protected PaymentViewModel mParentViewModel;

  @Bindable
  protected PaymentPartialApprovalViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the view arguments are the
   * slots that mapBindings filled, stored unchanged.
   */
  protected FragmentPaymentPartialApprovalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView amount, Button cancel, MaterialTextView partialAmount,
      MaterialTextView partialAmountHeader, MaterialTextView paymentProcessingSubtitle,
      MaterialTextView paymentProcessingTitle, Button proceed, MaterialTextView totalAmount,
      MaterialTextView totalAmountHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.cancel = cancel;
    this.partialAmount = partialAmount;
    this.partialAmountHeader = partialAmountHeader;
    this.paymentProcessingSubtitle = paymentProcessingSubtitle;
    this.paymentProcessingTitle = paymentProcessingTitle;
    this.proceed = proceed;
    this.totalAmount = totalAmount;
    this.totalAmountHeader = totalAmountHeader;
  }

  /**
   * The subclass stores the value, sets its dirty bit and schedules a rebind; the getter below
   * only returns the stored field, which may be null.
   */
  public abstract void setParentViewModel(@Nullable PaymentViewModel parentViewModel);

  @Nullable
  public PaymentViewModel getParentViewModel() {
    return mParentViewModel;
  }

  public abstract void setViewModel(@Nullable PaymentPartialApprovalViewModel viewModel);

  @Nullable
  public PaymentPartialApprovalViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and inflates without a parent, so the returned root is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentPaymentPartialApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentPartialApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false yields a detached root view.
    return ViewDataBinding.<FragmentPaymentPartialApprovalBinding>inflateInternal(inflater, R.layout.fragment_payment_partial_approval, null, false, component);
  }

  @NonNull
  public static FragmentPaymentPartialApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentPartialApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent as part of inflation.
    return ViewDataBinding.<FragmentPaymentPartialApprovalBinding>inflateInternal(inflater, R.layout.fragment_payment_partial_approval, parent, attachToParent, component);
  }

  public static FragmentPaymentPartialApprovalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentPartialApprovalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view; the cast assumes the view is the root of a
    // fragment_payment_partial_approval layout.
    return (FragmentPaymentPartialApprovalBinding)bind(component, view, R.layout.fragment_payment_partial_approval);
  }
}
