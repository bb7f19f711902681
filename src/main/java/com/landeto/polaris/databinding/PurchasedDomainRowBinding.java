/*
 * Base binding for a purchased domain row. It holds the status icon, name, date text and root
 * layout views, plus the row's view model, and offers static ways to get a binding by inflating
 * R.layout.purchased_domain_row or by attaching to an inflated view. Setting the view model is
 * left to the concrete subclass, which stores it in mViewModel for getViewModel to return. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.domains.PurchasedDomainViewModel;

/**
 * Row of one purchased domain: status icon, name and expiry or renewal date.
 */
public abstract class PurchasedDomainRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton connectedStatusIcon;

  @NonNull
  public final TextView domainName;

  @NonNull
  public final TextView expiryOrRenewsDate;

  @NonNull
  public final RelativeLayout mainLayout;

  @Bindable
  protected PurchasedDomainViewModel mViewModel;

  protected PurchasedDomainRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton connectedStatusIcon, TextView domainName, TextView expiryOrRenewsDate, RelativeLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectedStatusIcon = connectedStatusIcon;
    this.domainName = domainName;
    this.expiryOrRenewsDate = expiryOrRenewsDate;
    this.mainLayout = mainLayout;
  }

  public abstract void setViewModel(@Nullable PurchasedDomainViewModel viewModel);

  @Nullable
  public PurchasedDomainViewModel getViewModel() {
    // Null until setViewModel is given one.
    return mViewModel;
  }

  @NonNull
  public static PurchasedDomainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasedDomainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for R.layout.purchased_domain_row; with attachToRoot true, the row is
    // also added to root.
    return ViewDataBinding.<PurchasedDomainRowBinding>inflateInternal(inflater, R.layout.purchased_domain_row, root, attachToRoot, component);
  }

  @NonNull
  public static PurchasedDomainRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchasedDomainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PurchasedDomainRowBinding>inflateInternal(inflater, R.layout.purchased_domain_row, null, false, component);
  }

  public static PurchasedDomainRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchasedDomainRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.purchased_domain_row for this cast to hold.
    return (PurchasedDomainRowBinding)bind(component, view, R.layout.purchased_domain_row);
  }
}
