/*
 * Provides typed access to the item_select_filter layout: a check-mark image, a filter-name text
 * view, and two bindable variables, a SelectFilterAdapter.Listener and the filter text. Every
 * inflate and bind overload uses R.layout.item_select_filter and ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract. The concrete subclass in this
 * package stores each value, marks it dirty and schedules a rebind. The getters return whatever
 * was last stored.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.dialogs.SelectFilterAdapter;

public abstract class ItemSelectFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkMark;

  @NonNull
  public final TextView filterName;

  /**
   * Holds the listener last passed to setListener. It stays null until one is set, and a null
   * listener turns row clicks into no-ops.
   */
  @Bindable
  protected SelectFilterAdapter.Listener mListener;

  /**
   * Holds the text last passed to setFilterText. It is null until set.
   */
  @Bindable
  protected String mFilterText;

  /**
   * Receives views already resolved from the inflated hierarchy. _localFieldCount passes straight
   * to ViewDataBinding.
   */
  protected ItemSelectFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView checkMark, TextView filterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMark = checkMark;
    this.filterName = filterName;
  }

  public abstract void setListener(SelectFilterAdapter.Listener listener);

  public SelectFilterAdapter.Listener getListener() {
    return mListener;
  }

  public abstract void setFilterText(String filterText);

  public String getFilterText() {
    return mFilterText;
  }

  @NonNull
  public static ItemSelectFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component, which is null unless the app
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout, taking the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemSelectFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated root is added to root. With false and a non-null root,
    // the parent only supplies layout params and the caller adds the view itself.
    return ViewDataBinding.<ItemSelectFilterBinding>inflateInternal(inflater, R.layout.item_select_filter, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSelectFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent, taking the binding component as an Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemSelectFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses no parent and no attaching, so the returned root is detached and has to be placed into
    // a container by the caller.
    return ViewDataBinding.<ItemSelectFilterBinding>inflateInternal(inflater, R.layout.item_select_filter, null, false, bindingComponent);
  }

  public static ItemSelectFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view, taking the binding component as an Object.
   *
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemSelectFilterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects the view to be the root of an item_select_filter layout, since the lookup
    // is keyed by that layout id.
    return (ItemSelectFilterBinding)bind(bindingComponent, view, R.layout.item_select_filter);
  }
}
