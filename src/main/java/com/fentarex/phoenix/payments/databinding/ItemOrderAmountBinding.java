/*
 * Declares the typed handle for the item_order_amount layout. It holds two TextView fields for a
 * title and a value, plus an AmountItem variable that getAmount reads and the abstract setAmount
 * writes. The static inflate methods create the view tree and its binding in one step, while bind
 * attaches a binding to a view that is already inflated. Each overload without a component
 * argument delegates to the deprecated one, passing DataBindingUtil's default component.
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
 * Typed access to the views and variables of item_order_amount.
 */
public abstract class ItemOrderAmountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView amountTitle;

  @NonNull
  public final android.widget.TextView amountValue;

  /**
   * Bindable so setAmount can report changes under BR.amount; the subclass writes it directly.
   */
  @Bindable
  protected com.landeto.phoenix.payments.ui.screens.order.details.AmountItem mAmount;

  /**
   * The concrete subclass supplies these view references after locating them in the inflated tree.
   */
  protected ItemOrderAmountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView amountTitle, android.widget.TextView amountValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTitle = amountTitle;
    this.amountValue = amountValue;
  }

  public abstract void setAmount(@Nullable com.landeto.phoenix.payments.ui.screens.order.details.AmountItem amount);

  @Nullable
  public com.landeto.phoenix.payments.ui.screens.order.details.AmountItem getAmount() {
    return mAmount;
  }

  @NonNull
  public static ItemOrderAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params, and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderAmountBinding>inflateInternal(inflater, R.layout.item_order_amount, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the root is detached and gets no layout params from a parent.
    return ViewDataBinding.<ItemOrderAmountBinding>inflateInternal(inflater, R.layout.item_order_amount, null, false, component);
  }

  public static ItemOrderAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderAmountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding class to build for this view.
    return (ItemOrderAmountBinding)bind(component, view, R.layout.item_order_amount);
  }
}
