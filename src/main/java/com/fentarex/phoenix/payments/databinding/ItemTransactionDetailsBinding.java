/*
 * Provides typed access to the item_transaction_details layout: two ConstraintLayout containers
 * and four text views for the quantity title, quantity, name and price. It has one bindable
 * variable, an OrderItem. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_transaction_details.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent(). setOrderItem
 * is abstract and is left to a concrete subclass, while getOrderItem returns the stored item.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.domain.model.OrderItem;

public abstract class ItemTransactionDetailsBinding extends ViewDataBinding {
  /**
   * Container view of the row, exposed so callers can work with the layout directly.
   */
  @NonNull
  public final ConstraintLayout itemTransactionDetails;

  /**
   * Inner container, held as its own field beside the outer one.
   */
  @NonNull
  public final ConstraintLayout itemTransactionDetailsLine1;

  @NonNull
  public final TextView qtyTitle;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView transactionDetailsName;

  @NonNull
  public final TextView transactionDetailsPrice;

  /**
   * Holds the order item last set, and is null until setOrderItem is called.
   */
  @Bindable
  protected OrderItem mOrderItem;

  /**
   * The six views arrive already resolved, in parameter order. _localFieldCount is forwarded
   * unchanged to ViewDataBinding.
   */
  protected ItemTransactionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout itemTransactionDetails,
      ConstraintLayout itemTransactionDetailsLine1, TextView qtyTitle, TextView quantity,
      TextView transactionDetailsName, TextView transactionDetailsPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTransactionDetails = itemTransactionDetails;
    this.itemTransactionDetailsLine1 = itemTransactionDetailsLine1;
    this.qtyTitle = qtyTitle;
    this.quantity = quantity;
    this.transactionDetailsName = transactionDetailsName;
    this.transactionDetailsPrice = transactionDetailsPrice;
  }

  /**
   * Implementations store the item that the getter returns.
   */
  public abstract void setOrderItem(OrderItem orderItem);

  public OrderItem getOrderItem() {
    return mOrderItem;
  }

  @NonNull
  public static ItemTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout, taking the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, a non-null root only supplies layout params and the caller attaches
    // the view.
    return ViewDataBinding.<ItemTransactionDetailsBinding>inflateInternal(inflater, R.layout.item_transaction_details, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent, taking the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the returned root stays detached until the caller places it.
    return ViewDataBinding.<ItemTransactionDetailsBinding>inflateInternal(inflater, R.layout.item_transaction_details, null, false, bindingComponent);
  }

  public static ItemTransactionDetailsBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view, taking the binding component as an Object.
   *
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemTransactionDetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects a view inflated from item_transaction_details, because the lookup is keyed
    // by that layout id.
    return (ItemTransactionDetailsBinding)bind(bindingComponent, view, R.layout.item_transaction_details);
  }
}
