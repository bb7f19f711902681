/*
 * Holds direct references to the nine views of the payment authorization failed layout and a
 * bindable PaymentViewModel. Static factories either inflate
 * R.layout.fragment_payment_authorization_failed or wrap an existing view. The non-deprecated
 * factories supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones,
 * which hand the layout id to ViewDataBinding. Putting model values into the views is left to the
 * subclass's setViewModel, implemented by FragmentPaymentAuthorizationFailedBindingImpl.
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

public abstract class FragmentPaymentAuthorizationFailedBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView amount;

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
  public final AppCompatImageView paymentHelpIcon;

  @NonNull
  public final MaterialTextView paymentMainError;

  @NonNull
  public final MaterialTextView paymentProcessingTitle;

  /**
   * Written only through the subclass's setViewModel, which also marks the binding dirty and
   * schedules a rebind; getViewModel returns it as is, which is null before any model is set.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  /**
   * The views arrive already found in the inflated hierarchy and are only stored; _localFieldCount
   * is the count of observable slots, 4 in FragmentPaymentAuthorizationFailedBindingImpl.
   */
  protected FragmentPaymentAuthorizationFailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView amount, MaterialTextView paymentFailureDescription,
      AppCompatImageView paymentFailureImage, MaterialTextView paymentFailureManualEntry,
      MaterialButton paymentFailureRetry, MaterialTextView paymentFailureSubtitle,
      AppCompatImageView paymentHelpIcon, MaterialTextView paymentMainError,
      MaterialTextView paymentProcessingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.paymentFailureDescription = paymentFailureDescription;
    this.paymentFailureImage = paymentFailureImage;
    this.paymentFailureManualEntry = paymentFailureManualEntry;
    this.paymentFailureRetry = paymentFailureRetry;
    this.paymentFailureSubtitle = paymentFailureSubtitle;
    this.paymentHelpIcon = paymentHelpIcon;
    this.paymentMainError = paymentMainError;
    this.paymentProcessingTitle = paymentProcessingTitle;
  }

  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentAuthorizationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAuthorizationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the hierarchy is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentPaymentAuthorizationFailedBinding>inflateInternal(inflater, R.layout.fragment_payment_authorization_failed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentAuthorizationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentAuthorizationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the hierarchy is returned unattached and without layout parameters
    // from a container.
    return ViewDataBinding.<FragmentPaymentAuthorizationFailedBinding>inflateInternal(inflater, R.layout.fragment_payment_authorization_failed, null, false, component);
  }

  public static FragmentPaymentAuthorizationFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentAuthorizationFailedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the result of ViewDataBinding.bind is cast to this
    // type.
    return (FragmentPaymentAuthorizationFailedBinding)bind(component, view, R.layout.fragment_payment_authorization_failed);
  }
}
