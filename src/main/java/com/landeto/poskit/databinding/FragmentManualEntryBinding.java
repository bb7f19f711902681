/*
 * Exposes the views of the fragment_manual_entry layout as public final fields, including a
 * WebView and a ProgressBar. It also holds two bindable models: a ManualCardEntryViewModel and a
 * parent PaymentViewModel. Instances come from an inflate overload, which inflates the layout, or
 * from bind, which wraps a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads that take one. The
 * constructor only stores the views it receives, and both setters are left to the subclass, which
 * decides which model changes cause a rebind.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.manualentry.ManualCardEntryViewModel;
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentManualEntryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView paymentCardActionClose;

  @NonNull
  public final AppCompatImageView paymentHelpIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final WebView virtualTerminalWebview;

  /**
   * Holds the last model given to setViewModel, or null if none has been set.
   */
  @Bindable
  protected ManualCardEntryViewModel mViewModel;

  /**
   * Holds the parent payment model, or null. The subclass formats its amount into the subtitle and
   * calls it for the close and help clicks.
   */
  @Bindable
  protected PaymentViewModel mParentViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. The subclass passes
   * 1, for the parent's amount.
   */
  protected FragmentManualEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView paymentCardActionClose,
      AppCompatImageView paymentHelpIcon, ProgressBar progressBar, MaterialTextView title,
      MaterialTextView tvSubtitle, WebView virtualTerminalWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentCardActionClose = paymentCardActionClose;
    this.paymentHelpIcon = paymentHelpIcon;
    this.progressBar = progressBar;
    this.title = title;
    this.tvSubtitle = tvSubtitle;
    this.virtualTerminalWebview = virtualTerminalWebview;
  }

  /**
   * In the subclass this setter only stores the model. It sets no dirty flag and requests no
   * rebind.
   */
  public abstract void setViewModel(@Nullable ManualCardEntryViewModel viewModel);

  @Nullable
  public ManualCardEntryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass sets a dirty flag here so the subtitle is recomputed from the new parent's
   * amount.
   */
  public abstract void setParentViewModel(@Nullable PaymentViewModel parentViewModel);

  @Nullable
  public PaymentViewModel getParentViewModel() {
    return mParentViewModel;
  }

  /**
   * root may be null. The result is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentManualEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_manual_entry, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentManualEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManualEntryBinding>inflateInternal(inflater, R.layout.fragment_manual_entry, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view group, so the returned root is unattached.
   */
  @NonNull
  public static FragmentManualEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_manual_entry, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentManualEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManualEntryBinding>inflateInternal(inflater, R.layout.fragment_manual_entry, null, false, component);
  }

  /**
   * Binds to a view that already holds this layout's hierarchy rather than inflating a new one.
   */
  public static FragmentManualEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentManualEntryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentManualEntryBinding)bind(component, view, R.layout.fragment_manual_entry);
  }
}
