/*
 * Declares the typed handle for the item_payout_details layout. It holds three TextViews for
 * amount, counter and title, and a PayoutDetailsItemBinder variable read by getBinder and set
 * through the abstract setBinder. The inflate overloads create the layout and its binding
 * together, and bind attaches a binding to an existing view of that layout. Overloads without a
 * component argument use DataBindingUtil's default component.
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
 * Typed access to the views and variables of item_payout_details.
 */
public abstract class ItemPayoutDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView amount;

  @NonNull
  public final android.widget.TextView counter;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Bindable so setBinder can notify observers under BR.binder. The concrete binding reads both
   * plain values and LiveData from it.
   */
  @Bindable
  protected com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsItemBinder mBinder;

  /**
   * Parameters are in alphabetical order: amount, counter, title.
   */
  protected ItemPayoutDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView amount, android.widget.TextView counter, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.counter = counter;
    this.title = title;
  }

  /**
   * In the concrete binding, a new binder moves LiveData observation over to its LiveData on the
   * next rebind.
   */
  public abstract void setBinder(@Nullable com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsItemBinder binder);

  @Nullable
  public com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsItemBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static ItemPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false lets a list adapter add the row itself while still using the parent's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPayoutDetailsBinding>inflateInternal(inflater, R.layout.item_payout_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller must add the root to a hierarchy.
    return ViewDataBinding.<ItemPayoutDetailsBinding>inflateInternal(inflater, R.layout.item_payout_details, null, false, component);
  }

  public static ItemPayoutDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayoutDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for the view.
    return (ItemPayoutDetailsBinding)bind(component, view, R.layout.item_payout_details);
  }
}
