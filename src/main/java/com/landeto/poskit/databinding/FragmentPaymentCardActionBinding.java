/*
 * Gives typed access to the views of the card-action layout and holds the PaymentViewModel that
 * the layout binds to. The static inflate and bind methods route to ViewDataBinding helpers with
 * R.layout.fragment_payment_card_action. They use the default binding component unless the caller
 * supplies one. The five view fields are set once in the constructor. The model stays null until a
 * subclass stores it through setViewModel and schedules a rebind.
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

public abstract class FragmentPaymentCardActionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView amount;

  @NonNull
  public final AppCompatImageView paymentCardActionClose;

  @NonNull
  public final AppCompatImageView paymentCardActionImage;

  @NonNull
  public final MaterialTextView paymentCardActionSubtitle;

  @NonNull
  public final MaterialTextView paymentProcessingTitle;

  /**
   * Binding variable written only by the subclass's setViewModel. getViewModel returns null before
   * that call.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the base class can track for this layout. The views
   * are expected in the same order as the field list.
   */
  protected FragmentPaymentCardActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView amount, AppCompatImageView paymentCardActionClose,
      AppCompatImageView paymentCardActionImage, MaterialTextView paymentCardActionSubtitle,
      MaterialTextView paymentProcessingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.paymentCardActionClose = paymentCardActionClose;
    this.paymentCardActionImage = paymentCardActionImage;
    this.paymentCardActionSubtitle = paymentCardActionSubtitle;
    this.paymentProcessingTitle = paymentProcessingTitle;
  }

  /**
   * Abstract because storing the model must also set a dirty bit and request a rebind, which the
   * concrete binding owns.
   */
  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentCardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only provides layout params for
    // the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentCardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentCardActionBinding>inflateInternal(inflater, R.layout.fragment_payment_card_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentCardActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentCardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the one-argument inflate.
    return ViewDataBinding.<FragmentPaymentCardActionBinding>inflateInternal(inflater, R.layout.fragment_payment_card_action, null, false, component);
  }

  public static FragmentPaymentCardActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentCardActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type. That is sound only when the view is the root of
    // the card-action layout.
    return (FragmentPaymentCardActionBinding)bind(component, view, R.layout.fragment_payment_card_action);
  }
}
