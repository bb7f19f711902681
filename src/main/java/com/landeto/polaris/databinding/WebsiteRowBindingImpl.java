/*
 * Keeps a website switcher row in step with a WebsiteRowViewModel whose four values are LiveData:
 * selected state, site name, expiry message, and whether the site is expired or expiring.
 * setViewModel and invalidateAll set dirty bits and ask for a pass. executeBindings then reads
 * each LiveData whose bits are set, observes it in its own slot, and writes it to the row. A later
 * change to one LiveData arrives in onFieldChange and sets only that slot's bit, so the next pass
 * touches only the views it feeds.
 */
package com.landeto.polaris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.landeto.polaris.BR;
import com.landeto.polaris.R;
import com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt;
import com.landeto.polaris.ui.screens.websites.WebsiteRowViewModel;

/**
 * Binds one WebsiteRowViewModel to a website switcher row: selected state, name and the expiry
 * message, shown only while the site is expired or expiring.
 */
public class WebsiteRowBindingImpl extends WebsiteRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.websiteImageLayout, 3);
        sViewsWithIds.put(R.id.websiteImage, 4);
        sViewsWithIds.put(R.id.noImgView, 5);
        sViewsWithIds.put(R.id.websiteDomain, 6);
    }

    public WebsiteRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the two bound text views at 1 and 2, and the four id-only
        // views at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WebsiteRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots that onFieldChange and updateLiveDataRegistration
        // use.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.websiteExpirationInfo.setTag(null);
        this.websiteRowLayout.setTag(null);
        this.websiteTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask of executeBindings, so a full invalidation refreshes
                // all four values and views.
                mDirtyFlags = 0x20L;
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
        if (BR.viewModel == variableId) {
            setViewModel((WebsiteRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WebsiteRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is also in every mask, so a new view model, or null, makes every LiveData
            // be read and observed again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3: isSelected, websiteName, expiringMessage, isExpiredOrExpiring.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
            synchronized(this) {
                // For example, slot 2 (the expiry message) sets 0x4, which only the 0x34 mask
                // matches, so only the expiry text is set again.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a change that arrives during the pass
            // sets new bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        WebsiteRowViewModel viewModel = mViewModel;
        LiveData<java.lang.Boolean> viewModelIsSelected = null;
        LiveData<java.lang.String> viewModelWebsiteName = null;
        LiveData<java.lang.String> viewModelExpiringMessage = null;
        LiveData<java.lang.Boolean> viewModelIsExpiredOrExpiring = null;
        boolean isSelected = false;
        java.lang.String websiteName = null;
        java.lang.String expiringMessage = null;
        boolean isExpiredOrExpiring = false;

        // 0x31 is the isSelected slot bit plus the view model and full-invalidation bits.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelIsSelected = viewModel.isSelected();
            }
            // Moves slot 0's observer onto this LiveData, so its later changes call onFieldChange
            // with localFieldId 0.
            updateLiveDataRegistration(0, viewModelIsSelected);
            // With no view model or no value yet, safeUnbox gives false, so the row shows as not
            // selected.
            isSelected = ViewDataBinding.safeUnbox(viewModelIsSelected != null ? viewModelIsSelected.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelWebsiteName = viewModel.getWebsiteName();
            }
            updateLiveDataRegistration(1, viewModelWebsiteName);
            // With no view model or no value, the title gets null text.
            websiteName = viewModelWebsiteName != null ? viewModelWebsiteName.getValue() : null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelExpiringMessage = viewModel.getExpiringMessage();
            }
            updateLiveDataRegistration(2, viewModelExpiringMessage);
            expiringMessage = viewModelExpiringMessage != null ? viewModelExpiringMessage.getValue() : null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelIsExpiredOrExpiring = viewModel.isExpiredOrExpiring();
            }
            updateLiveDataRegistration(3, viewModelIsExpiredOrExpiring);
            isExpiredOrExpiring = ViewDataBinding.safeUnbox(viewModelIsExpiredOrExpiring != null ? viewModelIsExpiredOrExpiring.getValue() : null);
        }
        // Views are written only after all values are read; each write uses the same mask as the
        // read that fed it.
        if ((dirtyFlags & 0x31L) != 0) {
            this.websiteRowLayout.setSelected(isSelected);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.websiteTitle, websiteName);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The expiry text and its visibility are set separately, so a message change leaves
            // the visibility as it was.
            TextViewBindingAdapter.setText(this.websiteExpirationInfo, expiringMessage);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The view is gone when the value is false or missing, and visible otherwise.
            VisibilityBindingKt.visibleOrGone(this.websiteExpirationInfo, isExpiredOrExpiring);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel.websiteName
        flag 2 (0x4L): viewModel.expiringMessage
        flag 3 (0x8L): viewModel.isExpiredOrExpiring
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
