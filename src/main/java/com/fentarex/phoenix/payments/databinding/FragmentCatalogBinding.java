/*
 * Declares the binding for the fragment_catalog layout: it holds typed references to twelve views
 * and two bindable variables, a CatalogViewModel and a RecyclerView.Adapter, whose setters are
 * left abstract. The static inflate and bind methods all go through ViewDataBinding with
 * R.layout.fragment_catalog, and the overloads without a component use DataBindingUtil's default
 * component.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.phoenix.payments.R;
import com.landeto.maui.Button;
import com.landeto.phoenix.payments.ui.screens.order.catalog.CatalogViewModel;

public abstract class FragmentCatalogBinding extends ViewDataBinding {
  @NonNull
  public final Button addProduct;

  @NonNull
  public final Button importProducts;

  @NonNull
  public final ConstraintLayout listWithGreaterThanZeroElements;

  @NonNull
  public final ConstraintLayout listWithZeroElements;

  @NonNull
  public final TextView noProductsAddedYet;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final RelativeLayout searchForm;

  @NonNull
  public final ConstraintLayout searchGroup;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchSettings;

  @NonNull
  public final TextView startAddingProducts;

  /**
   * Both bindable fields are returned directly by their getters and may be null.
   */
  @Bindable
  protected CatalogViewModel mViewModel;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * _localFieldCount goes to super to size the observed-field slots. The views are stored in
   * parameter order, so callers must pass them in the same order as this parameter list.
   */
  protected FragmentCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addProduct, Button importProducts, ConstraintLayout listWithGreaterThanZeroElements,
      ConstraintLayout listWithZeroElements, TextView noProductsAddedYet,
      RecyclerView productsList, EditText searchField, RelativeLayout searchForm,
      ConstraintLayout searchGroup, ImageView searchIcon, ImageView searchSettings,
      TextView startAddingProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProduct = addProduct;
    this.importProducts = importProducts;
    this.listWithGreaterThanZeroElements = listWithGreaterThanZeroElements;
    this.listWithZeroElements = listWithZeroElements;
    this.noProductsAddedYet = noProductsAddedYet;
    this.productsList = productsList;
    this.searchField = searchField;
    this.searchForm = searchForm;
    this.searchGroup = searchGroup;
    this.searchIcon = searchIcon;
    this.searchSettings = searchSettings;
    this.startAddingProducts = startAddingProducts;
  }

  public abstract void setViewModel(@Nullable CatalogViewModel viewModel);

  @Nullable
  public CatalogViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot set to true, the inflated root is added to the given parent; with false,
    // the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_catalog and returns the binding created for that
    // layout; component may be null.
    return ViewDataBinding.<FragmentCatalogBinding>inflateInternal(inflater, R.layout.fragment_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no layout parameters come from a parent.
    return ViewDataBinding.<FragmentCatalogBinding>inflateInternal(inflater, R.layout.fragment_catalog, null, false, component);
  }

  public static FragmentCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from
    // fragment_catalog.
    return (FragmentCatalogBinding)bind(component, view, R.layout.fragment_catalog);
  }
}
