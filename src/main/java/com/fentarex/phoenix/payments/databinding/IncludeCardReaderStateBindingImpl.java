/*
 * Concrete binding for the card reader state layout that keeps a CardReaderState and a click
 * listener and marks a dirty bit when either is set. executeBindings copies the state's icon,
 * charge level, progress drawable and three visibility flags onto an image view and two progress
 * bars, and puts the listener on the root container. It observes no LiveData, so it rebinds only
 * after a setter or invalidateAll.
 */
package com.fentarex.phoenix.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.BR;
import com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt;
import com.landeto.phoenix.payments.ui.reusable.binding.ImageViewBindingAdaptersKt;
import com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderState;

public class IncludeCardReaderStateBindingImpl extends IncludeCardReaderStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings needs no lookup tables here.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ProgressBar mboundView2;
    /**
     * Bits: 0x1 state, 0x2 click listener, 0x4 full rebind; every bit is set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public IncludeCardReaderStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeCardReaderStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; slot 0 is the root FrameLayout, 1 the icon, 2 the bar fed
        // by chargeLevel and 3 the bar fed by showLoading.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (FrameLayout) bindings[0]
            );
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        this.setupReaderContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 appears in both masks tested in executeBindings (0x5 and 0x6), so every view is
            // reset.
            mDirtyFlags = 0x4L;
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
        if (BR.cardReaderState == variableId) {
            setCardReaderState((CardReaderState) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 refreshes the image and both progress bars but not the click listener.
     */
    public void setCardReaderState(@Nullable CardReaderState CardReaderState) {
        this.mCardReaderState = CardReaderState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cardReaderState);
        super.requestRebind();
    }
    /**
     * Bit 0x2 only re-sets the container's listener.
     */
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no fields are observed, so no change event can request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardReaderState cardReaderState = mCardReaderState;
        View.OnClickListener onClick = mOnClick;
        Integer cardReaderStateGetProgressDrawable = null;
        Integer cardReaderStateGetIcon = null;
        boolean cardReaderStateGetShowBatteryValue = false;
        boolean cardReaderStateGetShowIconValue = false;
        int cardReaderStateGetChargeLevel = 0;
        boolean cardReaderStateGetShowLoadingValue = false;

        // With a null state every value keeps its default: null icon and drawable, charge 0 and
        // every visibility flag false.
        if ((dirtyFlags & 0x5L) != 0) {
                if (cardReaderState != null) {
                    // read cardReaderState.icon
                    cardReaderStateGetIcon = cardReaderState.getIcon();
                    // read cardReaderState.chargeLevel
                    cardReaderStateGetChargeLevel = cardReaderState.getChargeLevel();
                    // read cardReaderState.progressDrawable
                    cardReaderStateGetProgressDrawable = cardReaderState.getProgressDrawable();
                    // read cardReaderState.showBattery
                    cardReaderStateGetShowBatteryValue = cardReaderState.getShowBattery();
                    // read cardReaderState.showLoading
                    cardReaderStateGetShowLoadingValue = cardReaderState.getShowLoading();
                    // read cardReaderState.showIcon
                    cardReaderStateGetShowIconValue = cardReaderState.getShowIcon();
                }
        }
        // Example: a state with showIcon true, chargeLevel 60 and showBattery false shows its
        // icon, sets mboundView2's progress to 60 and passes false for that bar's visibility;
        // progressBar follows showLoading alone.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdaptersKt.setImageResourceBinding(this.mboundView1, cardReaderStateGetIcon);
            BindingAdaptersKt.setVisibility(this.mboundView1, cardReaderStateGetShowIconValue);
            this.mboundView2.setProgress(cardReaderStateGetChargeLevel);
            BindingAdaptersKt.setProgressDrawableBinding(this.mboundView2, cardReaderStateGetProgressDrawable);
            BindingAdaptersKt.setVisibility(this.mboundView2, cardReaderStateGetShowBatteryValue);
            BindingAdaptersKt.setVisibility(this.progressBar, cardReaderStateGetShowLoadingValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener is set as is when onClick has been cleared.
            this.setupReaderContainer.setOnClickListener(onClick);
        }
    }
}
