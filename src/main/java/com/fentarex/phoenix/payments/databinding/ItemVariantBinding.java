/*
 * Declares the typed handle for the item_variant layout, whose only captured view is a RadioGroup
 * and which has no data variables. The inflate overloads build the layout with its binding,
 * optionally under a parent. bind wraps an existing view of that layout. Overloads without a
 * component argument pass DataBindingUtil's default component on.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;

/**
 * Typed access to the views and variables of item_variant.
 */
public abstract class ItemVariantBinding extends ViewDataBinding {
  /**
   * No variable drives this group; the binding only gives typed access to it.
   */
  @NonNull
  public final android.widget.RadioGroup group;

  protected ItemVariantBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioGroup group) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
  }

  @NonNull
  public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, and the binding still refers to the
    // inflated layout.
    return ViewDataBinding.<ItemVariantBinding>inflateInternal(inflater, R.layout.item_variant, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated detached, so the caller adds the group to a hierarchy.
    return ViewDataBinding.<ItemVariantBinding>inflateInternal(inflater, R.layout.item_variant, null, false, component);
  }

  /**
   * Uses the default component, like the inflate overloads without one.
   */
  public static ItemVariantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVariantBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVariantBinding)bind(component, view, R.layout.item_variant);
  }
}
