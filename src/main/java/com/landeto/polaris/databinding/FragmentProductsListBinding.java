/*
 * Gives typed access to the products list views, among them a SwipeRefreshLayout, two progress
 * bars and a retry button, and provides the inflate and bind entry points for
 * fragment_products_list. Every entry point ends in ViewDataBinding.inflateInternal or bind with
 * that layout id, the plain overloads first filling in DataBindingUtil.getDefaultComponent(). The
 * nine view fields are set once by the protected constructor.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.landeto.maui.EditTextSearch;
import com.landeto.polaris.R;

/**
 * Products list with search, filter, pull to refresh and add.
 */
public abstract class FragmentProductsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ProgressBar filterProgressBar;

  @NonNull
  public final ImageButton productsFilter;

  @NonNull
  public final TextView productsListErrorText;

  @NonNull
  public final ProgressBar productsListProgressBar;

  @NonNull
  public final RecyclerView productsListRecyclerview;

  @NonNull
  public final EditTextSearch productsListSearch;

  @NonNull
  public final Button retryButton;

  /**
   * From the AndroidX swiperefreshlayout library; nothing in this binding sets its refresh state.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nine views, alphabetical by id; _localFieldCount is forwarded to the base class, which sizes
   * its observed-field slots from it.
   */
  protected FragmentProductsListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton addButton, ProgressBar filterProgressBar, ImageButton productsFilter, TextView productsListErrorText, ProgressBar productsListProgressBar, RecyclerView productsListRecyclerview, EditTextSearch productsListSearch, Button retryButton, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.filterProgressBar = filterProgressBar;
    this.productsFilter = productsFilter;
    this.productsListErrorText = productsListErrorText;
    this.productsListProgressBar = productsListProgressBar;
    this.productsListRecyclerview = productsListRecyclerview;
    this.productsListSearch = productsListSearch;
    this.retryButton = retryButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; with attachToRoot false the root only lends layout params and the caller
    // must add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductsListBinding>inflateInternal(inflater, R.layout.fragment_products_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false: the root view's layout params are not resolved until a
    // container adopts it.
    return ViewDataBinding.<FragmentProductsListBinding>inflateInternal(inflater, R.layout.fragment_products_list, null, false, component);
  }

  public static FragmentProductsListBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component; the view must come from
    // fragment_products_list for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProductsListBinding)bind(component, view, R.layout.fragment_products_list);
  }
}
