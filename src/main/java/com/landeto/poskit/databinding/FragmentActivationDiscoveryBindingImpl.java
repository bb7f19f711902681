/*
 * Connects the five tappable views of fragment_activation_discovery to PairingViewModel actions
 * through click listeners created once in the constructor. Each listener carries a source id from
 * 1 to 5 and calls back into _internalCallbackOnClick, which reads the current view model at click
 * time and dispatches to it. The layout observes no data, so only a full invalidate does view
 * work: it attaches the listeners. setViewModel only marks a bit and requests a rebind.
 * mDirtyFlags is read and written under the binding's own lock.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

/**
 * Binds fragment_activation_discovery: views tagged binding_N or found by id; viewModel is re-read on every pass.
 */
public class FragmentActivationDiscoveryBindingImpl extends FragmentActivationDiscoveryBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id table is needed because every bound view is found through its binding tag.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidate. invalidateAll replaces the initial
     * value at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentActivationDiscoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root at index 0 and the five views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentActivationDiscoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count is 0 because nothing is observed. The indexes must follow the base
        // constructor's order, so setUpButton is 3 and learnMore is 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.landeto.maui.Button) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        // mapBindings has already matched the binding tags, so each one is reset to null.
        this.closeButton.setTag(null);
        this.helpIcon.setTag(null);
        this.learnMore.setTag(null);
        this.setUpButton.setTag(null);
        this.watchVideo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.landeto.poskit.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.landeto.poskit.generated.callback.OnClickListener(this, 5);
        // This must follow the listener creation, because the 0x2 bit it sets is what makes
        // executeBindings attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // An assignment is enough here, because a full invalidate covers everything the 0x1
            // bit would trigger.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.device.presentation.pairing.PairingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch in executeBindings tests 0x1, so this pass changes no view. The listeners
            // pick up the new model when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so bits set during the pass schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landeto.poskit.device.presentation.pairing.PairingViewModel v = mViewModel;
        // All five attachments depend only on 0x2, so they happen on the first pass and after each
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.helpIcon.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.setUpButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.learnMore.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.watchVideo.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read once, so the check and the call use the same reference. A click while
        // no model is set does nothing.
        com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // These ids match the ones given to the listeners in the constructor: 1 close, 2 help, 3
        // set up, 4 learn more, 5 video.
        switch (sourceId) {
            case 1:
                viewModel.dismissByUser();
                break;
            case 2:
                viewModel.launchActivationHelp();
                break;
            case 3:
                viewModel.launchSetupInfo();
                break;
            case 4:
                viewModel.launchLearnMore();
                break;
            case 5:
                viewModel.launchVideo();
                break;
        }
    }

}
