/*
 * Drives the config-item row from three variables. configState picks which of six views is shown,
 * progress fills tvProgress, and isEnable enables and recolours the try-again and update texts.
 * Each setter ORs its bit (0x1 progress, 0x2 isEnable, 0x4 configState) into mDirtyFlags and
 * requests a rebind, and executeBindings takes and clears those bits and touches only the matching
 * views. No LiveData is observed, so the local field count is 0 and onFieldChange always returns
 * false.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;
import com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate;

public class IncludeConfigItemBindingImpl extends IncludeConfigItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tvUpToDate has no binding expression here, so mapBindings locates it by id and stores it
        // at bindings[9]. Its tag is not cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvUpToDate, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array size is 10, covering indices 0 to 9: the root layout plus the nine views passed to
     * the superclass.
     */
    public IncludeConfigItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncludeConfigItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed through
        // updateLiveDataRegistration.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.checkingContainer.setTag(null);
        this.failedContainer.setTag(null);
        // The root ConstraintLayout at index 0 is kept privately, since the base type exposes no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressContainer.setTag(null);
        this.tvComplete.setTag(null);
        this.tvProgress.setTag(null);
        this.tvTryAgain.setTag(null);
        this.tvUpdate.setTag(null);
        this.upToDateContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings (0x9, 0xa, 0xc), so this one
                // bit refreshes every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still pending; executeBindings resets the field
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps BR ids to setters and returns false for any other id. A value of the wrong type
        // fails its cast.
        if (BR.progress == variableId) {
            setProgress((java.lang.String) variable);
        }
        else if (BR.isEnable == variableId) {
            setIsEnable((java.lang.Boolean) variable);
        }
        else if (BR.configState == variableId) {
            setConfigState((com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 only matches mask 0x9, so a new progress string re-sets tvProgress and nothing else.
     */
    public void setProgress(@Nullable java.lang.String Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches mask 0xa, which re-derives the enabled state and the colours of tvTryAgain
     * and tvUpdate.
     */
    public void setIsEnable(@Nullable java.lang.Boolean IsEnable) {
        this.mIsEnable = IsEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEnable);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches mask 0xc, which recomputes all six state comparisons and re-applies every
     * visibility.
     */
    public void setConfigState(@Nullable com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState ConfigState) {
        this.mConfigState = ConfigState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.configState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during this pass
        // schedules a new pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String progress = mProgress;
        int colorFromResourceTvTryAgainAndroidRColorTianTvColorPoskitGrey1 = 0;
        java.lang.Boolean isEnable = mIsEnable;
        boolean isEnableSafeUnbox = false;
        int colorFromResourceTvUpdateAndroidRColorTianTvColorPoskitGrey1 = 0;
        com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState configState = mConfigState;
        boolean configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateCHECKING = false;
        boolean configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateFAILED = false;
        boolean configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateUPDATE = false;
        boolean configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateUPDATING = false;
        boolean configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateUP_TO_DATE = false;
        boolean configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateCOMPLETE = false;

        // safeUnbox maps a null isEnable to false. For example, with isEnable null both texts end
        // up disabled and coloured with poskit_grey1.
        if ((dirtyFlags & 0xaL) != 0) {
            // read isEnable
            isEnableSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isEnable);
            if((dirtyFlags & 0xaL) != 0) {
                if(isEnableSafeUnbox) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isEnable) ? @color/tian_tv_color : @color/poskit_grey1
            colorFromResourceTvTryAgainAndroidRColorTianTvColorPoskitGrey1 = isEnableSafeUnbox ? getColorFromResource(tvTryAgain, R.color.tian_tv_color) : getColorFromResource(tvTryAgain, R.color.poskit_grey1);
            // read androidx.databinding.ViewDataBinding.safeUnbox(isEnable) ? @color/tian_tv_color : @color/poskit_grey1
            colorFromResourceTvUpdateAndroidRColorTianTvColorPoskitGrey1 = isEnableSafeUnbox ? getColorFromResource(tvUpdate, R.color.tian_tv_color) : getColorFromResource(tvUpdate, R.color.poskit_grey1);
        }

        // Each test compares the enum by identity. A null configState makes all six false, and any
        // single state makes at most one of them true.
        if ((dirtyFlags & 0xcL) != 0) {

                // read configState == ConfigState.COMPLETE
                configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateCOMPLETE = (configState) == (CardReaderInfoViewModelDelegate.ConfigState.COMPLETE);
                // read configState == ConfigState.CHECKING
                configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateCHECKING = (configState) == (CardReaderInfoViewModelDelegate.ConfigState.CHECKING);
                // read configState == ConfigState.FAILED
                configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateFAILED = (configState) == (CardReaderInfoViewModelDelegate.ConfigState.FAILED);
                // read configState == ConfigState.UP_TO_DATE
                configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateUP_TO_DATE = (configState) == (CardReaderInfoViewModelDelegate.ConfigState.UP_TO_DATE);
                // read configState == ConfigState.UPDATE
                configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateUPDATE = (configState) == (CardReaderInfoViewModelDelegate.ConfigState.UPDATE);
                // read configState == ConfigState.UPDATING
                configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateUPDATING = (configState) == (CardReaderInfoViewModelDelegate.ConfigState.UPDATING);
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Each container or text gets its own comparison result. For example, a state of
            // FAILED passes true only for failedContainer and false for the other five.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.checkingContainer, configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateCHECKING);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.failedContainer, configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateFAILED);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.progressContainer, configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateUPDATING);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.tvComplete, configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateCOMPLETE);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.tvUpdate, configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateUPDATE);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.upToDateContainer, configStateEqualsComGodaddyPoskitDevicePresentationPairingInfoCardReaderInfoViewModelDelegateConfigStateUP_TO_DATE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null progress is passed straight to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, progress);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Enabled state and text colour are both taken from the same unboxed isEnable, so the
            // two texts never disagree with each other.
            this.tvTryAgain.setEnabled(isEnableSafeUnbox);
            this.tvTryAgain.setTextColor(colorFromResourceTvTryAgainAndroidRColorTianTvColorPoskitGrey1);
            this.tvUpdate.setEnabled(isEnableSafeUnbox);
            this.tvUpdate.setTextColor(colorFromResourceTvUpdateAndroidRColorTianTvColorPoskitGrey1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): isEnable
        flag 2 (0x4L): configState
        flag 3 (0x8L): null
        flag 4 (0x10L): isEnable ? @color/tian_tv_color : @color/poskit_grey1
        flag 5 (0x20L): isEnable ? @color/tian_tv_color : @color/poskit_grey1
        flag 6 (0x40L): isEnable ? @color/tian_tv_color : @color/poskit_grey1
        flag 7 (0x80L): isEnable ? @color/tian_tv_color : @color/poskit_grey1
    flag mapping end*/
}
