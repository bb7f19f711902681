/*
 * Holds typed references to the views of the card reader info layout, including a RecyclerView, a
 * ProgressBar and two image buttons, along with a bindable PairingViewModel. The static inflate
 * and bind methods obtain an instance through ViewDataBinding for the fragment_card_reader_info
 * resource. The concrete subclass's constructor fills the final view fields, and that subclass
 * implements the abstract setViewModel.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landeto.poskit.R;
import com.landeto.poskit.device.presentation.pairing.PairingViewModel;

public abstract class FragmentCardReaderInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnHelp;

  @NonNull
  public final AppCompatImageView closeCardReader;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final AppCompatTextView tvSelectDevice;

  /**
   * Protected for the subclass that implements setViewModel; null until a view model is set, and
   * that null is what getViewModel returns.
   */
  @Bindable
  protected PairingViewModel mViewModel;

  /**
   * Argument order matters: btnHelp, closeCardReader, pb, rvInfo, then tvSelectDevice, each stored
   * in its matching field.
   */
  protected FragmentCardReaderInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnHelp, AppCompatImageView closeCardReader,
      ProgressBar pb, RecyclerView rvInfo, AppCompatTextView tvSelectDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHelp = btnHelp;
    this.closeCardReader = closeCardReader;
    this.pb = pb;
    this.rvInfo = rvInfo;
    this.tvSelectDevice = tvSelectDevice;
  }

  public abstract void setViewModel(@Nullable PairingViewModel viewModel);

  @Nullable
  public PairingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardReaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and, through the two-argument overload, a null parent
    // with attachToRoot false, so the root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardReaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardReaderInfoBinding>inflateInternal(inflater, R.layout.fragment_card_reader_info, null, false, component);
  }

  @NonNull
  public static FragmentCardReaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardReaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads marked deprecated take an explicit component; the others pass
    // DataBindingUtil.getDefaultComponent() here.
    return ViewDataBinding.<FragmentCardReaderInfoBinding>inflateInternal(inflater, R.layout.fragment_card_reader_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardReaderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardReaderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_card_reader_info.
    return (FragmentCardReaderInfoBinding)bind(component, view, R.layout.fragment_card_reader_info);
  }
}
