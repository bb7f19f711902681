/*
 * Exposes the payments wrapper's views, a navigation row of three buttons and a FrameLayout
 * container, and creates the binding for fragment_payments_wrapper. inflate builds the view tree
 * from the layout and bind wraps one that already exists; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones, which call into ViewDataBinding
 * with the layout id.
 */
package com.landeto.polaris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landeto.polaris.R;

/**
 * Payments tab: business switcher, sell mode and account buttons over the payments fragment.
 */
public abstract class FragmentPaymentsWrapperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountButton;

  @NonNull
  public final Button businessSwitcherButton;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final FrameLayout paymentsFragmentContainer;

  @NonNull
  public final Button sellModeButton;

  /**
   * Parameters are ordered alphabetically by id, so accountButton comes first even though it is
   * slot 4 in the subclass.
   */
  protected FragmentPaymentsWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView accountButton, Button businessSwitcherButton, LinearLayout navLayout, FrameLayout paymentsFragmentContainer, Button sellModeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountButton = accountButton;
    this.businessSwitcherButton = businessSwitcherButton;
    this.navLayout = navLayout;
    this.paymentsFragmentContainer = paymentsFragmentContainer;
    this.sellModeButton = sellModeButton;
  }

  @NonNull
  public static FragmentPaymentsWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with attachToRoot true the inflated root is added to
    // root and the call still returns the binding, not the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentsWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentsWrapperBinding>inflateInternal(inflater, R.layout.fragment_payments_wrapper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentsWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentsWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the layout is inflated detached with no parent to resolve its
    // layout params.
    return ViewDataBinding.<FragmentPaymentsWrapperBinding>inflateInternal(inflater, R.layout.fragment_payments_wrapper, null, false, component);
  }

  public static FragmentPaymentsWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentsWrapperBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from fragment_payments_wrapper; the cast narrows it
    // to this type.
    return (FragmentPaymentsWrapperBinding)bind(component, view, R.layout.fragment_payments_wrapper);
  }
}
