/*
 * Binds a single TextView root, the horizontalType view, to a listener variable and forwards its
 * clicks to that listener's select method. setListener or setVariable stores the listener, marks
 * every dirty bit and requests a rebind. executeBindings then clears the flags and attaches the
 * shared click callback. The callback reads the listener only when a click arrives, so a listener
 * set later is used without reattaching, and a null listener makes clicks do nothing.
 */
package com.fentarex.phoenix.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

/**
 * Implements the callback Listener interface so the shared click handler can call back into
 * _internalCallbackOnClick with its source id.
 */
public class ItemHorizontalTypeBindingImpl extends ItemHorizontalTypeBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Created once in the constructor with source id 1, the id that _internalCallbackOnClick
   * switches on.
   */
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Pending-change bits: -1 sets every bit so the first rebind runs everything, and 0 means the
   * views match the variables.
   */
  private long mDirtyFlags = -1L;

  public ItemHorizontalTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 1 slot, holding the root view itself at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemHorizontalTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]);
    // Clears the tag that mapBindings used to locate this view, once it has been captured.
    this.horizontalType.setTag(null);
    setRootTag(root);
    mCallback1 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.listener == variableId) {
      setListener((com.landeto.phoenix.payments.ui.screens.transactions.TransactionsHorizontalTypeAdapter.Listener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setListener(@Nullable com.landeto.phoenix.payments.ui.screens.transactions.TransactionsHorizontalTypeAdapter.Listener listener) {
    this.mListener = listener;
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    notifyPropertyChanged(BR.listener);
    // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
    // executeBindings instead of running it immediately.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every observed LiveData and included binding reports BR._all; any of them rebinds all.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = -1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Reattached on every rebind, always with the same callback instance.
    this.horizontalType.setOnClickListener(mCallback1);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // Copied to a local so a concurrent setListener cannot null it between the check and the
        // call.
        com.landeto.phoenix.payments.ui.screens.transactions.TransactionsHorizontalTypeAdapter.Listener listener = mListener;
        if (listener != null) {
          listener.select(callbackArg_0);
        }
        break;
      }
    }
  }

}
