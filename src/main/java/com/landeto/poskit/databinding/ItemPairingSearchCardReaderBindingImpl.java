/*
 * Concrete binding for a found-reader row. setModel sets bit 0x1 and invalidateAll sets bit 0x2,
 * and each is followed by a rebind request. executeBindings swaps the mask for zero under the
 * lock. When either bit is set, it reads the title, sub-title and preview resource from the
 * current model. A null model does not stop the pass; every view then receives null.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

/**
 * Binds item_pairing_search_card_reader: views tagged binding_N or found by id; model is re-read on every pass.
 */
public class ItemPairingSearchCardReaderBindingImpl extends ItemPairingSearchCardReaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means a new model and 0x2 a full invalidation; -1 lasts only until the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemPairingSearchCardReaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, preview 1, title 2 and sub-title 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPairingSearchCardReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title and sub-title come from slots 2 and 3. They are passed sub-title first, to
        // match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears each view's binding tag now that it has been found.
        this.cardReaderPreview.setTag(null);
        this.cardReaderSubTitle.setTag(null);
        this.cardReaderTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so bind on that view later returns this instance.
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            // null passes the cast; a value of another type fails with ClassCastException.
            setModel((com.landeto.poskit.device.presentation.pairing.search.CardReaderUi) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.landeto.poskit.device.presentation.pairing.search.CardReaderUi Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the model change before the rebind is queued.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the mask together under the lock keeps a concurrent setModel bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landeto.poskit.device.presentation.pairing.search.CardReaderUi v = mModel;
        // Example: setModel on a fresh row gives 0x2 | 0x1 = 0x3, which passes this test and the
        // next one. A pass with no new bits finds 0 and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, the title adapter gets null instead of a title value.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setStringRes(this.cardReaderTitle, v == null ? null : v.getTitle());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardReaderSubTitle, v == null ? null : v.getSubTitle());
            // The preview resource also comes from the model, or is null when there is none.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.bindSrcCompat(this.cardReaderPreview, v == null ? null : v.getPreviewRes());
        }
    }

}
