/*
 * Declares the binding type for the include_config_item layout. It holds nine views (four
 * LinearLayout containers and five TextViews) and three bindable values: a ConfigState, a progress
 * String and an isEnable Boolean. Their setters are abstract, and the getters return whatever was
 * last stored. The static inflate and bind factories all end in inflateInternal or the base bind
 * with that layout id, falling back to DataBindingUtil's default component when none is supplied.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;
import com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate;

public abstract class IncludeConfigItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkingContainer;

  @NonNull
  public final LinearLayout failedContainer;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvUpToDate;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final LinearLayout upToDateContainer;

  @Bindable
  protected CardReaderInfoViewModelDelegate.ConfigState mConfigState;

  @Bindable
  protected String mProgress;

  @Bindable
  protected Boolean mIsEnable;

  /**
   * Views arrive already resolved and are stored in final fields. _localFieldCount is the number
   * of observer slots the subclass uses, and it goes straight to the base class.
   */
  protected IncludeConfigItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkingContainer, LinearLayout failedContainer, LinearLayout progressContainer,
      TextView tvComplete, TextView tvProgress, TextView tvTryAgain, TextView tvUpToDate,
      TextView tvUpdate, LinearLayout upToDateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkingContainer = checkingContainer;
    this.failedContainer = failedContainer;
    this.progressContainer = progressContainer;
    this.tvComplete = tvComplete;
    this.tvProgress = tvProgress;
    this.tvTryAgain = tvTryAgain;
    this.tvUpToDate = tvUpToDate;
    this.tvUpdate = tvUpdate;
    this.upToDateContainer = upToDateContainer;
  }

  /**
   * The subclass stores the value, marks its dirty bit and requests a rebind. A null value is
   * accepted.
   */
  public abstract void setConfigState(
      @Nullable CardReaderInfoViewModelDelegate.ConfigState configState);

  @Nullable
  public CardReaderInfoViewModelDelegate.ConfigState getConfigState() {
    return mConfigState;
  }

  public abstract void setProgress(@Nullable String progress);

  @Nullable
  public String getProgress() {
    return mProgress;
  }

  public abstract void setIsEnable(@Nullable Boolean isEnable);

  @Nullable
  public Boolean getIsEnable() {
    return mIsEnable;
  }

  /**
   * Inflates under root, attaching only when attachToRoot is true, with the default binding
   * component.
   */
  @NonNull
  public static IncludeConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.include_config_item and returns the binding created for
    // it. This overload is deprecated because it takes an explicit component.
    return ViewDataBinding.<IncludeConfigItemBinding>inflateInternal(inflater, R.layout.include_config_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<IncludeConfigItemBinding>inflateInternal(inflater, R.layout.include_config_item, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static IncludeConfigItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeConfigItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from include_config_item; a binding for any other
    // layout would fail the cast.
    return (IncludeConfigItemBinding)bind(component, view, R.layout.include_config_item);
  }
}
