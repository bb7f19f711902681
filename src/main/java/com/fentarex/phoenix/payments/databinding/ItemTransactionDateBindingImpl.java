/*
 * Shows a transaction group header by writing the header model's dayOfWeek into the one text view,
 * which is also the layout root. setTransaction stores the model, ORs bit 0x1 into mDirtyFlags,
 * notifies observers and requests a rebind. executeBindings then takes and clears the mask under
 * the lock and rewrites the text when the model or invalidate-all bit is set. The row has no click
 * handling.
 */
package com.fentarex.phoenix.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;

public class ItemTransactionDateBindingImpl extends ItemTransactionDateBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id map is needed, since the only view is located through its binding tag.
        sViewsWithIds = null;
    }

    public ItemTransactionDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds the root, which is the transactionDate text view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTransactionDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.transactionDate.setTag(null);
        setRootTag(root);
        // Sets every pending bit, so the first pass writes the text even if setTransaction is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit here is 0x2, since this binding has only one variable.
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
        boolean variableSet = true;
        if (BR.transaction == variableId) {
            setTransaction((com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI.TransactionHeaderUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTransaction(@Nullable com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI.TransactionHeaderUI Transaction) {
        this.mTransaction = Transaction;
        synchronized(this) {
            // Bit 0x1 causes the next pass to re-read dayOfWeek.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.transaction);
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together keeps a concurrent setter's bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String transactionDayOfWeek = null;
        com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI.TransactionHeaderUI transactionGet = mTransaction;

        // 0x3 covers both the model bit 0x1 and the invalidate bit 0x2, so either one triggers a
        // refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the model is null, transactionDayOfWeek stays null and the text is set to
                // null.
                if (transactionGet != null) {
                    // read transaction.dayOfWeek
                    transactionDayOfWeek = transactionGet.getDayOfWeek();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the same mask as the read step, so the value read above is written in the same
            // pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDate, transactionDayOfWeek);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transaction
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
