/*
 * Keeps an offline panel in step with a transaction-details view model. The Boolean LiveData from
 * getListIsVisible() sets listWithZeroElements to GONE when it is true, and to VISIBLE when it is
 * false or unset. A click on zeroElementsRefresh calls onRefreshClicked(). Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and does only the work they call for.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

public class IncludeOfflineOnlineForTransactionDetailsBindingImpl extends IncludeOfflineOnlineForTransactionDetailsBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the youre_offline view in slot 2 of the three-slot array that mapBindings builds.
        // The constructor casts that slot to the TextView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.youre_offline, 2);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // aggregated dirty flags
    private long mDirtyFlags = -1L;


    public IncludeOfflineOnlineForTransactionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeOfflineOnlineForTransactionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, id 0. executeBindings registers the
        // listIsVisible LiveData in that slot, and onFieldChange dispatches on it.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.landeto.maui.Button) bindings[1]
            );
        this.listWithZeroElements.setTag(null);
        this.zeroElementsRefresh.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. 0x4 lies inside the 0x7 mask, so visibility is
                // recomputed, and it is the only bit that attaches the click listener.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes executeBindings fetch the LiveData again from the new view model and move
            // the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelListIsVisible, int fieldId) {
        // Only a BR._all notification marks the visibility dirty. Any other field id returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Clearing the flags inside the lock means a change that arrives while the views
            // update sets fresh bits. That change then gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelListIsVisibleGetValue = null;
        int viewModelListVisibilityViewGONEViewVISIBLE = 0;
        com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelListIsVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelListIsVisible = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.listIsVisible
                    viewModelListIsVisible = viewModel.getListIsVisible();
                }
                // Points observation slot 0 at the current LiveData, or drops it when the view
                // model or LiveData is null. Later values then reach
                // onChangeViewModelListIsVisible.
                updateLiveDataRegistration(0, viewModelListIsVisible);


                if (viewModelListIsVisible != null) {
                    // read viewModel.listIsVisible.getValue()
                    viewModelListIsVisibleGetValue = viewModelListIsVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.listIsVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelListIsVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelListIsVisibleGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelListIsVisibleGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.listIsVisible.getValue()) ? View.GONE : View.VISIBLE
                viewModelListVisibilityViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelListIsVisibleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a value of true gives GONE and hides the panel. A value of false, or null
        // (which safeUnbox turns into false), gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.listWithZeroElements.setVisibility(viewModelListVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only when 0x4 is set, that is on the first pass and after each invalidateAll.
            // setViewModel alone does not attach the listener again.
            this.zeroElementsRefresh.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel once into a local variable, so the null check and the call see the same
        // object. With no view model, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onRefreshClicked();
        }
    }
}
