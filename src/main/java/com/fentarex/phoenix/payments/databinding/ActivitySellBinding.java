/*
 * Gives typed access to the activity_sell layout through its root CoordinatorLayout and the
 * FragmentContainerView inside it. Each factory overload ends in one of two ViewDataBinding calls.
 * inflateInternal builds a new view tree from the layout, while bind wraps a view that already
 * exists. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fentarex.phoenix.payments.R;

public abstract class ActivitySellBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  public final CoordinatorLayout rootLayout;

  /**
   * Callers pass views already found in the inflated tree, and the local field count goes to the
   * superclass, which sizes its tracking of observed fields from it.
   */
  protected ActivitySellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivitySellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySellBinding>inflateInternal(inflater, R.layout.activity_sell, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<ActivitySellBinding>inflateInternal(inflater, R.layout.activity_sell, null, false, component);
  }

  public static ActivitySellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySellBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an activity_sell layout, since the binding found for it is cast
    // to this type.
    return (ActivitySellBinding)bind(component, view, R.layout.activity_sell);
  }
}
