/*
 * Concrete binding for the card reader info layout. It locates the views, wires two click
 * listeners that forward to PairingViewModel, and records pending work in the mDirtyFlags bit set.
 * setViewModel and invalidateAll set bits and request a rebind; executeBindings later takes and
 * clears the bits under the same lock, and it attaches listeners only when bit 0x2 is set. Clicks
 * pass through _internalCallbackOnClick, which routes by source id and reads the current view
 * model at click time, so replacing the view model needs no rebinding.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class FragmentCardReaderInfoBindingImpl extends FragmentCardReaderInfoBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here get slots 3 to 5 in the bindings array; slots 0 to 2 hold the root
        // layout, closeCardReader and btnHelp, as the constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSelectDevice, 3);
        sViewsWithIds.put(R.id.rvInfo, 4);
        sViewsWithIds.put(R.id.pb, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentCardReaderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-element array, one slot for each index from 0 to 5 used in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCardReaderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false; slot 2 becomes btnHelp and slot 1 becomes
        // closeCardReader.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.btnHelp.setTag(null);
        this.closeCardReader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback5 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        // Source id 2 (mCallback5) goes to btnHelp and openHelp, and id 1 (mCallback6) goes to
        // closeCardReader and onDeviceInfoClick; these ids must match the cases in
        // _internalCallbackOnClick.
        mCallback6 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // Leaves the flags at 0x2, so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x2 alone; executeBindings tests only that bit, so this
                // is enough to reattach both listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means setViewModel or invalidateAll has marked work that executeBindings has
            // not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and it is stored even when null; any other id returns
        // false and changes nothing.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the change, but executeBindings does not act on it; the click
            // handlers pick up the new value when they next run.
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
        synchronized(this) {
            // Taking and clearing under the lock means a setViewModel that runs meanwhile sets its
            // bit on the fresh zero and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
        // For example, flags 0x2 after construction run both setOnClickListener calls, while flags
        // 0x1 from setViewModel alone do nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnHelp.setOnClickListener(mCallback5);
            this.closeCardReader.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1 is the closeCardReader callback.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel1 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                // With no view model set yet, the click is ignored.
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.onDeviceInfoClick();
                }
                break;
            }
            // Case 2 is the btnHelp callback, with the same handling of a null view model.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel2 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel2.openHelp();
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
