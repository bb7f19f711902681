/*
 * Declares the views and the bindable view model of a tax-editing dialog laid out in
 * dialog_edit_tax. A concrete subclass supplies setViewModel and fills mViewModel. Every inflate
 * and bind overload ends in a ViewDataBinding call that uses this layout's id. Overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.maui.Button;
import com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DialogEditTaxBinding extends ViewDataBinding {
  @NonNull
  public final Button applyTax;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView percentSign;

  @NonNull
  public final EditText taxPercentage;

  @NonNull
  public final ShapeableImageView taxTopDivider;

  @NonNull
  public final TextView title;

  /**
   * This is written by the subclass's setViewModel and returned as-is by getViewModel, so it is
   * null until a view model is set.
   */
  @Bindable
  protected EditTaxesViewModel mViewModel;

  /**
   * _localFieldCount is passed through as the number of observable fields the subclass tracks.
   */
  protected DialogEditTaxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyTax, ImageView closeButton, TextView message, TextView percentSign,
      EditText taxPercentage, ShapeableImageView taxTopDivider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyTax = applyTax;
    this.closeButton = closeButton;
    this.message = message;
    this.percentSign = percentSign;
    this.taxPercentage = taxPercentage;
    this.taxTopDivider = taxTopDivider;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable EditTaxesViewModel viewModel);

  @Nullable
  public EditTaxesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogEditTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<DialogEditTaxBinding>inflateInternal(inflater, R.layout.dialog_edit_tax, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller has to add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<DialogEditTaxBinding>inflateInternal(inflater, R.layout.dialog_edit_tax, null, false, component);
  }

  public static DialogEditTaxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditTaxBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the matching binding class, which is then cast to
    // this type.
    return (DialogEditTaxBinding)bind(component, view, R.layout.dialog_edit_tax);
  }
}
