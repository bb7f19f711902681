/*
 * Declares the typed view fields and bindable variables of the order details layout, along with
 * the static entry points that inflate or bind it. The constructor sets the fields once from views
 * that the concrete subclass passes in. cardReaderState is a nested binding for an included layout
 * rather than a plain view. The inflate and bind overloads that take no component fill in
 * DataBindingUtil's default component. They then delegate to the overloads that take one, which
 * build the binding for R.layout.fragment_order_details through ViewDataBinding.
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
 * Typed access to the views and variables of fragment_order_details.
 */
public abstract class FragmentOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final com.fentarex.phoenix.payments.databinding.IncludeCardReaderStateBinding cardReaderState;

  @NonNull
  public final android.widget.Button charge;

  @NonNull
  public final android.widget.TextView clearBasket;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.ProgressBar progress;

  /**
   * Set only through the subclass's setViewModel, which also marks the binding dirty. The getter
   * just returns the field.
   */
  @Bindable
  protected com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel mViewModel;

  /**
   * Held as a raw Adapter type. The subclass attaches it to list during a rebind, and only when it
   * is non-null.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  protected FragmentOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backButton, com.fentarex.phoenix.payments.databinding.IncludeCardReaderStateBinding cardReaderState, android.widget.Button charge, android.widget.TextView clearBasket, androidx.recyclerview.widget.RecyclerView list, android.widget.ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cardReaderState = cardReaderState;
    this.charge = charge;
    this.clearBasket = clearBasket;
    this.list = list;
    this.progress = progress;
  }

  /**
   * The implementation stores the view model and schedules a rebind. Assigning mViewModel directly
   * would skip that rebind.
   */
  public abstract void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel viewModel);

  @Nullable
  public com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With it false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<FragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_details, null, false, component);
  }

  public static FragmentOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is already inflated. The cast assumes the view came
    // from fragment_order_details.
    return (FragmentOrderDetailsBinding)bind(component, view, R.layout.fragment_order_details);
  }
}
