/*
 * Fills a transaction row from a TransactionPaymentUI model and forwards taps on the row to
 * TransactionHolder.Listener.transactionClicked. The setters OR a bit into mDirtyFlags, notify
 * observers and request a rebind. executeBindings then takes the mask under the lock and, when the
 * transaction or invalidate-all bit is set, reads six model properties and pushes them through the
 * text, image-resource and background-colour adapters. The click listener is installed only on the
 * invalidate-all pass. The callback reads mListener and mTransaction at click time, so later
 * setter calls take effect without reinstalling it.
 */
package com.fentarex.phoenix.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.generated.callback.OnClickListener;

public class ItemTransactionBindingImpl extends ItemTransactionBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id map is needed because every view carries a binding expression and is found by its
        // tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public ItemTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are root 0, icon 1, name 2, date 3, amount 4 and status 5, as the casts
        // below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.amount.setTag(null);
        this.fundingSourceIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.status.setTag(null);
        this.transactionDate.setTag(null);
        this.transactionName.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source, so _internalCallbackOnClick ignores sourceId.
        mCallback21 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. That is harmless, because 0x4 is part of both
                // masks tested in executeBindings.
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
        if (BR.listener == variableId) {
            setListener((com.landeto.phoenix.payments.ui.screens.transactions.TransactionHolder.Listener) variable);
        }
        else if (BR.transaction == variableId) {
            setTransaction((com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI.TransactionPaymentUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.landeto.phoenix.payments.ui.screens.transactions.TransactionHolder.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is not tested by executeBindings, so changing the listener refreshes no
            // view. The click path reads mListener directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setTransaction(@Nullable com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI.TransactionPaymentUI Transaction) {
        this.mTransaction = Transaction;
        synchronized(this) {
            // Bit 0x2 causes the next pass to re-read every model property.
            mDirtyFlags |= 0x2L;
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
            // Taking and zeroing the flags together lets a setter that races the pass keep its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landeto.phoenix.payments.ui.screens.transactions.TransactionHolder.Listener listenerGet = mListener;
        // These defaults of null text and zero ints are what reach the views when mTransaction is
        // null. The adapters then receive the values as they are.
        java.lang.String transactionAmountView = null;
        com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI.TransactionPaymentUI transactionGet = mTransaction;
        java.lang.String transactionDate = null;
        int fundingSourceIconValue = 0;
        java.lang.String statusValueOf = null;
        int statusColor = 0;
        java.lang.String transactionTransactionListName = null;

        // 0x6 is the transaction bit 0x2 plus the invalidate bit 0x4. After only setListener, 0x1
        // & 0x6 = 0, so the model is neither read nor applied.
        if ((dirtyFlags & 0x6L) != 0) {



                if (transactionGet != null) {
                    // read transaction.amountView
                    transactionAmountView = transactionGet.getAmountView();
                    // read transaction.fundingSourceIcon
                    fundingSourceIconValue = transactionGet.getFundingSourceIcon();
                    // read transaction.status
                    statusValueOf = transactionGet.getStatus();
                    // read transaction.statusColor
                    statusColor = transactionGet.getStatusColor();
                    // read transaction.date
                    transactionDate = transactionGet.getDate();
                    // read transaction.transactionListName
                    transactionTransactionListName = transactionGet.getTransactionListName();
                }
        }
        // Uses the same mask as the read step, so the values gathered above are applied in the
        // same pass.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, transactionAmountView);
            com.landeto.phoenix.payments.ui.reusable.binding.ImageViewBindingAdaptersKt.setImageResourceBinding(this.fundingSourceIcon, fundingSourceIconValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, statusValueOf);
            // The status view takes its background colour resource and its text from the same
            // model.
            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setBkgColorResource(this.status, statusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDate, transactionDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionName, transactionTransactionListName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on invalidate-all, which happens once from the constructor unless
            // invalidateAll is called again.
            this.mboundView0.setOnClickListener(mCallback21);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.landeto.phoenix.payments.ui.screens.transactions.TransactionHolder.Listener listener = mListener;
        // transaction
        com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI.TransactionPaymentUI transaction = mTransaction;
        // listener.transactionClicked(transaction)
        boolean listenerJavaLangObjectNull = false;

        // Only the listener is checked, so a null transaction is passed to transactionClicked
        // unchanged.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.transactionClicked(transaction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): transaction
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
