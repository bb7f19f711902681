/*
 * Binds the block screen layout's two buttons to a view model's primary and secondary actions. The
 * constructor maps seven views and creates callbacks with source ids 1 and 2. executeBindings
 * observes no data; it only attaches those callbacks to the two buttons, so the text views'
 * content is not set here. A click goes through _internalCallbackOnClick, which forwards it to the
 * view model current at that moment. When no view model is set, the click does nothing.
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

public class FragmentPaymentsBlockScreenBindingImpl extends FragmentPaymentsBlockScreenBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private final android.view.View.OnClickListener mCallback1;

  private final android.view.View.OnClickListener mCallback2;

  private long mDirtyFlags = -1L;

  public FragmentPaymentsBlockScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, indexes 0 to 6. Slot 0 is the root LinearLayout, and the other slots are cast
    // into the base class fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentPaymentsBlockScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, because nothing in this class registers LiveData.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.blockScreenPreTitle.setTag(null);
    this.blockScreenTitle.setTag(null);
    this.blockScreenBodyText.setTag(null);
    this.blockScreenCtaButton.setTag(null);
    this.blockScreenCtaSecondaryBtn.setTag(null);
    this.blockScreenCtaSecondaryTxt.setTag(null);
    setRootTag(root);
    mCallback1 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 2);
    // invalidateAll sets every dirty bit and schedules the first rebind. That rebind is when the
    // buttons get their listeners, so until it runs, taps on them reach nothing here.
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
    if (BR.viewModel == variableId) {
      setViewModel((com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenViewModel viewModel) {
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
      // The flags are cleared before the listeners are attached, so a change during this method
      // schedules another rebind.
      mDirtyFlags = 0;
    }
    // The listeners are reattached on each rebind. Because they read mViewModel at click time,
    // swapping the view model needs no new listener.
    this.blockScreenCtaButton.setOnClickListener(mCallback1);
    this.blockScreenCtaSecondaryBtn.setOnClickListener(mCallback2);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Source 1 is the primary button and 2 the secondary one. Any other id is ignored.
    switch (sourceId) {
      case 1: {
        com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.clickPrimaryCta();
        }
        break;
      }
      case 2: {
        com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.clickSecondaryCta();
        }
        break;
      }
    }
  }

}
