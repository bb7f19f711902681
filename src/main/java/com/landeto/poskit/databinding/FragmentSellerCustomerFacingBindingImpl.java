/*
 * Drives three string-resource texts of the customer-facing screen from
 * SellerCustomerFacingViewModel LiveData and sends continue-button clicks back to the view model.
 * LiveData changes reach onFieldChange and each sets one bit. setViewModel and invalidateAll set
 * two more bits, and all paths end in requestRebind. executeBindings later takes a snapshot of the
 * bits, then re-reads, re-registers and re-applies only the matching values through setStringRes.
 * The click listener is created once in the constructor and attached on full invalidation. Its
 * handler reads the current view model at click time, so a view-model swap needs no new listener.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

/**
 * The Listener interface lets the callback object mCallback1 forward clicks to
 * _internalCallbackOnClick together with its source id.
 */
public class FragmentSellerCustomerFacingBindingImpl extends FragmentSellerCustomerFacingBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only cardReaderImage is found by id, in slot 5; slots 0 to 4 hold the root and the four
        // bound views.
        sViewsWithIds.put(R.id.cardReaderImage, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSellerCustomerFacingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are the root (0), screenModeName (1), primaryMessage (2), secondaryMessage
        // (3), continueButton (4) and cardReaderImage (5), as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSellerCustomerFacingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable local fields, matching ids 0 to 2 handled by onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.landeto.maui.Button) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.landeto.maui.Button) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.continueButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryMessage.setTag(null);
        this.screenModeName.setTag(null);
        this.secondaryMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // This has to follow the creation of mCallback1, since the scheduled pass sees bit 0x10
        // and attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask (0x19, 0x1a, 0x1c, 0x1f) and is the only bit tested
                // before attaching the click listener. A full invalidation therefore refreshes all
                // three texts and re-attaches the listener.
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
            setViewModel((com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 re-reads all three LiveData values, but 0x8 & 0x10 = 0, so the click
            // listener is left as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the updateLiveDataRegistration calls: 0 secondary message, 1 primary
        // message, 2 screen mode.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondaryMessageResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPrimaryMessageResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelScreenModeResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryMessageResourceId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSecondaryMessageResourceId, int fieldId) {
        // Each of these three handlers sets only its own bit, and it does so only for BR._all;
        // other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryMessageResourceId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPrimaryMessageResourceId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenModeResourceId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelScreenModeResourceId, int fieldId) {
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
            // The snapshot and reset happen together under the lock, so bits set during this pass
            // schedule a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelPrimaryMessageResourceIdGet = null;
        com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingViewModel viewModel = mViewModel;
        java.lang.Integer viewModelScreenModeResourceIdGet = null;
        java.lang.Integer viewModelSecondaryMessageResourceIdGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSecondaryMessageResourceId = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPrimaryMessageResourceId = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelScreenModeResourceId = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 is bits 0, 3 and 4. For example, a lone primary-message change gives flags
                // 0x2: 0x2 & 0x19 = 0, 0x2 & 0x1a = 0x2 and 0x2 & 0x1c = 0, so only primaryMessage
                // is re-read and set.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.secondaryMessageResourceId
                        viewModelSecondaryMessageResourceId = viewModel.getSecondaryMessageResourceId();
                    }
                    // A null LiveData here removes any observer registered on an earlier view
                    // model's LiveData in slot 0.
                    updateLiveDataRegistration(0, viewModelSecondaryMessageResourceId);
                    if (viewModelSecondaryMessageResourceId != null) {
                        // read viewModel.secondaryMessageResourceId.getValue()
                        viewModelSecondaryMessageResourceIdGet = viewModelSecondaryMessageResourceId.getValue();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.primaryMessageResourceId
                        viewModelPrimaryMessageResourceId = viewModel.getPrimaryMessageResourceId();
                    }
                    updateLiveDataRegistration(1, viewModelPrimaryMessageResourceId);
                    if (viewModelPrimaryMessageResourceId != null) {
                        // read viewModel.primaryMessageResourceId.getValue()
                        viewModelPrimaryMessageResourceIdGet = viewModelPrimaryMessageResourceId.getValue();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.screenModeResourceId
                        viewModelScreenModeResourceId = viewModel.getScreenModeResourceId();
                    }
                    updateLiveDataRegistration(2, viewModelScreenModeResourceId);
                    if (viewModelScreenModeResourceId != null) {
                        // read viewModel.screenModeResourceId.getValue()
                        viewModelScreenModeResourceIdGet = viewModelScreenModeResourceId.getValue();
                    }
                }
        }
        // The listener is attached only on a full invalidation, because its handler looks up the
        // view model itself.
        if ((dirtyFlags & 0x10L) != 0) {
            this.continueButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The value may be null, either when the view model is missing or when the LiveData
            // has no value yet. It is passed to setStringRes unchanged.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setStringRes(this.primaryMessage, viewModelPrimaryMessageResourceIdGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setStringRes(this.screenModeName, viewModelScreenModeResourceIdGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setStringRes(this.secondaryMessage, viewModelSecondaryMessageResourceIdGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read when the click happens, so a click while none is set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.continuePaymentFlow();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secondaryMessageResourceId
        flag 1 (0x2L): viewModel.primaryMessageResourceId
        flag 2 (0x4L): viewModel.screenModeResourceId
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
