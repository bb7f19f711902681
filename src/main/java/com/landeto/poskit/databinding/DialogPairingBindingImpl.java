/*
 * Keeps the pairing dialog's top divider in step with PairingViewModel.isCancelable. setViewModel
 * raises bit 0x2 and schedules a rebind. LiveData changes raise bit 0x1 through onFieldChange, and
 * invalidateAll raises 0x4. executeBindings re-reads the flag, re-registers the observer and hides
 * the divider whenever the dialog is not cancelable.
 */
package com.landeto.poskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class DialogPairingBindingImpl extends DialogPairingBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container has no binding expression but is mapped into slot 2 so the base class can
        // expose it.
        sViewsWithIds.put(R.id.pairing_container, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public DialogPairingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogPairingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData field, local id 0; the divider is slot 1 and the container slot 2.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the locating tags on the root and the divider, leaving them free for other code.
        this.mboundView0.setTag(null);
        this.pairingTopDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the viewModel variable is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.device.presentation.pairing.PairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel ViewModel) {
        // The model is stored before raising bit 0x2, so the scheduled pass reads the new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the isCancelable LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCancelable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCancelable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCancelable, int fieldId) {
        // Only BR._all, the id LiveData changes arrive with, marks the binding dirty.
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
        // Snapshot and clear under the lock, so changes made during the pass schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCancelable = null;
        java.lang.Boolean viewModelIsCancelableGetValue = null;
        boolean viewModelIsCancelableGetValueNotViewModelIsCancelable = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCancelableGetValue = false;

        // 0x7 covers every bit, so any change or invalidation recomputes the single value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isCancelable
                    viewModelIsCancelable = viewModel.isCancelable();
                }
                // Called even with null, so switching to a null or different model drops the old
                // observer.
                updateLiveDataRegistration(0, viewModelIsCancelable);


                if (viewModelIsCancelable != null) {
                    // read viewModel.isCancelable.getValue()
                    viewModelIsCancelableGetValue = viewModelIsCancelable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCancelable.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsCancelableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCancelableGetValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCancelable.getValue())
            viewModelIsCancelableGetValueNotViewModelIsCancelable = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsCancelableGetValue;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setInvisible(this.pairingTopDivider, viewModelIsCancelableGetValueNotViewModelIsCancelable);
        }
    }
}
