/*
 * Gives typed access to the view_quantity layout: a decrement ImageView, an increment ImageView
 * and an EditText holding the quantity. The layout declares no bindable variables, so the class
 * only exposes these three views. inflate and bind create an instance by inflating
 * R.layout.view_quantity or by wrapping an existing view tree from it. The non-deprecated
 * overloads supply DataBindingUtil's default component. Click handling and the quantity text are
 * left to whoever holds the binding.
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
 * Typed access to the views and variables of view_quantity.
 */
public abstract class ViewQuantityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView quantityDecrement;

  @NonNull
  public final android.widget.ImageView quantityIncrement;

  /**
   * An EditText, so the quantity can be typed as well as changed through the two image views.
   */
  @NonNull
  public final android.widget.EditText quantityValue;

  protected ViewQuantityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView quantityDecrement, android.widget.ImageView quantityIncrement, android.widget.EditText quantityValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quantityDecrement = quantityDecrement;
    this.quantityIncrement = quantityIncrement;
    this.quantityValue = quantityValue;
  }

  @NonNull
  public static ViewQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the views are not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewQuantityBinding>inflateInternal(inflater, R.layout.view_quantity, root, attachToRoot, component);
  }

  @NonNull
  public static ViewQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The inflated views are returned without a parent and are not attached.
    return ViewDataBinding.<ViewQuantityBinding>inflateInternal(inflater, R.layout.view_quantity, null, false, component);
  }

  public static ViewQuantityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewQuantityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewQuantityBinding)bind(component, view, R.layout.view_quantity);
  }
}
