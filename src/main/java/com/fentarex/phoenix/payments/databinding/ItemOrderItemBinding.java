/*
 * Declares the typed handle for the item_order_item layout. It holds six view fields (two
 * ImageViews, three TextViews and a QuantityView) and an OrderItemModel variable exposed through
 * getItem and the abstract setItem. inflate creates a new view tree with its binding, optionally
 * attaching it to a parent, and bind wraps a view already inflated from that layout. Overloads
 * without a component argument fall back to DataBindingUtil's default component. The concrete
 * binding in this package writes no data to removeItem or orderItemQuantity.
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
 * Typed access to the views and variables of item_order_item.
 */
public abstract class ItemOrderItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView orderItemPreview;

  @NonNull
  public final android.widget.TextView orderItemPrice;

  /**
   * Typed as the project's QuantityView, so callers need no cast.
   */
  @NonNull
  public final com.landeto.phoenix.payments.ui.view.QuantityView orderItemQuantity;

  @NonNull
  public final android.widget.TextView orderItemSubtitle;

  @NonNull
  public final android.widget.TextView orderItemTitle;

  @NonNull
  public final android.widget.ImageView removeItem;

  /**
   * Bindable so setItem can notify observers under BR.item.
   */
  @Bindable
  protected com.landeto.phoenix.payments.ui.screens.order.details.OrderItemModel mItem;

  /**
   * Parameters arrive in alphabetical order of field name, not layout order. The subclass picks
   * each one from the bindings array by index, for example the title from index 2 and the price
   * from index 4.
   */
  protected ItemOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView orderItemPreview, android.widget.TextView orderItemPrice, com.landeto.phoenix.payments.ui.view.QuantityView orderItemQuantity, android.widget.TextView orderItemSubtitle, android.widget.TextView orderItemTitle, android.widget.ImageView removeItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderItemPreview = orderItemPreview;
    this.orderItemPrice = orderItemPrice;
    this.orderItemQuantity = orderItemQuantity;
    this.orderItemSubtitle = orderItemSubtitle;
    this.orderItemTitle = orderItemTitle;
    this.removeItem = removeItem;
  }

  public abstract void setItem(@Nullable com.landeto.phoenix.payments.ui.screens.order.details.OrderItemModel item);

  @Nullable
  public com.landeto.phoenix.payments.ui.screens.order.details.OrderItemModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params, and the caller adds the row
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderItemBinding>inflateInternal(inflater, R.layout.item_order_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderItemBinding>inflateInternal(inflater, R.layout.item_order_item, null, false, component);
  }

  /**
   * Use this when the view already exists, for example a row inflated elsewhere.
   */
  public static ItemOrderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderItemBinding)bind(component, view, R.layout.item_order_item);
  }
}
