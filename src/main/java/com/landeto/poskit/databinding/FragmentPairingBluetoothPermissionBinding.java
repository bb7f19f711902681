/*
 * Holds typed references to the views of the fragment_pairing_bluetooth_permission layout and the
 * PairingViewModel bound to them. It also provides static factories that inflate that layout or
 * attach to a view already inflated from it. Overloads without a component argument pass the
 * default binding component to those that take one. Those overloads have ViewDataBinding create
 * the concrete binding for R.layout.fragment_pairing_bluetooth_permission. The subclass fills the
 * view fields through the protected constructor and implements setViewModel, whose stored value
 * getViewModel returns.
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

public abstract class FragmentPairingBluetoothPermissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView bluetoothPermissionOpenSettings;

  @NonNull
  public final AppCompatImageView bluetoothPermissionPreview;

  @NonNull
  public final MaterialTextView bluetoothPermissionSubTitle;

  @NonNull
  public final MaterialTextView bluetoothPermissionTitle;

  @NonNull
  public final AppCompatImageView helpIcon;

  /**
   * Stays null until setViewModel stores a value; the subclass reads it on each click of the help
   * icon or the settings text.
   */
  @Bindable
  protected PairingViewModel mViewModel;

  /**
   * Receives views the subclass already found in the inflated layout. _localFieldCount is the
   * number of observed fields the base must track.
   */
  protected FragmentPairingBluetoothPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView bluetoothPermissionOpenSettings,
      AppCompatImageView bluetoothPermissionPreview, MaterialTextView bluetoothPermissionSubTitle,
      MaterialTextView bluetoothPermissionTitle, AppCompatImageView helpIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothPermissionOpenSettings = bluetoothPermissionOpenSettings;
    this.bluetoothPermissionPreview = bluetoothPermissionPreview;
    this.bluetoothPermissionSubTitle = bluetoothPermissionSubTitle;
    this.bluetoothPermissionTitle = bluetoothPermissionTitle;
    this.helpIcon = helpIcon;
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
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned view itself.
   */
  @NonNull
  public static FragmentPairingBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPairingBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPairingBluetoothPermissionBinding>inflateInternal(inflater, R.layout.fragment_pairing_bluetooth_permission, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters until it is added
   * to one.
   */
  @NonNull
  public static FragmentPairingBluetoothPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPairingBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPairingBluetoothPermissionBinding>inflateInternal(inflater, R.layout.fragment_pairing_bluetooth_permission, null, false, component);
  }

  /**
   * Expects view to be the root of a layout inflated from fragment_pairing_bluetooth_permission.
   */
  @NonNull
  public static FragmentPairingBluetoothPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overload above reaches it with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentPairingBluetoothPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPairingBluetoothPermissionBinding)bind(component, view, R.layout.fragment_pairing_bluetooth_permission);
  }
}
