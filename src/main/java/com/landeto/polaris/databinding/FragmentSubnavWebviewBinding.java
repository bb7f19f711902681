/*
 * Base binding for the sub-navigation web view layout. It holds the one WebView found there and
 * offers the static ways to get a binding, either by inflating R.layout.fragment_subnav_webview or
 * by attaching to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component to the ones that take it. Those hand the layout id to
 * ViewDataBinding, which picks the concrete binding for that layout.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landeto.polaris.R;

/**
 * Web page of one sub-navigation tab.
 */
public abstract class FragmentSubnavWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView subNavWebView;

  protected FragmentSubnavWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView subNavWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subNavWebView = subNavWebView;
  }

  @NonNull
  public static FragmentSubnavWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubnavWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubnavWebviewBinding>inflateInternal(inflater, R.layout.fragment_subnav_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubnavWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubnavWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result comes back unattached and the root's own layout
    // params are not applied.
    return ViewDataBinding.<FragmentSubnavWebviewBinding>inflateInternal(inflater, R.layout.fragment_subnav_webview, null, false, component);
  }

  public static FragmentSubnavWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubnavWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.fragment_subnav_webview; the result is cast to this type.
    return (FragmentSubnavWebviewBinding)bind(component, view, R.layout.fragment_subnav_webview);
  }
}
