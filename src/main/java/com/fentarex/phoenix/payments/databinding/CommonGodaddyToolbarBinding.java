/*
 * Gives typed access to the toolbar layout's spinner, image, text and Toolbar views without
 * lookups. Inflate overloads create a new view tree through inflateInternal, and bind overloads
 * wrap an existing root. Each overload that lacks a component argument fills in DataBindingUtil's
 * default component before delegating.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;

/**
 * Typed access to the four views of common_landeto_toolbar. It declares no layout variables.
 */
public abstract class CommonGodaddyToolbarBinding extends ViewDataBinding {
  public final TextView businessName;

  public final Spinner spinnerWebsites;

  public final ImageView startSellFlow;

  public final Toolbar toolbar;

  /**
   * Assigns the view references once, and because they are final a binding never points at a
   * different tree.
   */
  protected CommonGodaddyToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView businessName, Spinner spinnerWebsites, ImageView startSellFlow, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessName = businessName;
    this.spinnerWebsites = spinnerWebsites;
    this.startSellFlow = startSellFlow;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CommonGodaddyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to that parent; with
    // false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonGodaddyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonGodaddyToolbarBinding>inflateInternal(inflater, R.layout.common_landeto_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static CommonGodaddyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonGodaddyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and the caller must attach the tree.
    return ViewDataBinding.<CommonGodaddyToolbarBinding>inflateInternal(inflater, R.layout.common_landeto_toolbar, null, false, component);
  }

  /**
   * Only valid on the root view of a common_landeto_toolbar layout, since the returned binding is
   * cast to this type.
   */
  public static CommonGodaddyToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonGodaddyToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is forwarded unchanged to ViewDataBinding's lookup for this layout id.
    return (CommonGodaddyToolbarBinding)bind(component, view, R.layout.common_landeto_toolbar);
  }
}
