/*
 * Exposes the views of the fragment_location_permission layout as public final fields and holds
 * the PairingViewModel that the layout binds to. Callers get an instance in one of two ways: an
 * inflate overload, which inflates the layout, or bind, which wraps a view that is already
 * inflated. Each overload without a component argument passes DataBindingUtil's default component
 * to the overload that takes one. The constructor only stores the views it is handed. setViewModel
 * is left to the concrete subclass, which decides how a new view model reaches the views.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;
import com.landeto.poskit.device.presentation.pairing.PairingViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView btnLocation;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final MaterialTextView tvLocationSubtitle;

  @NonNull
  public final MaterialTextView tvLocationTitle;

  /**
   * Holds the last model given to setViewModel and is null until one is set. The subclass's click
   * handlers read this field at click time, not when it is assigned.
   */
  @Bindable
  protected PairingViewModel mViewModel;

  /**
   * The views arrive already located by the subclass. _localFieldCount tells the base class how
   * many observable slots to track, and the subclass passes zero.
   */
  protected FragmentLocationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView btnLocation, AppCompatImageView close,
      AppCompatImageView ivHelp, AppCompatImageView ivLocation, MaterialTextView tvLocationSubtitle,
      MaterialTextView tvLocationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocation = btnLocation;
    this.close = close;
    this.ivHelp = ivHelp;
    this.ivLocation = ivLocation;
    this.tvLocationSubtitle = tvLocationSubtitle;
    this.tvLocationTitle = tvLocationTitle;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PairingViewModel viewModel);

  @Nullable
  public PairingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root may be null. The inflated hierarchy is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_location_permission, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_location_permission, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view group, so the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_location_permission, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_location_permission, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout's hierarchy instead of inflating a new one.
   */
  public static FragmentLocationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentLocationPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentLocationPermissionBinding)bind(component, view, R.layout.fragment_location_permission);
  }
}
