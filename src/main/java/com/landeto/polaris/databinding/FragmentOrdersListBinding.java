/*
 * Holds typed references to the orders list screen's views and creates the binding for
 * fragment_orders_list. inflate builds a new view tree from the layout, optionally adding it to a
 * parent, while bind wraps one that is already inflated; both end in ViewDataBinding with the
 * layout id and, in the non-deprecated overloads, DataBindingUtil.getDefaultComponent().
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.landeto.maui.EditTextSearch;
import com.landeto.polaris.R;

/**
 * Orders list with search and filter.
 */
public abstract class FragmentOrdersListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ordersFilter;

  @NonNull
  public final RecyclerView ordersListRecyclerview;

  @NonNull
  public final EditTextSearch ordersListSearch;

  @NonNull
  public final ProgressBar ordersLoadingIndicator;

  @NonNull
  public final TextView ordersNoResultsText;

  /**
   * Stores the five views handed in by the concrete subclass; all fields are final, so they are
   * fixed for the life of the binding.
   */
  protected FragmentOrdersListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton ordersFilter, RecyclerView ordersListRecyclerview, EditTextSearch ordersListSearch, ProgressBar ordersLoadingIndicator, TextView ordersNoResultsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ordersFilter = ordersFilter;
    this.ordersListRecyclerview = ordersListRecyclerview;
    this.ordersListSearch = ordersListSearch;
    this.ordersLoadingIndicator = ordersLoadingIndicator;
    this.ordersNoResultsText = ordersNoResultsText;
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrdersListBinding>inflateInternal(inflater, R.layout.fragment_orders_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the result is not attached and its layout
    // params are left for the caller's container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrdersListBinding>inflateInternal(inflater, R.layout.fragment_orders_list, null, false, component);
  }

  public static FragmentOrdersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrdersListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing root view of fragment_orders_list; the cast relies on
    // the layout id matching this class.
    return (FragmentOrdersListBinding)bind(component, view, R.layout.fragment_orders_list);
  }
}
