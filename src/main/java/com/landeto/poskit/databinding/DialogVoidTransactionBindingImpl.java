/*
 * Keeps the void dialog's views in step with a VoidTransactionViewModel's five LiveData fields.
 * setViewModel, or a change in one of those LiveData, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags, re-reads only the fields whose bits are
 * set, re-registers each LiveData under its local id (0 to 4, matching onFieldChange) and pushes
 * the values to the views. Confirm and cancel clicks carry source ids 1 and 2 into
 * _internalCallbackOnClick, which calls the view model that is current when the click happens.
 */
package com.landeto.poskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;
import com.landeto.poskit.generated.callback.OnClickListener;

/**
 * Binds the void-transaction dialog to a CaptureTransactionViewModel. Clicks on confirm and
 * cancel come back through _internalCallbackOnClick. Dirty bits: 0x1 showVoidError, 0x2
 * message, 0x4 isCancelable, 0x8 voidError, 0x10 isLoading, 0x20 view model, 0x40 full
 * invalidate.
 */
public class DialogVoidTransactionBindingImpl extends DialogVoidTransactionBinding implements OnClickListener.Listener {

    /**
     * The layout pulls in no other bound layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views listed here have ids but no bound expression; mapBindings puts title at
        // bindings[6] so the constructor can hand it to the base class.
        sViewsWithIds.put(R.id.title, 6);
        // The fragment container has no expression either; the receipt is shown in it.
        sViewsWithIds.put(R.id.void_container, 7);
    }
    /**
     * The root ConstraintLayout at bindings[0]; the base class has no public field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 2, attached to cancel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    /**
     * Source id 1, attached to confirm.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public DialogVoidTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the root at index 0 and views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogVoidTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData fields this binding observes, which gives local ids 0 to 4.
        super(bindingComponent, root, 5
            , (com.landeto.maui.Button) bindings[5]
            , (com.landeto.maui.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        // Bound views carry tags in the inflated layout that mapBindings used to index them, and
        // those tags are cleared once the views are captured. title was found by id, so its tag is
        // left as it is.
        this.cancel.setTag(null);
        this.voidError.setTag(null);
        this.voidTopDivider.setTag(null);
        this.confirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from that
        // view.
        setRootTag(root);
        // listeners
        mCallback87 = new OnClickListener(this, 2);
        mCallback86 = new OnClickListener(this, 1);
        // The first executeBindings reads every field and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x40 on its own already matches every mask
                // in executeBindings. For example, 0x40 & 0x64 = 0x40, which is nonzero, so that
                // block runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the view-model bit left by setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. For any other id the method returns false so the caller
        // knows the layout has no such variable, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel ViewModel) {
        // The field is written before the flag so the next executeBindings sees the new model. Bit
        // 0x20 is in every field mask, so all five LiveData are read again from it.
        // notifyPropertyChanged tells observers of the binding, and requestRebind schedules the
        // pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration for that LiveData.
        // Returning true tells the base class a rebind is needed, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowVoidError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsCancelable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelVoidError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all; any other fieldId is ignored. The four
     * handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelShowVoidError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowVoidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCancelable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCancelable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoidError(androidx.lifecycle.LiveData<java.lang.String> ViewModelVoidError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that lands during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowVoidErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCancelable = null;
        java.lang.String viewModelVoidErrorGetValue = null;
        java.lang.String viewModelMessageGetValue = null;
        com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowVoidError = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVoidError = null;
        java.lang.Boolean viewModelIsCancelableGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsCancelableGetValueUnboxed = false;

        // 0x7f covers all seven bits, so the reads run when anything is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is showVoidError (0x1), the view model (0x20) and full invalidate (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    // With a null view model the LiveData stays null, and registering null at
                    // index 0 drops the observer on the previous model's LiveData. The value read
                    // then stays null.
                    if (viewModel != null) {
                        // read viewModel.showVoidError
                        viewModelShowVoidError = viewModel.getShowVoidError();
                    }
                    // Observes the LiveData so that a later change calls onFieldChange with local
                    // id 0.
                    updateLiveDataRegistration(0, viewModelShowVoidError);


                    if (viewModelShowVoidError != null) {
                        // read viewModel.showVoidError.getValue()
                        viewModelShowVoidErrorGetValue = viewModelShowVoidError.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(1, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.getValue()
                        viewModelMessageGetValue = viewModelMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCancelable
                        viewModelIsCancelable = viewModel.isCancelable();
                    }
                    updateLiveDataRegistration(2, viewModelIsCancelable);


                    if (viewModelIsCancelable != null) {
                        // read viewModel.isCancelable.getValue()
                        viewModelIsCancelableGetValue = viewModelIsCancelable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCancelable.getValue())
                    viewModelIsCancelableGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCancelableGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voidError
                        viewModelVoidError = viewModel.getVoidError();
                    }
                    updateLiveDataRegistration(3, viewModelVoidError);


                    if (viewModelVoidError != null) {
                        // read viewModel.voidError.getValue()
                        viewModelVoidErrorGetValue = viewModelVoidError.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(4, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.cancel.setEnabled(viewModelIsCancelableGetValueUnboxed);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.voidTopDivider, viewModelIsCancelableGetValue);
        }
        // Listeners are attached only on a full invalidate. The callbacks read mViewModel at click
        // time, so swapping the view model (0x20) does not require attaching them again.
        if ((dirtyFlags & 0x40L) != 0) {

            this.cancel.setOnClickListener(mCallback87);
            this.confirm.setOnClickListener(mCallback86);
        }
        // Each view update uses the same mask as the matching read, so values that were not read
        // this pass, and are still null, never overwrite a view. For example, if flags is 0x2
        // (message changed), only the 0x62 blocks run.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voidError, viewModelVoidErrorGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.voidError, viewModelShowVoidErrorGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setLoading(this.confirm, viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelMessageGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is confirm and calls voidTransaction; source id 2 is cancel and calls
        // cancel.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // The field is copied to a local so the null check and the call see the same
                // object; a click before any view model is set does nothing.
                com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.voidTransaction();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.cancel();
                }
                break;
            }
        }
    }
}
