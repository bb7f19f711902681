/*
 * Provides typed access to the item_transaction layout. It exposes five views (amount,
 * funding-source icon, status, date and name) and two bindable variables: a
 * TransactionHolder.Listener and the TransactionUI.TransactionPaymentUI row model. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_transaction. The overloads without a component use the default binding component.
 * The concrete subclass implements both setters so that a change schedules a refresh of the row.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionHolder;
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI;

public abstract class ItemTransactionBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView fundingSourceIcon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final TextView transactionName;

  /**
   * Receives row clicks. It stays null until setListener is called, and then clicks do nothing.
   */
  @Bindable
  protected TransactionHolder.Listener mListener;

  /**
   * Row model whose amount, icon, status, status colour, date and list name fill the five views.
   * While it is null, those views receive null text and zero values.
   */
  @Bindable
  protected TransactionUI.TransactionPaymentUI mTransaction;

  /**
   * Views arrive already resolved from the inflated layout, in constructor parameter order and not
   * layout order.
   */
  protected ItemTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, ImageView fundingSourceIcon, TextView status, TextView transactionDate,
      TextView transactionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.fundingSourceIcon = fundingSourceIcon;
    this.status = status;
    this.transactionDate = transactionDate;
    this.transactionName = transactionName;
  }

  public abstract void setListener(TransactionHolder.Listener listener);

  public TransactionHolder.Listener getListener() {
    return mListener;
  }

  public abstract void setTransaction(TransactionUI.TransactionPaymentUI transaction);

  public TransactionUI.TransactionPaymentUI getTransaction() {
    return mTransaction;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, a non-null root only provides layout params and the caller
    // attaches the view.
    return ViewDataBinding.<ItemTransactionBinding>inflateInternal(inflater, R.layout.item_transaction, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent, taking the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ItemTransactionBinding>inflateInternal(inflater, R.layout.item_transaction, null, false, bindingComponent);
  }

  public static ItemTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view, taking the binding component as an Object.
   *
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemTransactionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast expects a view whose layout is item_transaction, because the lookup is keyed by
    // that layout id.
    return (ItemTransactionBinding)bind(bindingComponent, view, R.layout.item_transaction);
  }
}
