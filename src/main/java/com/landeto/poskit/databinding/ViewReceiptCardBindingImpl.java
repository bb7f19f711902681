/*
 * Binds the receipt card layout. It looks up five child views by id, hands them to the parent
 * binding class and keeps the root ConstraintLayout as its own field. The layout has no variables
 * or observed fields, so binding only tracks a single dirty bit. invalidateAll sets that bit and
 * requests a rebind, and executeBindings clears it without writing to any view.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;

public class ViewReceiptCardBindingImpl extends ViewReceiptCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array that mapBindings returns. Slot 0 is taken
        // by the root layout, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.receipt_card_indicator_progress, 1);
        sViewsWithIds.put(R.id.receipt_card_indicator, 2);
        sViewsWithIds.put(R.id.receipt_card_amount, 3);
        sViewsWithIds.put(R.id.receipt_card_date, 4);
        sViewsWithIds.put(R.id.receipt_card_details, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout cardLayout;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true until the first
     * executeBindings. Only bit 0x1 is ever set after that.
     */
    private long mDirtyFlags = -1L;

    public ViewReceiptCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array size is 6: the root plus the five ids listed in sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private ViewReceiptCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Each cast must match the slot
        // given in sViewsWithIds, for example slot 3 for the amount and slot 1 for the progress
        // bar.
        super(bindingComponent, roots[0], 0
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        // Stores this binding on the root views, so later lookups of the binding for these views
        // find this instance.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so binding only resets the flags, which turns
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
