/*
 * Connects one searched-domain row to the LiveData of a SearchedDomainViewModel. That covers the
 * list and current prices, the availability text, the cart icon, and the visibility of the
 * availability, premium and price sections. Pending work is bits in mDirtyFlags: the seven
 * LiveData slots use bits 0 to 6, a new model uses 0x80, and a full refresh uses 0x100.
 * setViewModel, invalidateAll and the change handlers set bits and ask for a rebind.
 * executeBindings then clears them under the lock, re-reads and re-observes only the affected
 * LiveData, and writes the views after all reads. The constructor calls invalidateAll, so the
 * first pass sets every view.
 */
package com.landeto.polaris.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.landeto.polaris.R;
import com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt;
import com.landeto.polaris.ui.screens.domains.SearchedDomainViewModel;

public class SearchedDomainRowBindingImpl extends SearchedDomainRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // priceAvailabilityLayout and progressBar are found by id and placed at indices 8 and 9 of
        // the bindings array. They are passed to the base class but no value is ever bound to
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.priceAvailabilityLayout, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView3;

    public SearchedDomainRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the size of the bindings array, indices 0 to 9. The private constructor casts
        // each index to its view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchedDomainRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed-field slots, matching slots 0 to 6 in onFieldChange. The
        // index order must match the layout: 0 is the row root, 3 the inner LinearLayout, and 7
        // the cart button.
        super(bindingComponent, root, 7
            , (ImageButton) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (ProgressBar) bindings[9]
            , (ConstraintLayout) bindings[0]
            );
        this.cartButton.setTag(null);
        this.currentPrice.setTag(null);
        this.domainName.setTag(null);
        this.listPrice.setTag(null);
        // The LinearLayout at index 3 has no public field. It is held here only so its visibility
        // can follow checkingAvailability.
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.premiumDescription.setTag(null);
        this.priceLayout.setTag(null);
        this.searchedDomainRowLayout.setTag(null);
        setRootTag(root);
        // Sets flag 8 so the first executeBindings refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 (flag 8) is part of every mask in executeBindings, so replacing the
                // pending bits with it still refreshes everything.
                mDirtyFlags = 0x100L;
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
        // Only variable id 33 is handled; other ids return false. A value that is not a
        // SearchedDomainViewModel throws ClassCastException.
        if (33 == variableId) {
            setViewModel((SearchedDomainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchedDomainViewModel ViewModel) {
        // A null model is accepted: every LiveData local then stays null, texts become null and
        // every boolean unboxes to false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 (flag 7) is in every mask, so a new model re-reads all seven LiveData and moves
            // every observer to the new model's objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << n. For example, slot 5 (isPremium) sets 0x20, which the 0x1a0
        // mask then picks up. A field id other than 0 returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListPrice((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCheckingAvailability((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDomainAvailableText((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentPrice((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSelected((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsPremium((LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelShowPriceDetails((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListPrice(LiveData<java.lang.String> ViewModelListPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckingAvailability(LiveData<java.lang.Boolean> ViewModelCheckingAvailability, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDomainAvailableText(LiveData<java.lang.String> ViewModelDomainAvailableText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPrice(LiveData<java.lang.String> ViewModelCurrentPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(LiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPremium(LiveData<java.lang.Boolean> ViewModelIsPremium, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPriceDetails(LiveData<java.lang.Boolean> ViewModelShowPriceDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Changes that arrive while the views
            // are being updated set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowPriceDetailsValue = false;
        LiveData<java.lang.Boolean> viewModelCheckingAvailability = null;
        boolean viewModelIsSelectedValue = false;
        LiveData<java.lang.String> viewModelListPrice = null;
        LiveData<java.lang.Boolean> viewModelIsPremium = null;
        LiveData<java.lang.Boolean> viewModelIsSelected = null;
        SearchedDomainViewModel viewModel = mViewModel;
        java.lang.String viewModelListPriceValueGet = null;
        java.lang.String viewModelDomainAvailableTextValueGet = null;
        LiveData<java.lang.String> viewModelDomainAvailableText = null;
        Drawable viewModelIsSelectedValueCartButtonContextGetDrawableCartButtonContextGetDrawableRemoveIconAddIcon = null;
        boolean viewModelCheckingAvailabilityValue = false;
        boolean viewModelIsPremiumValue = false;
        LiveData<java.lang.Boolean> viewModelShowPriceDetails = null;
        int viewModelIsSelectedValueInt0 = 0;
        LiveData<java.lang.String> viewModelCurrentPrice = null;
        java.lang.String viewModelCurrentPriceValueGet = null;
        java.lang.Boolean viewModelCheckingAvailabilityValueGet = null;
        java.lang.Boolean viewModelIsPremiumValueGet = null;
        java.lang.Boolean viewModelIsSelectedValueGet = null;
        java.lang.Boolean viewModelShowPriceDetailsValueGet = null;

        // 0x1ff covers flags 0 to 8. Every later mask is a subset of it, so with no bits set
        // nothing is read or written.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is flag 0 (listPrice) plus flag 7 (model) and flag 8 (full refresh). The same
            // 0x180 pair appears in every group, so either one refreshes all of them.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listPrice
                        viewModelListPrice = viewModel.getListPrice();
                    }
                    // Points slot 0 at the current listPrice LiveData, or at null when there is no
                    // model. Its changes then return through onFieldChange as slot 0.
                    updateLiveDataRegistration(0, viewModelListPrice);


                    if (viewModelListPrice != null) {
                        // read viewModel.listPrice.getValue()
                        viewModelListPriceValueGet = viewModelListPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkingAvailability
                        viewModelCheckingAvailability = viewModel.getCheckingAvailability();
                    }
                    updateLiveDataRegistration(1, viewModelCheckingAvailability);


                    if (viewModelCheckingAvailability != null) {
                        // read viewModel.checkingAvailability.getValue()
                        viewModelCheckingAvailabilityValueGet = viewModelCheckingAvailability.getValue();
                    }

                    // safeUnbox maps a null Boolean to false. For example, a model whose
                    // checkingAvailability has no value yet passes false to visibleOrGone.
                    viewModelCheckingAvailabilityValue = ViewDataBinding.safeUnbox(viewModelCheckingAvailabilityValueGet);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.domainAvailableText
                        viewModelDomainAvailableText = viewModel.getDomainAvailableText();
                    }
                    updateLiveDataRegistration(2, viewModelDomainAvailableText);


                    if (viewModelDomainAvailableText != null) {
                        // read viewModel.domainAvailableText.getValue()
                        viewModelDomainAvailableTextValueGet = viewModelDomainAvailableText.getValue();
                    }
            }
            // 0x188 is flag 3 (currentPrice). The string goes to the currentPrice view unchanged,
            // null included.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPrice
                        viewModelCurrentPrice = viewModel.getCurrentPrice();
                    }
                    updateLiveDataRegistration(3, viewModelCurrentPrice);


                    if (viewModelCurrentPrice != null) {
                        // read viewModel.currentPrice.getValue()
                        viewModelCurrentPriceValueGet = viewModelCurrentPrice.getValue();
                    }
            }
            // 0x190 is flag 4 (isSelected). When the value is true, the remove_icon drawable is
            // loaded, otherwise add_icon. A null value counts as false. The drawable is loaded
            // through AppCompatResources with cartButton's context.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.isSelected();
                    }
                    updateLiveDataRegistration(4, viewModelIsSelected);


                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected.getValue()
                        viewModelIsSelectedValueGet = viewModelIsSelected.getValue();
                    }

                    viewModelIsSelectedValue = ViewDataBinding.safeUnbox(viewModelIsSelectedValueGet);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelIsSelectedValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.isSelected.getValue() ? @drawable/remove_icon : @drawable/add_icon
                    viewModelIsSelectedValueInt0 = viewModelIsSelectedValue ? R.drawable.remove_icon : R.drawable.add_icon;

                    // read AppCompatResources.getDrawable(cartButton.getContext(), viewModel.isSelected.getValue() ? @drawable/remove_icon : @drawable/add_icon)
                    viewModelIsSelectedValueCartButtonContextGetDrawableCartButtonContextGetDrawableRemoveIconAddIcon = AppCompatResources.getDrawable(cartButton.getContext(), viewModelIsSelectedValueInt0);
            }
            // 0x1a0 is flag 5 (isPremium). Only its unboxed value is kept, for
            // premiumDescription's visibility.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPremium
                        viewModelIsPremium = viewModel.isPremium();
                    }
                    updateLiveDataRegistration(5, viewModelIsPremium);


                    if (viewModelIsPremium != null) {
                        // read viewModel.isPremium.getValue()
                        viewModelIsPremiumValueGet = viewModelIsPremium.getValue();
                    }

                    viewModelIsPremiumValue = ViewDataBinding.safeUnbox(viewModelIsPremiumValueGet);
            }
            // 0x1c0 is flag 6 (showPriceDetails). It controls priceLayout, not the separate
            // priceAvailabilityLayout.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPriceDetails
                        viewModelShowPriceDetails = viewModel.getShowPriceDetails();
                    }
                    updateLiveDataRegistration(6, viewModelShowPriceDetails);


                    if (viewModelShowPriceDetails != null) {
                        // read viewModel.showPriceDetails.getValue()
                        viewModelShowPriceDetailsValueGet = viewModelShowPriceDetails.getValue();
                    }

                    viewModelShowPriceDetailsValue = ViewDataBinding.safeUnbox(viewModelShowPriceDetailsValueGet);
            }
        }
        // The selected or unselected icon is applied as the cart button's background, not as its
        // image.
        if ((dirtyFlags & 0x190L) != 0) {

            ViewBindingAdapter.setBackground(this.cartButton, viewModelIsSelectedValueCartButtonContextGetDrawableCartButtonContextGetDrawableRemoveIconAddIcon);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.currentPrice, viewModelCurrentPriceValueGet);
        }
        // The domainName view is filled from domainAvailableText, not from a name field.
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.domainName, viewModelDomainAvailableTextValueGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.listPrice, viewModelListPriceValueGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The inner LinearLayout follows checkingAvailability, so it changes whenever that
            // LiveData emits.
            VisibilityBindingKt.visibleOrGone(this.mboundView3, viewModelCheckingAvailabilityValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            VisibilityBindingKt.visibleOrGone(this.premiumDescription, viewModelIsPremiumValue);
        }
        // priceLayout follows showPriceDetails, while the price texts inside it are updated by
        // their own flags.
        if ((dirtyFlags & 0x1c0L) != 0) {

            VisibilityBindingKt.visibleOrGone(this.priceLayout, viewModelShowPriceDetailsValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.listPrice
        flag 1 (0x2L): viewModel.checkingAvailability
        flag 2 (0x4L): viewModel.domainAvailableText
        flag 3 (0x8L): viewModel.currentPrice
        flag 4 (0x10L): viewModel.isSelected
        flag 5 (0x20L): viewModel.isPremium
        flag 6 (0x40L): viewModel.showPriceDetails
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.isSelected.getValue() is false (@drawable/add_icon)
        flag 10 (0x400L): viewModel.isSelected.getValue() is true (@drawable/remove_icon)
    flag mapping end*/
}
