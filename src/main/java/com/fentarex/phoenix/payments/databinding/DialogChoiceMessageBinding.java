/*
 * Holds typed references to the dialog_choice_message views, filled once by the constructor.
 * Static inflate overloads build a new tree from that layout through inflateInternal, and bind
 * overloads reuse an existing one. The shorter overloads forward to the deprecated ones with
 * DataBindingUtil's default component, so every path reaches one of the two ViewDataBinding entry
 * points.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.maui.Button;

/**
 * Typed access to the title, message and two buttons of dialog_choice_message. Button here is the
 * com.landeto.maui type, not the platform one.
 */
public abstract class DialogChoiceMessageBinding extends ViewDataBinding {
  public final Button cancel;

  public final Button confirm;

  public final TextView message;

  public final TextView title;

  /**
   * The buttons come first and the text views after, in alphabetical field order, and
   * implementations must pass the views in this order.
   */
  protected DialogChoiceMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, Button confirm, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static DialogChoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the returned binding's root is already a child of root; otherwise
    // root only informs layout parameters and may be null.
    return ViewDataBinding.<DialogChoiceMessageBinding>inflateInternal(inflater, R.layout.dialog_choice_message, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChoiceMessageBinding>inflateInternal(inflater, R.layout.dialog_choice_message, null, false, component);
  }

  public static DialogChoiceMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChoiceMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this layout id, so view should be the
    // root of dialog_choice_message.
    return (DialogChoiceMessageBinding)bind(component, view, R.layout.dialog_choice_message);
  }
}
