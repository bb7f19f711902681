/*
 * Declares the binding type for the splash_video_layout layout. It exposes only its
 * AutoFitTextureView and has no bindable variable, so there is no model to set. The inflate and
 * bind overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.splash_video_layout.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.polaris.R;
import com.landeto.polaris.ui.screens.welcome.AutoFitTextureView;

public abstract class SplashVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AutoFitTextureView textureView;

  /**
   * The texture view is stored as passed, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected SplashVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoFitTextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textureView = textureView;
  }

  @NonNull
  public static SplashVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. attachToRoot decides, as with LayoutInflater, whether the inflated view is
    // added to root.
    return ViewDataBinding.<SplashVideoLayoutBinding>inflateInternal(inflater, R.layout.splash_video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SplashVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned view is detached.
    return ViewDataBinding.<SplashVideoLayoutBinding>inflateInternal(inflater, R.layout.splash_video_layout, null, false, component);
  }

  @NonNull
  public static SplashVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashVideoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a splash_video_layout layout.
    return (SplashVideoLayoutBinding)ViewDataBinding.bind(component, view, R.layout.splash_video_layout);
  }
}
