/*
 * Concrete binding for fragment_payout_details that pushes a PayoutDetailsViewModel into the views
 * and routes the back arrow's clicks back to it. The constructor maps an eleven-slot array, with
 * slots 6 to 10 filled by the five included row bindings, links those rows as children and builds
 * the click callback. Setting the model, or a change in any of three observed LiveData values,
 * marks everything dirty and requests a pass; executeBindings then re-registers the LiveData,
 * writes the three texts, hands each row its binder and runs the rows' own bindings. Lifecycle
 * owner, invalidation and pending checks are forwarded to all five rows.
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

public class FragmentPayoutDetailsBindingImpl extends FragmentPayoutDetailsBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // Index 0 says the includes sit under the root view; the five item_payout_details rows land in
    // slots 6 to 10 of the array mapBindings fills.
    sIncludes.setIncludes(0, new String[] {"item_payout_details", "item_payout_details", "item_payout_details", "item_payout_details", "item_payout_details"}, new int[] {6, 7, 8, 9, 10}, new int[] {R.layout.item_payout_details, R.layout.item_payout_details, R.layout.item_payout_details, R.layout.item_payout_details, R.layout.item_payout_details});
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private final android.view.View.OnClickListener mCallback1;

  private long mDirtyFlags = -1L;

  public FragmentPayoutDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentPayoutDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields match the three LiveData slots (0 title, 1 total amount, 2 initiated
    // date) registered in executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[2]
        , (com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding) bindings[8]
        , (com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding) bindings[7]
        , (com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (com.fentarex.phoenix.payments.databinding.ItemPayoutDetailsBinding) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.totalHeaderBackground.setTag(null);
    this.backButton.setTag(null);
    this.title.setTag(null);
    this.totalAmount.setTag(null);
    this.initiatedDate.setTag(null);
    // Makes this binding the parent of each row so the rows' rebinds run through it.
    setContainedBinding(this.sales);
    setContainedBinding(this.refunds);
    setContainedBinding(this.chargebacks);
    setContainedBinding(this.fees);
    setContainedBinding(this.total);
    setRootTag(root);
    // Source id 1 ties back-arrow clicks to case 1 of _internalCallbackOnClick.
    mCallback1 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    sales.invalidateAll();
    refunds.invalidateAll();
    chargebacks.invalidateAll();
    fees.invalidateAll();
    total.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Rows are checked after the own flag, in declaration order, and the first one with pending
    // work ends the search.
    if (sales.hasPendingBindings()) {
      return true;
    }
    if (refunds.hasPendingBindings()) {
      return true;
    }
    if (chargebacks.hasPendingBindings()) {
      return true;
    }
    if (fees.hasPendingBindings()) {
      return true;
    }
    if (total.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewModel is accepted; the value is cast, so an object of another type fails with
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The rows get the same owner so the LiveData they observe follows the same lifecycle as this
    // binding's.
    sales.setLifecycleOwner(lifecycleOwner);
    refunds.setLifecycleOwner(lifecycleOwner);
    chargebacks.setLifecycleOwner(lifecycleOwner);
    fees.setLifecycleOwner(lifecycleOwner);
    total.setLifecycleOwner(lifecycleOwner);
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
      // Flags are cleared before any value is read, so a LiveData change arriving during the pass
      // marks the binding dirty again instead of being lost.
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> titleData = mViewModel != null ? mViewModel.getTitle() : null;
    // Registering slot 0 swaps the observer to the current LiveData; a null model passes null,
    // which drops the old observation, and the text becomes null.
    updateLiveDataRegistration(0, titleData);
    java.lang.String title = titleData != null ? titleData.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> totalAmountData = mViewModel != null ? mViewModel.getTotalAmount() : null;
    updateLiveDataRegistration(1, totalAmountData);
    java.lang.String totalAmount = totalAmountData != null ? totalAmountData.getValue() : null;
    androidx.lifecycle.LiveData<java.lang.String> initiatedDateData = mViewModel != null ? mViewModel.getInitiatedDate() : null;
    updateLiveDataRegistration(2, initiatedDateData);
    java.lang.String initiatedDate = initiatedDateData != null ? initiatedDateData.getValue() : null;
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmount, totalAmount);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initiatedDate, initiatedDate);
    // With a null model the rows keep the binders from the last non-null model; only the texts are
    // cleared.
    if (mViewModel != null) {
      this.sales.setBinder(mViewModel.getSalesBinder());
      this.refunds.setBinder(mViewModel.getRefundsBinder());
      this.chargebacks.setBinder(mViewModel.getChargebacksBinder());
      this.fees.setBinder(mViewModel.getFeesBinder());
      this.total.setBinder(mViewModel.getTotalBinder());
    }
    // The listener is attached on every pass, even without a model; clicks then reach
    // _internalCallbackOnClick, which ignores them while the model is null.
    this.backButton.setOnClickListener(mCallback1);
    // Rows run their pending bindings right away, after their binders were set above, instead of
    // waiting for their own scheduled frame.
    executeBindingsOn(sales);
    executeBindingsOn(refunds);
    executeBindingsOn(chargebacks);
    executeBindingsOn(fees);
    executeBindingsOn(total);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // Read once into a local so the null check and the call use the same model even if
        // setViewModel runs in between.
        com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onBackPressed();
        }
        break;
      }
    }
  }

}
