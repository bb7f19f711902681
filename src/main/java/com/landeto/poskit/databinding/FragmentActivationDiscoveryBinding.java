/*
 * Declares the typed view fields and the PairingViewModel variable for
 * fragment_activation_discovery, together with static factories that inflate or bind that layout.
 * The factories return this abstract type, while the concrete subclass registered for the layout
 * does the actual binding. Every factory uses the default binding component set on
 * DataBindingUtil.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;

/**
 * First-run card reader screen: set up, help, learn more and the setup video, bound to the PairingViewModel.
 */
public abstract class FragmentActivationDiscoveryBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeButton;


  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView helpIcon;


  @NonNull
  public final com.google.android.material.textview.MaterialTextView learnMore;


  @NonNull
  public final com.landeto.maui.Button setUpButton;


  @NonNull
  public final com.google.android.material.textview.MaterialTextView watchVideo;


  /**
   * Only the subclass's setViewModel writes this field, and that method then announces the change
   * with notifyPropertyChanged(BR.viewModel).
   */
  @Bindable
  protected com.landeto.poskit.device.presentation.pairing.PairingViewModel mViewModel;


  /**
   * _localFieldCount is how many observed fields the subclass tracks. The views must be passed in
   * this parameter order.
   */
  protected FragmentActivationDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView closeButton, androidx.appcompat.widget.AppCompatImageView helpIcon, com.google.android.material.textview.MaterialTextView learnMore, com.landeto.maui.Button setUpButton, com.google.android.material.textview.MaterialTextView watchVideo) {
    super(_bindingComponent, _root, _localFieldCount);

    this.closeButton = closeButton;

    this.helpIcon = helpIcon;

    this.learnMore = learnMore;

    this.setUpButton = setUpButton;

    this.watchVideo = watchVideo;

  }


  public abstract void setViewModel(@Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel);

  /**
   * This is null until setViewModel is called with a non-null model.
   */
  @Nullable
  public com.landeto.poskit.device.presentation.pairing.PairingViewModel getViewModel() {
    return mViewModel;
  }


  @NonNull
  public static FragmentActivationDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentActivationDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_activation_discovery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActivationDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentActivationDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_activation_discovery, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_activation_discovery, and the result of bind
   * is cast to this type.
   */
  public static FragmentActivationDiscoveryBinding bind(@NonNull View view) {
    return (FragmentActivationDiscoveryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_activation_discovery);
  }
}
