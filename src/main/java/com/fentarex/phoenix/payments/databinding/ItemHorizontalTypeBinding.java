/*
 * Binding type for the item_horizontal_type layout. It exposes the layout's TextView as the public
 * final field horizontalType and carries a TransactionsHorizontalTypeAdapter.Listener as its
 * bindable variable. The TextView reference arrives through the constructor, so a subclass must
 * pass the view found in the inflated layout. setListener is left to the subclass, and the inflate
 * and bind overloads reach ViewDataBinding with the fixed layout id, using DataBindingUtil's
 * default component when none is given.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsHorizontalTypeAdapter;

public abstract class ItemHorizontalTypeBinding extends ViewDataBinding {
  /**
   * Public, so callers can reach the view directly without a lookup, and fixed for the lifetime of
   * the binding.
   */
  @NonNull
  public final TextView horizontalType;

  /**
   * Holds whatever setListener last received, possibly null, and getListener returns this field as
   * it is.
   */
  @Bindable
  protected TransactionsHorizontalTypeAdapter.Listener mListener;

  protected ItemHorizontalTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView horizontalType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalType = horizontalType;
  }

  public abstract void setListener(@Nullable TransactionsHorizontalTypeAdapter.Listener listener);

  @Nullable
  public TransactionsHorizontalTypeAdapter.Listener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemHorizontalTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizontalTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handled as in LayoutInflater, so with false the view is returned
    // unattached.
    return ViewDataBinding.<ItemHorizontalTypeBinding>inflateInternal(inflater, R.layout.item_horizontal_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHorizontalTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizontalTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHorizontalTypeBinding>inflateInternal(inflater, R.layout.item_horizontal_type, null, false, component);
  }

  @NonNull
  public static ItemHorizontalTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizontalTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHorizontalTypeBinding)bind(component, view, R.layout.item_horizontal_type);
  }
}
