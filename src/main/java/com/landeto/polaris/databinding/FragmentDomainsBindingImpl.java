/*
 * Keeps three views of the domains screen in step with the view model: the domain-search spinner,
 * the purchased-domains spinner and the error text, each driven by a LiveData of Boolean. Changes
 * arrive by three routes: setViewModel, LiveData observers held in slots 0 to 2, and
 * invalidateAll. Each route sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the bits, re-reads and re-observes only the LiveData whose bits are set, and
 * updates only the matching views.
 */
package com.landeto.polaris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.gx.go.R;

public class FragmentDomainsBindingImpl extends FragmentDomainsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids with no binding expression to their slot in the bindings array; slots 0 to 3
     * are missing because the root and the three views with expressions are located by their
     * binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountButton, 4);
        sViewsWithIds.put(R.id.mainLayout, 5);
        sViewsWithIds.put(R.id.purchasedDomainsListLayout, 6);
        // Ids here come from both com.landeto.gx.go.R and com.landeto.polaris.R. Changing the
        // import changes which class every unqualified R.id refers to.
        sViewsWithIds.put(com.landeto.polaris.R.id.domainsTitle, 7);
        sViewsWithIds.put(R.id.recyclerViewPurchased, 8);
        sViewsWithIds.put(R.id.emptyStateLayout, 9);
        sViewsWithIds.put(com.landeto.polaris.R.id.emptyDomainsTitle, 10);
        sViewsWithIds.put(com.landeto.polaris.R.id.emptyDomainsText, 11);
        sViewsWithIds.put(R.id.learnHowText, 12);
        sViewsWithIds.put(R.id.searchPane, 13);
        sViewsWithIds.put(R.id.searchLayout, 14);
        sViewsWithIds.put(R.id.backArrow, 15);
        sViewsWithIds.put(R.id.searchEdit, 16);
        sViewsWithIds.put(R.id.cartLayout, 17);
        sViewsWithIds.put(R.id.cartTotal, 18);
        sViewsWithIds.put(com.landeto.polaris.R.id.resultsLayout, 19);
        sViewsWithIds.put(R.id.recyclerViewSearched, 20);
        sViewsWithIds.put(com.landeto.polaris.R.id.continueToCartLayout, 21);
        sViewsWithIds.put(R.id.continueToCartButton, 22);
    }
    /**
     * Bits follow the flag mapping after the class. The -1L start is overwritten by invalidateAll
     * in the constructor, leaving just 0x10. Every read and write holds the lock on this binding.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root LinearLayout from slot 0, used only to clear its binding tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDomainsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: 0 is the root, 1 to 3 are the tagged views, and 4 to 22 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentDomainsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the LiveData slots 0 to 2 used by updateLiveDataRegistration and
        // onFieldChange; each view is cast from its slot in the parent constructor's order.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (com.landeto.maui.EditTextSearch) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags on the root and the three bound views were needed only to find them
        // during mapping, so they are cleared.
        this.mboundView0.setTag(null);
        this.recyclerViewDomainSearchProgress.setTag(null);
        this.recyclerViewError.setTag(null);
        this.recyclerViewFetchDomainsProgress.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is in every mask executeBindings tests, so it
                // alone re-reads all three values.
                mDirtyFlags = 0x10L;
        }
        // requestRebind defers executeBindings instead of running it here, so changes made in a
        // row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change that executeBindings has not consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the id of the viewModel variable
        if (33 == variableId) {
            setViewModel((com.landeto.polaris.ui.screens.domains.DomainsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.landeto.polaris.ui.screens.domains.DomainsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three masks 0x19, 0x1a and 0x1c, so a new view model, or null,
            // re-reads all three values and re-points every observer slot.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is search results, 1 is
        // purchased domains and 2 is error. Any other slot returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFetchingDomainSearchResults((com.landeto.polaris.ui.reusable.LoadingLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIsFetchingPurchasedDomains((com.landeto.polaris.ui.reusable.LoadingLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelIsError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFetchingDomainSearchResults(com.landeto.polaris.ui.reusable.LoadingLiveData ViewModelIsFetchingDomainSearchResults, int fieldId) {
        // Only fieldId 0 marks the change; returning true makes ViewDataBinding request a rebind,
        // and bit 0x1 then matches only the 0x19 read and write blocks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFetchingPurchasedDomains(com.landeto.polaris.ui.reusable.LoadingLiveData ViewModelIsFetchingPurchasedDomains, int fieldId) {
        // Same rule for slot 1; bit 0x2 falls only in the 0x1a blocks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsError, int fieldId) {
        // Same rule for slot 2; bit 0x4 falls only in the 0x1c blocks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take and clear the bits under the lock, so a change that arrives while views are being
        // updated sets a fresh bit and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsFetchingPurchasedDomainsGetValue = null;
        java.lang.Boolean viewModelIsErrorGetValue = null;
        com.landeto.polaris.ui.reusable.LoadingLiveData viewModelIsFetchingPurchasedDomains = null;
        boolean viewModelIsErrorBoolean = false;
        boolean viewModelIsFetchingPurchasedDomainsBoolean = false;
        boolean viewModelIsFetchingDomainSearchResultsBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsError = null;
        com.landeto.polaris.ui.reusable.LoadingLiveData viewModelIsFetchingDomainSearchResults = null;
        java.lang.Boolean viewModelIsFetchingDomainSearchResultsGetValue = null;
        // mViewModel is read once, so all three blocks see the same instance.
        com.landeto.polaris.ui.screens.domains.DomainsViewModel viewModel = mViewModel;
        boolean viewModelIsFetchingDomainSearchResultsBoolean1 = false;

        // 0x1f is all five bits, and each inner mask is 0x18 plus one LiveData bit. Example: only
        // isError changed, so dirtyFlags is 0x4; 0x4 & 0x19 and 0x4 & 0x1a are 0, while 0x4 & 0x1c
        // is 0x4, so only the error LiveData is re-read and only recyclerViewError is written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFetchingDomainSearchResults
                        viewModelIsFetchingDomainSearchResults = viewModel.isFetchingDomainSearchResults();
                    }
                    // Runs even when the LiveData is null: null drops the observer in slot 0, and
                    // otherwise the slot moves to this instance so its later values reach
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelIsFetchingDomainSearchResults);


                    // With no view model or no value yet, getValue is skipped or returns null, and
                    // safeUnbox turns null into false.
                    if (viewModelIsFetchingDomainSearchResults != null) {
                        // read viewModel.isFetchingDomainSearchResults.getValue()
                        viewModelIsFetchingDomainSearchResultsGetValue = viewModelIsFetchingDomainSearchResults.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFetchingDomainSearchResults.getValue())
                    viewModelIsFetchingDomainSearchResultsBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFetchingDomainSearchResultsGetValue);
                viewModelIsFetchingDomainSearchResultsBoolean = viewModelIsFetchingDomainSearchResultsBoolean1;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFetchingPurchasedDomains
                        viewModelIsFetchingPurchasedDomains = viewModel.isFetchingPurchasedDomains();
                    }
                    // Slot 1 tracks the purchased-domains flag with the same null handling.
                    updateLiveDataRegistration(1, viewModelIsFetchingPurchasedDomains);


                    if (viewModelIsFetchingPurchasedDomains != null) {
                        // read viewModel.isFetchingPurchasedDomains.getValue()
                        viewModelIsFetchingPurchasedDomainsGetValue = viewModelIsFetchingPurchasedDomains.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFetchingPurchasedDomains.getValue())
                    viewModelIsFetchingPurchasedDomainsBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFetchingPurchasedDomainsGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isError
                        viewModelIsError = viewModel.isError();
                    }
                    // Slot 2 tracks the error flag with the same null handling.
                    updateLiveDataRegistration(2, viewModelIsError);


                    if (viewModelIsError != null) {
                        // read viewModel.isError.getValue()
                        viewModelIsErrorGetValue = viewModelIsError.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isError.getValue())
                    viewModelIsErrorBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsErrorGetValue);
            }
        }
        // The write phase repeats the read masks, so a view is set only when its value was
        // recomputed; otherwise the local still holds its default false and must not be applied.
        if ((dirtyFlags & 0x19L) != 0) {

            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.recyclerViewDomainSearchProgress, viewModelIsFetchingDomainSearchResultsBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.recyclerViewError, viewModelIsErrorBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.recyclerViewFetchDomainsProgress, viewModelIsFetchingPurchasedDomainsBoolean);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.isFetchingDomainSearchResults
//   flag 1 (0x2L): viewModel.isFetchingPurchasedDomains
//   flag 2 (0x4L): viewModel.isError
//   flag 3 (0x8L): viewModel
//   flag 4 (0x10L): invalidate all
