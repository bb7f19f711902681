/*
 * Holds the views of one website row, with a bindable WebsiteRowViewModel. The views are the
 * title, domain, expiration info, an image with a no-image placeholder inside an image layout, and
 * the row's relative-layout container. Static inflate and bind helpers resolve to
 * R.layout.website_row. The setter is abstract, so the concrete subclass decides how a new model
 * marks the row for rebinding, and getViewModel only reads the field that setter fills.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.websites.WebsiteRowViewModel;

public abstract class WebsiteRowBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView noImgView;

  @NonNull
  public final TextView websiteDomain;

  @NonNull
  public final TextView websiteExpirationInfo;

  @NonNull
  public final ImageView websiteImage;

  @NonNull
  public final ConstraintLayout websiteImageLayout;

  @NonNull
  public final RelativeLayout websiteRowLayout;

  @NonNull
  public final TextView websiteTitle;

  /**
   * Null until setViewModel is called; read back by getViewModel.
   */
  @Bindable
  protected WebsiteRowViewModel mViewModel;

  /**
   * The subclass must pass the views in this parameter order; _localFieldCount is the number of
   * observable slots it uses.
   */
  protected WebsiteRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView noImgView, TextView websiteDomain, TextView websiteExpirationInfo,
      ImageView websiteImage, ConstraintLayout websiteImageLayout, RelativeLayout websiteRowLayout,
      TextView websiteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noImgView = noImgView;
    this.websiteDomain = websiteDomain;
    this.websiteExpirationInfo = websiteExpirationInfo;
    this.websiteImage = websiteImage;
    this.websiteImageLayout = websiteImageLayout;
    this.websiteRowLayout = websiteRowLayout;
    this.websiteTitle = websiteTitle;
  }

  public abstract void setViewModel(@Nullable WebsiteRowViewModel viewModel);

  @Nullable
  public WebsiteRowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WebsiteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebsiteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebsiteRowBinding>inflateInternal(inflater, R.layout.website_row, null, false, component);
  }

  @NonNull
  public static WebsiteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebsiteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebsiteRowBinding>inflateInternal(inflater, R.layout.website_row, root, attachToRoot, component);
  }

  @NonNull
  public static WebsiteRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebsiteRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result; the view must come from website_row.
    return (WebsiteRowBinding)bind(component, view, R.layout.website_row);
  }
}
