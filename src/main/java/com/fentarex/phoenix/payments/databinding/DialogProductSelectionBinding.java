/*
 * Holds references to the product-selection dialog's views and its AddItemViewModel slot, plus
 * static factories that build the binding. Every inflate and bind overload funnels into
 * inflateInternal or the base bind with R.layout.dialog_product_selection. The overloads without a
 * component pass DataBindingUtil's default component. A concrete subclass supplies setViewModel,
 * while getViewModel returns the mViewModel field.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel;
import com.landeto.phoenix.payments.ui.view.QuantityView;

@SuppressWarnings("unchecked")
public abstract class DialogProductSelectionBinding extends ViewDataBinding {
  /**
   * Marked bindable so that notifyPropertyChanged(BR.viewModel) on this binding reaches its
   * property-change listeners.
   */
  @Bindable
  protected AddItemViewModel mViewModel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText notes;

  @NonNull
  public final Barrier previewBarrier;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView productPreview;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final QuantityView quantity;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final LinearLayout variants;

  /**
   * _localFieldCount is passed through to the base class as the number of observable slots the
   * subclass tracks; the views are stored as given.
   */
  protected DialogProductSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, EditText notes, Barrier previewBarrier, TextView productDescription,
      TextView productName, ImageView productPreview, TextView productPrice, QuantityView quantity,
      TextView title, Barrier titleBarrier, LinearLayout variants) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.notes = notes;
    this.previewBarrier = previewBarrier;
    this.productDescription = productDescription;
    this.productName = productName;
    this.productPreview = productPreview;
    this.productPrice = productPrice;
    this.quantity = quantity;
    this.title = title;
    this.titleBarrier = titleBarrier;
    this.variants = variants;
  }

  public abstract void setViewModel(@Nullable AddItemViewModel viewModel);

  @Nullable
  public AddItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<DialogProductSelectionBinding>inflateInternal(inflater, R.layout.dialog_product_selection, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProductSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view gets no layout parameters from a parent
    // and is not attached.
    return ViewDataBinding.<DialogProductSelectionBinding>inflateInternal(inflater, R.layout.dialog_product_selection, null, false, component);
  }

  public static DialogProductSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProductSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_product_selection.
    return (DialogProductSelectionBinding)bind(component, view, R.layout.dialog_product_selection);
  }
}
