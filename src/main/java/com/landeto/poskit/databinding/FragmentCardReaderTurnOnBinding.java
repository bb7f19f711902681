/*
 * Holds the typed view references for the card-reader turn-on layout: a cancel text, a continue
 * button, close and help icons, and an image, plus the bindable pairing view model. The static
 * factories either inflate that layout or attach to a view that is already inflated. Each overload
 * without a component argument passes DataBindingUtil's default component to the overload that
 * takes one. Those overloads look up the binding for the layout resource. The view-model setter is
 * abstract, so the concrete subclass decides which dirty bits to set and when to rebind.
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

import com.landeto.maui.Button;
import com.landeto.poskit.R;
import com.landeto.poskit.device.presentation.pairing.PairingViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentCardReaderTurnOnBinding extends ViewDataBinding {

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final AppCompatImageView img;

  /**
   * Current view model, or null until the subclass's setViewModel stores one. Click handlers read
   * it at click time, so swapping it changes where later clicks go.
   */
  @Bindable
  protected PairingViewModel mViewModel;

  /**
   * The subclass passes views in the order it mapped them from the layout. _localFieldCount tells
   * the base how many observable slots to allocate.
   */
  protected FragmentCardReaderTurnOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView btnCancel, Button btnContinue, AppCompatImageView close,
      AppCompatImageView helpButton, AppCompatImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.close = close;
    this.helpButton = helpButton;
    this.img = img;
  }

  /**
   * Implementations must store the value in mViewModel and schedule a rebind; getViewModel only
   * reads that field.
   */
  public abstract void setViewModel(@Nullable PairingViewModel viewModel);

  @Nullable
  public PairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardReaderTurnOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentCardReaderTurnOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters and the caller adds the view.
    return ViewDataBinding.<FragmentCardReaderTurnOnBinding>inflateInternal(inflater, R.layout.fragment_card_reader_turn_on, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardReaderTurnOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentCardReaderTurnOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentCardReaderTurnOnBinding>inflateInternal(inflater, R.layout.fragment_card_reader_turn_on, null, false, component);
  }

  @NonNull
  public static FragmentCardReaderTurnOnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentCardReaderTurnOnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows it to this layout's
    // type.
    return (FragmentCardReaderTurnOnBinding)bind(component, view, R.layout.fragment_card_reader_turn_on);
  }
}
