/*
 * Declares the typed view fields of the block screen layout: pre-title, title, body text, a
 * primary button, and a secondary button and text. It also declares the bindable view model and
 * the static inflate and bind entry points. The constructor fixes the fields from views that the
 * concrete subclass supplies. Overloads that take no component pass DataBindingUtil's default
 * component on to the overloads that take one. Those build the binding for
 * R.layout.fragment_payments_block_screen through ViewDataBinding.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;

/**
 * Typed access to the views and variables of fragment_payments_block_screen.
 */
public abstract class FragmentPaymentsBlockScreenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView blockScreenBodyText;

  @NonNull
  public final android.widget.Button blockScreenCtaButton;

  @NonNull
  public final android.widget.Button blockScreenCtaSecondaryBtn;

  @NonNull
  public final android.widget.TextView blockScreenCtaSecondaryTxt;

  @NonNull
  public final android.widget.TextView blockScreenPreTitle;

  @NonNull
  public final android.widget.TextView blockScreenTitle;

  /**
   * Set only by the subclass's setViewModel, which also requests a rebind. The button callbacks
   * read this field when a click happens.
   */
  @Bindable
  protected com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots. The subclass passes 0 because this layout
   * observes no LiveData.
   */
  protected FragmentPaymentsBlockScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView blockScreenBodyText, android.widget.Button blockScreenCtaButton, android.widget.Button blockScreenCtaSecondaryBtn, android.widget.TextView blockScreenCtaSecondaryTxt, android.widget.TextView blockScreenPreTitle, android.widget.TextView blockScreenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockScreenBodyText = blockScreenBodyText;
    this.blockScreenCtaButton = blockScreenCtaButton;
    this.blockScreenCtaSecondaryBtn = blockScreenCtaSecondaryBtn;
    this.blockScreenCtaSecondaryTxt = blockScreenCtaSecondaryTxt;
    this.blockScreenPreTitle = blockScreenPreTitle;
    this.blockScreenTitle = blockScreenTitle;
  }

  /**
   * The implementation stores the view model and schedules a rebind. Writing mViewModel directly
   * would skip that rebind.
   */
  public abstract void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenViewModel viewModel);

  @Nullable
  public com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentsBlockScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With it false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentsBlockScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentsBlockScreenBinding>inflateInternal(inflater, R.layout.fragment_payments_block_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentsBlockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentsBlockScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view has no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<FragmentPaymentsBlockScreenBinding>inflateInternal(inflater, R.layout.fragment_payments_block_screen, null, false, component);
  }

  public static FragmentPaymentsBlockScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentsBlockScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is already inflated. The cast assumes the view came
    // from fragment_payments_block_screen.
    return (FragmentPaymentsBlockScreenBinding)bind(component, view, R.layout.fragment_payments_block_screen);
  }
}
