/*
 * Declares the binding type for the searched_domain_row layout. It holds final references to nine
 * of its views and a bindable SearchedDomainViewModel. The static inflate and bind methods without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.searched_domain_row. A subclass supplies setViewModel; SearchedDomainRowBindingImpl
 * does this and fills the view fields through this constructor.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.domains.SearchedDomainViewModel;

public abstract class SearchedDomainRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton cartButton;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final TextView domainName;

  @NonNull
  public final TextView listPrice;

  @NonNull
  public final TextView premiumDescription;

  @NonNull
  public final FrameLayout priceAvailabilityLayout;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout searchedDomainRowLayout;

  @Bindable
  protected SearchedDomainViewModel mViewModel;

  /**
   * Stores the views exactly as passed. _localFieldCount is the number of observed-field slots the
   * subclass uses; SearchedDomainRowBindingImpl passes 7.
   */
  protected SearchedDomainRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cartButton, TextView currentPrice, TextView domainName, TextView listPrice,
      TextView premiumDescription, FrameLayout priceAvailabilityLayout,
      ConstraintLayout priceLayout, ProgressBar progressBar,
      ConstraintLayout searchedDomainRowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartButton = cartButton;
    this.currentPrice = currentPrice;
    this.domainName = domainName;
    this.listPrice = listPrice;
    this.premiumDescription = premiumDescription;
    this.priceAvailabilityLayout = priceAvailabilityLayout;
    this.priceLayout = priceLayout;
    this.progressBar = progressBar;
    this.searchedDomainRowLayout = searchedDomainRowLayout;
  }

  /**
   * SearchedDomainRowBindingImpl implements this by storing the model, marking it dirty and asking
   * for a rebind.
   */
  public abstract void setViewModel(@Nullable SearchedDomainViewModel viewModel);

  @Nullable
  public SearchedDomainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchedDomainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot decides, as with LayoutInflater, whether the inflated row is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchedDomainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchedDomainRowBinding>inflateInternal(inflater, R.layout.searched_domain_row, root, attachToRoot, component);
  }

  @NonNull
  public static SearchedDomainRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchedDomainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the row is returned detached.
    return ViewDataBinding.<SearchedDomainRowBinding>inflateInternal(inflater, R.layout.searched_domain_row, null, false, component);
  }

  @NonNull
  public static SearchedDomainRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchedDomainRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a searched_domain_row layout.
    return (SearchedDomainRowBinding)ViewDataBinding.bind(component, view, R.layout.searched_domain_row);
  }
}
