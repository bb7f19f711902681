/*
 * Binding surface for the item_deposit_upcoming layout, fed by a DepositViewModel. The subclass
 * implements setViewModel and turns the model's values into view state. This class stores the
 * model in a @Bindable field, returns it from getViewModel, and offers inflate and bind overloads
 * that all use the same layout id, with DataBindingUtil's default component when none is passed.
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
import com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel;

public abstract class ItemDepositUpcomingBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; the click handler in ItemDepositUpcomingBindingImpl reads this
   * field at the moment of the click.
   */
  @Bindable
  protected DepositViewModel mViewModel;

  protected ItemDepositUpcomingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DepositViewModel viewModel);

  @Nullable
  public DepositViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDepositUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, and root and attachToRoot follow the LayoutInflater rules.
    return ViewDataBinding.<ItemDepositUpcomingBinding>inflateInternal(inflater, R.layout.item_deposit_upcoming, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDepositUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDepositUpcomingBinding>inflateInternal(inflater, R.layout.item_deposit_upcoming, null, false, component);
  }

  @NonNull
  public static ItemDepositUpcomingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDepositUpcomingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, which must have been inflated from item_deposit_upcoming for the
    // cast to hold.
    return (ItemDepositUpcomingBinding)bind(component, view, R.layout.item_deposit_upcoming);
  }
}
