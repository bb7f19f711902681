/*
 * Holds typed references to the views of the card reader connection layout, plus a bindable
 * PairingViewModel, so a fragment can reach those views without looking them up by id. Instances
 * come only from the static inflate and bind methods, which pass the layout resource to the
 * ViewDataBinding base class. That class builds a concrete subclass whose constructor hands over
 * every view reference. Since setViewModel is abstract, storing the view model and scheduling a
 * rebind are left to that subclass, while getViewModel only reads the shared mViewModel field.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.maui.Button;
import com.landeto.poskit.R;
import com.landeto.poskit.device.presentation.pairing.PairingViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentCardReaderConnectionBinding extends ViewDataBinding {
  /**
   * Typed as IncludeCardReaderInfoBinding rather than as a View, so callers go through that object
   * to reach what it holds.
   */
  @NonNull
  public final IncludeCardReaderInfoBinding batteryContainer;

  @NonNull
  public final MaterialTextView cardReaderConnectedTitle;

  @NonNull
  public final AppCompatImageView cardReaderImage;

  @NonNull
  public final MaterialTextView cardReaderNumber;

  @NonNull
  public final LinearLayout cardReaderNumberContainer;

  @NonNull
  public final AppCompatImageView closeCardReader;

  @NonNull
  public final CardView connectionContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final AppCompatImageView icDeviceInfo;

  /**
   * This is the com.landeto.maui Button class, not the Android widget, so its methods are that
   * library's.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final MaterialTextView secondaryBodyText;

  @NonNull
  public final MaterialTextView secondaryButton;

  @NonNull
  public final LinearLayout startView;

  @NonNull
  public final AppCompatTextView switchCardReader;

  @NonNull
  public final MaterialTextView updatingPercentageText;

  @NonNull
  public final LinearProgressIndicator updatingProgressBar;

  /**
   * Protected so that the subclass implementing setViewModel can store into it; it stays null
   * until a view model is set, and getViewModel returns null before then.
   */
  @Bindable
  protected PairingViewModel mViewModel;

  /**
   * The base class receives _bindingComponent, _root and _localFieldCount unchanged, and each view
   * argument is kept as is in the final field of the same name, so the caller must pass views in
   * exactly this parameter order.
   */
  protected FragmentCardReaderConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeCardReaderInfoBinding batteryContainer,
      MaterialTextView cardReaderConnectedTitle, AppCompatImageView cardReaderImage,
      MaterialTextView cardReaderNumber, LinearLayout cardReaderNumberContainer,
      AppCompatImageView closeCardReader, CardView connectionContainer, View divider,
      AppCompatImageView helpIcon, AppCompatImageView icDeviceInfo, Button primaryButton,
      MaterialTextView secondaryBodyText, MaterialTextView secondaryButton,
      LinearLayout startView, AppCompatTextView switchCardReader,
      MaterialTextView updatingPercentageText, LinearProgressIndicator updatingProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryContainer = batteryContainer;
    this.cardReaderConnectedTitle = cardReaderConnectedTitle;
    this.cardReaderImage = cardReaderImage;
    this.cardReaderNumber = cardReaderNumber;
    this.cardReaderNumberContainer = cardReaderNumberContainer;
    this.closeCardReader = closeCardReader;
    this.connectionContainer = connectionContainer;
    this.divider = divider;
    this.helpIcon = helpIcon;
    this.icDeviceInfo = icDeviceInfo;
    this.primaryButton = primaryButton;
    this.secondaryBodyText = secondaryBodyText;
    this.secondaryButton = secondaryButton;
    this.startView = startView;
    this.switchCardReader = switchCardReader;
    this.updatingPercentageText = updatingPercentageText;
    this.updatingProgressBar = updatingProgressBar;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model reaches the views; callers
   * should use this rather than write mViewModel directly.
   */
  public abstract void setViewModel(@Nullable PairingViewModel viewModel);

  @Nullable
  public PairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardReaderConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the two-argument overload with the default component, which inflates with a
    // null parent and attachToRoot false, so the returned root is detached and the caller must add
    // it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardReaderConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id fixed here ties this binding to fragment_card_reader_connection; the type
    // argument supplies the cast of the result.
    return ViewDataBinding.<FragmentCardReaderConnectionBinding>inflateInternal(inflater, R.layout.fragment_card_reader_connection, null, false, component);
  }

  @NonNull
  public static FragmentCardReaderConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root, and the returned binding
    // still points at the inflated layout's own views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardReaderConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardReaderConnectionBinding>inflateInternal(inflater, R.layout.fragment_card_reader_connection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardReaderConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardReaderConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view that is already inflated; the cast assumes the
    // view is the root of fragment_card_reader_connection.
    return (FragmentCardReaderConnectionBinding)bind(component, view, R.layout.fragment_card_reader_connection);
  }
}
