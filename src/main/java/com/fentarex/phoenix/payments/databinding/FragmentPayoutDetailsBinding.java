/*
 * Declares the typed fields of the fragment_payout_details layout (a back arrow, a header
 * background, three text views and five nested bindings of the item_payout_details row layout)
 * plus a bindable view model slot. The concrete subclass supplies setViewModel and does the
 * rebinding; this class stores the references and reads the model back through getViewModel.
 * Overloads of inflate without a component fill in DataBindingUtil's default component and forward
 * to the deprecated ones, which give this layout's id to inflateInternal; bind returns the binding
 * of a view already inflated from this layout.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;

/**
 * Typed access to the views and variables of fragment_payout_details.
 */
public abstract class FragmentPayoutDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  /**
   * The five rows (chargebacks, fees, refunds, sales, total) are each an ItemPayoutDetailsBinding
   * of their own, so their views are reached through these fields rather than directly.
   */
  @NonNull
  public final com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding chargebacks;

  @NonNull
  public final com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding fees;

  @NonNull
  public final android.widget.TextView initiatedDate;

  @NonNull
  public final com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding refunds;

  @NonNull
  public final com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding sales;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding total;

  @NonNull
  public final android.widget.TextView totalAmount;

  @NonNull
  public final android.view.View totalHeaderBackground;

  /**
   * Written only by the subclass's setViewModel; null is allowed and blanks the three text fields
   * on the next pass.
   */
  @Bindable
  protected com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsViewModel mViewModel;

  protected FragmentPayoutDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backButton, com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding chargebacks, com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding fees, android.widget.TextView initiatedDate, com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding refunds, com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding sales, android.widget.TextView title, com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding total, android.widget.TextView totalAmount, android.view.View totalHeaderBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.chargebacks = chargebacks;
    this.fees = fees;
    this.initiatedDate = initiatedDate;
    this.refunds = refunds;
    this.sales = sales;
    this.title = title;
    this.total = total;
    this.totalAmount = totalAmount;
    this.totalHeaderBackground = totalHeaderBackground;
  }

  /**
   * The subclass stores the model, marks the binding dirty and requests a rebind; the texts and
   * row binders follow on the next pass.
   */
  public abstract void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsViewModel viewModel);

  @Nullable
  public com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, a non-null root only
    // provides layout parameters.
    return ViewDataBinding.<FragmentPayoutDetailsBinding>inflateInternal(inflater, R.layout.fragment_payout_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPayoutDetailsBinding>inflateInternal(inflater, R.layout.fragment_payout_details, null, false, component);
  }

  public static FragmentPayoutDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayoutDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPayoutDetailsBinding)bind(component, view, R.layout.fragment_payout_details);
  }
}
