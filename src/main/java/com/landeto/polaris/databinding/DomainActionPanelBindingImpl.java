/*
 * Shows a purchased domain in the action panel. setDomainModel stores the model, sets dirty bit
 * 0x1 and requests a rebind; executeBindings later writes the model's name and connection state
 * into the title and the two site buttons. Bit 0x2 stands for a full invalidation and is set by
 * invalidateAll. Flag reads and writes happen under synchronized(this), and executeBindings takes
 * a snapshot and zeroes the flag before touching views.
 */
package com.landeto.polaris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.polaris.R;

public class DomainActionPanelBindingImpl extends DomainActionPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without expressions are looked up by id, in slots 4 to 7. Slots 0 to 3 hold
        // the root, websiteTitle, startWebsiteButton and connectExistingSiteButton, whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.cancelButton, 4);
        sViewsWithIds.put(R.id.buttonLayout, 5);
        sViewsWithIds.put(R.id.renewDomainButton, 6);
        sViewsWithIds.put(R.id.viewDomainButton, 7);
    }

    public DomainActionPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DomainActionPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.actionPanelContent.setTag(null);
        this.connectExistingSiteButton.setTag(null);
        this.startWebsiteButton.setTag(null);
        this.websiteTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 10 is the generated binding id of the domainModel variable
        if (10 == variableId) {
            setDomainModel((com.landeto.polaris.models.PurchasedDomainsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDomainModel(@Nullable com.landeto.polaris.models.PurchasedDomainsModel DomainModel) {
        this.mDomainModel = DomainModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change for id 10 to property-change listeners before scheduling the
        // rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setDomainModel call made while the views
            // update sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String domainModelName = null;
        com.landeto.polaris.models.PurchasedDomainsModel domainModel = mDomainModel;
        boolean domainModelIsConnectedJavaLangObjectNullBoolean0 = false;
        boolean domainModelIsConnected = false;

        // 0x3 covers both the model bit and the invalidate-all bit; for example, after
        // construction (0x2) and one setDomainModel call, the snapshot is 0x3 and the views are
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, the name stays null and isConnected stays false, so both
                // buttons are passed true and the title gets null text.
                if (domainModel != null) {
                    // read domainModel.name
                    domainModelName = domainModel.getName();
                    // read domainModel.isConnected
                    domainModelIsConnected = domainModel.isConnected();
                }

                // read domainModel.isConnected ? false : true
                domainModelIsConnectedJavaLangObjectNullBoolean0 = !domainModelIsConnected;
        }
        // Both site buttons get the negated isConnected value, so they are shown or hidden
        // together; the title gets the name as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.connectExistingSiteButton, domainModelIsConnectedJavaLangObjectNullBoolean0);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.startWebsiteButton, domainModelIsConnectedJavaLangObjectNullBoolean0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.websiteTitle, domainModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
