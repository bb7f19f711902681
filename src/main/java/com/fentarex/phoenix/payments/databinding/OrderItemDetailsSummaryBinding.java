/*
 * Gives typed access to the order_item_details_summary layout. It has two TextViews, maxAmount and
 * total, and one bindable OrderDetailsSummary kept in mItem. The static inflate and bind methods
 * produce an instance by inflating R.layout.order_item_details_summary or by wrapping a view
 * already inflated from it. Overloads without a component delegate to the deprecated ones with
 * DataBindingUtil's default component. setItem is abstract so the concrete binding can store the
 * item and schedule the update; getItem only returns the field.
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
 * Typed access to the views and variables of order_item_details_summary.
 */
public abstract class OrderItemDetailsSummaryBinding extends ViewDataBinding {
  /**
   * Shown or hidden from the item's maxAmountVisible value; the binding never sets its text.
   */
  @NonNull
  public final android.widget.TextView maxAmount;

  /**
   * Receives the item's formatted total.
   */
  @NonNull
  public final android.widget.TextView total;

  /**
   * Null until setItem is called; protected so the concrete binding can assign it.
   */
  @Bindable
  protected com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsSummary mItem;

  protected OrderItemDetailsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView maxAmount, android.widget.TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxAmount = maxAmount;
    this.total = total;
  }

  public abstract void setItem(@Nullable com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsSummary item);

  @Nullable
  public com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsSummary getItem() {
    return mItem;
  }

  @NonNull
  public static OrderItemDetailsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemDetailsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderItemDetailsSummaryBinding>inflateInternal(inflater, R.layout.order_item_details_summary, root, attachToRoot, component);
  }

  @NonNull
  public static OrderItemDetailsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemDetailsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The inflated views come back without a parent and are not attached anywhere.
    return ViewDataBinding.<OrderItemDetailsSummaryBinding>inflateInternal(inflater, R.layout.order_item_details_summary, null, false, component);
  }

  public static OrderItemDetailsSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemDetailsSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderItemDetailsSummaryBinding)bind(component, view, R.layout.order_item_details_summary);
  }
}
