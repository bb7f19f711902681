/*
 * Keeps the push pill's text in step with the view model's push-notifications LiveData.
 * setViewModel and LiveData changes reported to onFieldChange each set a dirty bit and lead to a
 * rebind; executeBindings takes and clears the bits under the lock, re-registers the LiveData as
 * observed field 0 and sets the text from its current Boolean.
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
import com.landeto.polaris.ui.screens.account.notifications.NotificationsViewModel;

/**
 * Binds the push opt-in state to the pill text: on or off.
 */
public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the back button is looked up by id; the pill in slot 1 has an expression and is
        // found through its binding tag, hence three slots.
        sViewsWithIds.put(R.id.notificationsBackButton, 2);
    }

    public FragmentNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (com.landeto.maui.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pushNotificationsPill.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; any bit within 0x7 makes executeBindings recompute
                // the text.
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
        // Only BR.viewModel is accepted; other ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((NotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the LiveData registered in executeBindings; returning true marks the change
        // as handled so a rebind follows.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change arriving mid-bind sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationsViewModel viewModel = mViewModel;
        LiveData<java.lang.Boolean> viewModelPushNotificationsEnabled = null;
        java.lang.String pillText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelPushNotificationsEnabled = viewModel.getPushNotificationsEnabled();
            }
            // Runs even with a null LiveData, so replacing or clearing the view model drops the
            // observer on the previous one.
            updateLiveDataRegistration(0, viewModelPushNotificationsEnabled);
            // safeUnbox maps null to false: no model, no LiveData or no value yet all show
            // notifications_off; a value of true shows notifications_on.
            boolean enabled = ViewDataBinding.safeUnbox(viewModelPushNotificationsEnabled != null ? viewModelPushNotificationsEnabled.getValue() : null);
            pillText = this.pushNotificationsPill.getResources().getString(enabled ? R.string.notifications_on : R.string.notifications_off);
            TextViewBindingAdapter.setText(this.pushNotificationsPill, pillText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pushNotificationsEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
