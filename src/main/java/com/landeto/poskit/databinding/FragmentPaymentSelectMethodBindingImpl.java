/*
 * Binds the payment-method selection layout to two view models. The parent payment view model
 * supplies the amount text and handles close, cash, QR code, manual-entry and card-reader clicks.
 * The selection view model supplies the card reader's icon, state text, availability and
 * connecting flag, and handles the help click. Setters and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, re-reads only the
 * values whose bits are set, re-registers their LiveData observers, and pushes the results into
 * the views and the four included item_payment_method bindings.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;

/**
 * Implements the callback Listener so each callback OnClickListener built in the constructor calls
 * back into _internalCallbackOnClick with its own numeric id.
 */
public class FragmentPaymentSelectMethodBindingImpl extends FragmentPaymentSelectMethodBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the 9 passed to mapBindings and the nine bindings[] entries read in the
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Root slot 0 includes four item_payment_method layouts at slots 4–7, which the
        // constructor casts as QR code (4), card reader (5), cash (6) and manual entry (7).
        sIncludes.setIncludes(0, 
            new String[] {"item_payment_method", "item_payment_method", "item_payment_method", "item_payment_method"},
            new int[] {4, 5, 6, 7},
            new int[] {com.landeto.poskit.R.layout.item_payment_method,
                com.landeto.poskit.R.layout.item_payment_method,
                com.landeto.poskit.R.layout.item_payment_method,
                com.landeto.poskit.R.layout.item_payment_method});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title has an id but no bound expression, so slot 8 only exposes it as a field and
        // nothing in executeBindings touches it.
        sViewsWithIds.put(com.landeto.poskit.R.id.payment_method_title, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The six listeners map to click ids: 86→1 close, 87→2 help, 88→3 QR code, 89→4 card reader,
     * 90→5 cash, 91→6 manual entry; the number decides which case of _internalCallbackOnClick
     * runs.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback89;
    @NonNull
    private final android.view.View.OnClickListener mCallback87;
    @NonNull
    private final android.view.View.OnClickListener mCallback86;
    @NonNull
    private final android.view.View.OnClickListener mCallback90;
    @NonNull
    private final android.view.View.OnClickListener mCallback88;
    @NonNull
    private final android.view.View.OnClickListener mCallback91;

    public FragmentPaymentSelectMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-element array, using sIncludes for the
        // included item bindings and sViewsWithIds for the id-only title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentSelectMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of observable local fields, which matches onFieldChange cases 0–8;
        // argument order follows the superclass constructor, so bindings[2] is the help icon, [3]
        // the amount text and [1] the close icon.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.landeto.poskit.databinding.ItemPaymentMethodBinding) bindings[5]
            , (com.landeto.poskit.databinding.ItemPaymentMethodBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.landeto.poskit.databinding.ItemPaymentMethodBinding) bindings[7]
            , (com.landeto.poskit.databinding.ItemPaymentMethodBinding) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find each bound view.
        this.mboundView0.setTag(null);
        this.paymentHelpIcon.setTag(null);
        this.paymentMethodAmount.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.paymentMethodCardReader);
        setContainedBinding(this.paymentMethodCash);
        this.paymentMethodClose.setTag(null);
        setContainedBinding(this.paymentMethodManualEntry);
        setContainedBinding(this.paymentMethodQrCode);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback89 = new com.landeto.poskit.generated.callback.OnClickListener(this, 4);
        mCallback87 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        mCallback86 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        mCallback90 = new com.landeto.poskit.generated.callback.OnClickListener(this, 5);
        mCallback88 = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        mCallback91 = new com.landeto.poskit.generated.callback.OnClickListener(this, 6);
        // Runs after every listener field is assigned, because the first pass under bit 0x800
        // attaches them to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 11. Every mask tested in
                // executeBindings includes 0x800, so this one bit makes every block run.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, so their own views rebind along with this
        // one.
        paymentMethodQrCode.invalidateAll();
        paymentMethodCardReader.invalidateAll();
        paymentMethodCash.invalidateAll();
        paymentMethodManualEntry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means this binding's own bits are set or any of the four included bindings still
        // has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (paymentMethodQrCode.hasPendingBindings()) {
            return true;
        }
        if (paymentMethodCardReader.hasPendingBindings()) {
            return true;
        }
        if (paymentMethodCash.hasPendingBindings()) {
            return true;
        }
        if (paymentMethodManualEntry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller can tell the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.parentViewModel == variableId) {
            // The cast throws ClassCastException if a value of the wrong type is passed for this
            // id.
            setParentViewModel((com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel) variable);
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
            // Bit 9 is in mask 0xa08 only, so a new parent view model re-reads the amount and
            // nothing else.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.parentViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 is in masks 0xc02, 0xc20, 0xc40, 0xd00 and 0xc00, so a new selection view
            // model re-reads all four card-reader values and hands the model to the card-reader
            // item.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed to each included binding so their LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        paymentMethodQrCode.setLifecycleOwner(lifecycleOwner);
        paymentMethodCardReader.setLifecycleOwner(lifecycleOwner);
        paymentMethodCash.setLifecycleOwner(lifecycleOwner);
        paymentMethodManualEntry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the dirty bit with the same number as the id (case 3 sets 0x8); ids
        // 0, 2, 4 and 7 are the included bindings and the rest are LiveData, as the flag mapping
        // at the end lists.
        switch (localFieldId) {
            case 0 :
                return onChangePaymentMethodCash((com.landeto.poskit.databinding.ItemPaymentMethodBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIcReader((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangePaymentMethodManualEntry((com.landeto.poskit.databinding.ItemPaymentMethodBinding) object, fieldId);
            case 3 :
                return onChangeParentViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePaymentMethodCardReader((com.landeto.poskit.databinding.ItemPaymentMethodBinding) object, fieldId);
            case 5 :
                return onChangeViewModelCardReaderStateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCardReaderAvailability((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangePaymentMethodQrCode((com.landeto.poskit.databinding.ItemPaymentMethodBinding) object, fieldId);
            case 8 :
                return onChangeViewModelCardReaderConnecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown ids return false, so no rebind is requested.
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the item dirty; any other field id returns false
     * and leaves the flags alone.
     */
    private boolean onChangePaymentMethodCash(com.landeto.poskit.databinding.ItemPaymentMethodBinding PaymentMethodCash, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Returning true tells the caller a rebind is needed; bit 1 later selects the icReader block.
     */
    private boolean onChangeViewModelIcReader(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelIcReader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentMethodManualEntry(com.landeto.poskit.databinding.ItemPaymentMethodBinding PaymentMethodManualEntry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 later selects the 0xa08 block that rebuilds the amount text.
     */
    private boolean onChangeParentViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ParentViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentMethodCardReader(com.landeto.poskit.databinding.ItemPaymentMethodBinding PaymentMethodCardReader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardReaderStateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCardReaderStateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardReaderAvailability(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCardReaderAvailability, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentMethodQrCode(com.landeto.poskit.databinding.ItemPaymentMethodBinding PaymentMethodQrCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 later selects the 0xd00 block that sets the card reader's loading state.
     */
    private boolean onChangeViewModelCardReaderConnecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCardReaderConnecting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String parentViewModelAmountGetValue = null;
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;
        java.lang.Boolean viewModelCardReaderAvailabilityGetValue = null;
        java.lang.Boolean viewModelCardReaderConnectingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> parentViewModelAmount = null;
        android.graphics.drawable.Drawable viewModelIcReaderGetValue = null;
        com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel viewModel = mViewModel;
        java.lang.String viewModelCardReaderStateTextGetValue = null;
        java.lang.String paymentMethodAmountText = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelIcReader = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardReaderStateText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCardReaderAvailability = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCardReaderConnecting = null;

        // 0xa08 is bit 3 (amount LiveData), bit 9 (parentViewModel) and bit 11 (invalidateAll).
        // For example, setParentViewModel sets 0x200, and 0x200 & 0xa08 = 0x200, which is
        // non-zero, so the amount is re-read.
        if ((dirtyFlags & 0xa08L) != 0) {



                if (parentViewModel != null) {
                    // read parentViewModel.amount
                    parentViewModelAmount = parentViewModel.getAmount();
                }
            // Points observer slot 3 at the current amount LiveData, so later value changes reach
            // onFieldChange case 3.
            updateLiveDataRegistration(3, parentViewModelAmount);


            // With no view model or no value, null is still passed as the format argument to
            // payment_amount_formatting.
            if (parentViewModelAmount != null) {
                // read parentViewModel.amount.getValue()
                parentViewModelAmountGetValue = parentViewModelAmount.getValue();
            }


            // read @string/payment_amount_formatting
            paymentMethodAmountText = paymentMethodAmount.getResources().getString(com.landeto.poskit.R.string.payment_amount_formatting, parentViewModelAmountGetValue);
        }
        // 0xd62 is the union of the four inner masks (0xc02 | 0xc20 | 0xc40 | 0xd00), so the whole
        // selection-view-model section is skipped when none of those bits is set.
        if ((dirtyFlags & 0xd62L) != 0) {


        // Bit 1 (icReader), bit 10 (viewModel) or bit 11 (invalidateAll).
        if ((dirtyFlags & 0xc02L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icReader
                    viewModelIcReader = viewModel.getIcReader();
                }
            updateLiveDataRegistration(1, viewModelIcReader);


            if (viewModelIcReader != null) {
                // read viewModel.icReader.getValue()
                viewModelIcReaderGetValue = viewModelIcReader.getValue();
            }
        }
        // Bit 5 (cardReaderStateText), bit 10 or bit 11.
        if ((dirtyFlags & 0xc20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardReaderStateText
                    viewModelCardReaderStateText = viewModel.getCardReaderStateText();
                }
            updateLiveDataRegistration(5, viewModelCardReaderStateText);


            if (viewModelCardReaderStateText != null) {
                // read viewModel.cardReaderStateText.getValue()
                viewModelCardReaderStateTextGetValue = viewModelCardReaderStateText.getValue();
            }
        }
        // Bit 6 (cardReaderAvailability), bit 10 or bit 11.
        if ((dirtyFlags & 0xc40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardReaderAvailability
                    viewModelCardReaderAvailability = viewModel.getCardReaderAvailability();
                }
            updateLiveDataRegistration(6, viewModelCardReaderAvailability);


            if (viewModelCardReaderAvailability != null) {
                // read viewModel.cardReaderAvailability.getValue()
                viewModelCardReaderAvailabilityGetValue = viewModelCardReaderAvailability.getValue();
            }
        }
        // Bit 8 (cardReaderConnecting), bit 10 or bit 11.
        if ((dirtyFlags & 0xd00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardReaderConnecting
                    viewModelCardReaderConnecting = viewModel.getCardReaderConnecting();
                }
            updateLiveDataRegistration(8, viewModelCardReaderConnecting);


            if (viewModelCardReaderConnecting != null) {
                // read viewModel.cardReaderConnecting.getValue()
                viewModelCardReaderConnectingGetValue = viewModelCardReaderConnecting.getValue();
            }
        }
        }
        // Only on invalidateAll: attaches the six click listeners and fixes cash, manual entry and
        // QR code as available, enabled and not loading, with their own text and image.
        if ((dirtyFlags & 0x800L) != 0) {

            this.paymentHelpIcon.setOnClickListener(mCallback87);
            this.paymentMethodCardReader.getRoot().setOnClickListener(mCallback89);
            // The card reader gets only enabled and text here; its availability, image and loading
            // come from the view model in the blocks below.
            this.paymentMethodCardReader.setPaymentMethodEnabled(true);
            this.paymentMethodCardReader.setPaymentMethodText(getRoot().getResources().getString(com.landeto.poskit.R.string.payment_card_reader));
            this.paymentMethodCash.getRoot().setOnClickListener(mCallback90);
            this.paymentMethodCash.setPaymentMethodAvailable(true);
            this.paymentMethodCash.setPaymentMethodEnabled(true);

            this.paymentMethodCash.setPaymentMethodImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.landeto.poskit.R.drawable.ic_cash));
            this.paymentMethodCash.setPaymentMethodLoading(false);
            this.paymentMethodCash.setPaymentMethodText(getRoot().getResources().getString(com.landeto.poskit.R.string.payment_cash));
            this.paymentMethodClose.setOnClickListener(mCallback86);
            this.paymentMethodManualEntry.getRoot().setOnClickListener(mCallback91);
            this.paymentMethodManualEntry.setPaymentMethodAvailable(true);
            this.paymentMethodManualEntry.setPaymentMethodEnabled(true);

            this.paymentMethodManualEntry.setPaymentMethodImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.landeto.poskit.R.drawable.ic_payment_manual_card));
            this.paymentMethodManualEntry.setPaymentMethodLoading(false);
            this.paymentMethodManualEntry.setPaymentMethodText(getRoot().getResources().getString(com.landeto.poskit.R.string.payment_manually_enter_card));
            this.paymentMethodQrCode.getRoot().setOnClickListener(mCallback88);
            this.paymentMethodQrCode.setPaymentMethodAvailable(true);
            this.paymentMethodQrCode.setPaymentMethodEnabled(true);

            this.paymentMethodQrCode.setPaymentMethodImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.landeto.poskit.R.drawable.ic_payment_qr_code));
            this.paymentMethodQrCode.setPaymentMethodLoading(false);
            this.paymentMethodQrCode.setPaymentMethodText(getRoot().getResources().getString(com.landeto.poskit.R.string.payment_qr_code));
        }
        // Uses the same mask as the reading block, so the text view is written only when the
        // amount was re-read.
        if ((dirtyFlags & 0xa08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentMethodAmount, paymentMethodAmountText);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.paymentMethodCardReader.setCardReaderState(viewModelCardReaderStateTextGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The boxed Boolean is passed as read and is null when there is no view model or no
            // value yet.
            this.paymentMethodCardReader.setPaymentMethodAvailable(viewModelCardReaderAvailabilityGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.paymentMethodCardReader.setPaymentMethodImage(viewModelIcReaderGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.paymentMethodCardReader.setPaymentMethodLoading(viewModelCardReaderConnectingGetValue);
        }
        // 0xc00 is viewModel or invalidateAll: the card-reader item receives the selection view
        // model itself.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.paymentMethodCardReader.setViewModel(viewModel);
        }
        // Included bindings execute after this pass has set their variables, so they render the
        // values set above in this same pass.
        executeBindingsOn(paymentMethodQrCode);
        executeBindingsOn(paymentMethodCardReader);
        executeBindingsOn(paymentMethodCash);
        executeBindingsOn(paymentMethodManualEntry);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel viewModel = mViewModel;
        // parentViewModel
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // parentViewModel != null
        boolean parentViewModelJavaLangObjectNull = false;



        // sourceId is the number given to the OnClickListener that fired. Each case re-reads its
        // view model and does nothing if it is still null, so a click before the model is set is
        // ignored.
        switch(sourceId) {
            // Id 2 is the help icon and goes to the selection view model; every other id goes to
            // the parent view model.
            case 2: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;


                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openHelp();
                }
                break;
            }
            // Id 1, the close icon.
            case 1: {
                // localize variables for thread safety
                // parentViewModel
                parentViewModel = mParentViewModel;


                // parentViewModel != null
                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                if (parentViewModelJavaLangObjectNull) {




                    parentViewModel.backToPreviousState();
                }
                break;
            }
            // Id 5, the cash item's root view.
            case 5: {
                // localize variables for thread safety
                // parentViewModel
                parentViewModel = mParentViewModel;


                // parentViewModel != null
                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                if (parentViewModelJavaLangObjectNull) {




                    parentViewModel.switchToCashEntry();
                }
                break;
            }
            // Id 3, the QR code item's root view.
            case 3: {
                // localize variables for thread safety
                // parentViewModel
                parentViewModel = mParentViewModel;


                // parentViewModel != null
                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                if (parentViewModelJavaLangObjectNull) {




                    parentViewModel.switchToQrCode();
                }
                break;
            }
            // Id 6, the manual-entry item's root view.
            case 6: {
                // localize variables for thread safety
                // parentViewModel
                parentViewModel = mParentViewModel;


                // parentViewModel != null
                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                if (parentViewModelJavaLangObjectNull) {




                    parentViewModel.switchToManualEntry();
                }
                break;
            }
            // Id 4, the card-reader item's root view, opens the service connection.
            case 4: {
                // localize variables for thread safety
                // parentViewModel
                parentViewModel = mParentViewModel;


                // parentViewModel != null
                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                if (parentViewModelJavaLangObjectNull) {




                    parentViewModel.switchToServiceConnection();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentMethodCash
        flag 1 (0x2L): viewModel.icReader
        flag 2 (0x4L): paymentMethodManualEntry
        flag 3 (0x8L): parentViewModel.amount
        flag 4 (0x10L): paymentMethodCardReader
        flag 5 (0x20L): viewModel.cardReaderStateText
        flag 6 (0x40L): viewModel.cardReaderAvailability
        flag 7 (0x80L): paymentMethodQrCode
        flag 8 (0x100L): viewModel.cardReaderConnecting
        flag 9 (0x200L): parentViewModel
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidateAll
    flag mapping end*/
}
