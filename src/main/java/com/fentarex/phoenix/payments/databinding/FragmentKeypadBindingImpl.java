/*
 * Binds the keypad fragment's layout to a keypad view model. Each rebind reads six LiveData values
 * from the view model and registers them so that a change marks the binding dirty. It then pushes
 * the values into the amount text, the amount colour, the exceeded-amount group and the keypad's
 * buttons. A variable change or an observed value change sets every dirty bit and requests a
 * rebind. Taps on the keypad's add button return through mCallback1, and addItem is called on the
 * view model current at that moment, if one is set.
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

public class FragmentKeypadBindingImpl extends FragmentKeypadBinding implements com.fentarex.phoenix.payments.generated.callback.AddClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final com.landeto.phoenix.payments.ui.view.keypad.KeypadView.AddClickListener mCallback1;

  /**
   * Bit mask of pending changes. -1L sets every bit, so a new binding starts with everything
   * pending, and hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentKeypadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills an array of 6 slots from the view tags. The
    // private constructor casts slots 0 to 5 into the base class fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentKeypadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 passed here is the count of observable slots. It matches the LiveData registrations 0
    // through 5 in executeBindings.
    super(bindingComponent, root, 6
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.landeto.phoenix.payments.ui.view.keypad.KeypadView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]);
    // Clearing the tags removes the markers that mapBindings used to find these views.
    this.containerLayout.setTag(null);
    this.amount.setTag(null);
    this.exceededPair.setTag(null);
    this.informationIcon.setTag(null);
    this.maxAmountExceeded.setTag(null);
    this.keypad.setTag(null);
    setRootTag(root);
    // Source id 1 is what _internalCallbackOnAddClicked switches on to choose the action.
    mCallback1 = new com.fentarex.phoenix.payments.generated.callback.AddClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    // requestRebind schedules executeBindings instead of running it immediately.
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
    if (BR.viewModel == variableId) {
      setViewModel((com.landeto.phoenix.payments.ui.screens.order.keypad.KeypadViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.order.keypad.KeypadViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    notifyPropertyChanged(BR.viewModel);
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
      // The flags are cleared before any value is read. A change reported while the rest of this
      // method runs therefore marks the binding dirty again instead of being lost.
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> amountTextData = mViewModel != null ? mViewModel.getAmount() : null;
    // This moves the observer in slot 0 to the current LiveData. When there is no view model, the
    // argument is null and the old observation is dropped.
    updateLiveDataRegistration(0, amountTextData);
    java.lang.String amountText = amountTextData != null ? amountTextData.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.Integer> amountColorData = mViewModel != null ? mViewModel.getAmountColor() : null;
    updateLiveDataRegistration(1, amountColorData);
    java.lang.Integer amountColor = amountColorData != null ? amountColorData.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.Integer> exceededVisibilityData = mViewModel != null ? mViewModel.getAmountExceededVisibility() : null;
    updateLiveDataRegistration(2, exceededVisibilityData);
    java.lang.Integer exceededVisibility = exceededVisibilityData != null ? exceededVisibilityData.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.Boolean> addVisibleData = mViewModel != null ? mViewModel.getAddButtonVisibility() : null;
    updateLiveDataRegistration(3, addVisibleData);
    java.lang.Boolean addVisible = addVisibleData != null ? addVisibleData.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.Boolean> addEnabledData = mViewModel != null ? mViewModel.getAddButtonEnabled() : null;
    updateLiveDataRegistration(4, addEnabledData);
    java.lang.Boolean addEnabled = addEnabledData != null ? addEnabledData.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.Boolean> removeVisibleData = mViewModel != null ? mViewModel.getRemoveButtonVisibility() : null;
    updateLiveDataRegistration(5, removeVisibleData);
    java.lang.Boolean removeVisible = removeVisibleData != null ? removeVisibleData.getValue() : null;
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, amountText);
    // Colour and visibility are applied only when non-null, so a missing value leaves the view in
    // its previous or inflated state.
    if (amountColor != null) {
      com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setTextViewColorFromInt(this.amount, amountColor);
    }
    if (exceededVisibility != null) {
      this.exceededPair.setVisibility(exceededVisibility);
    }
    // safeUnbox turns a null Boolean into false. The add-button visibility call receives the
    // negation: a null or false value passes true, and a true value passes false.
    this.keypad.setAddButtonVisible(!safeUnbox(addVisible));
    this.keypad.setAddButtonEnabled(safeUnbox(addEnabled));
    this.keypad.setRemoveButtonVisible(safeUnbox(removeVisible));
    // The same listener instance is set again on every rebind.
    this.keypad.setAddClickListener(mCallback1);
  }

  @Override
  public final void _internalCallbackOnAddClicked(int sourceId) {
    switch (sourceId) {
      case 1: {
        // Copying mViewModel into a local keeps the null check and the call on the same reference,
        // even if setViewModel replaces the field between them.
        com.landeto.phoenix.payments.ui.screens.order.keypad.KeypadViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.addItem();
        }
        break;
      }
    }
  }

}
