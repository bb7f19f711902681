/*
 * Declares the views and two bindable inputs, a WebsitesViewModel and an account id string, for
 * the website manage drawer layout. Its static inflate and bind entry points all end in
 * ViewDataBinding's inflateInternal or bind with R.layout.website_manage_drawer. The constructor
 * only stores view references that its subclass has already located. The setters are abstract so
 * that the subclass can mark its own dirty flags and request a rebind, while the getters here just
 * read the protected fields those setters fill.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.websites.WebsitesViewModel;

public abstract class WebsiteManageDrawerBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned once in the constructor and never reassigned, so callers
   * may keep references to them.
   */
  @NonNull
  public final TextView appointments2Text;

  @NonNull
  public final LinearLayout appointmentsManageActionLayout;

  @NonNull
  public final LinearLayout appointmentsSetupActionLayout;

  @NonNull
  public final TextView appointmentsText;

  @NonNull
  public final TextView blog2Text;

  @NonNull
  public final LinearLayout blogManageActionLayout;

  @NonNull
  public final LinearLayout blogSetupActionLayout;

  @NonNull
  public final TextView blogText;

  @NonNull
  public final LinearLayout connectionsManageActionLayout;

  @NonNull
  public final TextView connectionsText;

  @NonNull
  public final LinearLayout gallerySetupActionLayout;

  @NonNull
  public final TextView galleryText;

  /**
   * Root of the layout; the subclass passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout manageDrawer;

  @NonNull
  public final TextView manageDrawerDomainName;

  @NonNull
  public final TextView manageDrawerWebsiteTitle;

  @NonNull
  public final TextView manageText;

  @NonNull
  public final LinearLayout myPhotosManageActionLayout;

  @NonNull
  public final TextView myPhotosText;

  @NonNull
  public final ImageView previewButton;

  @NonNull
  public final LinearLayout reviewsSetupActionLayout;

  @NonNull
  public final TextView reviewsText;

  /**
   * Header whose visibility the subclass ties to the number of items not yet set up; manageText
   * plays the same role for the manage section.
   */
  @NonNull
  public final TextView setupText;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout socialSetupActionLayout;

  @NonNull
  public final TextView socialText;

  @NonNull
  public final TextView store2Text;

  @NonNull
  public final LinearLayout storeManageActionLayout;

  @NonNull
  public final LinearLayout storeSetupActionLayout;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final LinearLayout websiteInfoLayout;

  @NonNull
  public final TextView websiteStatus;

  /**
   * Written only through the subclass's setViewModel, which also flags a rebind; read back by
   * getViewModel.
   */
  @Bindable
  protected WebsitesViewModel mViewModel;

  /**
   * Written only through the subclass's setAccountId, which flags a rebind of the manage header.
   */
  @Bindable
  protected String mAccountId;

  /**
   * The view parameters must arrive in exactly this order, because the subclass casts bindings[]
   * entries positionally; a mismatch would put a view in the wrong field or fail the cast.
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected WebsiteManageDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appointments2Text, LinearLayout appointmentsManageActionLayout,
      LinearLayout appointmentsSetupActionLayout, TextView appointmentsText, TextView blog2Text,
      LinearLayout blogManageActionLayout, LinearLayout blogSetupActionLayout, TextView blogText,
      LinearLayout connectionsManageActionLayout, TextView connectionsText,
      LinearLayout gallerySetupActionLayout, TextView galleryText, LinearLayout manageDrawer,
      TextView manageDrawerDomainName, TextView manageDrawerWebsiteTitle, TextView manageText,
      LinearLayout myPhotosManageActionLayout, TextView myPhotosText, ImageView previewButton,
      LinearLayout reviewsSetupActionLayout, TextView reviewsText, TextView setupText,
      ImageView shareButton, LinearLayout socialSetupActionLayout, TextView socialText,
      TextView store2Text, LinearLayout storeManageActionLayout,
      LinearLayout storeSetupActionLayout, TextView storeText, LinearLayout websiteInfoLayout,
      TextView websiteStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointments2Text = appointments2Text;
    this.appointmentsManageActionLayout = appointmentsManageActionLayout;
    this.appointmentsSetupActionLayout = appointmentsSetupActionLayout;
    this.appointmentsText = appointmentsText;
    this.blog2Text = blog2Text;
    this.blogManageActionLayout = blogManageActionLayout;
    this.blogSetupActionLayout = blogSetupActionLayout;
    this.blogText = blogText;
    this.connectionsManageActionLayout = connectionsManageActionLayout;
    this.connectionsText = connectionsText;
    this.gallerySetupActionLayout = gallerySetupActionLayout;
    this.galleryText = galleryText;
    this.manageDrawer = manageDrawer;
    this.manageDrawerDomainName = manageDrawerDomainName;
    this.manageDrawerWebsiteTitle = manageDrawerWebsiteTitle;
    this.manageText = manageText;
    this.myPhotosManageActionLayout = myPhotosManageActionLayout;
    this.myPhotosText = myPhotosText;
    this.previewButton = previewButton;
    this.reviewsSetupActionLayout = reviewsSetupActionLayout;
    this.reviewsText = reviewsText;
    this.setupText = setupText;
    this.shareButton = shareButton;
    this.socialSetupActionLayout = socialSetupActionLayout;
    this.socialText = socialText;
    this.store2Text = store2Text;
    this.storeManageActionLayout = storeManageActionLayout;
    this.storeSetupActionLayout = storeSetupActionLayout;
    this.storeText = storeText;
    this.websiteInfoLayout = websiteInfoLayout;
    this.websiteStatus = websiteStatus;
  }

  /**
   * The subclass stores the value, marks its view-model bit dirty and schedules a rebind, so
   * calling this alone is enough to refresh the drawer.
   */
  public abstract void setViewModel(@Nullable WebsitesViewModel viewModel);

  @Nullable
  public WebsitesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the id and schedules a rebind of the parts that depend on it.
   */
  public abstract void setAccountId(@Nullable String accountId);

  @Nullable
  public String getAccountId() {
    return mAccountId;
  }

  @NonNull
  public static WebsiteManageDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebsiteManageDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebsiteManageDrawerBinding>inflateInternal(inflater, R.layout.website_manage_drawer, null, false, component);
  }

  @NonNull
  public static WebsiteManageDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebsiteManageDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebsiteManageDrawerBinding>inflateInternal(inflater, R.layout.website_manage_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static WebsiteManageDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebsiteManageDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (WebsiteManageDrawerBinding)bind(component, view, R.layout.website_manage_drawer);
  }
}
