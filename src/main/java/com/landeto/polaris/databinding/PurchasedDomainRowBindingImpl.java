/*
 * Connects one purchased-domain row's status icon, name text and expiry text to the LiveData of a
 * PurchasedDomainViewModel. Pending work is kept as bits in mDirtyFlags. setViewModel,
 * invalidateAll and the per-LiveData change handlers set bits and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the LiveData
 * whose bits are set, moves its observers onto them, and writes the results into the views. The
 * constructor ends with invalidateAll, so the first pass fills every view.
 */
package com.landeto.polaris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.landeto.polaris.R;
import com.landeto.polaris.ui.reusable.BindingAdaptersKt;
import com.landeto.polaris.ui.screens.domains.PurchasedDomainViewModel;

public class PurchasedDomainRowBindingImpl extends PurchasedDomainRowBinding  {

    /**
     * Both are null: this layout registers no included layouts and no views that are found only by
     * id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PurchasedDomainRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array. Indices 0 to 3 are cast to the root layout,
        // icon and two text views in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PurchasedDomainRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed-field slots. It matches slots 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (ImageButton) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[0]
            );
        // Clears each bound view's tag once it has been looked up. setRootTag then attaches this
        // binding to the root view.
        this.connectedStatusIcon.setTag(null);
        this.domainName.setTag(null);
        this.expiryOrRenewsDate.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings reads every LiveData and sets every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits. That is enough because 0x40 (flag 6)
                // is part of every mask checked in executeBindings, so it alone refreshes all
                // views.
                mDirtyFlags = 0x40L;
        }
        // Only asks for a rebind; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted, and setViewModel notifies that same id. Any other id
        // returns false and changes nothing. A value of the wrong type throws ClassCastException
        // at the cast.
        if (33 == variableId) {
            setViewModel((PurchasedDomainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PurchasedDomainViewModel ViewModel) {
        // The model is stored before bit 0x20 is set, so the next pass reads the new model. A null
        // model is allowed: every LiveData local then stays null, and the views get null text and
        // false flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot n sets bit 1 << n, so
        // slot 3 (connected) sets 0x8. A field id other than 0, or an unknown slot, returns false
        // and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsExpiredOrExpiring((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelExpiredMessage((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelExpired((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelConnected((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelName((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true reports that this row needs rebinding. The 0x1 bit makes the next pass
     * re-read isExpiredOrExpiring and redo the text color.
     */
    private boolean onChangeViewModelIsExpiredOrExpiring(LiveData<java.lang.Boolean> ViewModelIsExpiredOrExpiring, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiredMessage(LiveData<java.lang.String> ViewModelExpiredMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpired(LiveData<java.lang.Boolean> ViewModelExpired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(LiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(LiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared while holding the lock. A change that arrives during
        // this pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsExpiredOrExpiringGetColorFromResourceViewModelIsExpiredOrExpiringContentImportantViewModelIsExpiredOrExpiringContentSecondaryInt0 = 0;
        boolean viewModelExpiredValue = false;
        java.lang.String viewModelNameGet = null;
        boolean viewModelConnectedValue = false;
        PurchasedDomainViewModel viewModel = mViewModel;
        java.lang.String viewModelExpiredMessage1Get = null;
        java.lang.Boolean viewModelIsExpiredOrExpiringGet = null;
        LiveData<java.lang.Boolean> viewModelIsExpiredOrExpiring = null;
        boolean viewModelIsExpiredOrExpiringValue = false;
        java.lang.String viewModelNameLowerCase = null;
        LiveData<java.lang.String> viewModelExpiredMessage = null;
        LiveData<java.lang.Boolean> viewModelExpired = null;
        LiveData<java.lang.Boolean> viewModelConnected = null;
        LiveData<java.lang.String> viewModelName = null;
        java.lang.Boolean viewModelExpiredValueGet = null;
        java.lang.Boolean viewModelConnectedValueGet = null;

        // 0x7f covers flags 0 to 6. If none are set, no LiveData is read, and the view writes
        // below are skipped too, since each of their masks lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is flag 0 (isExpiredOrExpiring), 0x20 (new model) and 0x40 (full refresh). When
            // the unboxed value is true, the color comes from content_important, otherwise from
            // content_secondary. It is resolved through expiryOrRenewsDate's context.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExpiredOrExpiring
                        viewModelIsExpiredOrExpiring = viewModel.isExpiredOrExpiring();
                    }
                    // Points slot 0 at the current LiveData, which is null when there is no model.
                    // Later changes to it come back through onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelIsExpiredOrExpiring);


                    if (viewModelIsExpiredOrExpiring != null) {
                        // read viewModel.isExpiredOrExpiring.getValue()
                        viewModelIsExpiredOrExpiringGet = viewModelIsExpiredOrExpiring.getValue();
                    }

                    // safeUnbox turns a null Boolean into false. A missing model, missing LiveData
                    // or unset value therefore all give the secondary color.
                    viewModelIsExpiredOrExpiringValue = ViewDataBinding.safeUnbox(viewModelIsExpiredOrExpiringGet);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelIsExpiredOrExpiringValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isExpiredOrExpiring.getValue() ? @color/content_important : @color/content_secondary
                    viewModelIsExpiredOrExpiringGetColorFromResourceViewModelIsExpiredOrExpiringContentImportantViewModelIsExpiredOrExpiringContentSecondaryInt0 = getColorFromResource(expiryOrRenewsDate, viewModelIsExpiredOrExpiringValue ? R.color.content_important : R.color.content_secondary);
            }
            // 0x62 is flag 1 (expiredMessage) plus the model and full-refresh flags. The message
            // string is passed to the view unchanged.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expiredMessage
                        viewModelExpiredMessage = viewModel.getExpiredMessage();
                    }
                    updateLiveDataRegistration(1, viewModelExpiredMessage);


                    if (viewModelExpiredMessage != null) {
                        // read viewModel.expiredMessage.getValue()
                        viewModelExpiredMessage1Get = viewModelExpiredMessage.getValue();
                    }
            }
            // 0x6c joins flags 2 (expired) and 3 (connected), because domainBackground takes both
            // values. A change to either one re-reads both, so the icon never mixes a fresh value
            // with a stale one.
            if ((dirtyFlags & 0x6cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expired
                        viewModelExpired = viewModel.isExpired();
                        // read viewModel.connected
                        viewModelConnected = viewModel.isConnected();
                    }
                    updateLiveDataRegistration(2, viewModelExpired);
                    updateLiveDataRegistration(3, viewModelConnected);


                    if (viewModelExpired != null) {
                        // read viewModel.expired.getValue()
                        viewModelExpiredValueGet = viewModelExpired.getValue();
                    }
                    if (viewModelConnected != null) {
                        // read viewModel.connected.getValue()
                        viewModelConnectedValueGet = viewModelConnected.getValue();
                    }

                    viewModelExpiredValue = ViewDataBinding.safeUnbox(viewModelExpiredValueGet);
                    viewModelConnectedValue = ViewDataBinding.safeUnbox(viewModelConnectedValueGet);
            }
            // 0x70 is flag 4 (name) plus the model and full-refresh flags.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(4, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGet = viewModelName.getValue();
                    }


                    // Lowercasing happens only for a non-null name; a null name leaves the text
                    // null. toLowerCase() with no argument uses the default locale, so the result
                    // can vary by locale.
                    if (viewModelNameGet != null) {
                        // read viewModel.name.getValue().toLowerCase()
                        viewModelNameLowerCase = viewModelNameGet.toLowerCase();
                    }
            }
        }
        // View writes happen only after all reads, and each uses the same mask as its read block.
        // A view is therefore touched only when its own inputs, the model, or a full refresh
        // changed.
        if ((dirtyFlags & 0x6cL) != 0) {

            // The icon receives the connected flag first and the expired flag second, both already
            // unboxed to false when null.
            BindingAdaptersKt.domainBackground(this.connectedStatusIcon, viewModelConnectedValue, viewModelExpiredValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.domainName, viewModelNameLowerCase);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.expiryOrRenewsDate, viewModelExpiredMessage1Get);
        }
        // The color applies to the same expiryOrRenewsDate view whose text is set just above. The
        // two are refreshed independently, by flags 0 and 1.
        if ((dirtyFlags & 0x61L) != 0) {

            this.expiryOrRenewsDate.setTextColor(viewModelIsExpiredOrExpiringGetColorFromResourceViewModelIsExpiredOrExpiringContentImportantViewModelIsExpiredOrExpiringContentSecondaryInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isExpiredOrExpiring
        flag 1 (0x2L): viewModel.expiredMessage
        flag 2 (0x4L): viewModel.expired
        flag 3 (0x8L): viewModel.connected
        flag 4 (0x10L): viewModel.name
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isExpiredOrExpiring.getValue() is false (@color/content_secondary)
        flag 8 (0x100L): viewModel.isExpiredOrExpiring.getValue() is true (@color/content_important)
    flag mapping end*/
}
