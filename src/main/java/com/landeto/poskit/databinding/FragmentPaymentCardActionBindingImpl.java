/*
 * Binds the card-action screen to a PaymentViewModel. The title shows the business name, and the
 * amount text is formatted from the amount LiveData. The subtitle shows a string resource chosen
 * by an ObservableInt, and tapping the close image calls backToPreviousState(). Each input has a
 * bit in mDirtyFlags. Change callbacks, setViewModel and invalidateAll set bits under the object's
 * lock and request a rebind. executeBindings then consumes the bits and refreshes only the
 * affected views. Slots 0 and 2 are LiveData and slot 1 is the ObservableInt, matching
 * onFieldChange.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class FragmentPaymentCardActionBindingImpl extends FragmentPaymentCardActionBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The card image has an id but no binding expression, so mapBindings places it in slot 5
        // of the six-slot array by id.
        sViewsWithIds.put(R.id.payment_card_action_image, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public FragmentPaymentCardActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the layout once to fill six view slots, with the root layout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentCardActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three observable slots: business name, card instruction and amount.
        // The casts must follow the layout's binding order (3 amount, 1 close, 5 image, 4
        // subtitle, 2 title).
        super(bindingComponent, root, 3
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears the binding tags of the tag-located views. The card image, found by id, is not
        // touched.
        this.amount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentCardActionClose.setTag(null);
        this.paymentCardActionSubtitle.setTag(null);
        this.paymentProcessingTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // Sets only the full-refresh bit 0x10, so the first pass fills every view and attaches the
        // close listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough, because 0x10 is in every mask that executeBindings tests.
                mDirtyFlags = 0x10L;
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
        // Accepts only the viewModel id. Any other id yields false, and a value of another type
        // throws on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel ViewModel) {
        // The field is written before bit 0x8, so a pass that sees the bit uses the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the slot numbers given to updateLiveDataRegistration and updateRegistration
        // below.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusinessName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCardInstruction((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBusinessName(androidx.lifecycle.LiveData<java.lang.String> ViewModelBusinessName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all counts as a change to the int, which sets bit 0x2. Other field ids return false
     * and schedule nothing.
     */
    private boolean onChangeViewModelCardInstruction(androidx.databinding.ObservableInt ViewModelCardInstruction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so updates that arrive mid-pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCardInstructionGet = 0;
        java.lang.String viewModelAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmount = null;
        androidx.databinding.ObservableInt viewModelCardInstruction = null;
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBusinessName = null;
        java.lang.String viewModelBusinessNameGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1|0x8|0x10: the name changed, the model changed, or a full refresh. For
            // example, a new card instruction sets only 0x2, and 0x2 & 0x19 is 0, so the title is
            // not rebuilt.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.businessName
                    viewModelBusinessName = viewModel.getBusinessName();
                }
                // Re-points slot 0 at the current model's LiveData, or at none when no model or
                // value is available.
                updateLiveDataRegistration(0, viewModelBusinessName);


                if (viewModelBusinessName != null) {
                    // read viewModel.businessName.getValue()
                    viewModelBusinessNameGetValue = viewModelBusinessName.getValue();
                }
            }
            // 0x1a is 0x2|0x8|0x10. The int stays 0 when there is no model or no ObservableInt.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardInstruction
                    viewModelCardInstruction = viewModel.getCardInstruction();
                }
                // ObservableInt uses updateRegistration rather than the LiveData variant, because
                // it is a data-binding observable, not a LiveData.
                updateRegistration(1, viewModelCardInstruction);


                if (viewModelCardInstruction != null) {
                    // read viewModel.cardInstruction.get()
                    viewModelCardInstructionGet = viewModelCardInstruction.get();
                }
            }
            // 0x1c is 0x4|0x8|0x10. The amount is formatted through payment_amount_formatting even
            // when its value is null.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.getAmount();
                }
                updateLiveDataRegistration(2, viewModelAmount);


                if (viewModelAmount != null) {
                    // read viewModel.amount.getValue()
                    viewModelAmountGetValue = viewModelAmount.getValue();
                }


                // format viewModel.amount.getValue() with payment_amount_formatting
                viewModelAmountGetValue = amount.getResources().getString(R.string.payment_amount_formatting, viewModelAmountGetValue);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, viewModelAmountGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The callback is a fixed object that reads mViewModel on each tap, so only a full
            // refresh needs to attach it.
            this.paymentCardActionClose.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The int overload of setText, which the platform reads as a string resource id, so
            // cardInstruction holds resource ids.
            this.paymentCardActionSubtitle.setText(viewModelCardInstructionGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentProcessingTitle, viewModelBusinessNameGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel = mViewModel;


        // Copies the field into a local once. A tap with no model bound is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // sourceId is ignored, because the only registered callback is id 1, the close image.
            viewModel.backToPreviousState();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.businessName
        flag 1 (0x2L): viewModel.cardInstruction
        flag 2 (0x4L): viewModel.amount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all bindings (invalidateAll)
    flag mapping end*/
}
