/*
 * Binds the deposit screen to a DepositViewModel: two Boolean LiveData values decide whether the
 * content list or the retry panel is visible, and the retry button calls retryAll. The setter and
 * the LiveData callbacks OR bits into mDirtyFlags; executeBindings takes and clears them, re-reads
 * only the LiveData covered by the set bits and updates visibility. The click listener is attached
 * only on full invalidation, and reads mViewModel at click time, so it follows later setViewModel
 * calls without being re-attached.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

public class FragmentDepositBindingImpl extends FragmentDepositBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // snackbar_anchor has an id but no binding expression, so it gets fixed slot 4; slots 0 to
        // 3 are bound views.
        sViewsWithIds.put(R.id.snackbar_anchor, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.landeto.maui.Button mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback32;

    // state
    private long mDirtyFlags = -1L;
    public FragmentDepositBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed LiveData slots are 0 for showRetryScreen and 1 for showContent, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Space) bindings[4]
            );
        this.content.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.landeto.maui.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        // The click listener is built before invalidateAll so the first pass, selected by bit 0x8,
        // can attach it to the retry button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in masks 0xd, 0xe and 0x8, so the first pass updates both views and
                // attaches the click listener.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in 0xd and 0xe but not in 0x8, so a new view model re-reads both LiveData
            // without re-attaching the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration for that LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowRetryScreen((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowContent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowRetryScreen(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowRetryScreen, int fieldId) {
        // Returning true tells the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowContent(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change during this pass sets new bits and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowRetryScreenGetValue = null;
        java.lang.Boolean viewModelShowContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowRetryScreen = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowContent = null;
        com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so any change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is showRetryScreen (0x1), viewModel (0x4) and full invalidation (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowRetryScreen()
                        viewModelShowRetryScreen = viewModel.getShowRetryScreen();
                    }
                    // Registering null when there is no view model drops the observer on the
                    // previous LiveData.
                    updateLiveDataRegistration(0, viewModelShowRetryScreen);


                    if (viewModelShowRetryScreen != null) {
                        // read viewModel.getShowRetryScreen().getValue()
                        viewModelShowRetryScreenGetValue = viewModelShowRetryScreen.getValue();
                    }
            }
            // 0xe is showContent (0x2), viewModel (0x4) and full invalidation (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowContent()
                        viewModelShowContent = viewModel.getShowContent();
                    }
                    updateLiveDataRegistration(1, viewModelShowContent);


                    if (viewModelShowContent != null) {
                        // read viewModel.getShowContent().getValue()
                        viewModelShowContentGetValue = viewModelShowContent.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The Boolean is passed unboxed-free, so a null value reaches setVisibility as null.
            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.content, viewModelShowContentGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.mboundView2, viewModelShowRetryScreenGetValue);
        }
        // Only full invalidation sets 0x8, so the listener is attached once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback32);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel viewModel = mViewModel;



        // The view model is read at click time; a click before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.retryAll();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.showRetryScreen
        flag 1 (0x2L): viewModel.showContent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
