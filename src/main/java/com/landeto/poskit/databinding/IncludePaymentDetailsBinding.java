/*
 * Declares the binding type for the include_payment_details layout. It exposes six
 * MaterialTextViews (card data plus payment, tip and total labels and amounts) and three divider
 * Views, along with one bindable CollectTipAndSignatureViewModel whose setter is left abstract.
 * The static inflate and bind factories resolve to inflateInternal or the base bind with this
 * layout id, using DataBindingUtil's default component when none is passed.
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
import com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class IncludePaymentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cardData;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final MaterialTextView paymentLabel;

  @NonNull
  public final MaterialTextView tipAmount;

  @NonNull
  public final MaterialTextView tipLabel;

  @NonNull
  public final MaterialTextView totalAmount;

  @NonNull
  public final MaterialTextView totalLabel;

  @Bindable
  protected CollectTipAndSignatureViewModel mSecondaryViewModel;

  /**
   * Receives views already looked up by the subclass and keeps them in final fields;
   * _localFieldCount passes straight to the base class.
   */
  protected IncludePaymentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cardData, View divider1, View divider2, View divider3,
      MaterialTextView paymentLabel, MaterialTextView tipAmount, MaterialTextView tipLabel,
      MaterialTextView totalAmount, MaterialTextView totalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardData = cardData;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.paymentLabel = paymentLabel;
    this.tipAmount = tipAmount;
    this.tipLabel = tipLabel;
    this.totalAmount = totalAmount;
    this.totalLabel = totalLabel;
  }

  /**
   * Implementations store the model and schedule a rebind. A null model is accepted.
   */
  public abstract void setSecondaryViewModel(
      @Nullable CollectTipAndSignatureViewModel secondaryViewModel);

  @Nullable
  public CollectTipAndSignatureViewModel getSecondaryViewModel() {
    return mSecondaryViewModel;
  }

  @NonNull
  public static IncludePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root, attaching only when attachToRoot is true, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.include_payment_details and returns its binding. This
    // overload is deprecated because it takes an explicit component.
    return ViewDataBinding.<IncludePaymentDetailsBinding>inflateInternal(inflater, R.layout.include_payment_details, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the root view itself.
    return ViewDataBinding.<IncludePaymentDetailsBinding>inflateInternal(inflater, R.layout.include_payment_details, null, false, component);
  }

  public static IncludePaymentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePaymentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from include_payment_details; any other layout's binding
    // would not cast.
    return (IncludePaymentDetailsBinding)bind(component, view, R.layout.include_payment_details);
  }
}
