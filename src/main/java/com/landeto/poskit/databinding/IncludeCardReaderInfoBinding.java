/*
 * Holds the battery indicator, the battery-rate text and the container views of the card-reader
 * info layout, plus two bindable variables: a PairingViewModel and an Integer critical level. Each
 * variable has a getter here and an abstract setter, so the concrete binding decides how an
 * assignment marks views for rebinding. Static inflate and bind overloads resolve
 * R.layout.include_card_reader_info through ViewDataBinding. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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

public abstract class IncludeCardReaderInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.landeto.poskit.views.BatteryIndicatorView batteryIndicator;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView batteryRateLevel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardReaderInfoContainer;

  @Bindable
  protected com.landeto.poskit.device.presentation.pairing.PairingViewModel mSecondaryViewModel;

  /**
   * A boxed Integer, so callers of getCriticalLevel must handle null before unboxing.
   */
  @Bindable
  protected Integer mCriticalLevel;

  protected IncludeCardReaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.landeto.poskit.views.BatteryIndicatorView batteryIndicator,
      com.google.android.material.textview.MaterialTextView batteryRateLevel,
      androidx.constraintlayout.widget.ConstraintLayout cardReaderInfoContainer) {
    // _localFieldCount goes to the base class unchanged, and the three views are kept for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryIndicator = batteryIndicator;
    this.batteryRateLevel = batteryRateLevel;
    this.cardReaderInfoContainer = cardReaderInfoContainer;
  }

  /**
   * Abstract so the implementation can raise its own dirty flag and request a rebind when the view
   * model changes.
   */
  public abstract void setSecondaryViewModel(
      @Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel secondaryViewModel);

  @Nullable
  public com.landeto.poskit.device.presentation.pairing.PairingViewModel getSecondaryViewModel() {
    return mSecondaryViewModel;
  }

  /**
   * Like setSecondaryViewModel, this is left to the implementation so that a new level can
   * schedule a rebind.
   */
  public abstract void setCriticalLevel(@Nullable Integer criticalLevel);

  @Nullable
  public Integer getCriticalLevel() {
    return mCriticalLevel;
  }

  @NonNull
  public static IncludeCardReaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeCardReaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot behave as in LayoutInflater: root provides layout params, and
    // attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<IncludeCardReaderInfoBinding>inflateInternal(inflater, R.layout.include_card_reader_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeCardReaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeCardReaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent container.
    return ViewDataBinding.<IncludeCardReaderInfoBinding>inflateInternal(inflater, R.layout.include_card_reader_info, null, false, bindingComponent);
  }

  @NonNull
  public static IncludeCardReaderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeCardReaderInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of include_card_reader_info for the cast to hold.
    return (IncludeCardReaderInfoBinding)bind(bindingComponent, view, R.layout.include_card_reader_info);
  }
}
