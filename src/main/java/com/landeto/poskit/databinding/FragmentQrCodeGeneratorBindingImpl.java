/*
 * Binds the QR code payment screen: it maps the layout's views once, wires six click listeners,
 * and copies view-model data into text and visibility on each rebind. Setters and LiveData change
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock, re-reads only the groups whose bits are set, re-registers the four LiveData
 * sources and updates the matching views. Clicks come back through _internalCallbackOnClick with
 * an id from 1 to 6 that picks the view-model method to call; a click whose target view model is
 * null does nothing.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

/**
 * Implements the callback Listener so each OnClickListener created in the constructor can route
 * its click, tagged with its id, back into _internalCallbackOnClick.
 */
public class FragmentQrCodeGeneratorBindingImpl extends FragmentQrCodeGeneratorBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id and placed in slots 16
        // to 18 of the bindings array; views with expressions are found by their marker tags and
        // take slots 0 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qrcode, 16);
        sViewsWithIds.put(R.id.qrCodePlaceholder, 17);
        sViewsWithIds.put(R.id.qr_code_barrier, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The help icon at slot 3 has no public field; it takes its visibility from the state's
     * helpIconVisibility and its clicks go to callback id 2.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Each callback wraps this binding with a fixed id: mCallback15 is 1 (back arrow), mCallback16
     * is 2 (help icon), mCallback17 is 3 (refresh), mCallback18 is 4 (done), mCallback19 is 5 (try
     * another method) and mCallback20 is 6 (cancel sale).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated tree and fills a 19-element array, slots 0 to 18, which the
     * private constructor then unpacks.
     */
    public FragmentQrCodeGeneratorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed on is the number of LiveData sources watched (expiration, state, companyName,
     * amountOfSale). Array slots follow the layout, not the parameter order: leftArrow is slot 1
     * while amountOfSale, the first parameter, is slot 4.
     */
    private FragmentQrCodeGeneratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.landeto.maui.Button) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.landeto.maui.Button) bindings[13]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            );
        // Clears the marker tags used to locate these views so their tags are free again; qrcode,
        // qrCodePlaceholder and qrCodeBarrier were found by id and are left alone.
        this.amountOfSale.setTag(null);
        this.btnRefresh.setTag(null);
        this.btnTryAnotherMethod.setTag(null);
        this.companyName.setTag(null);
        this.doneIndicator.setTag(null);
        this.expiration.setTag(null);
        this.leftArrow.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.primaryMessage.setTag(null);
        this.qrCodeContainer.setTag(null);
        this.qrDone.setTag(null);
        this.qrProgress.setTag(null);
        this.qrSaleCancel.setTag(null);
        this.refreshContainer.setTag(null);
        this.secondaryMessage.setTag(null);
        // Stores this binding on the root view so a later bind or getBinding on the same tree
        // returns it.
        setRootTag(root);
        // listeners
        mCallback17 = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        mCallback15 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.landeto.poskit.generated.callback.OnClickListener(this, 5);
        mCallback20 = new com.landeto.poskit.generated.callback.OnClickListener(this, 6);
        mCallback16 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.landeto.poskit.generated.callback.OnClickListener(this, 4);
        // Runs after the listeners exist: it sets the 0x40 bit, so the first executeBindings
        // attaches them and reads every data group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x40 is part of every mask executeBindings tests (0x61, 0x62,
        // 0x64, 0x68 and 0x40), so this one bit forces every group to re-run. It also replaces the
        // all-ones starting value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when any bit is set; there are no included bindings to ask as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored; a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.parentViewModel == variableId) {
            setParentViewModel((com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParentViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel ParentViewModel) {
        this.mParentViewModel = ParentViewModel;
        // Bit 0x10 appears in none of executeBindings' masks, so a new parent model changes no
        // view; it is read only when a help or try-another-method click arrives.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding's parentViewModel property before the rebind is
        // queued.
        notifyPropertyChanged(BR.parentViewModel);
        // Rebinding is requested rather than run at once; the base class batches it, so several
        // setter calls in a row lead to one executeBindings.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x20 is in the masks 0x61, 0x62, 0x64 and 0x68, so all four LiveData groups re-read
        // and their observers move to the new model's LiveData; listeners are not re-attached
        // because this does not set 0x40.
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 expiration, 1 state, 2
        // companyName, 3 amountOfSale. A true return tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpiration((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel.State>) object, fieldId);
            case 2 :
                return onChangeViewModelCompanyName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAmountOfSale((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExpiration(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpiration, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, so only that case marks expiration dirty
        // (0x1); any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel.State> ViewModelState, int fieldId) {
        // Same rule as for expiration, with bit 0x2 for the state LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyName(androidx.lifecycle.LiveData<java.lang.String> ViewModelCompanyName, int fieldId) {
        // Same rule, with bit 0x4 for companyName.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountOfSale(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmountOfSale, int fieldId) {
        // Same rule, with bit 0x8 for amountOfSale.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving while views are updated
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel.State> viewModelState = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCompanyName = null;
        java.lang.String viewModelCompanyNameValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpiration = null;
        java.lang.String viewModelExpirationValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmountOfSale = null;
        java.lang.String viewModelAmountOfSaleValue = null;
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;
        java.lang.String viewModelPrimaryMessage = null;
        boolean viewModelHelpIconVisibility = false;
        java.lang.String viewModelSecondaryMessage = null;
        // Reading the field once keeps every group in this pass on the same view model even if
        // setViewModel runs meanwhile.
        com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel viewModel = mViewModel;
        boolean viewModelDoneButtonVisibility = false;
        boolean viewModelQrCodeProgressVisibilityViewModelQrCodeProgressVisibility1 = false;
        boolean viewModelShowSecondaryMessage = false;
        boolean viewModelShowCancelSaleBtn = false;
        boolean viewModelExpirationTimerVisibility = false;
        boolean viewModelPrimaryMessageVisibility = false;
        boolean viewModelQrCodeVisibility = false;
        boolean viewModelShowGenerateCodeBtn = false;
        boolean viewModelBackBtnVisibility = false;

        // 0x61 is expiration (0x1), viewModel (0x20) and invalidateAll (0x40). For example, a new
        // expiration value sets only 0x1, so of all the blocks below only this one and the
        // expiration setText run.
        if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.expiration
                    viewModelExpiration = viewModel.getExpiration();
                }
                // Called even when viewModel is null: registering null drops the observer in slot
                // 0, and a different LiveData replaces the old observer.
                updateLiveDataRegistration(0, viewModelExpiration);


                if (viewModelExpiration != null) {
                    // read viewModel.expiration.getValue()
                    viewModelExpirationValue = viewModelExpiration.getValue();
                }
        }
        // 0x62 covers the state LiveData. When the state or its value is null, every visibility
        // flag stays false and both messages stay null, and those defaults are still written
        // below.
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel.State viewModelStateValue = viewModelState.getValue();


                    if (viewModelStateValue != null) {
                        // read viewModel.state.value.doneButtonVisibility
                        viewModelDoneButtonVisibility = viewModelStateValue.getDoneButtonVisibility();
                        // read viewModel.state.value.qrCodeProgressVisibility
                        viewModelQrCodeProgressVisibilityViewModelQrCodeProgressVisibility1 = viewModelStateValue.getQrCodeProgressVisibility();
                        // read viewModel.state.value.secondaryMessage
                        viewModelSecondaryMessage = viewModelStateValue.getSecondaryMessage();
                        // read viewModel.state.value.helpIconVisibility
                        viewModelHelpIconVisibility = viewModelStateValue.getHelpIconVisibility();
                        // read viewModel.state.value.secondaryMessageVisibility
                        viewModelShowSecondaryMessage = viewModelStateValue.getSecondaryMessageVisibility();
                        // read viewModel.state.value.cancelSaleButtonVisibility
                        viewModelShowCancelSaleBtn = viewModelStateValue.getCancelSaleButtonVisibility();
                        // read viewModel.state.value.expirationTimerVisibility
                        viewModelExpirationTimerVisibility = viewModelStateValue.getExpirationTimerVisibility();
                        // read viewModel.state.value.primaryMessageVisibility
                        viewModelPrimaryMessageVisibility = viewModelStateValue.getPrimaryMessageVisibility();
                        // read viewModel.state.value.qrCodeVisibility
                        viewModelQrCodeVisibility = viewModelStateValue.getQrCodeVisibility();
                        // read viewModel.state.value.generateCodeButtonVisibility
                        viewModelShowGenerateCodeBtn = viewModelStateValue.getGenerateCodeButtonVisibility();
                        // read viewModel.state.value.backBtnVisibility
                        viewModelBackBtnVisibility = viewModelStateValue.getBackBtnVisibility();
                        // read viewModel.state.value.primaryMessage
                        viewModelPrimaryMessage = viewModelStateValue.getPrimaryMessage();
                    }
                }
        }
        // 0x64 covers companyName.
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.companyName
                    viewModelCompanyName = viewModel.getCompanyName();
                }
                updateLiveDataRegistration(2, viewModelCompanyName);


                if (viewModelCompanyName != null) {
                    // read viewModel.companyName.getValue()
                    viewModelCompanyNameValue = viewModelCompanyName.getValue();
                }
        }
        // 0x68 covers amountOfSale; the same mask also guards its setText below.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.amountOfSale
                    viewModelAmountOfSale = viewModel.getAmountOfSale();
                }
                updateLiveDataRegistration(3, viewModelAmountOfSale);


                if (viewModelAmountOfSale != null) {
                    // read viewModel.amountOfSale.getValue()
                    viewModelAmountOfSaleValue = viewModelAmountOfSale.getValue();
                }
        }
        // Runs whenever amountOfSale or the view model changed, passing null when either the
        // LiveData or its value is missing.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountOfSale, viewModelAmountOfSaleValue);
        }
        // Only invalidateAll sets 0x40, so listeners are attached on the first pass and after a
        // full invalidation, never on data changes; they need no re-attachment because the
        // callbacks read the view models at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnRefresh.setOnClickListener(mCallback17);
            this.btnTryAnotherMethod.setOnClickListener(mCallback19);
            this.leftArrow.setOnClickListener(mCallback15);
            this.mboundView3.setOnClickListener(mCallback16);
            this.qrDone.setOnClickListener(mCallback18);
            this.qrSaleCancel.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // generateCodeButtonVisibility drives both btnTryAnotherMethod and refreshContainer,
            // and doneButtonVisibility drives both doneIndicator and qrDone, so each pair is set
            // from the same value.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.btnTryAnotherMethod, viewModelShowGenerateCodeBtn);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.doneIndicator, viewModelDoneButtonVisibility);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.expiration, viewModelExpirationTimerVisibility);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.leftArrow, viewModelBackBtnVisibility);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.mboundView3, viewModelHelpIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryMessage, viewModelPrimaryMessage);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.primaryMessage, viewModelPrimaryMessageVisibility);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.qrCodeContainer, viewModelQrCodeVisibility);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.qrDone, viewModelDoneButtonVisibility);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.qrProgress, viewModelQrCodeProgressVisibilityViewModelQrCodeProgressVisibility1);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.qrSaleCancel, viewModelShowCancelSaleBtn);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.refreshContainer, viewModelShowGenerateCodeBtn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryMessage, viewModelSecondaryMessage);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.secondaryMessage, viewModelShowSecondaryMessage);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyName, viewModelCompanyNameValue);
        }
        // Written under the same 0x61 mask as the expiration read at the top, so it follows both a
        // new value and a new view model.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiration, viewModelExpirationValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel viewModel = mViewModel;
        // parentViewModel != null
        boolean parentViewModelJavaLangObjectNull = false;
        // parentViewModel
        com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel parentViewModel = mParentViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id fixed when the OnClickListener was built. For example, tapping
        // btnRefresh fires mCallback17, id 3, which calls generateNewCode; a click before
        // setViewModel finds viewModel null and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackPressed();
                }
                break;
            }
            // Ids 2 and 5 go to the parent PaymentViewModel, so help and try-another-method work
            // even when viewModel is null, and do nothing when the parent is unset.
            case 2: {
                // parentViewModel != null
                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                // parentViewModel != null
                if (parentViewModelJavaLangObjectNull) {


                    parentViewModel.openHelp();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.generateNewCode();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.done();
                }
                break;
            }
            case 5: {
                // parentViewModel != null
                parentViewModelJavaLangObjectNull = (parentViewModel) != (null);
                // parentViewModel != null
                if (parentViewModelJavaLangObjectNull) {


                    parentViewModel.chooseAnotherMethod();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.cancelSale();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.expiration
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.companyName
        flag 3 (0x8L): viewModel.amountOfSale
        flag 4 (0x10L): parentViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
