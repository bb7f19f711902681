/*
 * Drives the payment method card from seven variables and two LiveData fields of the view model.
 * Each setter stores its value, ORs in a dirty bit and requests a rebind. executeBindings then
 * snapshots and clears the flags and touches only views whose masks meet the snapshot. The view
 * model's card reader state and text color LiveData sit in local slots 0 and 1. They are
 * re-registered whenever the view model changes, and their changes reach onFieldChange as bits 0x1
 * and 0x2. A click on the state text runs _internalCallbackOnClick, which calls
 * connectToLastKnownDevice on the current view model.
 */
package com.landeto.poskit.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel;

public class ItemPaymentMethodBindingImpl extends ItemPaymentMethodBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because all five views carry binding expressions, so mapBindings finds each one by
        // its tag; the constructor clears those tags afterwards.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public ItemPaymentMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPaymentMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two LiveData slots handled in onFieldChange. The array slots
        // are 0 card, 1 image, 2 progress bar, 3 method text and 4 state text.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.animatedBatteryCharge.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.tvPaymentMethod.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback34 is assigned, because the full pass it triggers hands that
        // callback to setOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit. Every mask in executeBindings includes it, so the
                // first pass sets every view.
                mDirtyFlags = 0x200L;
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
        // Each BR id routes to its setter, and a value of the wrong type fails the cast with
        // ClassCastException. Unknown ids leave the state unchanged and return false.
        if (BR.paymentMethodEnabled == variableId) {
            setPaymentMethodEnabled((Boolean) variable);
        }
        else if (BR.cardReaderState == variableId) {
            setCardReaderState((String) variable);
        }
        else if (BR.paymentMethodText == variableId) {
            setPaymentMethodText((String) variable);
        }
        else if (BR.paymentMethodImage == variableId) {
            setPaymentMethodImage((Drawable) variable);
        }
        else if (BR.paymentMethodLoading == variableId) {
            setPaymentMethodLoading((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PaymentSelectMethodViewModel) variable);
        }
        else if (BR.paymentMethodAvailable == variableId) {
            setPaymentMethodAvailable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPaymentMethodEnabled(@Nullable Boolean PaymentMethodEnabled) {
        this.mPaymentMethodEnabled = PaymentMethodEnabled;
        synchronized(this) {
            // Setter bits are 0x4 enabled, 0x8 state text, 0x10 method text, 0x20 image, 0x40
            // loading, 0x80 view model and 0x100 available. The bit is set before requestRebind so
            // the scheduled pass sees the change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.paymentMethodEnabled);
        super.requestRebind();
    }
    public void setCardReaderState(@Nullable String CardReaderState) {
        this.mCardReaderState = CardReaderState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cardReaderState);
        super.requestRebind();
    }
    public void setPaymentMethodText(@Nullable String PaymentMethodText) {
        this.mPaymentMethodText = PaymentMethodText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.paymentMethodText);
        super.requestRebind();
    }
    public void setPaymentMethodImage(@Nullable Drawable PaymentMethodImage) {
        this.mPaymentMethodImage = PaymentMethodImage;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.paymentMethodImage);
        super.requestRebind();
    }
    public void setPaymentMethodLoading(@Nullable Boolean PaymentMethodLoading) {
        this.mPaymentMethodLoading = PaymentMethodLoading;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.paymentMethodLoading);
        super.requestRebind();
    }
    public void setViewModel(@Nullable PaymentSelectMethodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 falls in masks 0x281 and 0x282. A new view model therefore makes both
            // LiveData be read and registered again from the new instance.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setPaymentMethodAvailable(@Nullable Boolean PaymentMethodAvailable) {
        this.mPaymentMethodAvailable = PaymentMethodAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.paymentMethodAvailable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for cardReaderState, 1
        // for its text color, and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardReaderState((androidx.lifecycle.LiveData<com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel.CardReaderState>) object, fieldId);
            case 1 :
                return onChangeViewModelCardReaderStateTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardReaderState(androidx.lifecycle.LiveData<com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel.CardReaderState> ViewModelCardReaderState, int fieldId) {
        // LiveData reports changes as BR._all. Returning true after setting the bit tells the base
        // class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardReaderStateTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCardReaderStateTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass then
            // sets a fresh bit and schedules its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once so that every view in this pass sees the same values.
        java.lang.Boolean paymentMethodEnabled = mPaymentMethodEnabled;
        java.lang.String cardReaderState = mCardReaderState;
        java.lang.String paymentMethodText = mPaymentMethodText;
        android.graphics.drawable.Drawable paymentMethodImage = mPaymentMethodImage;
        java.lang.Boolean paymentMethodLoading = mPaymentMethodLoading;
        com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel viewModel = mViewModel;
        java.lang.Boolean paymentMethodAvailable = mPaymentMethodAvailable;
        java.lang.Integer viewModelCardReaderStateTextColorGetValue = null;
        int viewModelPaymentMethodEnabledViewVISIBLEViewGONE = 0;
        float paymentMethodAvailableBooleanViewModelPayViewAlpha = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxPaymentMethodEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPaymentMethodAvailable = false;
        androidx.lifecycle.LiveData<com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel.CardReaderState> viewModelCardReaderState = null;
        float viewModelCardReaderStateSubTitleAlpha = 0;
        boolean viewModelCardReaderStateClickable = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCardReaderStateTextColor = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCardReaderStateTextColorGetValue = 0;

        // Mask 0x281 fires on full refresh, a new view model, or a state LiveData change. A null
        // view model, LiveData or value leaves alpha at 0 and clickable false.
        if ((dirtyFlags & 0x281L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cardReaderState
                    viewModelCardReaderState = viewModel.getCardReaderState();
                }
                // Passing a new LiveData, or null, replaces the observer in slot 0, so a previous
                // view model's state no longer triggers rebinds here.
                updateLiveDataRegistration(0, viewModelCardReaderState);


                if (viewModelCardReaderState != null) {
                    // read viewModel.cardReaderState.getValue()
                    com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel.CardReaderState viewModelCardReaderStateGetValue = viewModelCardReaderState.getValue();


                    if (viewModelCardReaderStateGetValue != null) {
                        // read viewModel.cardReaderState.getValue().getSubTitleAlpha()
                        viewModelCardReaderStateSubTitleAlpha = viewModelCardReaderStateGetValue.getSubTitleAlpha();
                        // read viewModel.cardReaderState.getValue().getClickable()
                        viewModelCardReaderStateClickable = viewModelCardReaderStateGetValue.getClickable();
                    }
                }
        }
        if ((dirtyFlags & 0x204L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(paymentMethodEnabled)
                androidxDatabindingViewDataBindingSafeUnboxPaymentMethodEnabled = androidx.databinding.ViewDataBinding.safeUnbox(paymentMethodEnabled);
            if((dirtyFlags & 0x204L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPaymentMethodEnabled) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(paymentMethodEnabled) ? View.VISIBLE : View.GONE
                viewModelPaymentMethodEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPaymentMethodEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x282L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cardReaderStateTextColor
                    viewModelCardReaderStateTextColor = viewModel.getCardReaderStateTextColor();
                }
                updateLiveDataRegistration(1, viewModelCardReaderStateTextColor);


                if (viewModelCardReaderStateTextColor != null) {
                    // read viewModel.cardReaderStateTextColor.getValue()
                    viewModelCardReaderStateTextColorGetValue = viewModelCardReaderStateTextColor.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cardReaderStateTextColor.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCardReaderStateTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardReaderStateTextColorGetValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(paymentMethodAvailable)
                androidxDatabindingViewDataBindingSafeUnboxPaymentMethodAvailable = androidx.databinding.ViewDataBinding.safeUnbox(paymentMethodAvailable);
            if((dirtyFlags & 0x300L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPaymentMethodAvailable) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(paymentMethodAvailable) ? 1.0f : 0.4f
                paymentMethodAvailableBooleanViewModelPayViewAlpha = ((androidxDatabindingViewDataBindingSafeUnboxPaymentMethodAvailable) ? (1.0f) : (0.4f));
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // setAlpha needs API 11, so it is applied only when getBuildSdkInt reports that level
            // or higher.
            if(getBuildSdkInt() >= 11) {

                this.animatedBatteryCharge.setAlpha(paymentMethodAvailableBooleanViewModelPayViewAlpha);
                this.tvPaymentMethod.setAlpha(paymentMethodAvailableBooleanViewModelPayViewAlpha);
            }
            this.mboundView0.setClickable(androidxDatabindingViewDataBindingSafeUnboxPaymentMethodAvailable);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.animatedBatteryCharge.setImageDrawable(paymentMethodImage);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            this.mboundView0.setVisibility(viewModelPaymentMethodEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // Passes the raw, possibly null Boolean to the project's
            // BindingAdaptersKt.setVisibility for the progress bar.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.mboundView2, paymentMethodLoading);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentMethod, paymentMethodText);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.tvState.setAlpha(viewModelCardReaderStateSubTitleAlpha);
            }
            // tvState keeps mCallback34 as its listener but is clickable only when the state's
            // getClickable returned true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvState, mCallback34, viewModelCardReaderStateClickable);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, cardReaderState);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // Mask 0x282 covers full refresh, a new view model, or a text color LiveData change.
            this.tvState.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelCardReaderStateTextColorGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is copied into a local once, so the null check and the call use the same
        // instance; with no view model, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.connectToLastKnownDevice();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
