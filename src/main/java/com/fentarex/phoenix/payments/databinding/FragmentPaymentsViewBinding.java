/*
 * Exposes the loading spinner and the frame that hosts child content in the fragment_payments_view
 * layout as typed fields, together with the static ways to create or find such a binding.
 * Overloads without a component argument use DataBindingUtil's default component and forward to
 * the deprecated ones, which pass this layout's id to inflateInternal; bind returns the binding of
 * a view already inflated from this layout. No variables are declared, so only the two view
 * references are held.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;

/**
 * Typed access to the views and variables of fragment_payments_view.
 */
public abstract class FragmentPaymentsViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar loadingPayments;

  @NonNull
  public final android.widget.FrameLayout paymentsViewFragmentContainer;

  /**
   * Invoked by the concrete subclass with views it has already found; both fields are final and
   * set once.
   */
  protected FragmentPaymentsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar loadingPayments, android.widget.FrameLayout paymentsViewFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingPayments = loadingPayments;
    this.paymentsViewFragmentContainer = paymentsViewFragmentContainer;
  }

  @NonNull
  public static FragmentPaymentsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentsViewBinding>inflateInternal(inflater, R.layout.fragment_payments_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root is detached and the caller adds it to
    // a hierarchy.
    return ViewDataBinding.<FragmentPaymentsViewBinding>inflateInternal(inflater, R.layout.fragment_payments_view, null, false, component);
  }

  public static FragmentPaymentsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentsViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPaymentsViewBinding)bind(component, view, R.layout.fragment_payments_view);
  }
}
