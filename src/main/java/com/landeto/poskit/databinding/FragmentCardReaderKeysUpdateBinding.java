/*
 * Holds typed references to the views of the card reader keys update layout. These include text
 * views and frame containers for the key, firmware and config rows, the card reader image and
 * name, and the help and close icons, together with a bindable PairingViewModel. Instances come
 * only from the static inflate and bind methods, which have ViewDataBinding create the concrete
 * subclass for fragment_card_reader_keys_update. That subclass supplies every view to the
 * constructor and implements setViewModel, while getViewModel reads the shared field.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;
import com.landeto.poskit.device.presentation.pairing.PairingViewModel;

public abstract class FragmentCardReaderKeysUpdateBinding extends ViewDataBinding {
  /**
   * Typed as IncludeCardReaderInfoBinding rather than a View, so callers go through that object to
   * reach its contents.
   */
  @NonNull
  public final IncludeCardReaderInfoBinding batteryContainer;

  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final AppCompatImageView cardReaderImage;

  @NonNull
  public final AppCompatImageView closeCardReader;

  @NonNull
  public final FrameLayout configContainer;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final LinearLayout endView;

  @NonNull
  public final FrameLayout firmwareContainer;

  @NonNull
  public final FrameLayout imgContainer;

  @NonNull
  public final FrameLayout keyContainer;

  @NonNull
  public final AppCompatTextView tvCardName;

  @NonNull
  public final AppCompatTextView tvCardReader;

  @NonNull
  public final TextView tvConfig;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Protected so that the implementing subclass can store the view model here; null until
   * setViewModel runs, so getViewModel may return null.
   */
  @Bindable
  protected PairingViewModel mViewModel;

  /**
   * Sixteen view arguments are stored in order in the final fields of the same names; the caller
   * must keep this exact order, because several arguments share a type and a swap would not be
   * caught by the compiler.
   */
  protected FragmentCardReaderKeysUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeCardReaderInfoBinding batteryContainer,
      AppCompatImageView btnHelp, AppCompatImageView cardReaderImage,
      AppCompatImageView closeCardReader, FrameLayout configContainer, TextView deviceInfo,
      LinearLayout endView, FrameLayout firmwareContainer, FrameLayout imgContainer,
      FrameLayout keyContainer, AppCompatTextView tvCardName, AppCompatTextView tvCardReader,
      TextView tvConfig, TextView tvFirmware, TextView tvKey, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryContainer = batteryContainer;
    this.btnHelp = btnHelp;
    this.cardReaderImage = cardReaderImage;
    this.closeCardReader = closeCardReader;
    this.configContainer = configContainer;
    this.deviceInfo = deviceInfo;
    this.endView = endView;
    this.firmwareContainer = firmwareContainer;
    this.imgContainer = imgContainer;
    this.keyContainer = keyContainer;
    this.tvCardName = tvCardName;
    this.tvCardReader = tvCardReader;
    this.tvConfig = tvConfig;
    this.tvFirmware = tvFirmware;
    this.tvKey = tvKey;
    this.tvPrompt = tvPrompt;
  }

  /**
   * Abstract; the concrete binding decides how the view model reaches the views.
   */
  public abstract void setViewModel(@Nullable PairingViewModel viewModel);

  @Nullable
  public PairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardReaderKeysUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the default binding component and a null parent with attachToRoot false, so the
    // returned root view is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardReaderKeysUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardReaderKeysUpdateBinding>inflateInternal(inflater, R.layout.fragment_card_reader_keys_update, null, false, component);
  }

  @NonNull
  public static FragmentCardReaderKeysUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with attachToRoot true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardReaderKeysUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here is what links this binding to fragment_card_reader_keys_update; the type
    // argument casts the result.
    return ViewDataBinding.<FragmentCardReaderKeysUpdateBinding>inflateInternal(inflater, R.layout.fragment_card_reader_keys_update, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardReaderKeysUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardReaderKeysUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an already inflated view; the cast assumes the view is the root of
    // this layout.
    return (FragmentCardReaderKeysUpdateBinding)bind(component, view, R.layout.fragment_card_reader_keys_update);
  }
}
