/*
 * Offers static ways to obtain a ViewVentureHomeBinding, either by inflating view_venture_home or
 * by wrapping a view that is already inflated. The overloads without a component fetch
 * DataBindingUtil's default one and call the deprecated overloads. Those pass the layout id to the
 * base class and cast the result.
 */
package com.landeto.phoenix.venturehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.phoenix.venturehome.R;

public abstract class ViewVentureHomeBinding extends ViewDataBinding {
  protected ViewVentureHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewVentureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVentureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (ViewVentureHomeBinding) inflateInternal(inflater, R.layout.view_venture_home, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ViewVentureHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVentureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false returns the inflated root detached, for the caller to add where it
    // needs.
    return (ViewVentureHomeBinding) inflateInternal(inflater, R.layout.view_venture_home, null, false, bindingComponent);
  }

  @NonNull
  public static ViewVentureHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVentureHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binder found for view_venture_home being this type. The venture home
    // mapper returns a ViewVentureHomeBindingImpl when the root's tag matches.
    return (ViewVentureHomeBinding)bind(bindingComponent, view, R.layout.view_venture_home);
  }
}
