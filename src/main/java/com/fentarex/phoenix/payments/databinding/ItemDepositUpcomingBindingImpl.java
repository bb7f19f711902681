/*
 * Shows the upcoming and suspended deposit transfer amounts from a DepositViewModel and forwards
 * taps on the help view to it. Three LiveData values from the view model are observed in slots 0
 * to 2. A change in slot n sets dirty bit 1<<n, a new view model sets 0x8, and a full refresh sets
 * 0x10. executeBindings reads and clears these bits under the lock, then re-registers and reads
 * only the LiveData whose own bit, the view-model bit or the refresh bit is set, and updates only
 * the views tied to them.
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
import com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel;

public class ItemDepositUpcomingBindingImpl extends ItemDepositUpcomingBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.cardview.widget.CardView cardView;
  @NonNull
  private final android.widget.TextView titleView;
  @NonNull
  private final android.view.View mboundView1;
  @NonNull
  private final android.widget.LinearLayout suspendedContainer;
  @NonNull
  private final android.widget.TextView suspendedView;
  @NonNull
  private final android.widget.TextView helpView;
  /**
   * Built once in the constructor with id 1; clicks on helpView reach _internalCallbackOnClick
   * through it.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public ItemDepositUpcomingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six views are collected and read back by index 0 to 5; mboundView1 is the one at index 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemDepositUpcomingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The three local fields are the three LiveData slots registered in executeBindings.
    super(bindingComponent, root, 3
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.titleView = (android.widget.TextView) bindings[1];
    this.titleView.setTag(null);
    this.mboundView1 = (android.view.View) bindings[2];
    this.mboundView1.setTag(null);
    this.suspendedContainer = (android.widget.LinearLayout) bindings[3];
    this.suspendedContainer.setTag(null);
    this.suspendedView = (android.widget.TextView) bindings[4];
    this.suspendedView.setTag(null);
    this.helpView = (android.widget.TextView) bindings[5];
    this.helpView.setTag(null);
    setRootTag(root);
    mCallback2 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the only bit that installs the click listener, so it must be part of any full
        // refresh; it also falls inside all three data masks.
        mDirtyFlags = 0x10L;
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
    if (BR.viewModel == variableId) {
      setViewModel((DepositViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DepositViewModel ViewModel) {
    // The old LiveData registrations stay until the next executeBindings, where the 0x8 bit moves
    // all three slots to the new view model's LiveData, or to null when the view model is null.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings,
      // and an unknown slot reports no change.
      case 0 :
        return onChangeViewModelUpcomingTransferAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelSuspendedTransferVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelSuspendedTransferAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelUpcomingTransferAmount(
      androidx.lifecycle.LiveData<java.lang.String> ViewModelUpcomingTransferAmount, int fieldId) {
    // Only whole-value notifications (BR._all) count, and returning true tells the base class to
    // schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSuspendedTransferVisibility(
      androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSuspendedTransferVisibility,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSuspendedTransferAmount(
      androidx.lifecycle.LiveData<java.lang.String> ViewModelSuspendedTransferAmount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelUpcomingTransferAmount = null;
    java.lang.String viewModelUpcomingTransferAmountGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelSuspendedTransferAmount = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSuspendedTransferVisibility = null;
    java.lang.String viewModelSuspendedTransferAmountGetValue = null;
    java.lang.Boolean viewModelSuspendedTransferVisibilityGetValue = null;
    com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel viewModel = mViewModel;
    java.lang.String suspendedTransferText = null;

    // 0x1f is the union of all five bits, so any pending change enters the data section.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 = 0x1 | 0x8 | 0x10, so the title is refreshed when its LiveData changes, when the
        // view model is replaced or when a full refresh runs, but not when only the suspended
        // values change.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.upcomingTransferAmount
                    viewModelUpcomingTransferAmount = viewModel.getUpcomingTransferAmount();
                }
                // Makes this binding the observer of the LiveData in slot 0, replacing any earlier
                // one, and drops the observer when the value is null. LiveData updates reach the
                // binding only while it has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelUpcomingTransferAmount);


                if (viewModelUpcomingTransferAmount != null) {
                    // read viewModel.upcomingTransferAmount.getValue()
                    viewModelUpcomingTransferAmountGetValue = viewModelUpcomingTransferAmount.getValue();
                }
        }
        // 0x1a pairs the visibility bit 0x2 with 0x8 and 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.suspendedTransferVisibility
                    viewModelSuspendedTransferVisibility = viewModel.getSuspendedTransferVisibility();
                }
                updateLiveDataRegistration(1, viewModelSuspendedTransferVisibility);


                if (viewModelSuspendedTransferVisibility != null) {
                    // read viewModel.suspendedTransferVisibility.getValue()
                    viewModelSuspendedTransferVisibilityGetValue = viewModelSuspendedTransferVisibility.getValue();
                }
        }
        // For example, when the suspended amount LiveData emits, onFieldChange(2) sets 0x4. Then
        // 0x4 & 0x1c is nonzero while 0x4 & 0x19 and 0x4 & 0x1a are zero, so only suspendedView is
        // rewritten. The text is formatted here even when the amount is null, with that null
        // passed as the format argument.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.suspendedTransferAmount
                    viewModelSuspendedTransferAmount = viewModel.getSuspendedTransferAmount();
                }
                updateLiveDataRegistration(2, viewModelSuspendedTransferAmount);


                if (viewModelSuspendedTransferAmount != null) {
                    // read viewModel.suspendedTransferAmount.getValue()
                    viewModelSuspendedTransferAmountGetValue = viewModelSuspendedTransferAmount.getValue();
                }


                // format @string/deposit_upcoming_suspended with the suspended amount
                suspendedTransferText = java.lang.String.format(suspendedView.getResources().getString(R.string.deposit_upcoming_suspended), viewModelSuspendedTransferAmountGetValue);
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelUpcomingTransferAmountGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // mboundView1 and suspendedContainer receive the same Boolean through the same adapter, so
        // they always get the same value.
        com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.mboundView1, viewModelSuspendedTransferVisibilityGetValue);
        com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.suspendedContainer, viewModelSuspendedTransferVisibilityGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suspendedView, suspendedTransferText);
    }
    // Set only on a full refresh; the listener needs no rebinding when the view model changes,
    // because the callback reads mViewModel at click time.
    if ((dirtyFlags & 0x10L) != 0) {

        this.helpView.setOnClickListener(mCallback2);
    }
  }
  /**
   * sourceId is ignored because the only callback has id 1, and a tap before any view model is set
   * does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



        viewModel.openUpcomingTransferHelp();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.upcomingTransferAmount
      flag 1 (0x2L): viewModel.suspendedTransferVisibility
      flag 2 (0x4L): viewModel.suspendedTransferAmount
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
