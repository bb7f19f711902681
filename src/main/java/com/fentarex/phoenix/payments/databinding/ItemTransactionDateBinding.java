/*
 * Provides typed access to the item_transaction_date layout, whose single view is the
 * transactionDate text. It has one bindable variable, a TransactionUI.TransactionHeaderUI. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_transaction_date. Overloads without a component use the default one. The concrete
 * subclass implements setTransaction to store the header and schedule a refresh.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI;

public abstract class ItemTransactionDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView transactionDate;

  /**
   * Holds the header model last set, and is null until then. A null header leaves the date text
   * null.
   */
  @Bindable
  protected TransactionUI.TransactionHeaderUI mTransaction;

  /**
   * The single view is passed in already resolved.
   */
  protected ItemTransactionDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView transactionDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transactionDate = transactionDate;
  }

  /**
   * Passing null is allowed and clears the shown text on the next pass.
   */
  public abstract void setTransaction(TransactionUI.TransactionHeaderUI transaction);

  public TransactionUI.TransactionHeaderUI getTransaction() {
    return mTransaction;
  }

  @NonNull
  public static ItemTransactionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout, taking the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemTransactionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ItemTransactionDateBinding>inflateInternal(inflater, R.layout.item_transaction_date, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTransactionDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent, taking the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemTransactionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The result has no parent, so the caller must add it to a container.
    return ViewDataBinding.<ItemTransactionDateBinding>inflateInternal(inflater, R.layout.item_transaction_date, null, false, bindingComponent);
  }

  public static ItemTransactionDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view, taking the binding component as an Object.
   *
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemTransactionDateBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects a view inflated from item_transaction_date.
    return (ItemTransactionDateBinding)bind(bindingComponent, view, R.layout.item_transaction_date);
  }
}
