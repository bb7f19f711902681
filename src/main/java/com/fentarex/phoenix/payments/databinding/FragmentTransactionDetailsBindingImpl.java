/*
 * Connects the transaction-details screen to a fragment, a RecyclerView adapter and a view model,
 * and tracks which of these inputs changed in a bitmask of dirty flags. Setters, LiveData changes
 * and changes in the three included child bindings OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears the mask, re-reads and re-observes only the LiveData
 * whose bits are set, and pushes the values to the views and children. invalidateAll sets the one
 * bit that every tested mask contains, and the constructor calls it so that the first pass wires
 * everything. A back-arrow click goes through a numbered callback to the fragment's onBackPressed.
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
import com.fentarex.phoenix.payments.generated.callback.OnClickListener;
import com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt;
import com.landeto.phoenix.payments.ui.reusable.binding.RecyclerViewBindingAdaptersKt;
import com.landeto.phoenix.payments.util.DehydratedStringKt;

/**
 * Implementing OnClickListener.Listener lets the callback created with id 1 call back into
 * _internalCallbackOnClick on this object.
 */
public class FragmentTransactionDetailsBindingImpl extends FragmentTransactionDetailsBinding implements OnClickListener.Listener {

    /**
     * Describes the includes among the 11 bound slots: the view at index 0 includes the
     * offline/online layout in slot 9, and the view at index 1 includes the upper and lower
     * displays in slots 7 and 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_offline_online_for_transaction_details"},
            new int[] {9},
            new int[] {R.layout.include_offline_online_for_transaction_details});
        sIncludes.setIncludes(1, 
            new String[] {"include_upper_display_for_transaction_details", "include_lower_display_for_transaction_details"},
            new int[] {7, 8},
            new int[] {R.layout.include_upper_display_for_transaction_details,
                R.layout.include_lower_display_for_transaction_details});
        // The top-line view has an id but no binding expression, so it gets its own slot, 10, and
        // reaches the superclass as a plain view field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.transaction_details_top_line, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback22;

    /**
     * mapBindings walks the root view and fills an 11-element array by slot index, and the private
     * constructor then unpacks that array.
     */
    public FragmentTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observed local fields, which matches ids 0 to 6 handled in
        // onFieldChange. The array elements are cast in the order the superclass constructor
        // declares its view parameters.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.fentarex.phoenix.payments.databinding.IncludeLowerDisplayForTransactionDetailsBinding) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (com.fentarex.phoenix.payments.databinding.IncludeOfflineOnlineForTransactionDetailsBinding) bindings[9]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.fentarex.phoenix.payments.databinding.IncludeUpperDisplayForTransactionDetailsBinding) bindings[7]
            );
        // Tags used while mapping are cleared once each view is captured in a field.
        this.leftArrow.setTag(null);
        // Registering the child binding lets its own invalidations reach this binding through
        // onFieldChange.
        setContainedBinding(this.lowerDisplayForTransactionDetails);
        this.mainactiviyProgressBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.offlineOnlineForTransactionDetails);
        this.recyclerViewDivider.setTag(null);
        this.transactionDetailsRoot.setTag(null);
        this.transactionNumber.setTag(null);
        this.transactionPurchasedProductsList.setTag(null);
        setContainedBinding(this.upperDisplayForTransactionDetails);
        // Tags the root so a later bind on the same view can find this binding instance.
        setRootTag(root);
        // listeners
        mCallback22 = new OnClickListener(this, 1);
        // Without this call nothing would be bound until a variable is set, and the back-arrow
        // listener would not be attached until the next invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assignment replaces the mask instead of ORing into it. 0x400 is part of every mask
        // that executeBindings tests, so it alone forces all sections, for example 0x400 & 0x500
        // is non-zero and re-applies the adapter.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated too, so their own views are fully rebound when
        // executeBindings flushes them.
        upperDisplayForTransactionDetails.invalidateAll();
        lowerDisplayForTransactionDetails.invalidateAll();
        offlineOnlineForTransactionDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, or if any of the three children
        // has pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (upperDisplayForTransactionDetails.hasPendingBindings()) {
            return true;
        }
        if (lowerDisplayForTransactionDetails.hasPendingBindings()) {
            return true;
        }
        if (offlineOnlineForTransactionDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so callers can tell that
        // the value was ignored.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsFragment) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The fragment bit 0x80 is in none of the masks tested in executeBindings. Setting it only
     * schedules a rebind, and the click handler reads mFragment when the click happens.
     */
    public void setFragment(@Nullable com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is covered only by mask 0x500, so a new adapter re-runs only the adapter step.
     */
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x200 belongs to every LiveData mask and to 0x600. A new view model therefore re-reads
     * all four LiveData fields, swaps their observers and passes the model to the three children.
     */
    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The owner is passed to the children as well, so that LiveData they observe is tied to the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upperDisplayForTransactionDetails.setLifecycleOwner(lifecycleOwner);
        lowerDisplayForTransactionDetails.setLifecycleOwner(lifecycleOwner);
        offlineOnlineForTransactionDetails.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed at registration, for example 1 for
     * updateLiveDataRegistration(1, ...). A change marks a dirty bit and returns true only when
     * fieldId is BR._all.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLowerDisplayForTransactionDetails((com.fentarex.phoenix.payments.databinding.IncludeLowerDisplayForTransactionDetailsBinding) object, fieldId);
            case 1 :
                return onChangeViewModelOrderListIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTransactionNumber((androidx.lifecycle.LiveData<com.landeto.phoenix.payments.util.DehydratedString>) object, fieldId);
            case 3 :
                return onChangeOfflineOnlineForTransactionDetails((com.fentarex.phoenix.payments.databinding.IncludeOfflineOnlineForTransactionDetailsBinding) object, fieldId);
            case 4 :
                return onChangeUpperDisplayForTransactionDetails((com.fentarex.phoenix.payments.databinding.IncludeUpperDisplayForTransactionDetailsBinding) object, fieldId);
            case 5 :
                return onChangeViewModelProgressBarVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelListIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Child change bits 0x1, 0x8 and 0x10 are tested by no mask in executeBindings. They only make
     * hasPendingBindings return true, and the child applies its own changes when executeBindingsOn
     * runs.
     */
    private boolean onChangeLowerDisplayForTransactionDetails(com.fentarex.phoenix.payments.databinding.IncludeLowerDisplayForTransactionDetailsBinding LowerDisplayForTransactionDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderListIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOrderListIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransactionNumber(androidx.lifecycle.LiveData<com.landeto.phoenix.payments.util.DehydratedString> ViewModelTransactionNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfflineOnlineForTransactionDetails(com.fentarex.phoenix.payments.databinding.IncludeOfflineOnlineForTransactionDetailsBinding OfflineOnlineForTransactionDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpperDisplayForTransactionDetails(com.fentarex.phoenix.payments.databinding.IncludeUpperDisplayForTransactionDetailsBinding UpperDisplayForTransactionDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelListIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressBarVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModel = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressBarVisibility = null;
        androidx.lifecycle.LiveData<com.landeto.phoenix.payments.util.DehydratedString> viewModelTransactionNumber = null;
        java.lang.Boolean viewModelOrderListIsVisibleGetValue = null;
        java.lang.Boolean viewModelListIsVisibleGetValue = null;
        com.landeto.phoenix.payments.util.DehydratedString viewModelTransactionNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelListIsVisible = null;
        com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsFragment fragment = mFragment;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter1 = mAdapter;
        com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel viewModel1 = mViewModel;
        java.lang.Integer viewModelProgressBarVisibilityGetValue = null;

        // 0x666 is the union of the four LiveData masks below, so the reads are skipped entirely
        // when only the fragment, the adapter or a child changed.
        if ((dirtyFlags & 0x666L) != 0) {


            // 0x602 means a change in orderListIsVisible (0x2), a new view model (0x200) or a full
            // invalidate (0x400).
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.orderListIsVisible
                        viewModel = viewModel1.getOrderListIsVisible();
                    }
                    // Registration runs even when viewModel is null. This moves slot 1's observer
                    // to the current LiveData instance, so later emissions come back as field id
                    // 1.
                    updateLiveDataRegistration(1, viewModel);


                    if (viewModel != null) {
                        // read viewModel.orderListIsVisible.getValue()
                        viewModelOrderListIsVisibleGetValue = viewModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.transactionNumber
                        viewModelTransactionNumber = viewModel1.getTransactionNumber();
                    }
                    updateLiveDataRegistration(2, viewModelTransactionNumber);


                    if (viewModelTransactionNumber != null) {
                        // read viewModel.transactionNumber.getValue()
                        viewModelTransactionNumberGetValue = viewModelTransactionNumber.getValue();
                    }
            }
            // A null or missing Integer is unboxed as 0, which is View.VISIBLE, so the progress
            // bar shows whenever no value is available.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel1.getProgressBarVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelProgressBarVisibility);


                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.progressBarVisibility.getValue()
                        viewModelProgressBarVisibilityGetValue = viewModelProgressBarVisibility.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.progressBarVisibility.getValue())
                    viewModelProgressBarVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressBarVisibilityGetValue);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.listIsVisible
                        viewModelListIsVisible = viewModel1.getListIsVisible();
                    }
                    updateLiveDataRegistration(6, viewModelListIsVisible);


                    if (viewModelListIsVisible != null) {
                        // read viewModel.listIsVisible.getValue()
                        viewModelListIsVisibleGetValue = viewModelListIsVisible.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x400, so the click listener is attached on the first pass and
        // again after each full invalidate.
        if ((dirtyFlags & 0x400L) != 0) {

            this.leftArrow.setOnClickListener(mCallback22);
        }
        // The children receive the view model whenever it is replaced or everything is
        // invalidated, and they bind their own fields from it.
        if ((dirtyFlags & 0x600L) != 0) {

            this.lowerDisplayForTransactionDetails.setViewModel(viewModel1);
            this.offlineOnlineForTransactionDetails.setViewModel(viewModel1);
            this.upperDisplayForTransactionDetails.setViewModel(viewModel1);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.mainactiviyProgressBar.setVisibility(viewModelProgressBarVisibilityViewVISIBLEViewGONE);
        }
        // The divider and the product list share one orderListIsVisible value, which may be null
        // and is passed on to the visible adapter unchanged.
        if ((dirtyFlags & 0x602L) != 0) {

            BindingAdaptersKt.visible(this.recyclerViewDivider, viewModelOrderListIsVisibleGetValue);
            BindingAdaptersKt.visible(this.transactionPurchasedProductsList, viewModelOrderListIsVisibleGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            BindingAdaptersKt.visible(this.transactionDetailsRoot, viewModelListIsVisibleGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            DehydratedStringKt.setText(this.transactionNumber, viewModelTransactionNumberGetValue);
        }
        // The adapter is applied when it is replaced (0x100) or on a full invalidate (0x400).
        if ((dirtyFlags & 0x500L) != 0) {

            RecyclerViewBindingAdaptersKt.setAdapterByBinding(this.transactionPurchasedProductsList, adapter1);
        }
        // The children are flushed after this binding's own steps, so the view model just set on
        // them is bound in the same pass.
        executeBindingsOn(upperDisplayForTransactionDetails);
        executeBindingsOn(lowerDisplayForTransactionDetails);
        executeBindingsOn(offlineOnlineForTransactionDetails);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // sourceId is not checked because only one callback, id 1, exists. A click made before a
        // fragment is set does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lowerDisplayForTransactionDetails
        flag 1 (0x2L): viewModel.orderListIsVisible
        flag 2 (0x4L): viewModel.transactionNumber
        flag 3 (0x8L): offlineOnlineForTransactionDetails
        flag 4 (0x10L): upperDisplayForTransactionDetails
        flag 5 (0x20L): viewModel.progressBarVisibility
        flag 6 (0x40L): viewModel.listIsVisible
        flag 7 (0x80L): fragment
        flag 8 (0x100L): adapter
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
