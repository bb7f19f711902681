/*
 * Connects the upper block of the transaction details screen to a TransactionDetailsViewModel. It
 * watches eleven LiveData values and copies them into text views, image views, a status background
 * colour and two visibility switches, and it sends clicks on the refund or void image back to the
 * view model. Each LiveData change sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes a snapshot of the bits, re-reads only the flagged values and updates
 * only the views that depend on them. The flag field is read and written only inside synchronized
 * blocks, so changes that arrive during a rebind are kept for the next pass.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;
import com.fentarex.phoenix.payments.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the shared click callback object can route clicks,
 * by source id, back into _internalCallbackOnClick.
 */
public class IncludeUpperDisplayForTransactionDetailsBindingImpl extends IncludeUpperDisplayForTransactionDetailsBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other binding layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 10 to 16. These views have no binding expressions and are
     * found by id while the tree is walked, not by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.transaction_details_top_line_1, 10);
        sViewsWithIds.put(R.id.separator, 11);
        sViewsWithIds.put(R.id.name_title, 12);
        sViewsWithIds.put(R.id.card_info_title, 13);
        sViewsWithIds.put(R.id.barrier_required_because_line4_element_above_can_become_invisible, 14);
        sViewsWithIds.put(R.id.barrier_required_because_refund_or_void_image_above_can_become_invisible, 15);
        sViewsWithIds.put(R.id.padding_required_because_refund_or_void_image_above_can_become_invisible, 16);
    }
    /**
     * Bit layout: 0x1 to 0x400 each mark one LiveData, local fields 0 to 10 in order; 0x800 marks
     * a new view model; 0x1000 asks for a full rebind. The all-ones start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The single click listener for the refund or void image. It is built once, with source id 1,
     * and reused on every rebind.
     */
    private final View.OnClickListener mCallback25;

    public IncludeUpperDisplayForTransactionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 17-slot array, one slot for each tagged view
        // (0 to 9) and each id-mapped view (10 to 16). The private constructor then casts each
        // slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private IncludeUpperDisplayForTransactionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local field slots. It matches LiveData registration indices 0 to 10
        // used in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // Clears the tags that mapBindings used to find these views, so later lookups do not
        // mistake them for binding markers.
        this.cardInfo.setTag(null);
        this.cashOrCcImage.setTag(null);
        this.nameInfo.setTag(null);
        this.refundOrVoidImage.setTag(null);
        this.status.setTag(null);
        this.topGroupValues.setTag(null);
        this.totalAmount.setTag(null);
        this.transactionDate.setTag(null);
        this.transactionDetailsTopCardInfoLine4.setTag(null);
        this.transactionDetailsTopCardInfoLineName.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback25 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so the views get values even before any LiveData reports
        // a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit. 0x1000 falls inside every mask tested in
                // executeBindings, so this single bit makes every block run, including the one
                // that attaches the click listener.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a LiveData change, a new view model or a full
            // invalidation, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known to this layout. Any other id leaves everything
        // unchanged and returns false, so the caller can tell that the variable was not set.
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
        // The reference is stored before the dirty bit is set, so a rebind that sees 0x800 also
        // sees the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is part of every LiveData mask (0x18xx), so a new view model causes all eleven
            // LiveData to be fetched again and their observers to be switched over to the new
            // instances.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that its viewModel property changed, then queues a
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings. For
        // example, a change to the status LiveData, registered as 4, arrives here as case 4 and
        // sets bit 0x10. Unknown ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardInfoIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefundOrVoidImageVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRefundOrVoidImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTransactionDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelStatusColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelTransactionAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTransactionDetailsVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelFundingSourceIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelBrandLast4((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardInfoIsVisible(androidx.lifecycle.LiveData<Boolean> ViewModelCardInfoIsVisible, int fieldId) {
        // LiveData reports only whole-value changes, under BR._all. Returning true marks the bit
        // and lets a rebind be scheduled; any other fieldId is ignored. The ten handlers below
        // follow the same pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundOrVoidImageVisibility(androidx.lifecycle.LiveData<Integer> ViewModelRefundOrVoidImageVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundOrVoidImage(androidx.lifecycle.LiveData<Integer> ViewModelRefundOrVoidImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransactionDate(androidx.lifecycle.LiveData<String> ViewModelTransactionDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<String> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusColor(androidx.lifecycle.LiveData<Integer> ViewModelStatusColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransactionAmount(androidx.lifecycle.LiveData<String> ViewModelTransactionAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransactionDetailsVisibility(androidx.lifecycle.LiveData<Boolean> ViewModelTransactionDetailsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFundingSourceIcon(androidx.lifecycle.LiveData<Integer> ViewModelFundingSourceIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrandLast4(androidx.lifecycle.LiveData<String> ViewModelBrandLast4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any view is touched. A change
        // that arrives during the binding then sets fresh bits for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String brandLast4Value = null;
        java.lang.Integer refundOrVoidImageVisibilityValue1 = null;
        java.lang.Integer statusColorValue = null;
        java.lang.String statusValue = null;
        java.lang.Integer fundingSourceIconValue = null;
        java.lang.String nameValue = null;
        java.lang.Boolean cardInfoIsVisibleValue = null;
        int refundOrVoidImageVisibilityValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCardInfoIsVisibleLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTransactionDateLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRefundOrVoidImageVisibilityLiveData = null;
        java.lang.Integer refundOrVoidImageValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRefundOrVoidImageLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStatusColorLiveData = null;
        // mViewModel is read once into a local variable, so the whole pass works against one view
        // model even if setViewModel runs at the same time.
        com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFundingSourceIconLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatusLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNameLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTransactionAmountLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBrandLast4LiveData = null;
        java.lang.String transactionDateValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTransactionDetailsVisibilityLiveData = null;
        java.lang.Boolean transactionDetailsVisibilityValue = null;
        java.lang.String totalAmountValue = null;

        // 0x1fff covers all thirteen bits. If nothing is set, the LiveData reads are skipped and
        // the view-update checks below also find nothing to do.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each block's mask is the LiveData's own bit plus 0x800 and 0x1000. For example,
            // after only a status change, dirtyFlags is 0x10: 0x1801 & 0x10 is 0, so this block is
            // skipped, while 0x1810 & 0x10 is not 0, so the status block runs.
            if ((dirtyFlags & 0x1801L) != 0) {

                    // With no view model set, the LiveData stays null. The registration below then
                    // stops observing the old one, and the view gets a null value.
                    if (viewModel != null) {
                        // read viewModel.cardInfoIsVisible
                        viewModelCardInfoIsVisibleLiveData = viewModel.getCardInfoIsVisible();
                    }
                    // Switches local field 0 to observe this LiveData. Without this, later changes
                    // would not reach onChangeViewModelCardInfoIsVisible.
                    updateLiveDataRegistration(0, viewModelCardInfoIsVisibleLiveData);


                if (viewModelCardInfoIsVisibleLiveData != null) {
                    // read viewModel.cardInfoIsVisible.getValue()
                    cardInfoIsVisibleValue = viewModelCardInfoIsVisibleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refundOrVoidImageVisibility
                        viewModelRefundOrVoidImageVisibilityLiveData = viewModel.getRefundOrVoidImageVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelRefundOrVoidImageVisibilityLiveData);


                if (viewModelRefundOrVoidImageVisibilityLiveData != null) {
                    // read viewModel.refundOrVoidImageVisibility.getValue()
                    refundOrVoidImageVisibilityValue1 = viewModelRefundOrVoidImageVisibilityLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refundOrVoidImageVisibility.getValue())
                refundOrVoidImageVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(refundOrVoidImageVisibilityValue1);
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refundOrVoidImage
                        viewModelRefundOrVoidImageLiveData = viewModel.getRefundOrVoidImage();
                    }
                    updateLiveDataRegistration(2, viewModelRefundOrVoidImageLiveData);


                if (viewModelRefundOrVoidImageLiveData != null) {
                    // read viewModel.refundOrVoidImage.getValue()
                    refundOrVoidImageValue = viewModelRefundOrVoidImageLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transactionDate
                        viewModelTransactionDateLiveData = viewModel.getTransactionDate();
                    }
                    updateLiveDataRegistration(3, viewModelTransactionDateLiveData);


                if (viewModelTransactionDateLiveData != null) {
                    // read viewModel.transactionDate.getValue()
                    transactionDateValue = viewModelTransactionDateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatusLiveData = viewModel.getStatus();
                    }
                    updateLiveDataRegistration(4, viewModelStatusLiveData);


                if (viewModelStatusLiveData != null) {
                    // read viewModel.status.getValue()
                    statusValue = viewModelStatusLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusColor
                        viewModelStatusColorLiveData = viewModel.getStatusColor();
                    }
                    updateLiveDataRegistration(5, viewModelStatusColorLiveData);


                if (viewModelStatusColorLiveData != null) {
                    // read viewModel.statusColor.getValue()
                    statusColorValue = viewModelStatusColorLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transactionAmount
                        viewModelTransactionAmountLiveData = viewModel.getTransactionAmount();
                    }
                    updateLiveDataRegistration(6, viewModelTransactionAmountLiveData);


                if (viewModelTransactionAmountLiveData != null) {
                    // read viewModel.transactionAmount.getValue()
                    totalAmountValue = viewModelTransactionAmountLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transactionDetailsVisibility
                        viewModelTransactionDetailsVisibilityLiveData = viewModel.getTransactionDetailsVisibility();
                    }
                    updateLiveDataRegistration(7, viewModelTransactionDetailsVisibilityLiveData);


                if (viewModelTransactionDetailsVisibilityLiveData != null) {
                    // read viewModel.transactionDetailsVisibility.getValue()
                    transactionDetailsVisibilityValue = viewModelTransactionDetailsVisibilityLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fundingSourceIcon
                        viewModelFundingSourceIconLiveData = viewModel.getFundingSourceIcon();
                    }
                    updateLiveDataRegistration(8, viewModelFundingSourceIconLiveData);


                if (viewModelFundingSourceIconLiveData != null) {
                    // read viewModel.fundingSourceIcon.getValue()
                    fundingSourceIconValue = viewModelFundingSourceIconLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelNameLiveData = viewModel.getName();
                    }
                    updateLiveDataRegistration(9, viewModelNameLiveData);


                if (viewModelNameLiveData != null) {
                    // read viewModel.name.getValue()
                    nameValue = viewModelNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brandLast4
                        viewModelBrandLast4LiveData = viewModel.getBrandLast4();
                    }
                    updateLiveDataRegistration(10, viewModelBrandLast4LiveData);


                if (viewModelBrandLast4LiveData != null) {
                    // read viewModel.brandLast4.getValue()
                    brandLast4Value = viewModelBrandLast4LiveData.getValue();
                }
            }
        }
        // The view updates reuse the same masks as the reads above, so each view is written only
        // when its own LiveData, the view model or a full invalidation is flagged.
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardInfo, brandLast4Value);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            com.landeto.phoenix.payments.ui.reusable.binding.ImageViewBindingAdaptersKt.setImageResourceBinding(this.cashOrCcImage, fundingSourceIconValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInfo, nameValue);
        }
        // The listener does not depend on any LiveData, so it is attached only on a full rebind
        // (bit 0x1000) and not on each change of the view model.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.refundOrVoidImage.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            com.landeto.phoenix.payments.ui.reusable.binding.ImageViewBindingAdaptersKt.setImageResourceBinding(this.refundOrVoidImage, refundOrVoidImageValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // Uses the unboxed int so that setVisibility never receives null.
            this.refundOrVoidImage.setVisibility(refundOrVoidImageVisibilityValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, statusValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Sets the status background from an Integer resource value that may be null. The
            // binding adapter decides what null does.
            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setBkgColorResource(this.status, statusColorValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmount, totalAmountValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDate, transactionDateValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.transactionDetailsTopCardInfoLine4, cardInfoIsVisibleValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.transactionDetailsTopCardInfoLineName, transactionDetailsVisibilityValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives while no view model is set is dropped without effect.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The only click handled here; the image's visibility and drawable come from the view
            // model's own LiveData values.
            viewModel.onRefundOrVoidClicked();
        }
    }
}
