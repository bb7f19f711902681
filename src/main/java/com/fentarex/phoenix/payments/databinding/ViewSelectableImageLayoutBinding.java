/*
 * Gives typed access to the views of view_selectable_image_layout: a CardView, a
 * ShapeableImageView, a plain View named strokeView and a TextView. No variables are declared, so
 * callers set the image, the text and the stroke view's look through these fields themselves. The
 * inflate and bind overloads build an instance by inflating R.layout.view_selectable_image_layout
 * or by wrapping a view already inflated from it. Those without a component delegate to the
 * deprecated ones with DataBindingUtil's default component.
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
 * Typed access to the views and variables of view_selectable_image_layout.
 */
public abstract class ViewSelectableImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView imageView;

  /**
   * Typed only as View, so the binding exposes just generic View calls for it.
   */
  @NonNull
  public final android.view.View strokeView;

  @NonNull
  public final android.widget.TextView textView;

  /**
   * Each field is final and set once here, so the view references stay fixed for the binding's
   * lifetime.
   */
  protected ViewSelectableImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, com.google.android.material.imageview.ShapeableImageView imageView, android.view.View strokeView, android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.strokeView = strokeView;
    this.textView = textView;
  }

  @NonNull
  public static ViewSelectableImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectableImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSelectableImageLayoutBinding>inflateInternal(inflater, R.layout.view_selectable_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSelectableImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectableImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ViewSelectableImageLayoutBinding>inflateInternal(inflater, R.layout.view_selectable_image_layout, null, false, component);
  }

  public static ViewSelectableImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectableImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating; the result of ViewDataBinding.bind for this
    // layout id is cast to this type.
    return (ViewSelectableImageLayoutBinding)bind(component, view, R.layout.view_selectable_image_layout);
  }
}
