/*
 * Gives callers one abstract type for the capture dialog whether the layout is inflated fresh or
 * bound to an existing view. Every inflate and bind overload resolves through ViewDataBinding
 * using R.layout.dialog_capture_transaction, so the object returned is the concrete binding
 * registered for that layout. The overloads without a component parameter pass DataBindingUtil's
 * default component.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.capture.CaptureTransactionViewModel;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for the capture dialog binding. It holds the views with ids from dialog_capture_transaction and
 * the CaptureTransactionViewModel, and a subclass supplies the binding logic.
 */
public abstract class DialogCaptureTransactionBinding extends ViewDataBinding {


  public final com.landeto.maui.Button cancel;

  public final TextView captureError;

  public final ShapeableImageView captureTopDivider;

  public final com.landeto.maui.Button confirm;

  public final TextView message;

  public final TextView title;
  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected CaptureTransactionViewModel mViewModel;


  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks. The views
   * arrive already resolved from the inflated layout and stay fixed for the binding's life.
   */
  protected DialogCaptureTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.landeto.maui.Button cancel,
      TextView captureError, ShapeableImageView captureTopDivider, com.landeto.maui.Button confirm,
      TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);

    this.cancel = cancel;
    this.captureError = captureError;
    this.captureTopDivider = captureTopDivider;
    this.confirm = confirm;
    this.message = message;
    this.title = title;
  }

  public abstract void setViewModel(CaptureTransactionViewModel viewModel);

  public CaptureTransactionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; otherwise root, which may be
   * null, only supplies layout parameters.
   */
  public static DialogCaptureTransactionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component overloads stay callable but are deprecated; the two-argument and three-argument
   * forms reach them with the default component.
   */
  @Deprecated
  public static DialogCaptureTransactionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogCaptureTransactionBinding>inflateInternal(inflater, R.layout.dialog_capture_transaction, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given parent layout
   * parameters.
   */
  public static DialogCaptureTransactionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCaptureTransactionBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DialogCaptureTransactionBinding>inflateInternal(inflater, R.layout.dialog_capture_transaction, null, false, component);
  }

  /**
   * Binds an already inflated view, which must come from dialog_capture_transaction.
   */
  public static DialogCaptureTransactionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCaptureTransactionBinding bind(View view, Object component) {
    // The cast relies on the layout id: the binding found for dialog_capture_transaction must be
    // this type.
    return (DialogCaptureTransactionBinding)bind(component, view, R.layout.dialog_capture_transaction);
  }
}
