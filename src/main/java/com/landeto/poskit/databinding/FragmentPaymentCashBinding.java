/*
 * Exposes the views of the cash-payment layout as typed fields and holds two binding variables.
 * The first is a CashTransactionViewModel for the cash entry itself; the second is the parent
 * PaymentViewModel. All inflate and bind entry points resolve R.layout.fragment_payment_cash
 * through ViewDataBinding helpers. They use the default binding component unless one is passed.
 * Both variables start null and are written only by a subclass through the abstract setters, which
 * are also where rebinds get scheduled. The two Barrier fields are layout helpers, and
 * actionButton uses the Button type imported here rather than the platform one.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.Button;
import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.cash.CashTransactionViewModel;
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPaymentCashBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView action;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatEditText amountInput;

  @NonNull
  public final MaterialTextView amountInputLabel;

  @NonNull
  public final MaterialTextView amountReturned;

  /**
   * A ConstraintLayout Barrier is a positioning guide that draws no content. It is exposed for
   * code that adjusts its referenced views.
   */
  @NonNull
  public final Barrier buttonBarrier;

  /**
   * Typed as a plain TextView, unlike the other text fields. Code that needs MaterialTextView
   * features cannot use it that way.
   */
  @NonNull
  public final TextView cashAmount;

  @NonNull
  public final AppCompatImageView cashClose;

  @NonNull
  public final AppCompatImageView cashIcon;

  @NonNull
  public final AppCompatImageView informationIcon;

  @NonNull
  public final Barrier maxAmountBarrier;

  @NonNull
  public final MaterialTextView maxAmountExceeded;

  @NonNull
  public final MaterialTextView title;

  /**
   * Main binding variable for the cash entry. It is null until setViewModel runs.
   */
  @Bindable
  protected CashTransactionViewModel mViewModel;

  /**
   * Second binding variable holding the enclosing payment model. It is set separately from
   * mViewModel, so either one can be null while the other is bound.
   */
  @Bindable
  protected PaymentViewModel mParentViewModel;

  /**
   * _localFieldCount tells the base class how many observables it may track. The thirteen views
   * must arrive in this exact order, since each is assigned by position.
   */
  protected FragmentPaymentCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView action, Button actionButton, AppCompatEditText amountInput,
      MaterialTextView amountInputLabel, MaterialTextView amountReturned, Barrier buttonBarrier,
      TextView cashAmount, AppCompatImageView cashClose, AppCompatImageView cashIcon,
      AppCompatImageView informationIcon, Barrier maxAmountBarrier,
      MaterialTextView maxAmountExceeded, MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionButton = actionButton;
    this.amountInput = amountInput;
    this.amountInputLabel = amountInputLabel;
    this.amountReturned = amountReturned;
    this.buttonBarrier = buttonBarrier;
    this.cashAmount = cashAmount;
    this.cashClose = cashClose;
    this.cashIcon = cashIcon;
    this.informationIcon = informationIcon;
    this.maxAmountBarrier = maxAmountBarrier;
    this.maxAmountExceeded = maxAmountExceeded;
    this.title = title;
  }

  /**
   * Abstract so the concrete binding can mark dependent views dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable CashTransactionViewModel viewModel);

  @Nullable
  public CashTransactionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Separate from setViewModel, so the caller has to set both models for every expression to see
   * non-null inputs.
   */
  public abstract void setParentViewModel(@Nullable PaymentViewModel parentViewModel);

  @Nullable
  public PaymentViewModel getParentViewModel() {
    return mParentViewModel;
  }

  @NonNull
  public static FragmentPaymentCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only contributes layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentCashBinding>inflateInternal(inflater, R.layout.fragment_payment_cash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, matching the one-argument inflate.
    return ViewDataBinding.<FragmentPaymentCashBinding>inflateInternal(inflater, R.layout.fragment_payment_cash, null, false, component);
  }

  public static FragmentPaymentCashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentCashBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id. The view is expected to be the root of the cash
    // layout.
    return (FragmentPaymentCashBinding)bind(component, view, R.layout.fragment_payment_cash);
  }
}
