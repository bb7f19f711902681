/*
 * Binds the Bluetooth-off screen: it locates the layout's views and connects two clickable views
 * to PairingViewModel actions. The constructor maps the tree into a six-slot array, passes the
 * slots to the base class and builds a listener for each of the two views. invalidateAll then
 * makes the first executeBindings pass install both listeners. A click comes back through
 * _internalCallbackOnClick with source id 1 or 2, and the view model current at that moment is
 * called. A replacement set through setViewModel therefore needs no listener change. mDirtyFlags,
 * guarded by synchronizing on this, tracks pending work.
 */
package com.landeto.poskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;
import com.landeto.poskit.generated.callback.OnClickListener;

public class FragmentPairingBluetoothOffBindingImpl extends FragmentPairingBluetoothOffBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id; slot 0 is the root, and slots 1 and 2 are the tagged
        // clickable views.
        sViewsWithIds.put(R.id.bluetooth_off_preview, 3);
        sViewsWithIds.put(R.id.bluetooth_off_title, 4);
        sViewsWithIds.put(R.id.bluetooth_off_sub_title, 5);
    }
    /**
     * Root FrameLayout, taken from slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener helpIconListener;
    @Nullable
    private final android.view.View.OnClickListener bluetoothOffOpenSettingsListener;

    public FragmentPairingBluetoothOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 6-entry array, indexed as described for sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPairingBluetoothOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the open-settings text, 3 the preview, 5 the subtitle, 4 the title and 1 the
        // help icon. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these two views.
        this.bluetoothOffOpenSettings.setTag(null);
        this.helpIcon.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so a later bind on that root returns this
        // instance.
        setRootTag(root);
        // listeners
        helpIconListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        bluetoothOffOpenSettingsListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, so any pending 0x1 bit is dropped; only 0x2 is read in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel, and returns false for any other id. A value of another type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.device.presentation.pairing.PairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel ViewModel) {
        // The listeners need no reinstall, because each click reads mViewModel afresh.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so changes made during binding schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
        // Only 0x2 does work: flags 0x1 alone install nothing, while 0x2 or 0x3 attach both
        // listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.bluetoothOffOpenSettings.setOnClickListener(this.bluetoothOffOpenSettingsListener);
            this.helpIcon.setOnClickListener(this.helpIconListener);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel to a local, so the null check and the call see the same
        // reference. A null view model makes the click a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 1, the help icon.
                    viewModel.openHelp();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 2, the open-settings text.
                    viewModel.requestEnableBluetooth();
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
