/*
 * Binds the item_deposit_transfer layout to one DepositTransferUi value. Callers get an instance
 * through inflate or bind, and each overload names the same layout id. Overloads given no
 * component fall back to DataBindingUtil's default one. The concrete subclass supplies setModel
 * and the view updates, while this class only holds the model and returns it from getModel.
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
import com.landeto.phoenix.payments.ui.screens.deposit.DepositTransferUi;

public abstract class ItemDepositTransferBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setModel; it is null until one is set, and getModel returns it
   * unchanged.
   */
  @Bindable
  protected DepositTransferUi mModel;

  protected ItemDepositTransferBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable DepositTransferUi model);

  @Nullable
  public DepositTransferUi getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDepositTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ItemDepositTransferBinding>inflateInternal(inflater, R.layout.item_deposit_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDepositTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDepositTransferBinding>inflateInternal(inflater, R.layout.item_deposit_transfer, null, false, component);
  }

  @NonNull
  public static ItemDepositTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind returns the base ViewDataBinding type, so the
    // view must have been inflated from item_deposit_transfer.
    return (ItemDepositTransferBinding)bind(component, view, R.layout.item_deposit_transfer);
  }
}
