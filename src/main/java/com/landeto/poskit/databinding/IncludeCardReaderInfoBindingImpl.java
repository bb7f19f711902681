/*
 * Binds a card-reader battery panel (a battery indicator, a charge-level text and their container)
 * to a nullable critical-level Integer and a PairingViewModel whose three LiveData values supply
 * charge level, container visibility and charging state. Setters and LiveData change callbacks
 * each OR one bit into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and refreshes only the views whose masks match. LiveData sources are
 * re-read from the view model and re-registered in observer slots 0 to 2, and onFieldChange maps
 * those slot numbers back to dirty bits.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class IncludeCardReaderInfoBindingImpl extends IncludeCardReaderInfoBinding  {

    /**
     * Both lookup tables are null: the layout has no nested includes, and no view is found by id
     * alone, so all three views come from binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the root view and fills a 3-element array. Index 0 is the container, 1 the
     * battery indicator and 2 the level text, matching the casts in the private constructor.
     */
    public IncludeCardReaderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeCardReaderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed here is the number of observer slots, one per LiveData registered in
        // executeBindings (slots 0, 1 and 2).
        super(bindingComponent, root, 3
            , (com.landeto.poskit.views.BatteryIndicatorView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving their tags
        // free once they are resolved.
        this.batteryIndicator.setTag(null);
        this.batteryRateLevel.setTag(null);
        this.cardReaderInfoContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every view, even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x20 alone is enough. Every mask tested in
                // executeBindings (0x28, 0x31, 0x32, 0x34, 0x37) contains 0x20, so one pass
                // refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; executeBindings zeroes the field when it
            // consumes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on BR ids. A value of the wrong type for a known id fails the cast with
        // ClassCastException, and an unknown id changes nothing and returns false.
        if (BR.criticalLevel == variableId) {
            setCriticalLevel((java.lang.Integer) variable);
        }
        else if (BR.secondaryViewModel == variableId) {
            setSecondaryViewModel((com.landeto.poskit.device.presentation.pairing.PairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before flagging 0x8, so the next pass reads the new value. Bit 0x8 only
     * matches mask 0x28, so only the critical-charge setter on the indicator is re-run.
     */
    public void setCriticalLevel(@Nullable java.lang.Integer CriticalLevel) {
        this.mCriticalLevel = CriticalLevel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.criticalLevel);
        super.requestRebind();
    }
    /**
     * Bit 0x10 lies in 0x37 and in each LiveData mask (0x31, 0x32, 0x34), so swapping the view
     * model re-reads and re-registers all three LiveData sources from the new model.
     */
    public void setSecondaryViewModel(@Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel SecondaryViewModel) {
        this.mSecondaryViewModel = SecondaryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.secondaryViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 is battery level,
        // 1 is container visibility and 2 is charging. Any other slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondaryViewModelCardReaderBatteryLevel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeSecondaryViewModelBatteryContainerVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSecondaryViewModelIsCharging((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelCardReaderBatteryLevel(androidx.lifecycle.LiveData<java.lang.Integer> SecondaryViewModelCardReaderBatteryLevel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. A true result tells the base class
        // that the binding is dirty and needs a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelBatteryContainerVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> SecondaryViewModelBatteryContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryViewModelIsCharging(androidx.lifecycle.LiveData<java.lang.Boolean> SecondaryViewModelIsCharging, int fieldId) {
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
        // Copies and clears the flags in one locked step. A change arriving during this pass sets
        // fresh bits and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a value is null: level 0, critical level 0,
        // and null for the text and Booleans.
        int androidxDatabindingViewDataBindingSafeUnboxCriticalLevel = 0;
        java.lang.Boolean secondaryViewModelBatteryContainerVisibilityGetValue = null;
        java.lang.Integer criticalLevel = mCriticalLevel;
        com.landeto.poskit.device.presentation.pairing.PairingViewModel secondaryViewModel = mSecondaryViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> secondaryViewModelCardReaderBatteryLevel = null;
        java.lang.Boolean secondaryViewModelIsChargingGetValue = null;
        java.lang.String secondaryViewModelCardReaderBatteryLevelJavaLangObjectNullBatteryContainerBatteryContainerResourcesGetStringRString = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> secondaryViewModelIsCharging = null;
        java.lang.Integer secondaryViewModelCardReaderBatteryLevelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> secondaryViewModelBatteryContainerVisibility = null;
        int secondaryViewModelCardReaderBatteryLevelGetValueUnboxInt = 0;

        // safeUnbox turns a null Integer into 0, so an unset critical level gives the indicator a
        // critical level of 0.
        if ((dirtyFlags & 0x28L) != 0) {

                    // read criticalLevel
                    androidxDatabindingViewDataBindingSafeUnboxCriticalLevel = androidx.databinding.ViewDataBinding.safeUnbox(criticalLevel);
        }
        // 0x37 is the union of the three LiveData masks. When only the critical level changed
        // (0x8), the view model is not touched at all.
        if (((dirtyFlags & 0x37L) != 0)) {


            if (((dirtyFlags & 0x31L) != 0)) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.cardReaderBatteryLevel
                        secondaryViewModelCardReaderBatteryLevel = secondaryViewModel.getCardReaderBatteryLevel();
                    }
                    // Replaces whatever LiveData slot 0 observed with this one. When the view
                    // model is null this is null, and slot 0 is left observing nothing.
                    updateLiveDataRegistration(0, secondaryViewModelCardReaderBatteryLevel);


                    // read secondaryViewModel.cardReaderBatteryLevel.getValue()
                    secondaryViewModelCardReaderBatteryLevelGetValue = (secondaryViewModelCardReaderBatteryLevel != null) ? secondaryViewModelCardReaderBatteryLevel.getValue() : null;
                    // read String.format(batteryRateLevel.getResources().getString(R.string.card_reader_battery_level), secondaryViewModel.cardReaderBatteryLevel.getValue())
                    secondaryViewModelCardReaderBatteryLevelJavaLangObjectNullBatteryContainerBatteryContainerResourcesGetStringRString = java.lang.String.format(batteryRateLevel.getResources().getString(R.string.card_reader_battery_level), secondaryViewModelCardReaderBatteryLevelGetValue);

                    // A null level leaves the unboxed value at 0, so the indicator is then given a
                    // current charge of 0.
                    if (secondaryViewModelCardReaderBatteryLevelGetValue != null) {
                        // read secondaryViewModel.cardReaderBatteryLevel.getValue().intValue()
                        secondaryViewModelCardReaderBatteryLevelGetValueUnboxInt = secondaryViewModelCardReaderBatteryLevelGetValue.intValue();
                    }
            }
            // Runs when the view model (0x10) or the visibility LiveData (0x2) changed, and
            // re-registers slot 1.
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.batteryContainerVisibility
                        secondaryViewModelBatteryContainerVisibility = secondaryViewModel.getBatteryContainerVisibility();
                    }
                    updateLiveDataRegistration(1, secondaryViewModelBatteryContainerVisibility);


                    // read secondaryViewModel.batteryContainerVisibility.getValue()
                    secondaryViewModelBatteryContainerVisibilityGetValue = (secondaryViewModelBatteryContainerVisibility != null) ? secondaryViewModelBatteryContainerVisibility.getValue() : null;
            }
            // Runs when the view model (0x10) or the charging LiveData (0x4) changed, and
            // re-registers slot 2.
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.isCharging
                        secondaryViewModelIsCharging = secondaryViewModel.isCharging();
                    }
                    updateLiveDataRegistration(2, secondaryViewModelIsCharging);


                    // read secondaryViewModel.isCharging.getValue()
                    secondaryViewModelIsChargingGetValue = (secondaryViewModelIsCharging != null) ? secondaryViewModelIsCharging.getValue() : null;
            }
        }
        // batch finished
        if (((dirtyFlags & 0x34L) != 0)) {

            // Views are written only after all reads are done. The charging Boolean may be null
            // here and is passed through as is.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setCharging(this.batteryIndicator, secondaryViewModelIsChargingGetValue);
        }
        if (((dirtyFlags & 0x28L) != 0)) {

            // Uses the value unboxed earlier under the same 0x28 mask, so this setter never sees
            // null.
            this.batteryIndicator.setBatteryCriticalChargeLevel(androidxDatabindingViewDataBindingSafeUnboxCriticalLevel);
        }
        if (((dirtyFlags & 0x31L) != 0)) {

            // Charge level and its text share mask 0x31, so the indicator and the label are always
            // updated from the same LiveData value.
            this.batteryIndicator.setBatteryCurrentChargeLevel(secondaryViewModelCardReaderBatteryLevelGetValueUnboxInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryRateLevel, secondaryViewModelCardReaderBatteryLevelJavaLangObjectNullBatteryContainerBatteryContainerResourcesGetStringRString);
        }
        if (((dirtyFlags & 0x32L) != 0)) {

            // The container's visibility comes from the nullable Boolean read under mask 0x32.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.cardReaderInfoContainer, secondaryViewModelBatteryContainerVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondaryViewModel.cardReaderBatteryLevel
        flag 1 (0x2L): secondaryViewModel.batteryContainerVisibility
        flag 2 (0x4L): secondaryViewModel.isCharging
        flag 3 (0x8L): criticalLevel
        flag 4 (0x10L): secondaryViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
