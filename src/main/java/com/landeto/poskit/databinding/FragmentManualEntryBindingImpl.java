/*
 * Binds the manual-entry screen to its parent PaymentViewModel. It shows the payment amount in the
 * subtitle and routes the close and help icons to the parent. Three flags can be set: a change to
 * the parent's amount LiveData, observed in slot 0, sets 0x1 through onFieldChange; a new parent
 * sets 0x2; and invalidateAll sets 0x8. Whenever any of these is set, executeBindings recomputes
 * the subtitle and re-registers the observer on the current amount. Click listeners are attached
 * only on an 0x8 pass and read mParentViewModel at click time. The ManualCardEntryViewModel setter
 * only stores its argument.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;
import com.landeto.poskit.generated.callback.OnClickListener;

public class FragmentManualEntryBindingImpl extends FragmentManualEntryBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title, the WebView and the progress bar are found by id into slots 4 to 6. Slots 1
        // to 3 hold the close icon, the help icon and the subtitle.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.virtual_terminal_webview, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback94;
    /**
     * Together with mCallback94, these listeners carry source ids 1 and 2. executeBindings
     * attaches them to the close icon and the help icon.
     */
    private final View.OnClickListener mCallback95;

    public FragmentManualEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at 0, the three bound views at 1 to 3 and the id-mapped views
        // at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentManualEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot is requested. It is slot 0, used for parentViewModel.amount.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.webkit.WebView) bindings[5]
            );
        // The root and the views in slots 1 to 3 have their tags cleared after mapping. The
        // id-mapped views keep theirs.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentCardActionClose.setTag(null);
        this.paymentHelpIcon.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new OnClickListener(this, 1);
        mCallback95 = new OnClickListener(this, 2);
        // The field initializer has already set every bit. This call narrows the mask to 0x8 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Dispatches BR.parentViewModel and BR.viewModel to their setters. Any other id returns
        // false and changes nothing.
        boolean variableSet = true;
        if (BR.parentViewModel == variableId) {
            setParentViewModel((com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.manualentry.ManualCardEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParentViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel ParentViewModel) {
        this.mParentViewModel = ParentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.parentViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.manualentry.ManualCardEntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeParentViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParentViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ParentViewModelAmount, int fieldId) {
        // A fieldId of BR._all sets 0x1 and returns true, so the change leads to a rebind. Any
        // other fieldId returns false and sets nothing.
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
        // The mask is copied and cleared under the lock. Flags raised while the pass runs
        // therefore wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> parentViewModelAmount = null;
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;
        java.lang.String tvSubtitleResourcesGetStringTvSubtitleAndroidStringPaymentAmountFormattingParentViewModelAmountValue = null;
        java.lang.String parentViewModelAmountValue = null;

        // 0xb is 0x1 | 0x2 | 0x8. For example, an amount change (0x1) or a new parent (0x2)
        // recomputes the text, but neither reattaches the listeners.
        if ((dirtyFlags & 0xbL) != 0) {



                if (parentViewModel != null) {
                    // read parentViewModel.amount
                    parentViewModelAmount = parentViewModel.getAmount();
                }
                // Registering on every pass moves the observer to the current LiveData. When the
                // parent is null, null is passed and any earlier registration is dropped.
                updateLiveDataRegistration(0, parentViewModelAmount);


                // With no parent or no LiveData the value stays null, and that null is still
                // passed as the format argument of payment_amount_formatting.
                if (parentViewModelAmount != null) {
                    // read parentViewModel.amount.getValue()
                    parentViewModelAmountValue = parentViewModelAmount.getValue();
                }


                // read tvSubtitle.getResources().getString(R.string.payment_amount_formatting, parentViewModel.amount.getValue())
                tvSubtitleResourcesGetStringTvSubtitleAndroidStringPaymentAmountFormattingParentViewModelAmountValue = tvSubtitle.getResources().getString(R.string.payment_amount_formatting, parentViewModelAmountValue);
        }
        // Only invalidateAll sets 0x8, so the listeners are attached once per full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.paymentCardActionClose.setOnClickListener(mCallback94);
            this.paymentHelpIcon.setOnClickListener(mCallback95);
        }
        // Uses the same 0xb test as the computation above, so the text is set exactly when it was
        // recomputed.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, tvSubtitleResourcesGetStringTvSubtitleAndroidStringPaymentAmountFormattingParentViewModelAmountValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mParentViewModel into a local before the null check, so a concurrent
        // reset cannot clear it between the check and the call. Source 1 (the close icon) calls
        // backToPreviousState and source 2 (the help icon) calls openHelp. With no parent the
        // click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // parentViewModel != null
                boolean parentViewModelJavaLangObjectNull_1 = false;
                // parentViewModel
                com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel_1 = mParentViewModel;


                parentViewModelJavaLangObjectNull_1 = (parentViewModel_1) != (null);
                if (parentViewModelJavaLangObjectNull_1) {


                    parentViewModel_1.backToPreviousState();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // parentViewModel != null
                boolean parentViewModelJavaLangObjectNull_2 = false;
                // parentViewModel
                com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel_2 = mParentViewModel;


                parentViewModelJavaLangObjectNull_2 = (parentViewModel_2) != (null);
                if (parentViewModelJavaLangObjectNull_2) {


                    parentViewModel_2.openHelp();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parentViewModel.amount
        flag 1 (0x2L): parentViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
