/*
 * Gives typed access to the lower summary block of the transaction details screen: the containers,
 * titles and amount text for subtotal, tax, tip and grand total, plus the customer details header,
 * email icon and email text. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with the include_lower_display_for_transaction_details
 * layout, so the returned binding always belongs to that layout and has every view field filled.
 * The view model lives in mViewModel. Callers set it through setViewModel, whose override also
 * marks it dirty and schedules a rebind, and read it back through getViewModel.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel;

public abstract class IncludeLowerDisplayForTransactionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout customerDetailsItems;

  @NonNull
  public final TextView customerDetailsTitle;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final ConstraintLayout emailLine1;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView grandTotalAmount;

  @NonNull
  public final ConstraintLayout grandTotalLine;

  @NonNull
  public final TextView grandTotalTitle;

  @NonNull
  public final TextView subtotalAmount;

  @NonNull
  public final ConstraintLayout subtotalLine;

  @NonNull
  public final TextView subtotalTitle;

  @NonNull
  public final TextView taxAmount;

  @NonNull
  public final ConstraintLayout taxLine;

  @NonNull
  public final TextView taxTitle;

  @NonNull
  public final TextView tipAmount;

  @NonNull
  public final ConstraintLayout tipLine;

  @NonNull
  public final TextView tipTitle;

  /**
   * Written only by the subclass's setViewModel and read by getViewModel. It is null until a model
   * is set.
   */
  @Bindable
  protected TransactionDetailsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * subclass passes 9, one per LiveData it registers. The views arrive positionally from the
   * subclass's bindings array, so the parameter order here must match the order of the casts
   * there.
   */
  protected IncludeLowerDisplayForTransactionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout customerDetailsItems, TextView customerDetailsTitle,
      AppCompatImageView emailIcon, ConstraintLayout emailLine1, TextView emailText,
      TextView grandTotalAmount, ConstraintLayout grandTotalLine, TextView grandTotalTitle,
      TextView subtotalAmount, ConstraintLayout subtotalLine, TextView subtotalTitle,
      TextView taxAmount, ConstraintLayout taxLine, TextView taxTitle, TextView tipAmount,
      ConstraintLayout tipLine, TextView tipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerDetailsItems = customerDetailsItems;
    this.customerDetailsTitle = customerDetailsTitle;
    this.emailIcon = emailIcon;
    this.emailLine1 = emailLine1;
    this.emailText = emailText;
    this.grandTotalAmount = grandTotalAmount;
    this.grandTotalLine = grandTotalLine;
    this.grandTotalTitle = grandTotalTitle;
    this.subtotalAmount = subtotalAmount;
    this.subtotalLine = subtotalLine;
    this.subtotalTitle = subtotalTitle;
    this.taxAmount = taxAmount;
    this.taxLine = taxLine;
    this.taxTitle = taxTitle;
    this.tipAmount = tipAmount;
    this.tipLine = tipLine;
    this.tipTitle = tipTitle;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind. Passing null
   * makes the next pass feed null values to every bound view.
   */
  public abstract void setViewModel(@Nullable TransactionDetailsViewModel viewModel);

  @Nullable
  public TransactionDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and the view stays detached.
   */
  @NonNull
  public static IncludeLowerDisplayForTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLowerDisplayForTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both deprecated inflate variants name the same layout resource, so the cast type always
    // matches the inflated layout.
    return ViewDataBinding.<IncludeLowerDisplayForTransactionDetailsBinding>inflateInternal(inflater, R.layout.include_lower_display_for_transaction_details, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLowerDisplayForTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLowerDisplayForTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters until the caller adds it
    // to a parent.
    return ViewDataBinding.<IncludeLowerDisplayForTransactionDetailsBinding>inflateInternal(inflater, R.layout.include_lower_display_for_transaction_details, null, false, component);
  }

  @NonNull
  public static IncludeLowerDisplayForTransactionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLowerDisplayForTransactionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (IncludeLowerDisplayForTransactionDetailsBinding)bind(component, view, R.layout.include_lower_display_for_transaction_details);
  }
}
