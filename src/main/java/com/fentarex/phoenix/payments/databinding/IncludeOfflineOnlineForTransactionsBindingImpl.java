/*
 * Shows or hides the transactions screen's offline status panel from
 * TransactionsViewModel.getAppIsOnline(). True sets appOnlineStatus to GONE, and false or no value
 * sets it to VISIBLE. A click on zeroElementsRefresh calls onRefreshClicked(). setViewModel,
 * invalidateAll and the LiveData change path only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views they cover.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

public class IncludeOfflineOnlineForTransactionsBindingImpl extends IncludeOfflineOnlineForTransactionsBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts youre_offline in slot 2 of the three-slot array from mapBindings. The constructor
        // casts that slot to the TextView argument.
        sViewsWithIds.put(R.id.youre_offline, 2);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    // aggregated dirty flags
    private long mDirtyFlags = -1L;


    public IncludeOfflineOnlineForTransactionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeOfflineOnlineForTransactionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, id 0, used for the appIsOnline LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.landeto.maui.Button) bindings[1]
            );
        this.appOnlineStatus.setTag(null);
        this.zeroElementsRefresh.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it. The 0x7 mask then recomputes visibility, and
                // the 0x4 test attaches the click listener.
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
            setViewModel((com.landeto.phoenix.payments.ui.screens.transactions.TransactionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.transactions.TransactionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view-model bit so the next pass re-reads getAppIsOnline() from the new
            // object and re-registers the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAppIsOnline((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAppIsOnline(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAppIsOnline, int fieldId) {
        // Only BR._all counts as a change. Other field ids return false and trigger no rebind.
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
            // Takes and clears the flags in one locked step. A change made during the view update
            // sets new bits and gets another pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelAppIsOnlineGetValue = null;
        int viewModelAppOnlineStatusViewGONEViewVISIBLE = 0;
        com.landeto.phoenix.payments.ui.screens.transactions.TransactionsViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAppIsOnlineGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAppIsOnline = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.appIsOnline
                    viewModelAppIsOnline = viewModel.getAppIsOnline();
                }
                // Moves observation slot 0 to the current LiveData. When the view model or its
                // LiveData is null, observation is dropped and later updates stop arriving.
                updateLiveDataRegistration(0, viewModelAppIsOnline);


                if (viewModelAppIsOnline != null) {
                    // read viewModel.appIsOnline.getValue()
                    viewModelAppIsOnlineGetValue = viewModelAppIsOnline.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.appIsOnline.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAppIsOnlineGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAppIsOnlineGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelAppIsOnlineGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.appIsOnline.getValue()) ? View.GONE : View.VISIBLE
                viewModelAppOnlineStatusViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAppIsOnlineGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: online true gives GONE and hides the panel. Online false, or null (which
        // safeUnbox makes false), gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.appOnlineStatus.setVisibility(viewModelAppOnlineStatusViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the 0x4 pass attaches the listener, which is the first pass or one after
            // invalidateAll. A new view model needs no reattach because the click reads mViewModel
            // at click time.
            this.zeroElementsRefresh.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.landeto.phoenix.payments.ui.screens.transactions.TransactionsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Copies mViewModel to a local once, so the check and the call use one object. A click
        // with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onRefreshClicked();
        }
    }
}
