/*
 * Gives typed access to the offline/online block of the transaction details screen: a
 * ConstraintLayout container, an offline message TextView and a refresh Button. As in the lower
 * summary binding, every static inflate and bind method resolves the
 * include_offline_online_for_transaction_details layout and returns a binding whose three view
 * fields are set. The view model is held in mViewModel behind an abstract setViewModel.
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
import com.landeto.maui.Button;
import com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel;

public abstract class IncludeOfflineOnlineForTransactionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout listWithZeroElements;

  @NonNull
  public final TextView youreOffline;

  @NonNull
  public final Button zeroElementsRefresh;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected TransactionDetailsViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the concrete binding tracks. The three views
   * are stored in parameter order, which the concrete binding's casts must follow.
   */
  protected IncludeOfflineOnlineForTransactionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout listWithZeroElements, TextView youreOffline,
      Button zeroElementsRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listWithZeroElements = listWithZeroElements;
    this.youreOffline = youreOffline;
    this.zeroElementsRefresh = zeroElementsRefresh;
  }

  public abstract void setViewModel(@Nullable TransactionDetailsViewModel viewModel);

  @Nullable
  public TransactionDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeOfflineOnlineForTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters and becomes the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeOfflineOnlineForTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeOfflineOnlineForTransactionDetailsBinding>inflateInternal(inflater, R.layout.include_offline_online_for_transaction_details, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeOfflineOnlineForTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeOfflineOnlineForTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the view detached and without layout parameters.
    return ViewDataBinding.<IncludeOfflineOnlineForTransactionDetailsBinding>inflateInternal(inflater, R.layout.include_offline_online_for_transaction_details, null, false, component);
  }

  @NonNull
  public static IncludeOfflineOnlineForTransactionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeOfflineOnlineForTransactionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (IncludeOfflineOnlineForTransactionDetailsBinding)bind(component, view, R.layout.include_offline_online_for_transaction_details);
  }
}
