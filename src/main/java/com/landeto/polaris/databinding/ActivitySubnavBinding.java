/*
 * Declares the typed handle for the activity_subnav layout: five non-null view references covering
 * the app bar, the tab strip, the pager and two toolbars, plus a bindable view model slot. Callers
 * get an instance only through the static inflate or bind methods. Each public overload fills in
 * the default binding component and ends in the framework's inflateInternal or bind with
 * R.layout.activity_subnav. The concrete subclass supplies the actual views and the body of
 * setViewModel.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivityViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySubnavBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TabLayout subNavTabs;

  @NonNull
  public final ViewPager2 subNavViewPager;

  @NonNull
  public final Toolbar toolbarEditorDark;

  @NonNull
  public final Toolbar toolbarLight;

  /**
   * Holds whatever setViewModel last stored, and getViewModel returns it, so it stays null until a
   * caller sets a model.
   */
  @Bindable
  protected SubNavActivityViewModel mViewModel;

  protected ActivitySubnavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TabLayout subNavTabs, ViewPager2 subNavViewPager,
      Toolbar toolbarEditorDark, Toolbar toolbarLight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.subNavTabs = subNavTabs;
    this.subNavViewPager = subNavViewPager;
    this.toolbarEditorDark = toolbarEditorDark;
    this.toolbarLight = toolbarLight;
  }

  /**
   * The subclass decides what setting the model does; here it only records the reference.
   */
  public abstract void setViewModel(@Nullable SubNavActivityViewModel viewModel);

  @Nullable
  public SubNavActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, and a null root gives none.
   */
  @NonNull
  public static ActivitySubnavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubnavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubnavBinding>inflateInternal(inflater, R.layout.activity_subnav, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root view has no layout parameters
   * until someone adds it to a container.
   */
  @NonNull
  public static ActivitySubnavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubnavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubnavBinding>inflateInternal(inflater, R.layout.activity_subnav, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast holds only when that view came from
   * activity_subnav.
   */
  @NonNull
  public static ActivitySubnavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubnavBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySubnavBinding)bind(component, view, R.layout.activity_subnav);
  }
}
