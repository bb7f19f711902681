/*
 * Base binding for a template category row. It holds the category name text and the root layout,
 * plus the isSelected variable, and offers static ways to get a binding by inflating
 * R.layout.website_template_category_row or by attaching to a view inflated from it. The concrete
 * subclass implements setIsSelected, stores the value in mIsSelected and pushes it to the root's
 * selected state. Overloads without a component use DataBindingUtil's default component.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landeto.polaris.R;

/**
 * Row of one template category; the root shows the selected state.
 */
public abstract class WebsiteTemplateCategoryRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts false, so a row counts as unselected until setIsSelected is called.
   */
  @Bindable
  protected boolean mIsSelected;

  protected WebsiteTemplateCategoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryName, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.rootLayout = rootLayout;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    // Returns the last value given to setIsSelected, not the view's current selected state, which
    // changes only after a binding pass.
    return mIsSelected;
  }

  @NonNull
  public static WebsiteTemplateCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebsiteTemplateCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebsiteTemplateCategoryRowBinding>inflateInternal(inflater, R.layout.website_template_category_row, root, attachToRoot, component);
  }

  @NonNull
  public static WebsiteTemplateCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebsiteTemplateCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back unattached.
    return ViewDataBinding.<WebsiteTemplateCategoryRowBinding>inflateInternal(inflater, R.layout.website_template_category_row, null, false, component);
  }

  public static WebsiteTemplateCategoryRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebsiteTemplateCategoryRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from this row layout.
    return (WebsiteTemplateCategoryRowBinding)bind(component, view, R.layout.website_template_category_row);
  }
}
