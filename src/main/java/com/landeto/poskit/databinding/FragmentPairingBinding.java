/*
 * Holds typed references to the views of the fragment_pairing layout and the PairingViewModel they
 * bind to, plus static factories that either inflate that layout or attach to a view already
 * inflated from it. Each inflate and bind overload without a component argument passes the default
 * binding component to the overload that takes one. That overload asks ViewDataBinding to build
 * the concrete binding for R.layout.fragment_pairing. The subclass fills the view fields through
 * the protected constructor and implements setViewModel, whose stored value getViewModel returns.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.Button;
import com.landeto.poskit.R;
import com.landeto.poskit.device.presentation.pairing.PairingViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPairingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final AppCompatImageView closeCardReader;

  @NonNull
  public final AppCompatImageView icDevice;

  @NonNull
  public final FrameLayout imgContainer;

  @NonNull
  public final AppCompatTextView tvSelectDevice;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Current view model. It stays null until setViewModel stores one, and the subclass reads it
   * again on each click of a bound view.
   */
  @Bindable
  protected PairingViewModel mViewModel;

  /**
   * Receives the views the subclass already located in the inflated layout, so no field is looked
   * up again later. _localFieldCount tells the base how many observed fields it must track.
   */
  protected FragmentPairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView btnCancel, Button btnContinue, AppCompatImageView btnHelp,
      AppCompatImageView closeCardReader, AppCompatImageView icDevice, FrameLayout imgContainer,
      AppCompatTextView tvSelectDevice, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.btnHelp = btnHelp;
    this.closeCardReader = closeCardReader;
    this.icDevice = icDevice;
    this.imgContainer = imgContainer;
    this.tvSelectDevice = tvSelectDevice;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the value, marks the binding dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable PairingViewModel viewModel);

  @Nullable
  public PairingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overload above reaches it with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPairingBinding>inflateInternal(inflater, R.layout.fragment_pairing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPairingBinding>inflateInternal(inflater, R.layout.fragment_pairing, null, false, component);
  }

  /**
   * Expects view to be the root of a layout inflated from fragment_pairing, and returns the
   * binding for that layout.
   */
  @NonNull
  public static FragmentPairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPairingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPairingBinding)bind(component, view, R.layout.fragment_pairing);
  }
}
