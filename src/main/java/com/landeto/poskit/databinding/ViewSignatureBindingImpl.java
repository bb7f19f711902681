/*
 * Drives the signature layout from a CollectTipAndSignatureViewModel. It observes five LiveData
 * values from the view model: the visibility of the right title, the left title and the signature
 * view, and the string resources of the middle and right titles. Each value owns one bit of
 * mDirtyFlags, the view model itself owns 0x20, and full invalidation owns 0x40.
 * setSecondaryViewModel and onFieldChange set bits and request a rebind. executeBindings snapshots
 * the bits, re-reads and re-registers only the LiveData whose masks hit, then writes the matching
 * views. Clicks on the left and right titles are routed through _internalCallbackOnClick to the
 * current view model.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;

public class ViewSignatureBindingImpl extends ViewSignatureBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed; all five views are located by their binding tags alone.
        sViewsWithIds = null;
    }

    /**
     * Bits 0x1 through 0x10 are LiveData slots 0 to 4, 0x20 is the view model and 0x40 is full
     * invalidation. The starting value -1 keeps every bit set until the first bind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ViewSignatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewSignatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 here reserves the LiveData registration slots 0 to 4 that onFieldChange switches
        // on.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[0]
            , (com.landeto.poskit.views.SignatureView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.signatureRoot.setTag(null);
        this.signatureView.setTag(null);
        this.titleLeft.setTag(null);
        this.titleMiddle.setTag(null);
        this.titleRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x40 is enough for a full bind, because every mask in
                // executeBindings includes 0x40. For example, 0x61 is 0x40 | 0x20 | 0x1.
                mDirtyFlags = 0x40L;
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
        // Any variable id other than secondaryViewModel is left unset and reported back as false.
        if (BR.secondaryViewModel == variableId) {
            setSecondaryViewModel((com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondaryViewModel(@Nullable com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel SecondaryViewModel) {
        this.mSecondaryViewModel = SecondaryViewModel;
        synchronized(this) {
            // Bit 0x20 is part of all five LiveData masks, so a new view model makes every value
            // be re-read and re-registered. It does not reattach the click listeners, which are
            // guarded by 0x40 alone.
            mDirtyFlags |= 0x20L;
        }
        // ViewDataBinding is itself observable, so listeners on this binding hear about the new
        // view model.
        notifyPropertyChanged(BR.secondaryViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // For example, slot 3 is the signature visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondaryViewModelRightTextVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeSecondaryViewModelMiddleTitleResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSecondaryViewModelRightTitleResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeSecondaryViewModelSignatureVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSecondaryViewModelLeftTitleVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelRightTextVisibility(androidx.lifecycle.LiveData<java.lang.Integer> SecondaryViewModelRightTextVisibility, int fieldId) {
        // A LiveData change arrives with BR._all. Setting the bit and returning true tells the
        // base class to schedule a rebind; any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelMiddleTitleResourceId(androidx.lifecycle.LiveData<java.lang.Integer> SecondaryViewModelMiddleTitleResourceId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelRightTitleResourceId(androidx.lifecycle.LiveData<java.lang.Integer> SecondaryViewModelRightTitleResourceId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelSignatureVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SecondaryViewModelSignatureVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelLeftTitleVisibility(androidx.lifecycle.LiveData<java.lang.Integer> SecondaryViewModelLeftTitleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int secondaryViewModelRightTextVisibilityGetValueInt = 0;
        java.lang.Integer secondaryViewModelMiddleTitleResourceIdGetValue = null;
        int secondaryViewModelLeftTitleVisibilityGetValueInt = 0;
        java.lang.Integer secondaryViewModelRightTitleResourceIdGetValue = null;
        java.lang.Boolean secondaryViewModelSignatureVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> secondaryViewModelRightTitleResourceId = null;
        androidx.lifecycle.LiveData<java.lang.Integer> secondaryViewModelRightTextVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> secondaryViewModelMiddleTitleResourceId = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> secondaryViewModelSignatureVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> secondaryViewModelLeftTitleVisibility = null;
        java.lang.Integer secondaryViewModelRightTextVisibilityGetValue = null;
        java.lang.Integer secondaryViewModelLeftTitleVisibilityGetValue = null;

        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every block in this pass uses the same view model even if the
        // setter runs concurrently.
        com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel secondaryViewModel = mSecondaryViewModel;
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: after setSecondaryViewModel only bit 0x20 is set, 0x20 & 0x61 is nonzero,
            // and this block runs. A change to the left title visibility sets 0x10, 0x10 & 0x61 is
            // 0, and this block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.rightTextVisibility
                        secondaryViewModelRightTextVisibility = secondaryViewModel.getRightTextVisibility();
                    }
                    // With a null view model this registers null in slot 0, which drops any
                    // observer on the previous view model's LiveData.
                    updateLiveDataRegistration(0, secondaryViewModelRightTextVisibility);


                    // A null LiveData or null value leaves the boxed Integer null, and safeUnbox
                    // then yields 0, which is View.VISIBLE.
                    if (secondaryViewModelRightTextVisibility != null) {
                        // read secondaryViewModel.rightTextVisibility.getValue()
                        secondaryViewModelRightTextVisibilityGetValue = secondaryViewModelRightTextVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModel.rightTextVisibility.getValue())
                    secondaryViewModelRightTextVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModelRightTextVisibilityGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.middleTitleResourceId
                        secondaryViewModelMiddleTitleResourceId = secondaryViewModel.getMiddleTitleResourceId();
                    }
                    // The middle title resource id stays a boxed Integer that may be null, and it
                    // is passed unchanged to setStringRes.
                    updateLiveDataRegistration(1, secondaryViewModelMiddleTitleResourceId);


                    if (secondaryViewModelMiddleTitleResourceId != null) {
                        // read secondaryViewModel.middleTitleResourceId.getValue()
                        secondaryViewModelMiddleTitleResourceIdGetValue = secondaryViewModelMiddleTitleResourceId.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.rightTitleResourceId
                        secondaryViewModelRightTitleResourceId = secondaryViewModel.getRightTitleResourceId();
                    }
                    updateLiveDataRegistration(2, secondaryViewModelRightTitleResourceId);


                    if (secondaryViewModelRightTitleResourceId != null) {
                        // read secondaryViewModel.rightTitleResourceId.getValue()
                        secondaryViewModelRightTitleResourceIdGetValue = secondaryViewModelRightTitleResourceId.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.signatureVisibility
                        secondaryViewModelSignatureVisibility = secondaryViewModel.getSignatureVisibility();
                    }
                    // The signature visibility stays a nullable Boolean for the setVisibility
                    // binding adapter.
                    updateLiveDataRegistration(3, secondaryViewModelSignatureVisibility);


                    if (secondaryViewModelSignatureVisibility != null) {
                        // read secondaryViewModel.signatureVisibility.getValue()
                        secondaryViewModelSignatureVisibilityGetValue = secondaryViewModelSignatureVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.leftTitleVisibility
                        secondaryViewModelLeftTitleVisibility = secondaryViewModel.getLeftTitleVisibility();
                    }
                    updateLiveDataRegistration(4, secondaryViewModelLeftTitleVisibility);


                    if (secondaryViewModelLeftTitleVisibility != null) {
                        // read secondaryViewModel.leftTitleVisibility.getValue()
                        secondaryViewModelLeftTitleVisibilityGetValue = secondaryViewModelLeftTitleVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModel.leftTitleVisibility.getValue())
                    secondaryViewModelLeftTitleVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModelLeftTitleVisibilityGetValue);
            }
        }
        // Reads are finished at this point; each write below runs only when its own mask matched
        // in this pass.
        if ((dirtyFlags & 0x68L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.signatureView, secondaryViewModelSignatureVisibilityGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.titleLeft.setVisibility(secondaryViewModelLeftTitleVisibilityGetValueInt);
        }
        // The click proxies never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.titleLeft.setOnClickListener(mCallback1);
            this.titleRight.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setStringRes(this.titleMiddle, secondaryViewModelMiddleTitleResourceIdGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // titleRight takes its visibility from slot 0 and its text from slot 2, so each can
            // update without the other.
            this.titleRight.setVisibility(secondaryViewModelRightTextVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setStringRes(this.titleRight, secondaryViewModelRightTitleResourceIdGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // secondaryViewModel != null
                boolean secondaryViewModelJavaLangObjectNull = false;
                // secondaryViewModel
                com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel secondaryViewModel = mSecondaryViewModel;



                // The null check uses a local copy, so clearing the view model between the check
                // and the call cannot cause a NullPointerException. A click while no view model is
                // set does nothing.
                secondaryViewModelJavaLangObjectNull = (secondaryViewModel) != (null);
                if (secondaryViewModelJavaLangObjectNull) {




                    secondaryViewModel.clearSignature();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // secondaryViewModel != null
                boolean secondaryViewModelJavaLangObjectNull = false;
                // secondaryViewModel
                com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel secondaryViewModel = mSecondaryViewModel;



                // Same guard as the left title, here before the right title's action.
                secondaryViewModelJavaLangObjectNull = (secondaryViewModel) != (null);
                if (secondaryViewModelJavaLangObjectNull) {




                    secondaryViewModel.mapRightButtonAction();
                }
                break;
            }
        }
    }
}
