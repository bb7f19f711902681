/*
 * Typed handle for the fragment_domains layout: one final field for each view with an id, plus the
 * DomainsViewModel the layout binds to. The static inflate and bind methods hand a LayoutInflater
 * or an existing root view to ViewDataBinding, which resolves the layout id to the concrete
 * binding. That subclass fills the fields through the protected constructor and implements
 * setViewModel. A caller inflates or binds first and sets the view model afterwards, since no
 * view-model state is observed until one is set.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landeto.maui.EditTextSearch;
import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.domains.DomainsViewModel;

public abstract class FragmentDomainsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountButton;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RelativeLayout cartLayout;

  @NonNull
  public final TextView cartTotal;

  @NonNull
  public final TextView continueToCartButton;

  @NonNull
  public final RelativeLayout continueToCartLayout;

  @NonNull
  public final TextView domainsTitle;

  @NonNull
  public final TextView emptyDomainsText;

  @NonNull
  public final TextView emptyDomainsTitle;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView learnHowText;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout purchasedDomainsListLayout;

  @NonNull
  public final ProgressBar recyclerViewDomainSearchProgress;

  @NonNull
  public final TextView recyclerViewError;

  @NonNull
  public final ProgressBar recyclerViewFetchDomainsProgress;

  @NonNull
  public final RecyclerView recyclerViewPurchased;

  @NonNull
  public final RecyclerView recyclerViewSearched;

  @NonNull
  public final FrameLayout resultsLayout;

  @NonNull
  public final EditTextSearch searchEdit;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RelativeLayout searchPane;

  /**
   * Last value given to setViewModel, null until then; getViewModel returns it as is, and the
   * subclass reads it when it rebinds.
   */
  @Bindable
  protected DomainsViewModel mViewModel;

  /**
   * The subclass passes views by position, so this order must stay in step with its argument list;
   * swapping two views of the same type still compiles but wires the wrong view to a field.
   */
  protected FragmentDomainsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accountButton, ImageView backArrow, RelativeLayout cartLayout, TextView cartTotal,
      TextView continueToCartButton, RelativeLayout continueToCartLayout, TextView domainsTitle,
      TextView emptyDomainsText, TextView emptyDomainsTitle, LinearLayout emptyStateLayout,
      TextView learnHowText, RelativeLayout mainLayout, RelativeLayout purchasedDomainsListLayout,
      ProgressBar recyclerViewDomainSearchProgress, TextView recyclerViewError,
      ProgressBar recyclerViewFetchDomainsProgress, RecyclerView recyclerViewPurchased,
      RecyclerView recyclerViewSearched, FrameLayout resultsLayout, EditTextSearch searchEdit,
      RelativeLayout searchLayout, RelativeLayout searchPane) {
    // _localFieldCount is how many observable slots the subclass registers through
    // ViewDataBinding; the domains binding passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountButton = accountButton;
    this.backArrow = backArrow;
    this.cartLayout = cartLayout;
    this.cartTotal = cartTotal;
    this.continueToCartButton = continueToCartButton;
    this.continueToCartLayout = continueToCartLayout;
    this.domainsTitle = domainsTitle;
    this.emptyDomainsText = emptyDomainsText;
    this.emptyDomainsTitle = emptyDomainsTitle;
    this.emptyStateLayout = emptyStateLayout;
    this.learnHowText = learnHowText;
    this.mainLayout = mainLayout;
    this.purchasedDomainsListLayout = purchasedDomainsListLayout;
    this.recyclerViewDomainSearchProgress = recyclerViewDomainSearchProgress;
    this.recyclerViewError = recyclerViewError;
    this.recyclerViewFetchDomainsProgress = recyclerViewFetchDomainsProgress;
    this.recyclerViewPurchased = recyclerViewPurchased;
    this.recyclerViewSearched = recyclerViewSearched;
    this.resultsLayout = resultsLayout;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.searchPane = searchPane;
  }

  /**
   * The concrete binding stores the value in mViewModel, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable DomainsViewModel viewModel);

  @Nullable
  public DomainsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDomainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDomainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_domains; with attachToRoot false, root only supplies layout
    // params and the caller adds the view itself.
    return ViewDataBinding.<FragmentDomainsBinding>inflateInternal(inflater, R.layout.fragment_domains, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDomainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDomainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent at all, so the inflated root gets no layout params until it is added to one.
    return ViewDataBinding.<FragmentDomainsBinding>inflateInternal(inflater, R.layout.fragment_domains, null, false, component);
  }

  @NonNull
  public static FragmentDomainsBinding bind(@NonNull View view) {
    // For a view that is already inflated: it must be the root of fragment_domains, since that
    // layout id picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDomainsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a plain ViewDataBinding for this layout id, so it is cast down
    // here.
    return (FragmentDomainsBinding)bind(component, view, R.layout.fragment_domains);
  }
}
