/*
 * Holds typed references to the views of the fragment_pairing_bluetooth_off layout and the
 * PairingViewModel bound to them. It also provides static factories that inflate that layout or
 * attach to a view already inflated from it. Overloads without a component argument pass the
 * default binding component to those that take one. Those overloads ask ViewDataBinding to create
 * the concrete binding for R.layout.fragment_pairing_bluetooth_off. The subclass fills the view
 * fields through the protected constructor and implements setViewModel.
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

public abstract class FragmentPairingBluetoothOffBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView bluetoothOffOpenSettings;

  @NonNull
  public final AppCompatImageView bluetoothOffPreview;

  @NonNull
  public final MaterialTextView bluetoothOffSubTitle;

  @NonNull
  public final MaterialTextView bluetoothOffTitle;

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
  protected FragmentPairingBluetoothOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView bluetoothOffOpenSettings,
      AppCompatImageView bluetoothOffPreview, MaterialTextView bluetoothOffSubTitle,
      MaterialTextView bluetoothOffTitle, AppCompatImageView helpIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothOffOpenSettings = bluetoothOffOpenSettings;
    this.bluetoothOffPreview = bluetoothOffPreview;
    this.bluetoothOffSubTitle = bluetoothOffSubTitle;
    this.bluetoothOffTitle = bluetoothOffTitle;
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
  public static FragmentPairingBluetoothOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPairingBluetoothOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPairingBluetoothOffBinding>inflateInternal(inflater, R.layout.fragment_pairing_bluetooth_off, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters until it is added
   * to one.
   */
  @NonNull
  public static FragmentPairingBluetoothOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPairingBluetoothOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPairingBluetoothOffBinding>inflateInternal(inflater, R.layout.fragment_pairing_bluetooth_off, null, false, component);
  }

  /**
   * Expects view to be the root of a layout inflated from fragment_pairing_bluetooth_off.
   */
  @NonNull
  public static FragmentPairingBluetoothOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPairingBluetoothOffBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPairingBluetoothOffBinding)bind(component, view, R.layout.fragment_pairing_bluetooth_off);
  }
}
