/*
 * Connects the lower summary views of the transaction details screen to nine LiveData values on
 * TransactionDetailsViewModel. Each source owns one bit in mDirtyFlags (bits 0–8); the model
 * itself owns bit 9, and bit 10 is a full refresh. A LiveData callback reaches onFieldChange and
 * sets its own bit, and a true result lets the base class schedule a rebind. setViewModel sets bit
 * 9 and invalidateAll sets bit 10, and each then requests a rebind. executeBindings takes and
 * clears the flags under the object lock. It then re-reads and re-registers only the LiveData
 * whose own bit, the model bit or the refresh bit is set, and writes just the matching views.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

public class IncludeLowerDisplayForTransactionDetailsBindingImpl extends IncludeLowerDisplayForTransactionDetailsBinding {

    /**
     * There are no nested include layouts, so mapBindings has no included bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views without binding expressions are found by id and placed at slots 11–17 of the bindings
     * array. Slots 0–10 hold the views found through the binding tags that the constructor clears
     * afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subtotal_line, 11);
        sViewsWithIds.put(R.id.subtotal_title, 12);
        sViewsWithIds.put(R.id.tax_line, 13);
        sViewsWithIds.put(R.id.tip_line, 14);
        sViewsWithIds.put(R.id.grand_total_line, 15);
        sViewsWithIds.put(R.id.grand_total_title, 16);
        sViewsWithIds.put(R.id.email_line_1, 17);
    }
    /**
     * The root ConstraintLayout from slot 0. It has no public field; the constructor only resets
     * its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 18 is the size of the bindings array, slots 0 through 17, where the highest slot is
     * email_line_1 at 17.
     */
    public IncludeLowerDisplayForTransactionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private IncludeLowerDisplayForTransactionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData sources, matching localFieldId 0–8 in onFieldChange and the
        // ids given to updateLiveDataRegistration. Each cast pairs a slot with the superclass
        // parameter in the same position; for example, slot 8 becomes customerDetailsItems and
        // slot 17 becomes emailLine1. Reordering either side swaps views without warning or fails
        // a cast.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags used to locate views during mapping so the views no longer carry binding
        // markers.
        this.customerDetailsItems.setTag(null);
        this.customerDetailsTitle.setTag(null);
        this.emailIcon.setTag(null);
        this.emailText.setTag(null);
        this.grandTotalAmount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtotalAmount.setTag(null);
        this.taxAmount.setTag(null);
        this.taxTitle.setTag(null);
        this.tipAmount.setTag(null);
        this.tipTitle.setTag(null);
        // Links root to this binding so that a later bind call on the same root view can find this
        // instance.
        setRootTag(root);
        // Forces the first full bind; without it the views would show layout defaults until some
        // source changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x400 is bit 10, and every section mask in
                // executeBindings (0x601 through 0x700) contains it, so this bit alone forces
                // every LiveData to be re-read and every view written. The field starts as all
                // ones, which has the same effect before this call.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, until executeBindings takes its snapshot and zeroes
        // the field.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A
        // viewModel value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel ViewModel) {
        // Bit 9 (0x200) is in every section mask. On the next pass the binding swaps out the old
        // model's LiveData registrations and reads all nine sources from the new model; when the
        // model is null, nothing is registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding's viewModel property, then schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id each LiveData was registered under in executeBindings, so case n
        // maps to flag bit n. Unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtotalAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTaxTotalAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTaxTitle((androidx.lifecycle.LiveData<com.landeto.phoenix.payments.util.DehydratedString>) object, fieldId);
            case 3 :
                return onChangeViewModelIsCustomerInfoPresent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelNetTotalAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTipTotalAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCustomerInfo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCustomerDetailsIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelTipTitle((androidx.lifecycle.LiveData<com.landeto.phoenix.payments.util.DehydratedString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubtotalAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtotalAmount, int fieldId) {
        // A LiveData change reports BR._all. Only then is bit 0 set and true returned, which lets
        // the base class schedule a rebind; any other fieldId is ignored. The handlers below
        // repeat this pattern with bits 1 through 8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTaxTotalAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelTaxTotalAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTaxTitle(androidx.lifecycle.LiveData<com.landeto.phoenix.payments.util.DehydratedString> ViewModelTaxTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) is the one flag that drives two views, the visibility of the customer details
     * container and of its title.
     */
    private boolean onChangeViewModelIsCustomerInfoPresent(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCustomerInfoPresent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetTotalAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelNetTotalAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipTotalAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelTipTotalAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomerInfo(androidx.lifecycle.LiveData<java.lang.String> ViewModelCustomerInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomerDetailsIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCustomerDetailsIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipTitle(androidx.lifecycle.LiveData<com.landeto.phoenix.payments.util.DehydratedString> ViewModelTipTitle, int fieldId) {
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
        // Snapshot and clear under the lock. A flag set by a LiveData callback after this point
        // then survives for the next pass instead of being wiped when this one ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtotalAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNetTotalAmount = null;
        java.lang.Integer viewModelCustomerDetailsIconGetValue = null;
        java.lang.String viewModelTaxTotalAmountGetValue = null;
        java.lang.Boolean viewModelIsCustomerInfoPresentGetValue = null;
        java.lang.String viewModelNetTotalAmountGetValue = null;
        androidx.lifecycle.LiveData<com.landeto.phoenix.payments.util.DehydratedString> viewModelTipTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtotalAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCustomerInfo = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTaxTotalAmount = null;
        com.landeto.phoenix.payments.util.DehydratedString viewModelTaxTitleGetValue = null;
        androidx.lifecycle.LiveData<com.landeto.phoenix.payments.util.DehydratedString> viewModelTaxTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCustomerInfoPresent = null;
        com.landeto.phoenix.payments.util.DehydratedString viewModelTipTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTipTotalAmount = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCustomerDetailsIcon = null;
        // Read once into a local, so every section in this pass reads from the same model
        // reference.
        com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelTipTotalAmountGetValue = null;
        java.lang.String viewModelCustomerInfoGetValue = null;

        // 0x7ff covers all eleven bits; if none is set, the pass reads no LiveData.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each section mask is its source bit plus bits 9 and 10, so 0x601 = 0x1 | 0x200 |
            // 0x400. Example: after a subtotal change the flags are 0x1, so only this section and
            // the subtotalAmount write below run. The other eight LiveData are neither re-read nor
            // re-registered.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtotalAmount
                        viewModelSubtotalAmount = viewModel.getSubtotalAmount();
                    }
                    // Registering under id 0 switches observation to the current LiveData and
                    // drops any earlier registration under that id; a null LiveData leaves id 0
                    // with nothing observed.
                    updateLiveDataRegistration(0, viewModelSubtotalAmount);


                    // A missing model or LiveData leaves the value null, and the view write below
                    // receives that null.
                    if (viewModelSubtotalAmount != null) {
                        // read viewModel.subtotalAmount.getValue()
                        viewModelSubtotalAmountGetValue = viewModelSubtotalAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taxTotalAmount
                        viewModelTaxTotalAmount = viewModel.getTaxTotalAmount();
                    }
                    updateLiveDataRegistration(1, viewModelTaxTotalAmount);


                    if (viewModelTaxTotalAmount != null) {
                        // read viewModel.taxTotalAmount.getValue()
                        viewModelTaxTotalAmountGetValue = viewModelTaxTotalAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taxTitle
                        viewModelTaxTitle = viewModel.getTaxTitle();
                    }
                    updateLiveDataRegistration(2, viewModelTaxTitle);


                    if (viewModelTaxTitle != null) {
                        // read viewModel.taxTitle.getValue()
                        viewModelTaxTitleGetValue = viewModelTaxTitle.getValue();
                    }
            }
            // isCustomerInfoPresent registers as id 3, and its single Boolean feeds both
            // visibility calls further down.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCustomerInfoPresent
                        viewModelIsCustomerInfoPresent = viewModel.isCustomerInfoPresent();
                    }
                    updateLiveDataRegistration(3, viewModelIsCustomerInfoPresent);


                    if (viewModelIsCustomerInfoPresent != null) {
                        // read viewModel.isCustomerInfoPresent.getValue()
                        viewModelIsCustomerInfoPresentGetValue = viewModelIsCustomerInfoPresent.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.netTotalAmount
                        viewModelNetTotalAmount = viewModel.getNetTotalAmount();
                    }
                    updateLiveDataRegistration(4, viewModelNetTotalAmount);


                    if (viewModelNetTotalAmount != null) {
                        // read viewModel.netTotalAmount.getValue()
                        viewModelNetTotalAmountGetValue = viewModelNetTotalAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipTotalAmount
                        viewModelTipTotalAmount = viewModel.getTipTotalAmount();
                    }
                    updateLiveDataRegistration(5, viewModelTipTotalAmount);


                    if (viewModelTipTotalAmount != null) {
                        // read viewModel.tipTotalAmount.getValue()
                        viewModelTipTotalAmountGetValue = viewModelTipTotalAmount.getValue();
                    }
            }
            // customerInfo (bit 6, 0x40) supplies the text later written into emailText.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customerInfo
                        viewModelCustomerInfo = viewModel.getCustomerInfo();
                    }
                    updateLiveDataRegistration(6, viewModelCustomerInfo);


                    if (viewModelCustomerInfo != null) {
                        // read viewModel.customerInfo.getValue()
                        viewModelCustomerInfoGetValue = viewModelCustomerInfo.getValue();
                    }
            }
            // customerDetailsIcon (bit 7, 0x80) is an Integer used as the image resource for
            // emailIcon.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customerDetailsIcon
                        viewModelCustomerDetailsIcon = viewModel.getCustomerDetailsIcon();
                    }
                    updateLiveDataRegistration(7, viewModelCustomerDetailsIcon);


                    if (viewModelCustomerDetailsIcon != null) {
                        // read viewModel.customerDetailsIcon.getValue()
                        viewModelCustomerDetailsIconGetValue = viewModelCustomerDetailsIcon.getValue();
                    }
            }
            // 0x700 = 0x100 | 0x200 | 0x400, the tip title section on bit 8.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipTitle
                        viewModelTipTitle = viewModel.getTipTitle();
                    }
                    updateLiveDataRegistration(8, viewModelTipTitle);


                    if (viewModelTipTitle != null) {
                        // read viewModel.tipTitle.getValue()
                        viewModelTipTitleGetValue = viewModelTipTitle.getValue();
                    }
            }
        }
        // Each write uses the same mask as its read section. A view is therefore never handed the
        // null initial value of a section this pass skipped, which would otherwise blank a view
        // whose source did not change.
        if ((dirtyFlags & 0x608L) != 0) {

            // The container and its title follow the same Boolean, which is null when the model,
            // the LiveData or its value is missing.
            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.visible(this.customerDetailsItems, viewModelIsCustomerInfoPresentGetValue);
            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.visible(this.customerDetailsTitle, viewModelIsCustomerInfoPresentGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Passes the Integer, possibly null, to the project's image resource adapter.
            com.landeto.phoenix.payments.ui.reusable.binding.ImageViewBindingAdaptersKt.setImageResourceBinding(this.emailIcon, viewModelCustomerDetailsIconGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The customer info string is shown in emailText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelCustomerInfoGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The grand total line shows netTotalAmount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grandTotalAmount, viewModelNetTotalAmountGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalAmount, viewModelSubtotalAmountGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxAmount, viewModelTaxTotalAmountGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // taxTitle holds a DehydratedString rather than a String, so it goes through that
            // type's setText helper instead of TextViewBindingAdapter.
            com.landeto.phoenix.payments.util.DehydratedStringKt.setText(this.taxTitle, viewModelTaxTitleGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipAmount, viewModelTipTotalAmountGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Uses the same DehydratedString helper as the tax title, gated by bit 8.
            com.landeto.phoenix.payments.util.DehydratedStringKt.setText(this.tipTitle, viewModelTipTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subtotalAmount
        flag 1 (0x2L): viewModel.taxTotalAmount
        flag 2 (0x4L): viewModel.taxTitle
        flag 3 (0x8L): viewModel.isCustomerInfoPresent
        flag 4 (0x10L): viewModel.netTotalAmount
        flag 5 (0x20L): viewModel.tipTotalAmount
        flag 6 (0x40L): viewModel.customerInfo
        flag 7 (0x80L): viewModel.customerDetailsIcon
        flag 8 (0x100L): viewModel.tipTitle
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
