/*
 * Keeps the date and amount TextViews of a deposit transfer item in step with its
 * DepositTransferUi. setModel sets a dirty bit and asks for a rebind. executeBindings later takes
 * and clears the bits under the instance lock, reads the model's formatted date and amount, and
 * writes them to the two views. Bit 0x1 stands for a new model and bit 0x2 for a full refresh, and
 * the constructor requests a full refresh once.
 */
package com.fentarex.phoenix.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.BR;
import com.landeto.phoenix.payments.ui.screens.deposit.DepositTransferUi;

public class ItemDepositTransferBindingImpl extends ItemDepositTransferBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.FrameLayout transferContainer;
  @NonNull
  private final android.widget.TextView dateView;
  @NonNull
  private final android.widget.TextView amountView;

  public ItemDepositTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects three views, which the private constructor reads back by index 0 to 2,
    // so the count and the order must match the layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemDepositTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // never reports a change.
    super(bindingComponent, root, 0
        );
    this.transferContainer = (android.widget.FrameLayout) bindings[0];
    this.transferContainer.setTag(null);
    this.dateView = (android.widget.TextView) bindings[1];
    this.dateView.setTag(null);
    this.amountView = (android.widget.TextView) bindings[2];
    this.amountView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending model bit is dropped; 0x2 alone still passes the
        // 0x3 check in executeBindings, so both views are rewritten anyway.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      // Only BR.model is accepted; any other id leaves the binding untouched and returns false.
      setModel((DepositTransferUi) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable DepositTransferUi Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelDateFormatted = null;
    java.lang.String modelAmountFormatted = null;
    com.landeto.phoenix.payments.ui.screens.deposit.DepositTransferUi model = mModel;

    // 0x3 covers a new model (0x1) or a full refresh (0x2). For example, after setModel the flags
    // are 0x1, and 0x1 & 0x3 = 0x1, so both strings are read. A null model leaves both strings
    // null, and the two views are then given null text.
    if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.dateFormatted
                    modelDateFormatted = model.getDateFormatted();
                    // read model.amountFormatted
                    modelAmountFormatted = model.getAmountFormatted();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, modelDateFormatted);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, modelAmountFormatted);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
