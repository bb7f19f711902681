/*
 * Holds typed references to the thirteen views of dialog_edit_custom_item together with the
 * EditItemViewModel the layout binds to. The view fields are set once in the constructor. The
 * abstract setViewModel leaves storing the model to a subclass, and getViewModel reads mViewModel
 * back. Inflate overloads create a tree with inflateInternal and bind overloads wrap an existing
 * root, each shorter overload supplying DataBindingUtil's default component.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.maui.Button;
import com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel;
import com.landeto.phoenix.payments.ui.view.QuantityView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogEditCustomItemBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final ConstraintLayout dialogEditRoot;

  public final Button done;

  public final AppCompatImageView informationIcon;

  /**
   * A ConstraintLayout Barrier positions itself against a group of referenced views and draws
   * nothing.
   */
  public final Barrier maxAmountBarrier;

  public final MaterialTextView maxAmountExceeded;

  public final TextInputLayout nameContainer;

  public final TextInputEditText nameInput;

  public final MaterialTextView nameLabel;

  public final AppCompatEditText priceInput;

  public final MaterialTextView priceLabel;

  public final QuantityView quantity;

  public final MaterialTextView title;

  @Bindable
  protected EditItemViewModel mViewModel;

  /**
   * Parameters follow the fields' alphabetical order. An implementation must pass each view in its
   * matching slot, since the fields are final and set only here.
   */
  protected DialogEditCustomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ConstraintLayout dialogEditRoot, Button done,
      AppCompatImageView informationIcon, Barrier maxAmountBarrier,
      MaterialTextView maxAmountExceeded, TextInputLayout nameContainer,
      TextInputEditText nameInput, MaterialTextView nameLabel, AppCompatEditText priceInput,
      MaterialTextView priceLabel, QuantityView quantity, MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dialogEditRoot = dialogEditRoot;
    this.done = done;
    this.informationIcon = informationIcon;
    this.maxAmountBarrier = maxAmountBarrier;
    this.maxAmountExceeded = maxAmountExceeded;
    this.nameContainer = nameContainer;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.priceInput = priceInput;
    this.priceLabel = priceLabel;
    this.quantity = quantity;
    this.title = title;
  }

  /**
   * This method is abstract here, so the subclass decides how the model is stored and when the
   * views refresh.
   */
  public abstract void setViewModel(@Nullable EditItemViewModel viewModel);

  @Nullable
  public EditItemViewModel getViewModel() {
    // Returns the field as it stands, which may be null, as the annotation allows.
    return mViewModel;
  }

  @NonNull
  public static DialogEditCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditCustomItemBinding>inflateInternal(inflater, R.layout.dialog_edit_custom_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the tree comes back detached.
    return ViewDataBinding.<DialogEditCustomItemBinding>inflateInternal(inflater, R.layout.dialog_edit_custom_item, null, false, component);
  }

  public static DialogEditCustomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditCustomItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of dialog_edit_custom_item.
    return (DialogEditCustomItemBinding)bind(component, view, R.layout.dialog_edit_custom_item);
  }
}
