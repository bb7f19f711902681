/*
 * Drives the website manage drawer from a WebsitesViewModel. It observes the model's viewState
 * LiveData, takes the WebsiteSummaryModel out of the current state and, together with the account
 * id, decides which setup and manage action rows and which section headers are shown. Setters,
 * LiveData changes and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, recomputes only what the set
 * bits require and passes the resulting booleans to visibleOrGone; the bit layout is listed in the
 * flag mapping at the end of the class.
 */
package com.landeto.polaris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.gx.go.R;
import com.landeto.polaris.ui.screens.websites.WebsitesViewModel;

public class WebsiteManageDrawerBindingImpl extends WebsiteManageDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression are looked up by id and placed at indexes
        // 14 to 30. Indexes 0 to 13 hold the views with bound visibility, which are found by their
        // layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.websiteInfoLayout, 14);
        sViewsWithIds.put(com.landeto.polaris.R.id.manageDrawerWebsiteTitle, 15);
        sViewsWithIds.put(com.landeto.polaris.R.id.manageDrawerDomainName, 16);
        sViewsWithIds.put(com.landeto.polaris.R.id.websiteStatus, 17);
        sViewsWithIds.put(R.id.previewButton, 18);
        sViewsWithIds.put(R.id.shareButton, 19);
        sViewsWithIds.put(com.landeto.polaris.R.id.myPhotosText, 20);
        sViewsWithIds.put(com.landeto.polaris.R.id.appointmentsText, 21);
        sViewsWithIds.put(com.landeto.polaris.R.id.storeText, 22);
        sViewsWithIds.put(com.landeto.polaris.R.id.blogText, 23);
        sViewsWithIds.put(com.landeto.polaris.R.id.connectionsText, 24);
        sViewsWithIds.put(com.landeto.polaris.R.id.appointments2Text, 25);
        sViewsWithIds.put(com.landeto.polaris.R.id.store2Text, 26);
        sViewsWithIds.put(com.landeto.polaris.R.id.galleryText, 27);
        sViewsWithIds.put(com.landeto.polaris.R.id.blog2Text, 28);
        sViewsWithIds.put(com.landeto.polaris.R.id.socialText, 29);
        sViewsWithIds.put(com.landeto.polaris.R.id.reviewsText, 30);
    }

    public WebsiteManageDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the views array, one slot for each index from 0 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private WebsiteManageDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the single LiveData slot 0 registered in executeBindings. Each
        // bindings[] index must line up with the parameter order of the parent constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the lookup tags on the bound views, indexes 0 to 13, once they are stored.
        this.appointmentsManageActionLayout.setTag(null);
        this.appointmentsSetupActionLayout.setTag(null);
        this.blogManageActionLayout.setTag(null);
        this.blogSetupActionLayout.setTag(null);
        this.connectionsManageActionLayout.setTag(null);
        this.gallerySetupActionLayout.setTag(null);
        this.manageDrawer.setTag(null);
        this.manageText.setTag(null);
        this.myPhotosManageActionLayout.setTag(null);
        this.reviewsSetupActionLayout.setTag(null);
        this.setupText.setTag(null);
        this.socialSetupActionLayout.setTag(null);
        this.storeManageActionLayout.setTag(null);
        this.storeSetupActionLayout.setTag(null);
        // Tags the root with this binding so that it can be found again from the view.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit, and both masks in executeBindings include it, so
                // everything is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData change that has not
            // yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones passed to notifyPropertyChanged in setAccountId (1) and
        // setViewModel (33). Any other id leaves state untouched and returns false.
        if (1 == variableId) {
            setAccountId((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setViewModel((com.landeto.polaris.ui.screens.websites.WebsitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountId(@Nullable String AccountId) {
        // Bit 0x2 reaches only the manage header: 0x2 & 0xd is 0, so the setup rows are left as
        // they are, while 0x2 & 0xf is non-zero, so countOfManagePanelItems is re-read with the
        // new id.
        this.mAccountId = AccountId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.landeto.polaris.ui.screens.websites.WebsitesViewModel ViewModel) {
        // Bit 0x4 is in both masks, so a new model triggers a full recompute, including
        // re-registering slot 0 on the new model's viewState.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot filled by updateLiveDataRegistration(0, ...) in
        // executeBindings, and it is the only slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.landeto.polaris.ui.screens.websites.WebsitesViewModel.WebsitesViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<WebsitesViewModel.WebsitesViewState> ViewModelViewState, int fieldId) {
        // fieldId 0 is a change of the LiveData's value. Marking bit 0x1 and returning true tells
        // the base class that a rebind is needed.
        if (fieldId == 0) {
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
        synchronized(this) {
            // Reading and clearing the bits inside one lock means a change that arrives during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so the whole pass works on one pair of values.
        java.lang.String accountId = mAccountId;
        com.landeto.polaris.ui.screens.websites.WebsitesViewModel viewModel = mViewModel;
        // With these defaults, a missing model, state or summary leaves every isSetup false. Every
        // setup row is then shown, and every manage row, the setup header (count 0) and the manage
        // header (count 0) are hidden.
        boolean socialSetup = false;
        boolean blogSetup = false;
        boolean storeSetup = false;
        boolean gallerySetup = false;
        boolean appointmentsSetup = false;
        boolean reviewsSetup = false;
        boolean connectionsSetup = false;
        int itemsNotSetupCount = 0;
        boolean socialSetupVisible = false;
        boolean blogSetupVisible = false;
        boolean storeSetupVisible = false;
        boolean gallerySetupVisible = false;
        boolean appointmentsSetupVisible = false;
        boolean reviewsSetupVisible = false;
        boolean setupTextVisible = false;
        WebsitesViewModel.WebsitesViewState viewState = null;
        com.landeto.polaris.models.WebsiteSummaryModel summary = null;

        int viewModelViewStateCountOfManagePanelItemsViewStateInt0 = 0;
        boolean viewModelViewStateCountOfManagePanelItemsViewStateInt0_1Boolean = false;

        // 0xf covers all four bits, so this block runs after any change.
        long dirtyFlagsAndBr_allViewModel = dirtyFlags & 0xfL;
        androidx.lifecycle.LiveData<WebsitesViewModel.WebsitesViewState> viewModelViewState = null;
        if (dirtyFlagsAndBr_allViewModel != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Runs on every pass, even with a null LiveData, so slot 0 always follows
                // whichever viewState the current model exposes.
                updateLiveDataRegistration(0, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewState = viewModelViewState.getValue();
                }
                if (viewState != null) {
                    // read viewModel.viewState.getValue().summary
                    summary = viewState.getSummary();
                }


                // 0xd is 0x1 | 0x4 | 0x8, that is state, model or full invalidate; a new account
                // id alone does not affect the setup rows.
                if ((dirtyFlags & 0xdL) != 0) {


                    if (summary != null) {
                        socialSetup = summary.isSetup(com.landeto.polaris.models.WebsiteSummaryModel.SetupType.SOCIAL);
                        blogSetup = summary.isSetup(com.landeto.polaris.models.WebsiteSummaryModel.SetupType.BLOG);
                        itemsNotSetupCount = summary.itemsNotSetupCount();
                        storeSetup = summary.isSetup(com.landeto.polaris.models.WebsiteSummaryModel.SetupType.STORE);
                        reviewsSetup = summary.isSetup(com.landeto.polaris.models.WebsiteSummaryModel.SetupType.REVIEWS);
                        appointmentsSetup = summary.isSetup(com.landeto.polaris.models.WebsiteSummaryModel.SetupType.APPOINTMENTS);
                        connectionsSetup = summary.isSetup(com.landeto.polaris.models.WebsiteSummaryModel.SetupType.CONNECTIONS);
                        gallerySetup = summary.isSetup(com.landeto.polaris.models.WebsiteSummaryModel.SetupType.GALLERY);
                    }


                    // items that are not set up yet show their setup action
                    socialSetupVisible = !socialSetup;
                    blogSetupVisible = !blogSetup;
                    // For example, an itemsNotSetupCount of 2 makes the setup header visible, and
                    // 0 hides it.
                    setupTextVisible = itemsNotSetupCount != 0;
                    storeSetupVisible = !storeSetup;
                    reviewsSetupVisible = !reviewsSetup;
                    appointmentsSetupVisible = !appointmentsSetup;
                    gallerySetupVisible = !gallerySetup;
                }
                // This count takes accountId, so it is read whenever any bit is set, unlike the
                // setup flags above.
                if (summary != null) {
                    // read summary.countOfManagePanelItems(accountId)
                    viewModelViewStateCountOfManagePanelItemsViewStateInt0 = summary.countOfManagePanelItems(accountId);
                }


                // read summary.countOfManagePanelItems(accountId) > 0
                viewModelViewStateCountOfManagePanelItemsViewStateInt0_1Boolean = viewModelViewStateCountOfManagePanelItemsViewStateInt0 > 0;
        }
        // A feature's manage row gets its isSetup value and its setup row gets the negation; with
        // the blog set up, for example, blogManageActionLayout shows and blogSetupActionLayout
        // hides. Connections has only a manage row and reviews only a setup row, and the gallery's
        // manage row is myPhotosManageActionLayout.
        if ((dirtyFlags & 0xdL) != 0) {

            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.appointmentsManageActionLayout, appointmentsSetup);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.appointmentsSetupActionLayout, appointmentsSetupVisible);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.blogManageActionLayout, blogSetup);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.blogSetupActionLayout, blogSetupVisible);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.connectionsManageActionLayout, connectionsSetup);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.gallerySetupActionLayout, gallerySetupVisible);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.myPhotosManageActionLayout, gallerySetup);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.reviewsSetupActionLayout, reviewsSetupVisible);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.setupText, setupTextVisible);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.socialSetupActionLayout, socialSetupVisible);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.storeManageActionLayout, storeSetup);
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.storeSetupActionLayout, storeSetupVisible);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // manageText shows only when countOfManagePanelItems(accountId) is above zero; with no
            // summary the count stays 0 and the header hides.
            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.manageText, viewModelViewStateCountOfManagePanelItemsViewStateInt0_1Boolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): accountId
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
