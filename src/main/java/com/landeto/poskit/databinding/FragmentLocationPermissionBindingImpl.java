/*
 * Wires the three clickable views of the location-permission screen to PairingViewModel actions.
 * The constructor maps the inflated hierarchy into a seven-slot array and hands the views to the
 * superclass. It then creates one click listener per source id and calls invalidateAll, which
 * marks the listener flag dirty so the next executeBindings attaches the listeners. Clicks arrive
 * in _internalCallbackOnClick, which switches on the source id and reads mViewModel only at that
 * moment, so a replaced view model takes effect without rewiring anything. A dirty mask, guarded
 * by synchronizing on this, records what executeBindings still has to apply.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;
import com.landeto.poskit.generated.callback.OnClickListener;

public class FragmentLocationPermissionBindingImpl extends FragmentLocationPermissionBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id go into slots 4 to 6: the image, the title and the subtitle. Slots 0 to 3
     * hold the root, the close icon, the help icon and the location button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLocation, 4);
        sViewsWithIds.put(R.id.tvLocationTitle, 5);
        sViewsWithIds.put(R.id.tvLocationSubtitle, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback45;
    /**
     * Together with mCallback45, these listeners carry source ids 2, 3 and 1. executeBindings
     * attaches them to the help icon, the location button and the close icon respectively.
     */
    private final View.OnClickListener mCallback46;
    private final View.OnClickListener mCallback44;

    public FragmentLocationPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at 0, the three clickable views at 1 to 3 and the id-mapped
        // views at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLocationPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed. Slot order differs from parameter order; for example,
        // the subtitle at slot 6 comes before the title at slot 5.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        // The root and the views in slots 1 to 3 have their tags cleared after mapping. The
        // id-mapped views keep theirs.
        this.btnLocation.setTag(null);
        this.close.setTag(null);
        this.ivHelp.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with root so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 2);
        mCallback46 = new OnClickListener(this, 3);
        mCallback44 = new OnClickListener(this, 1);
        // The field initializer has already set every bit. This call narrows the mask to 0x2 so
        // the first pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.device.presentation.pairing.PairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets flag 0x1, notifies BR.viewModel observers and schedules a rebind. No
     * view changes on that rebind, because clicks read mViewModel when they happen.
     */
    public void setViewModel(@Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. Flags set while the pass runs therefore
        // wait for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
        // Only invalidateAll sets 0x2. A mask of 0x2 attaches all three listeners, while a mask of
        // 0x1 from setViewModel skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnLocation.setOnClickListener(mCallback46);
            this.close.setOnClickListener(mCallback44);
            this.ivHelp.setOnClickListener(mCallback45);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel to a local before the null check, so a concurrent
        // setViewModel(null) cannot clear it between the check and the call. With no model the
        // click is ignored. Source 2 calls openHelp, 3 calls requestPermissions and 1 calls
        // dismissByUser.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel_1 = mViewModel;


                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {


                    viewModel_1.openHelp();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_2 = false;
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel_2 = mViewModel;


                viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {


                    viewModel_2.requestPermissions();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_3 = false;
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel_3 = mViewModel;


                viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
                if (viewModelJavaLangObjectNull_3) {


                    viewModel_3.dismissByUser();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
