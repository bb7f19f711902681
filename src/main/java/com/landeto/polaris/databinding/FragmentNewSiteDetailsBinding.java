/*
 * Holds the four views of the fragment_new_site_details layout for the site name and industry
 * form. Its static inflate methods create the layout and its binding together, and bind attaches a
 * binding to a view that is already inflated. The methods without a component argument pass
 * DataBindingUtil's default component. A subclass fills the view fields through the protected
 * constructor.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landeto.maui.Button;
import com.landeto.maui.FormEntry;
import com.landeto.polaris.R;

/**
 * Site name and industry form of the create-a-site flow.
 */
public abstract class FragmentNewSiteDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and is never null.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView siteDetailIndustry;

  @NonNull
  public final FormEntry siteDetailName;

  /**
   * The binding component, root view and local field count go unchanged to ViewDataBinding.
   */
  protected FragmentNewSiteDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, Button continueButton, TextView siteDetailIndustry, FormEntry siteDetailName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.siteDetailIndustry = siteDetailIndustry;
    this.siteDetailName = siteDetailName;
  }

  @NonNull
  public static FragmentNewSiteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated root to root, while false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSiteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated forms take an explicit binding component; the others pass the default one in
    // its place.
    return ViewDataBinding.<FragmentNewSiteDetailsBinding>inflateInternal(inflater, R.layout.fragment_new_site_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewSiteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewSiteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached to any view.
    return ViewDataBinding.<FragmentNewSiteDetailsBinding>inflateInternal(inflater, R.layout.fragment_new_site_details, null, false, component);
  }

  public static FragmentNewSiteDetailsBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated fragment_new_site_details layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewSiteDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding to build for the view; the result is then
    // cast to this type.
    return (FragmentNewSiteDetailsBinding)bind(component, view, R.layout.fragment_new_site_details);
  }
}
