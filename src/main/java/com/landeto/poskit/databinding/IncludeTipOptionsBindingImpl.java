/*
 * Binds a row of four tip choices, no tip plus three tip rates, to a tip-and-signature view model.
 * The three rate texts are formatted from the first three entries of the view model's rate list.
 * Each choice shows as selected according to its own LiveData Boolean. Clicks are sent back to the
 * view model through four listeners that share one callback method and are told apart by an id
 * from 1 to 4. As in the other bindings, change events only set dirty bits, and executeBindings
 * applies them later in one pass.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

/**
 * Implements the click callback interface itself. Each listener it creates carries this binding
 * and a source id, and forwards clicks to _internalCallbackOnClick.
 */
public class IncludeTipOptionsBindingImpl extends IncludeTipOptionsBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, every view is found through mapBindings' tag scan. The array
        // holds the root at index 0 and the four options at indices 1 to 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The listener fields and their source ids match up as follows: mCallback76 is id 1 (no tip),
     * 77 is id 2 (first rate), 78 is id 3 (second rate) and 79 is id 4 (third rate).
     */
    private final android.view.View.OnClickListener mCallback79;
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback76;

    /**
     * Starts with every bit set. invalidateAll in the constructor narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public IncludeTipOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array: the root plus the four option views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeTipOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor argument order is first option, no tip, second option, third option,
        // which maps to indices 2, 1, 3 and 4.
        super(bindingComponent, root, 5
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.firstTipOption.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noTip.setTag(null);
        this.secondTipOption.setTag(null);
        this.thirdTipOption.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new com.landeto.poskit.generated.callback.OnClickListener(this, 4);
        mCallback77 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        mCallback78 = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        mCallback76 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // The listeners are created before invalidateAll. The first pass of executeBindings sees
        // bit 0x40 and attaches them, so they must already exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This also replaces any pending bits. Bit 0x40 re-attaches the click listeners
                // and is included in every other mask.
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
        // Any other variable id returns false, since this layout has no other variable.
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
            // Bit 0x20 is in every value mask. A new model therefore refreshes all texts and
            // selections and moves all five observers, but it does not re-attach the listeners,
            // because that needs 0x40.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.secondaryViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 map to first, third, no-tip, rate list and second. This is not the order
        // the options appear in, so the bit for each value must be read from the flag mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondaryViewModelFirstRateSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondaryViewModelThirdRateSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSecondaryViewModelNoTipSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                // Slot 3 holds a MutableLiveData of the rate list, not a Boolean, and it drives
                // all three option texts.
                return onChangeSecondaryViewModelTipRateList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>>) object, fieldId);
            case 4 :
                return onChangeSecondaryViewModelSecondRateSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelFirstRateSelected(androidx.lifecycle.LiveData<java.lang.Boolean> SecondaryViewModelFirstRateSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelThirdRateSelected(androidx.lifecycle.LiveData<java.lang.Boolean> SecondaryViewModelThirdRateSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelNoTipSelected(androidx.lifecycle.LiveData<java.lang.Boolean> SecondaryViewModelNoTipSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelTipRateList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>> SecondaryViewModelTipRateList, int fieldId) {
        // A list change arrives as BR._all and sets bit 0x8. Through mask 0x68, that bit reformats
        // all three rate texts at once.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelSecondRateSelected(androidx.lifecycle.LiveData<java.lang.Boolean> SecondaryViewModelSecondRateSelected, int fieldId) {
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
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A change during this pass is
            // kept for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> secondaryViewModelFirstRateSelected = null;
        java.lang.Boolean secondaryViewModelThirdRateSelectedGetValue = null;
        java.lang.Boolean secondaryViewModelNoTipSelectedGetValue = null;
        java.lang.Integer secondaryViewModelTipRateListSecondRate = null;
        com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel secondaryViewModel = mSecondaryViewModel;
        java.lang.Boolean secondaryViewModelFirstRateSelectedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> secondaryViewModelNoTipSelected = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> secondaryViewModelThirdRateSelected = null;
        java.lang.Integer secondaryViewModelTipRateListThirdRate = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelThirdRateSelectedGetValue = false;
        java.lang.Integer secondaryViewModelTipRateListFirstRate = null;
        java.util.List<java.lang.Integer> secondaryViewModelTipRateListGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelSecondRateSelectedGetValue = false;
        java.lang.String secondaryViewModelTipRateListSecondRate2 = null;
        java.lang.String secondaryViewModelTipRateListThirdRate2 = null;
        java.lang.String secondaryViewModelTipRateListFirstRate2 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelNoTipSelectedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelFirstRateSelectedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> secondaryViewModelSecondRateSelected = null;
        java.lang.Boolean secondaryViewModelSecondRateSelectedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Integer>> secondaryViewModelTipRateList = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x1, for the first option's selection. The masks 0x62, 0x64
            // and 0x70 follow the same pattern for the third, no-tip and second selections.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.firstRateSelected
                        secondaryViewModelFirstRateSelected = secondaryViewModel.getFirstRateSelected();
                    }
                    updateLiveDataRegistration(0, secondaryViewModelFirstRateSelected);


                    if (secondaryViewModelFirstRateSelected != null) {
                        // read secondaryViewModel.firstRateSelected.getValue()
                        secondaryViewModelFirstRateSelectedGetValue = secondaryViewModelFirstRateSelected.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModel.firstRateSelected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelFirstRateSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModelFirstRateSelectedGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.thirdRateSelected
                        secondaryViewModelThirdRateSelected = secondaryViewModel.getThirdRateSelected();
                    }
                    updateLiveDataRegistration(1, secondaryViewModelThirdRateSelected);


                    if (secondaryViewModelThirdRateSelected != null) {
                        // read secondaryViewModel.thirdRateSelected.getValue()
                        secondaryViewModelThirdRateSelectedGetValue = secondaryViewModelThirdRateSelected.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModel.thirdRateSelected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelThirdRateSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModelThirdRateSelectedGetValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.noTipSelected
                        secondaryViewModelNoTipSelected = secondaryViewModel.getNoTipSelected();
                    }
                    updateLiveDataRegistration(2, secondaryViewModelNoTipSelected);


                    if (secondaryViewModelNoTipSelected != null) {
                        // read secondaryViewModel.noTipSelected.getValue()
                        secondaryViewModelNoTipSelectedGetValue = secondaryViewModelNoTipSelected.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModel.noTipSelected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelNoTipSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModelNoTipSelectedGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.tipRateList
                        secondaryViewModelTipRateList = secondaryViewModel.getTipRateList();
                    }
                    updateLiveDataRegistration(3, secondaryViewModelTipRateList);


                    if (secondaryViewModelTipRateList != null) {
                        // read secondaryViewModel.tipRateList.getValue()
                        secondaryViewModelTipRateListGetValue = secondaryViewModelTipRateList.getValue();
                    }
                    // When the list is present, it must hold at least three entries, because
                    // indices 0, 1 and 2 are read directly. A null list leaves all three rates
                    // null.
                    if (secondaryViewModelTipRateListGetValue != null) {
                        // read secondaryViewModel.tipRateList.get(2)
                        secondaryViewModelTipRateListThirdRate = secondaryViewModelTipRateListGetValue.get(2);
                        // read secondaryViewModel.tipRateList.get(0)
                        secondaryViewModelTipRateListFirstRate = secondaryViewModelTipRateListGetValue.get(0);
                        // read secondaryViewModel.tipRateList.get(1)
                        secondaryViewModelTipRateListSecondRate = secondaryViewModelTipRateListGetValue.get(1);
                    }


                    // read thirdTipOption.getResources().getString(R.string.tip_value).("%s")
                    secondaryViewModelTipRateListThirdRate2 = java.lang.String.format(thirdTipOption.getResources().getString(R.string.tip_value), secondaryViewModelTipRateListThirdRate);
                    // read firstTipOption.getResources().getString(R.string.tip_value).("%s")
                    secondaryViewModelTipRateListFirstRate2 = java.lang.String.format(firstTipOption.getResources().getString(R.string.tip_value), secondaryViewModelTipRateListFirstRate);
                    // read secondTipOption.getResources().getString(R.string.tip_value).("%s")
                    secondaryViewModelTipRateListSecondRate2 = java.lang.String.format(secondTipOption.getResources().getString(R.string.tip_value), secondaryViewModelTipRateListSecondRate);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.secondRateSelected
                        secondaryViewModelSecondRateSelected = secondaryViewModel.getSecondRateSelected();
                    }
                    updateLiveDataRegistration(4, secondaryViewModelSecondRateSelected);


                    if (secondaryViewModelSecondRateSelected != null) {
                        // read secondaryViewModel.secondRateSelected.getValue()
                        secondaryViewModelSecondRateSelectedGetValue = secondaryViewModelSecondRateSelected.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModel.secondRateSelected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelSecondRateSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(secondaryViewModelSecondRateSelectedGetValue);
            }
        }
        // Mask 0x68 means a full refresh, a new model or a rate list change. All three texts
        // update together because they come from the same list.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTipOption, secondaryViewModelTipRateListFirstRate2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTipOption, secondaryViewModelTipRateListSecondRate2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTipOption, secondaryViewModelTipRateListThirdRate2);
        }
        // Only a full refresh (0x40) re-attaches the listeners. They hold no view model reference,
        // so they do not need re-attaching when the model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.firstTipOption.setOnClickListener(mCallback77);
            this.noTip.setOnClickListener(mCallback76);
            this.secondTipOption.setOnClickListener(mCallback78);
            this.thirdTipOption.setOnClickListener(mCallback79);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // setSelected is given the unboxed value, so each option's selected state always
            // matches its LiveData.
            this.firstTipOption.setSelected(androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelFirstRateSelectedGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.noTip.setSelected(androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelNoTipSelectedGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.secondTipOption.setSelected(androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelSecondRateSelectedGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.thirdTipOption.setSelected(androidxDatabindingViewDataBindingSafeUnboxSecondaryViewModelThirdRateSelectedGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel secondaryViewModel = mSecondaryViewModel;
        // secondaryViewModel != null
        boolean secondaryViewModelJavaLangObjectNull = false;



        // Each id calls a different view model method: 1 selects no tip, 2 the first rate, 3 the
        // second and 4 the third. An unknown id does nothing.
        switch(sourceId) {
            case 4: {
                // secondaryViewModel != null
                secondaryViewModelJavaLangObjectNull = (secondaryViewModel) != (null);
                // With no view model set, a click is ignored rather than failing.
                if (secondaryViewModelJavaLangObjectNull) {
                    secondaryViewModel.selectThirdTipRateOption();
                }
                break;
            }
            case 2: {
                // secondaryViewModel != null
                secondaryViewModelJavaLangObjectNull = (secondaryViewModel) != (null);
                if (secondaryViewModelJavaLangObjectNull) {
                    secondaryViewModel.selectFirstTipRateOption();
                }
                break;
            }
            case 3: {
                // secondaryViewModel != null
                secondaryViewModelJavaLangObjectNull = (secondaryViewModel) != (null);
                if (secondaryViewModelJavaLangObjectNull) {
                    secondaryViewModel.selectSecondTipRateOption();
                }
                break;
            }
            case 1: {
                // secondaryViewModel != null
                secondaryViewModelJavaLangObjectNull = (secondaryViewModel) != (null);
                if (secondaryViewModelJavaLangObjectNull) {
                    secondaryViewModel.selectNoTipOption();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): secondaryViewModel.firstRateSelected
        flag 1 (0x2L): secondaryViewModel.thirdRateSelected
        flag 2 (0x4L): secondaryViewModel.noTipSelected
        flag 3 (0x8L): secondaryViewModel.tipRateList
        flag 4 (0x10L): secondaryViewModel.secondRateSelected
        flag 5 (0x20L): secondaryViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
