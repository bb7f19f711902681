/*
 * Shows one payout summary row from a PayoutDetailsItemBinder. It has a plain title, plus an
 * amount, a count and a show-counter flag that each come from LiveData. executeBindings registers
 * those three LiveData in local field slots 0 to 2, so a change in any of them reaches
 * onFieldChange, which marks everything dirty and returns true to get a rebind. LiveData updates
 * arrive only once a lifecycle owner is set on the binding. Each rebind re-reads all values and
 * re-registers against the current binder, and a null binder or value yields null text and a null
 * visibility flag.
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

public class ItemPayoutDetailsBindingImpl extends ItemPayoutDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemPayoutDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the title at 1, the counter at 2 and the amount at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemPayoutDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one for each LiveData slot registered in executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    this.counter.setTag(null);
    this.amount.setTag(null);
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
    if (BR.binder == variableId) {
      setBinder((com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsItemBinder) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBinder(@Nullable com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsItemBinder binder) {
    this.mBinder = binder;
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    notifyPropertyChanged(BR.binder);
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
    androidx.lifecycle.LiveData<java.lang.String> amountData = mBinder != null ? mBinder.getAmount() : null;
    // Registering null or a different instance drops the old observer in slot 0, so a replaced
    // binder stops driving this row.
    updateLiveDataRegistration(0, amountData);
    java.lang.String amount = amountData != null ? amountData.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.Integer> countData = mBinder != null ? mBinder.getCount() : null;
    updateLiveDataRegistration(1, countData);
    // When the LiveData has no value yet, the counter text becomes null rather than "0".
    java.lang.Integer count = countData != null ? countData.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.Boolean> showCounterData = mBinder != null ? mBinder.getShowCounter() : null;
    updateLiveDataRegistration(2, showCounterData);
    java.lang.Boolean showCounter = showCounterData != null ? showCounterData.getValue() : null;
    // The title is a plain value, so a change on the binder shows only after setBinder or another
    // rebind.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mBinder != null ? mBinder.getTitle() : null);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, amount);
    // A count of 12, for example, is shown as "12".
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counter, count != null ? String.valueOf(count) : null);
    // Visibility follows showCounter whether or not count is null.
    com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.counter, showCounter);
  }

}
