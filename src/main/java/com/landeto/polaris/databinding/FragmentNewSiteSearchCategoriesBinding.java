/*
 * Declares the typed view handles for fragment_new_site_search_categories and the static ways to
 * obtain a binding: the inflate overloads create the view tree from the layout, and bind wraps a
 * view tree that already exists. The overloads without a component argument forward to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(), which then call
 * ViewDataBinding.inflateInternal or bind with the layout id. The concrete subclass supplies the
 * views to the protected constructor.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.landeto.maui.FormEntry;
import com.landeto.polaris.R;

/**
 * Industry search of the create-a-site flow.
 */
public abstract class FragmentNewSiteSearchCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FormEntry searchCategory;

  @NonNull
  public final Button tryAgain;

  /**
   * Each field is final and set once here; the subclass passes views in parameter order, which is
   * alphabetical by id, not slot order.
   */
  protected FragmentNewSiteSearchCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backArrow, TextView errorDescription, TextView errorTitle, LinearLayout errorView, ProgressBar loading, RecyclerView recyclerView, FormEntry searchCategory, Button tryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
    this.errorView = errorView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.searchCategory = searchCategory;
    this.tryAgain = tryAgain;
  }

  @NonNull
  public static FragmentNewSiteSearchCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSiteSearchCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewSiteSearchCategoriesBinding>inflateInternal(inflater, R.layout.fragment_new_site_search_categories, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewSiteSearchCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSiteSearchCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout attributes are not resolved against one until
    // the caller adds it to a container.
    return ViewDataBinding.<FragmentNewSiteSearchCategoriesBinding>inflateInternal(inflater, R.layout.fragment_new_site_search_categories, null, false, component);
  }

  public static FragmentNewSiteSearchCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewSiteSearchCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is the binding that bind(component, view, layoutId) creates for the view; the
    // cast assumes the view is the root of this layout.
    return (FragmentNewSiteSearchCategoriesBinding)bind(component, view, R.layout.fragment_new_site_search_categories);
  }
}
