/*
 * Connects the order details layout to its view model and list adapter. The constructor maps seven
 * views, including an included card reader state layout, and creates four click callbacks with
 * source ids 1 to 4. Each rebind reads four LiveData values and pushes them into the card reader
 * state, the charge button and the progress bar. It also sets the adapter when one is present and
 * finishes by rebinding the included layout. Invalidation, pending checks and the lifecycle owner
 * are all forwarded to the included binding, so both parts update together.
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

public class FragmentOrderDetailsBindingImpl extends FragmentOrderDetailsBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include under root slot 0 places include_card_reader_state in binding slot 2, which
    // becomes the cardReaderState field.
    sIncludes.setIncludes(0, new String[] {"include_card_reader_state"}, new int[] {2}, new int[] {R.layout.include_card_reader_state});
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private final android.view.View.OnClickListener mCallback1;

  private final android.view.View.OnClickListener mCallback2;

  private final android.view.View.OnClickListener mCallback3;

  private final android.view.View.OnClickListener mCallback4;

  private long mDirtyFlags = -1L;

  public FragmentOrderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the number of binding slots, indexes 0 to 6, matching the casts in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentOrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observable slots, matching the LiveData registrations 0 to 3 in executeBindings.
    super(bindingComponent, root, 4
        , (android.widget.ImageView) bindings[1]
        , (com.fentarex.phoenix.payments.databinding.IncludeCardReaderStateBinding) bindings[2]
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.ProgressBar) bindings[5]);
    // The root ConstraintLayout is kept only in this class; the base class does not expose it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.backButton.setTag(null);
    // Makes this binding the container of the included one, so rebind requests from the included
    // binding are routed through this one.
    setContainedBinding(this.cardReaderState);
    this.clearBasket.setTag(null);
    this.list.setTag(null);
    this.progress.setTag(null);
    this.charge.setTag(null);
    setRootTag(root);
    mCallback1 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
    mCallback2 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 3);
    mCallback4 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    // Also invalidating the included binding makes the next rebind refresh it. executeBindingsOn
    // only does work when that binding has pending changes.
    cardReaderState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the included layout alone is enough to report pending bindings.
    if (cardReaderState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel) variable);
      return true;
    }
    if (BR.adapter == variableId) {
      setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
    this.mAdapter = adapter;
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding needs the same lifecycle owner for its own LiveData observers to become
    // active.
    cardReaderState.setLifecycleOwner(lifecycleOwner);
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
      // The flags are cleared before reading, so a change that arrives during the rest of this
      // method schedules another rebind.
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderState> readerStateData = mViewModel != null ? mViewModel.getCardReaderState() : null;
    updateLiveDataRegistration(0, readerStateData);
    com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderState readerState = readerStateData != null ? readerStateData.getValue() : null;
    androidx.lifecycle.LiveData<com.landeto.phoenix.payments.util.DehydratedString> chargeTextData = mViewModel != null ? mViewModel.getChargeButtonText() : null;
    updateLiveDataRegistration(1, chargeTextData);
    com.landeto.phoenix.payments.util.DehydratedString chargeText = chargeTextData != null ? chargeTextData.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.Boolean> showProgressData = mViewModel != null ? mViewModel.getShowProgress() : null;
    updateLiveDataRegistration(2, showProgressData);
    java.lang.Boolean showProgress = showProgressData != null ? showProgressData.getValue() : null;
    // The value from getShowProgressEnabled controls only whether the charge button is enabled. A
    // null value unboxes to false, so the button stays disabled until a true value arrives.
    androidx.lifecycle.LiveData<java.lang.Boolean> chargeEnabledData = mViewModel != null ? mViewModel.getShowProgressEnabled() : null;
    updateLiveDataRegistration(3, chargeEnabledData);
    java.lang.Boolean chargeEnabled = chargeEnabledData != null ? chargeEnabledData.getValue() : null;
    this.cardReaderState.setCardReaderState(readerState);
    com.landeto.phoenix.payments.util.DehydratedStringKt.setText(this.charge, chargeText);
    this.charge.setEnabled(safeUnbox(chargeEnabled));
    // The Boolean is passed to the visibility adapter as is, including null.
    com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.progress, showProgress);
    // A null adapter leaves the list with whatever adapter it already had.
    if (mAdapter != null) {
      this.list.setAdapter(mAdapter);
    }
    this.backButton.setOnClickListener(mCallback1);
    // The included layout receives mCallback2 through its own onClick variable, not through a
    // listener set on a view here.
    this.cardReaderState.setOnClick(mCallback2);
    this.clearBasket.setOnClickListener(mCallback3);
    this.charge.setOnClickListener(mCallback4);
    // This runs last so the included binding sees the state and the click callback that were just
    // set.
    executeBindingsOn(cardReaderState);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Source ids follow the constructor: 1 is the back button, 2 the card reader state, 3 clear
    // basket and 4 charge. Any other id is ignored, and a null view model turns each click into a
    // no-op.
    switch (sourceId) {
      case 1: {
        com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.navBack();
        }
        break;
      }
      case 2: {
        com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.tapOnCardReaderState();
        }
        break;
      }
      case 3: {
        com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onClearBasket();
        }
        break;
      }
      case 4: {
        com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.charge();
        }
        break;
      }
    }
  }

}
