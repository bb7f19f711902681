/*
 * Exposes the views of the fragment_off_location layout as public final fields and holds the
 * PairingViewModel the layout binds to. An instance comes from an inflate overload, which inflates
 * the layout, or from bind, which wraps an already inflated view. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one. The constructor only keeps the views passed in. setViewModel is left to the concrete
 * subclass, which decides how a new model reaches the views.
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

public abstract class FragmentOffLocationBinding extends ViewDataBinding {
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
   * handlers read it only when a click happens.
   */
  @Bindable
  protected PairingViewModel mViewModel;

  /**
   * The views arrive already located by the subclass. _localFieldCount is the number of observable
   * slots the base class tracks, and the subclass passes zero.
   */
  protected FragmentOffLocationBinding(Object _bindingComponent, View _root,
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
  public static FragmentOffLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_off_location, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOffLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOffLocationBinding>inflateInternal(inflater, R.layout.fragment_off_location, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view group, so the result is attached to nothing.
   */
  @NonNull
  public static FragmentOffLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_off_location, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOffLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOffLocationBinding>inflateInternal(inflater, R.layout.fragment_off_location, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout's hierarchy instead of inflating one.
   */
  public static FragmentOffLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentOffLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOffLocationBinding)bind(component, view, R.layout.fragment_off_location);
  }
}
