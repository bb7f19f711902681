/*
 * Fills a transaction detail row from an OrderItem domain object, using the item's name, quantity
 * and price getters. setOrderItem stores the item, marks all dirty bits and requests a rebind.
 * executeBindings then clears the flags and writes the three texts. Nothing observable is watched,
 * so later changes inside the same OrderItem show only after another setOrderItem or
 * invalidateAll.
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

public class ItemTransactionDetailsBindingImpl extends ItemTransactionDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public ItemTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root, an inner ConstraintLayout and four TextViews.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Both layouts are passed up as fields along with the four texts, though only three of the
    // texts receive data here.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]);
    // Clears the lookup tags that mapBindings used, on every captured view including the root.
    this.itemTransactionDetails.setTag(null);
    this.itemTransactionDetailsLine1.setTag(null);
    this.transactionDetailsName.setTag(null);
    this.qtyTitle.setTag(null);
    this.quantity.setTag(null);
    this.transactionDetailsPrice.setTag(null);
    setRootTag(root);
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
    if (BR.orderItem == variableId) {
      setOrderItem((com.landeto.phoenix.payments.domain.model.OrderItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setOrderItem(@Nullable com.landeto.phoenix.payments.domain.model.OrderItem orderItem) {
    // The item is read only when executeBindings runs, after the requested rebind.
    this.mOrderItem = orderItem;
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    notifyPropertyChanged(BR.orderItem);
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
    // A null item leaves the previous texts in place.
    if (mOrderItem != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDetailsName, mOrderItem.getName());
      // The ForView getters are used instead of raw numbers, so OrderItem decides how quantity and
      // price look.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantity, mOrderItem.getQtyForView());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDetailsPrice, mOrderItem.getPriceForView());
    }
  }

}
