/*
 * Entry points for inflating the item_deposit_transfer_header layout as a binding, or for
 * attaching a binding to a view already inflated from it. It declares no variables, so after
 * creation the binding carries no data of its own. Each overload without a component argument
 * forwards to its deprecated twin with DataBindingUtil's default component, and that twin calls
 * ViewDataBinding with the fixed layout id.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;

public abstract class ItemDepositTransferHeaderBinding extends ViewDataBinding {
  protected ItemDepositTransferHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDepositTransferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositTransferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDepositTransferHeaderBinding>inflateInternal(inflater, R.layout.item_deposit_transfer_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDepositTransferHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositTransferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is neither attached nor given parent layout
    // parameters; the caller must add it to a parent.
    return ViewDataBinding.<ItemDepositTransferHeaderBinding>inflateInternal(inflater, R.layout.item_deposit_transfer_header, null, false, component);
  }

  @NonNull
  public static ItemDepositTransferHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositTransferHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must come from item_deposit_transfer_header, since the result is cast to
    // this type.
    return (ItemDepositTransferHeaderBinding)bind(component, view, R.layout.item_deposit_transfer_header);
  }
}
