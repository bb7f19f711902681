/*
 * Gives typed access to the item_variation layout. The layout has one CompoundButton,
 * variationView, and one bindable variable, the ProductVariationUI kept in mVariation. The static
 * inflate and bind methods create an instance, either by inflating R.layout.item_variation or by
 * wrapping a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. setVariation is abstract so the
 * concrete binding can store the value and schedule the view update; getVariation only reads the
 * field back.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;

/**
 * Typed access to the views and variables of item_variation.
 */
public abstract class ItemVariationBinding extends ViewDataBinding {
  /**
   * Non-null because the constructor receives it from the inflated layout; the binding writes its
   * text and checked state.
   */
  @NonNull
  public final android.widget.CompoundButton variationView;

  /**
   * Protected so the concrete binding can assign it; it stays null until setVariation is called.
   */
  @Bindable
  protected com.landeto.phoenix.payments.ui.screens.order.item.ProductVariationUI mVariation;

  protected ItemVariationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CompoundButton variationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.variationView = variationView;
  }

  public abstract void setVariation(@Nullable com.landeto.phoenix.payments.ui.screens.order.item.ProductVariationUI variation);

  @Nullable
  public com.landeto.phoenix.payments.ui.screens.order.item.ProductVariationUI getVariation() {
    return mVariation;
  }

  @NonNull
  public static ItemVariationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVariationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVariationBinding>inflateInternal(inflater, R.layout.item_variation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVariationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached and no parent layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVariationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVariationBinding>inflateInternal(inflater, R.layout.item_variation, null, false, component);
  }

  public static ItemVariationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVariationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVariationBinding)bind(component, view, R.layout.item_variation);
  }
}
