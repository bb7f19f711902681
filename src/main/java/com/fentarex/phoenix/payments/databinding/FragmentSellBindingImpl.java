/*
 * Binds the sell screen to a SellViewModel. A 64-bit dirty-flag word records which inputs changed,
 * and executeBindings reads the changed LiveData values into the back button, title, counter,
 * checkout button and the included card-reader-state binding. Setting the view model, or a change
 * in any observed LiveData, sets a bit and asks for a rebind; the full pass started by
 * invalidateAll also installs the click listeners. Each listener carries a numeric id that
 * _internalCallbackOnClick maps to a view-model action, and the click is skipped while no view
 * model is set.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;

public class FragmentSellBindingImpl extends FragmentSellBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

    /**
     * The one included layout sits under the root view at index 0 and fills binding slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 7 is the length of the bindings array: slots 0 to 4 are tagged views, 5 is the include
        // and 6 is the view pager.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_card_reader_state"},
            new int[] {5},
            new int[] {com.fentarex.phoenix.payments.R.layout.include_card_reader_state});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view pager is found by id and not by tag, and no binding expression writes to it.
        sViewsWithIds.put(com.fentarex.phoenix.payments.R.id.view_pager, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Each callback wraps this object with a source id: mCallback7 is id 1, mCallback8 is 2,
     * mCallback9 is 3, mCallback10 is 4 and mCallback11 is 5.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;

    public FragmentSellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the 7-slot array from the tags, the include
        // description and the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, matching ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (com.fentarex.phoenix.payments.databinding.IncludeCardReaderStateBinding) bindings[5]
            , (com.landeto.maui.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views.
        this.backButton.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.cardReaderState);
        this.checkout.setTag(null);
        this.counter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 4);
        mCallback11 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x40 so the first executeBindings installs the listeners and reads every
        // LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Because each read mask (0x61, 0x62, 0x68, 0x70)
                // includes 0x40, this one bit makes every block in executeBindings run; for
                // example 0x40 & 0x61 = 0x40.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so it also redraws fully.
        cardReaderState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while the included binding still has work, even when this
        // object's own flags are clear.
        if (cardReaderState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false so the caller can
        // tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every read mask, so a new view model makes the next pass re-read all
            // four LiveData and move their observers. It is not in 0x40, so the listeners are not
            // reinstalled; they read mViewModel at click time anyway.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its LiveData observers follow the same lifecycle.
        cardReaderState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1, 3 and 4 match the slots passed to updateLiveDataRegistration in
        // executeBindings, and id 2 is the included binding. An unknown id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBadgeVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCardReaderState((androidx.lifecycle.LiveData<com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderState>) object, fieldId);
            case 2 :
                return onChangeCardReaderState((com.fentarex.phoenix.payments.databinding.IncludeCardReaderStateBinding) object, fieldId);
            case 3 :
                return onChangeViewModelBadgeCount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCheckoutAvailability((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBadgeVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBadgeVisibility, int fieldId) {
        // Only BR._all marks the field dirty; any other field id returns false and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardReaderState(androidx.lifecycle.LiveData<com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderState> ViewModelCardReaderState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardReaderState(com.fentarex.phoenix.payments.databinding.IncludeCardReaderStateBinding CardReaderState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBadgeCount(androidx.lifecycle.LiveData<java.lang.String> ViewModelBadgeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckoutAvailability(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckoutAvailability, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that comes in during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBadgeVisibility = null;
        com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel viewModel = mViewModel;
        boolean viewModelBadgeVisibilityGetValue = false;
        androidx.lifecycle.LiveData<com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderState> viewModelCardReaderState = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBadgeCount = null;
        com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderState viewModelCardReaderStateGetValue = null;
        boolean viewModelCheckoutAvailabilityGetValue = false;
        java.lang.String viewModelBadgeCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckoutAvailability = null;

        // 0x7b covers bits 0, 1, 3, 4, 5 and 6, every input that feeds a LiveData read.
        if ((dirtyFlags & 0x7bL) != 0) {


                // 0x61 is badgeVisibility (0x1), viewModel (0x20) or the full pass (0x40).
                if ((dirtyFlags & 0x61L) != 0) {

                        // read viewModel.badgeVisibility
                        viewModelBadgeVisibility = (viewModel != null) ? viewModel.getBadgeVisibility() : null;
                        // Slot 0 swaps its observer to the new LiveData; with no view model null
                        // is passed and nothing is observed. safeUnbox below turns a null value
                        // into false.
                        updateLiveDataRegistration(0, viewModelBadgeVisibility);


                        // read ViewModel.badgeVisibility.getValue()
                        viewModelBadgeVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelBadgeVisibility != null) ? viewModelBadgeVisibility.getValue() : null);
                }
                // 0x62 is cardReaderState (0x2), viewModel or the full pass.
                if ((dirtyFlags & 0x62L) != 0) {

                        // read viewModel.cardReaderState
                        viewModelCardReaderState = (viewModel != null) ? viewModel.getCardReaderState() : null;
                        updateLiveDataRegistration(1, viewModelCardReaderState);


                        // read ViewModel.cardReaderState.getValue()
                        viewModelCardReaderStateGetValue = (viewModelCardReaderState != null) ? viewModelCardReaderState.getValue() : null;
                }
                // 0x68 is badgeCount (0x8), viewModel or the full pass.
                if ((dirtyFlags & 0x68L) != 0) {

                        // read viewModel.badgeCount
                        viewModelBadgeCount = (viewModel != null) ? viewModel.getBadgeCount() : null;
                        updateLiveDataRegistration(3, viewModelBadgeCount);


                        // read ViewModel.badgeCount.getValue()
                        viewModelBadgeCountGetValue = (viewModelBadgeCount != null) ? viewModelBadgeCount.getValue() : null;
                }
                // 0x70 is checkoutAvailability (0x10), viewModel or the full pass. A missing value
                // unboxes to false, which disables checkout.
                if ((dirtyFlags & 0x70L) != 0) {

                        // read viewModel.checkoutAvailability
                        viewModelCheckoutAvailability = (viewModel != null) ? viewModel.getCheckoutAvailability() : null;
                        updateLiveDataRegistration(4, viewModelCheckoutAvailability);


                        // read ViewModel.checkoutAvailability.getValue()
                        viewModelCheckoutAvailabilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelCheckoutAvailability != null) ? viewModelCheckoutAvailability.getValue() : null);
                }
        }
        // Only the full pass from invalidateAll installs the listeners, so each view is given its
        // listener once per invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.backButton.setOnClickListener(mCallback8);
            // The included binding receives mCallback7 (id 1), which ends in tapOnCardReaderState.
            this.cardReaderState.setOnClick(mCallback7);
            this.checkout.setOnClickListener(mCallback11);
            // Counter (id 4) and title (id 3) both end in onCartCounterClicked.
            this.counter.setOnClickListener(mCallback10);
            this.title.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The state is null when there is no view model or no value yet.
            this.cardReaderState.setCardReaderState(viewModelCardReaderStateGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Uses the false default from safeUnbox when availability is unknown.
            this.checkout.setEnabled(viewModelCheckoutAvailabilityGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Shows badgeCount as the counter text; it is null when the view model or the value is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counter, viewModelBadgeCountGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // One boolean drives the counter's enabled and selected states and the title's enabled
            // state.
            this.counter.setEnabled(viewModelBadgeVisibilityGetValue);
            this.counter.setSelected(viewModelBadgeVisibilityGetValue);
            this.title.setEnabled(viewModelBadgeVisibilityGetValue);
        }
        // Runs last so the included binding applies the card reader state set above in this same
        // pass.
        executeBindingsOn(cardReaderState);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener when it was built; an id outside 1 to 5 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read once into a local, so a click before setViewModel, or after
                // it is set to null, is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.tapOnCardReaderState();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The back button (id 2) hands back navigation to the view model.
                    viewModel.onBackPressed();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCartCounterClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // This is the same action as case 3, reached from the counter instead of the
                    // title.
                    viewModel.onCartCounterClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The checkout button (id 5); it can be clicked only while
                    // checkoutAvailability is true.
                    viewModel.checkout();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.badgeVisibility
        flag 1 (0x2L): viewModel.cardReaderState
        flag 2 (0x4L): cardReaderState
        flag 3 (0x8L): viewModel.badgeCount
        flag 4 (0x10L): viewModel.checkoutAvailability
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
