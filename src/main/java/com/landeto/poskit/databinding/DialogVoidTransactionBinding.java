/*
 * Declares the void-transaction dialog binding as public references to seven views plus a bindable
 * VoidTransactionViewModel, and leaves setViewModel to a subclass. The inflate and bind overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which inflate or bind R.layout.dialog_void_transaction.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DialogVoidTransactionBinding extends ViewDataBinding {


  public final com.landeto.maui.Button cancel;

  public final com.landeto.maui.Button confirm;

  public final TextView message;

  public final TextView title;

  public final FragmentContainerView voidContainer;

  public final TextView voidError;

  public final ShapeableImageView voidTopDivider;
  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel, so it stays null
   * until a view model is set.
   */
  @Bindable
  protected VoidTransactionViewModel mViewModel;


  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected DialogVoidTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.landeto.maui.Button cancel,
      com.landeto.maui.Button confirm, TextView message, TextView title,
      FragmentContainerView voidContainer, TextView voidError,
      ShapeableImageView voidTopDivider) {
    super(_bindingComponent, _root, _localFieldCount);

    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.title = title;
    this.voidContainer = voidContainer;
    this.voidError = voidError;
    this.voidTopDivider = voidTopDivider;
  }

  public abstract void setViewModel(VoidTransactionViewModel viewModel);

  public VoidTransactionViewModel getViewModel() {
    return mViewModel;
  }

  public static DialogVoidTransactionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVoidTransactionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<DialogVoidTransactionBinding>inflateInternal(inflater, R.layout.dialog_void_transaction, root, attachToRoot, component);
  }

  public static DialogVoidTransactionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVoidTransactionBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<DialogVoidTransactionBinding>inflateInternal(inflater, R.layout.dialog_void_transaction, null, false, component);
  }

  public static DialogVoidTransactionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVoidTransactionBinding bind(View view, Object component) {
    // The view must be the root of dialog_void_transaction for the cast to the binding type to
    // succeed.
    return (DialogVoidTransactionBinding)bind(component, view, R.layout.dialog_void_transaction);
  }
}
