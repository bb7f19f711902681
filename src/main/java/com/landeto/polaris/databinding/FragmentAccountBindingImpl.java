/*
 * Binds the account screen layout to an AccountViewModel and an AccountViewClicks holder through
 * the AndroidX data binding runtime. The constructor takes the 21 mapped views, clears their tags,
 * creates seven click listeners numbered 1 to 7, and calls invalidateAll so the first pass binds
 * everything. Setters and LiveData change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits, re-registers the matching LiveData
 * observers, reads the current values and pushes them to the views. Clicks on seven buttons come
 * back through _internalCallbackOnClick, which hands the matching AccountViewClicks entry to
 * viewModel.handleClick.
 */
package com.landeto.polaris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.gx.go.R;
import com.landeto.polaris.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so each mCallbackN can report clicks back here by its
 * number. The mutable binding state is mDirtyFlags plus the inherited mViewModel and
 * mAccountViewClicks. After construction, every read and write of mDirtyFlags happens inside
 * synchronized(this).
 */
public class FragmentAccountBindingImpl extends FragmentAccountBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views that carry no binding expression fixed slots in the bindings array, looked up by
     * view id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 17 to 20 must match the indices the private constructor casts: 17 is the
        // ImageButton and 18 to 20 are TextViews. Changing a slot here without changing the cast
        // causes a ClassCastException or binds the wrong view.
        sViewsWithIds.put(R.id.close_button, 17);
        sViewsWithIds.put(com.landeto.polaris.R.id.customerNumberTitle, 18);
        sViewsWithIds.put(com.landeto.polaris.R.id.usernameTitle, 19);
        sViewsWithIds.put(R.id.copyrightInfo, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener stores its number as the sourceId passed back to _internalCallbackOnClick. The
     * number must agree with the switch case there and with the button it is attached to in
     * executeBindings; for example, mCallback5 goes on loginPinButton and case 5 calls
     * getLoginPin.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * 21 is the size of the array mapBindings fills, slots 0 to 20, so it must exceed the highest
     * index used anywhere in this class, which is 20.
     */
    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 tells the base class how many LiveData observer slots to keep, and it must equal the
     * local field ids 0 to 9 used by updateLiveDataRegistration and onFieldChange. The view
     * arguments follow the superclass constructor's parameter order, not array order, so each
     * index is tied to one particular field.
     */
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            );
        // Clearing the tags after mapping removes the markers used to locate these views, so later
        // code finds them with no tag set.
        this.announcementResourcesButton.setTag(null);
        this.appVersion.setTag(null);
        this.customerName.setTag(null);
        this.customerNumber.setTag(null);
        this.email.setTag(null);
        this.feedbackButton.setTag(null);
        this.helpButton.setTag(null);
        this.legalButton.setTag(null);
        this.loginPinButton.setTag(null);
        // The root ScrollView is not passed to the superclass; it is kept here so its tag can be
        // cleared like the others.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.myProductsButton.setTag(null);
        this.notificationsButton.setTag(null);
        this.paymentMethodsButton.setTag(null);
        this.rateButton.setTag(null);
        this.renewalsButton.setTag(null);
        this.signoutButton.setTag(null);
        this.username.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.landeto.polaris.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.landeto.polaris.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.landeto.polaris.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.landeto.polaris.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.landeto.polaris.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.landeto.polaris.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.landeto.polaris.generated.callback.OnClickListener(this, 3);
        // Kept after all seven listener fields are assigned, because the pass it requests is the
        // one that attaches mCallback1 to mCallback7 to their buttons.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 0x1000. Every update test in executeBindings uses a mask
     * containing 0x1000, so this single bit makes the next pass re-read every property, rewrite
     * every view and attach the click listeners. It also replaces the all-ones starting value of
     * mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change is recorded but not yet applied. executeBindings resets the
     * flags to 0, so this stays false after a pass until the next setter or LiveData change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by numeric variable id: 2 goes to setAccountViewClicks and 33 goes to
     * setViewModel. Any other id leaves all state untouched and returns false, which tells the
     * caller the layout has no such variable. A value of the wrong type fails its cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAccountViewClicks((com.landeto.polaris.ui.screens.account.AccountViewClicks) variable);
        }
        else if (33 == variableId) {
            setViewModel((com.landeto.polaris.ui.screens.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing the clicks holder sets bit 0x400, which none of the masks in executeBindings test,
     * so the rebind it requests rewrites no view. The holder is instead read at click time in
     * _internalCallbackOnClick, so a new value takes effect from the next click.
     */
    @Override
    public void setAccountViewClicks(@Nullable com.landeto.polaris.ui.screens.account.AccountViewClicks AccountViewClicks) {
        this.mAccountViewClicks = AccountViewClicks;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Setting the view model sets bit 0x800, which every property mask includes. The next pass
     * therefore re-reads all ten LiveData properties from the new model and moves each observer
     * slot to it. With null, every slot is cleared, the text views are given null and both
     * visibility values become false.
     */
    @Override
    public void setViewModel(@Nullable com.landeto.polaris.ui.screens.account.AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Called by the base class when the LiveData held in observer slot localFieldId changes. The
     * slot numbers are the ones passed to updateLiveDataRegistration, so slot 1 is the shopper and
     * routes to onChangeViewModelShopper. A true result records a change needing a rebind; an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotificationsClickEvent((com.landeto.polaris.ui.reusable.ClickLiveEvent) object, fieldId);
            case 1 :
                return onChangeViewModelShopper((androidx.lifecycle.LiveData<com.landeto.polaris.domain.shopper.models.Shopper>) object, fieldId);
            case 2 :
                return onChangeViewModelFirstAndLastNameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLegalClickEvent((com.landeto.polaris.ui.reusable.ClickLiveEvent) object, fieldId);
            case 4 :
                return onChangeViewModelFeedbackClickEvent((com.landeto.polaris.ui.reusable.ClickLiveEvent) object, fieldId);
            case 5 :
                return onChangeViewModelVersionName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelAccount((androidx.lifecycle.LiveData<com.landeto.polaris.domain.auth.models.AuthenticatedUser>) object, fieldId);
            case 7 :
                return onChangeViewModelFirstAndLastName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSignOutClickEvent((com.landeto.polaris.ui.reusable.ClickLiveEvent) object, fieldId);
            case 9 :
                return onChangeViewModelIsAnnouncementResourcesButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper sets the single bit for its own slot, bit n for slot n (here 0x1), and
     * does so only when fieldId is 0. Any other fieldId leaves the flags alone and reports no
     * change.
     */
    private boolean onChangeViewModelNotificationsClickEvent(com.landeto.polaris.ui.reusable.ClickLiveEvent ViewModelNotificationsClickEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a new Shopper posted to this LiveData arrives as slot 1 and sets 0x2. In the next
     * executeBindings, only the two 0x1802 tests pass, so just customerNumber and email are
     * rewritten and every other view is left untouched.
     */
    private boolean onChangeViewModelShopper(androidx.lifecycle.LiveData<com.landeto.polaris.domain.shopper.models.Shopper> ViewModelShopper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 gates only the visibleOrGone call on customerName; the name text itself is gated by
     * bit 0x80.
     */
    private boolean onChangeViewModelFirstAndLastNameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFirstAndLastNameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLegalClickEvent(com.landeto.polaris.ui.reusable.ClickLiveEvent ViewModelLegalClickEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackClickEvent(com.landeto.polaris.ui.reusable.ClickLiveEvent ViewModelFeedbackClickEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * versionName is a MutableLiveData but is observed the same way as the others; bit 0x20 drives
     * only the appVersion text.
     */
    private boolean onChangeViewModelVersionName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVersionName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 gates the username text, which is taken from the AuthenticatedUser this LiveData
     * holds.
     */
    private boolean onChangeViewModelAccount(androidx.lifecycle.LiveData<com.landeto.polaris.domain.auth.models.AuthenticatedUser> ViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstAndLastName(androidx.lifecycle.LiveData<java.lang.String> ViewModelFirstAndLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignOutClickEvent(com.landeto.polaris.ui.reusable.ClickLiveEvent ViewModelSignOutClickEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 gates the visibility of announcementResourcesButton, although executeBindings
     * stores this value in a local named for the first and last name text.
     */
    private boolean onChangeViewModelIsAnnouncementResourcesButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAnnouncementResourcesButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when a requested rebind executes and works in two phases: first it reads values for the
     * dirty properties, then it writes them to views. Each property test uses its own bit plus
     * 0x1800, so a replaced view model or a full invalidation also refreshes that property.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change recorded while this pass runs
        // then sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShopperEmail = null;
        java.lang.String viewModelShopperShopperId = null;
        com.landeto.polaris.ui.reusable.ClickLiveEvent viewModelNotificationsClickEvent = null;
        java.lang.String viewModelVersionNameValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFirstAndLastNameVisible = null;
        com.landeto.polaris.ui.reusable.ClickLiveEvent viewModelLegalClickEvent = null;
        java.lang.String viewModelAccountValueUsername = null;
        boolean viewModelVisible = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFirstAndLastName = null;
        com.landeto.polaris.ui.reusable.ClickLiveEvent viewModelFeedbackClickEvent = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVersionName = null;
        com.landeto.polaris.domain.auth.models.AuthenticatedUser viewModelAccountValue = null;
        androidx.lifecycle.LiveData<com.landeto.polaris.domain.shopper.models.Shopper> viewModelShopper = null;
        androidx.lifecycle.LiveData<com.landeto.polaris.domain.auth.models.AuthenticatedUser> viewModelAccount = null;
        com.landeto.polaris.domain.shopper.models.Shopper viewModelShopperValue = null;
        boolean firstAndLastNameTextVisiblity = false;
        com.landeto.polaris.ui.reusable.ClickLiveEvent viewModelSignOutClickEvent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAnnouncementResourcesButtonVisible = null;
        com.landeto.polaris.ui.screens.account.AccountViewClicks accountViewClicks = mAccountViewClicks;

        com.landeto.polaris.ui.screens.account.AccountViewModel viewModel = mViewModel;
        java.lang.Boolean firstAndLastNameVisibleValue = null;
        java.lang.Boolean notificationsClickEventValue = null;
        java.lang.Boolean legalClickEventValue = null;
        java.lang.Boolean feedbackClickEventValue = null;
        java.lang.String firstAndLastNameValue = null;
        java.lang.Boolean signOutClickEventValue = null;
        java.lang.Boolean isAnnouncementResourcesButtonVisibleValue = null;

        // 0x1bff is the union of all the property masks. When only bit 0x400 is set, the whole
        // read phase is skipped, and so is every write below.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // Each block re-registers its slot even if the LiveData object is the same. After the
            // view model is replaced, this moves the observer from the old LiveData to the new
            // one, and a null getter result clears the slot.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notificationsClickEvent
                        viewModelNotificationsClickEvent = viewModel.getNotificationsClickEvent();
                    }
                    updateLiveDataRegistration(0, viewModelNotificationsClickEvent);


                    if (viewModelNotificationsClickEvent != null) {
                        // read viewModel.notificationsClickEvent.getValue()
                        notificationsClickEventValue = viewModelNotificationsClickEvent.getValue();
                    }
            }
            // The nested null checks mean that a missing view model, a LiveData with no value and
            // a null Shopper all leave both the shopper id and the email as null.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shopper
                        viewModelShopper = viewModel.getShopper();
                    }
                    updateLiveDataRegistration(1, viewModelShopper);


                    if (viewModelShopper != null) {
                        // read viewModel.shopper.getValue()
                        viewModelShopperValue = viewModelShopper.getValue();
                    }


                    if (viewModelShopperValue != null) {
                        // read viewModel.shopper.getValue().getShopperId()
                        viewModelShopperShopperId = viewModelShopperValue.getShopperId();
                        // read viewModel.shopper.getValue().getEmail()
                        viewModelShopperEmail = viewModelShopperValue.getEmail();
                    }
            }
            // safeUnbox turns a null Boolean into false, so customerName is passed false until
            // this LiveData actually holds true.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstAndLastNameVisible
                        viewModelFirstAndLastNameVisible = viewModel.getFirstAndLastNameVisible();
                    }
                    updateLiveDataRegistration(2, viewModelFirstAndLastNameVisible);


                    if (viewModelFirstAndLastNameVisible != null) {
                        // read viewModel.firstAndLastNameVisible.getValue()
                        firstAndLastNameVisibleValue = viewModelFirstAndLastNameVisible.getValue();
                    }


                    // read safeUnbox(viewModel.firstAndLastNameVisible.getValue())
                    viewModelVisible = androidx.databinding.ViewDataBinding.safeUnbox(firstAndLastNameVisibleValue);
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.legalClickEvent
                        viewModelLegalClickEvent = viewModel.getLegalClickEvent();
                    }
                    updateLiveDataRegistration(3, viewModelLegalClickEvent);


                    if (viewModelLegalClickEvent != null) {
                        // read viewModel.legalClickEvent.getValue()
                        legalClickEventValue = viewModelLegalClickEvent.getValue();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feedbackClickEvent
                        viewModelFeedbackClickEvent = viewModel.getFeedbackClickEvent();
                    }
                    updateLiveDataRegistration(4, viewModelFeedbackClickEvent);


                    if (viewModelFeedbackClickEvent != null) {
                        // read viewModel.feedbackClickEvent.getValue()
                        feedbackClickEventValue = viewModelFeedbackClickEvent.getValue();
                    }
            }
            // The version string stays null when the view model, the LiveData or its value is
            // absent, and appVersion is then given null.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.versionName
                        viewModelVersionName = viewModel.getVersionName();
                    }
                    updateLiveDataRegistration(5, viewModelVersionName);


                    if (viewModelVersionName != null) {
                        // read viewModel.versionName.getValue()
                        viewModelVersionNameValue = viewModelVersionName.getValue();
                    }
            }
            // The username is only read when the account LiveData holds an AuthenticatedUser;
            // otherwise it stays null.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelAccount = viewModel.getAccount();
                    }
                    updateLiveDataRegistration(6, viewModelAccount);


                    if (viewModelAccount != null) {
                        // read viewModel.account.getValue()
                        viewModelAccountValue = viewModelAccount.getValue();
                    }


                    if (viewModelAccountValue != null) {
                        // read viewModel.account.getValue().getUsername()
                        viewModelAccountValueUsername = viewModelAccountValue.getUsername();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstAndLastName
                        viewModelFirstAndLastName = viewModel.getFirstAndLastName();
                    }
                    updateLiveDataRegistration(7, viewModelFirstAndLastName);


                    if (viewModelFirstAndLastName != null) {
                        // read viewModel.firstAndLastName.getValue()
                        firstAndLastNameValue = viewModelFirstAndLastName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signOutClickEvent
                        viewModelSignOutClickEvent = viewModel.getSignOutClickEvent();
                    }
                    updateLiveDataRegistration(8, viewModelSignOutClickEvent);


                    if (viewModelSignOutClickEvent != null) {
                        // read viewModel.signOutClickEvent.getValue()
                        signOutClickEventValue = viewModelSignOutClickEvent.getValue();
                    }
            }
            // The unboxed value, false when null, is stored in firstAndLastNameTextVisiblity and
            // used only for announcementResourcesButton below.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAnnouncementResourcesButtonVisible
                        viewModelIsAnnouncementResourcesButtonVisible = viewModel.isAnnouncementResourcesButtonVisible();
                    }
                    updateLiveDataRegistration(9, viewModelIsAnnouncementResourcesButtonVisible);


                    if (viewModelIsAnnouncementResourcesButtonVisible != null) {
                        // read viewModel.isAnnouncementResourcesButtonVisible.getValue()
                        isAnnouncementResourcesButtonVisibleValue = viewModelIsAnnouncementResourcesButtonVisible.getValue();
                    }


                    // read safeUnbox(viewModel.isAnnouncementResourcesButtonVisible.getValue())
                    firstAndLastNameTextVisiblity = androidx.databinding.ViewDataBinding.safeUnbox(isAnnouncementResourcesButtonVisibleValue);
            }
        }
        // Write phase. Each write is gated by exactly the same mask as the read block that fills
        // its local. A wider mask here would write the default null or false into a view whose
        // value was never read in this pass.
        if ((dirtyFlags & 0x1a00L) != 0) {

            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.announcementResourcesButton, firstAndLastNameTextVisiblity);
        }
        // Bit 0x1000 is set only through invalidateAll, so these fixed listener objects are
        // attached once per full invalidation, not on every change.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.announcementResourcesButton.setOnClickListener(mCallback1);
            this.helpButton.setOnClickListener(mCallback6);
            this.loginPinButton.setOnClickListener(mCallback5);
            this.myProductsButton.setOnClickListener(mCallback2);
            this.paymentMethodsButton.setOnClickListener(mCallback3);
            this.rateButton.setOnClickListener(mCallback7);
            this.renewalsButton.setOnClickListener(mCallback4);
        }
        // appVersion is rewritten only when the version LiveData changed or the whole binding was
        // refreshed.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersion, viewModelVersionNameValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerName, firstAndLastNameValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            com.landeto.polaris.ui.reusable.bindings.VisibilityBindingKt.visibleOrGone(this.customerName, viewModelVisible);
        }
        // customerNumber shows the shopper id, and both texts come from the same Shopper read
        // under 0x1802.
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerNumber, viewModelShopperShopperId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelShopperEmail);
        }
        // The feedback, legal, notifications and sign-out buttons are bound by handing their
        // current ClickLiveEvent to ClickLiveEventKt.click rather than by an mCallback. They are
        // rebound whenever that event or the view model changes, and the event is null when the
        // view model is null.
        if ((dirtyFlags & 0x1810L) != 0) {

            com.landeto.polaris.ui.reusable.ClickLiveEventKt.click(this.feedbackButton, viewModelFeedbackClickEvent);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            com.landeto.polaris.ui.reusable.ClickLiveEventKt.click(this.legalButton, viewModelLegalClickEvent);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            com.landeto.polaris.ui.reusable.ClickLiveEventKt.click(this.notificationsButton, viewModelNotificationsClickEvent);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            com.landeto.polaris.ui.reusable.ClickLiveEventKt.click(this.signoutButton, viewModelSignOutClickEvent);
        }
        // username is written from the value read under 0x1840, which is null when no account is
        // present.
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, viewModelAccountValueUsername);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Dispatches by the number each mCallbackN was built with: 1 announcements, 2 my products,
        // 3 payment methods, 4 renewals, 5 login PIN, 6 help, 7 rate. Any other id does nothing.
        // Every case copies both fields to locals first, so the null checks and the call see the
        // same objects even if a setter runs meanwhile. If either is null, the click is dropped.
        switch(sourceId) {
            // Reached from announcementResourcesButton, which carries mCallback1.
            case 1: {
                // localize variables for thread safety
                com.landeto.polaris.ui.screens.account.AccountViewModel viewModel = mViewModel;
                com.landeto.polaris.ui.screens.account.AccountViewClicks accountViewClicks = mAccountViewClicks;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // accountViewClicks != null
                boolean accountViewClicksJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    accountViewClicksJavaLangObjectNull = (accountViewClicks) != (null);
                    if (accountViewClicksJavaLangObjectNull) {


                        // The value from the AccountViewClicks getter is passed through unchanged;
                        // what the click does is decided by handleClick.
                        viewModel.handleClick(accountViewClicks.getAnnouncements());
                    }
                }
                break;
            }
            // Reached from helpButton, which carries mCallback6.
            case 6: {
                // localize variables for thread safety
                com.landeto.polaris.ui.screens.account.AccountViewModel viewModel = mViewModel;
                // accountViewClicks != null
                boolean accountViewClicksJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.landeto.polaris.ui.screens.account.AccountViewClicks accountViewClicks = mAccountViewClicks;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    accountViewClicksJavaLangObjectNull = (accountViewClicks) != (null);
                    if (accountViewClicksJavaLangObjectNull) {


                        viewModel.handleClick(accountViewClicks.getHelp());
                    }
                }
                break;
            }
            // Reached from myProductsButton, which carries mCallback2.
            case 2: {
                // localize variables for thread safety
                com.landeto.polaris.ui.screens.account.AccountViewModel viewModel = mViewModel;
                // accountViewClicks != null
                boolean accountViewClicksJavaLangObjectNull = false;
                com.landeto.polaris.ui.screens.account.AccountViewClicks accountViewClicks = mAccountViewClicks;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    accountViewClicksJavaLangObjectNull = (accountViewClicks) != (null);
                    if (accountViewClicksJavaLangObjectNull) {


                        viewModel.handleClick(accountViewClicks.getMyProducts());
                    }
                }
                break;
            }
            // Reached from loginPinButton, which carries mCallback5.
            case 5: {
                // localize variables for thread safety
                // accountViewClicks != null
                boolean accountViewClicksJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.landeto.polaris.ui.screens.account.AccountViewModel viewModel = mViewModel;
                // accountViewClicks
                com.landeto.polaris.ui.screens.account.AccountViewClicks accountViewClicks = mAccountViewClicks;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    accountViewClicksJavaLangObjectNull = (accountViewClicks) != (null);
                    if (accountViewClicksJavaLangObjectNull) {


                        viewModel.handleClick(accountViewClicks.getLoginPin());
                    }
                }
                break;
            }
            // Reached from renewalsButton, which carries mCallback4.
            case 4: {
                // localize variables for thread safety
                // accountViewClicks != null
                boolean accountViewClicksJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.landeto.polaris.ui.screens.account.AccountViewModel viewModel = mViewModel;
                com.landeto.polaris.ui.screens.account.AccountViewClicks accountViewClicks = mAccountViewClicks;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    accountViewClicksJavaLangObjectNull = (accountViewClicks) != (null);
                    if (accountViewClicksJavaLangObjectNull) {


                        viewModel.handleClick(accountViewClicks.getRenewals());
                    }
                }
                break;
            }
            // Reached from rateButton, which carries mCallback7.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // accountViewClicks != null
                boolean accountViewClicksJavaLangObjectNull = false;
                // accountViewClicks
                com.landeto.polaris.ui.screens.account.AccountViewClicks accountViewClicks = mAccountViewClicks;
                // viewModel
                com.landeto.polaris.ui.screens.account.AccountViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    accountViewClicksJavaLangObjectNull = (accountViewClicks) != (null);
                    if (accountViewClicksJavaLangObjectNull) {


                        viewModel.handleClick(accountViewClicks.getRate());
                    }
                }
                break;
            }
            // Reached from paymentMethodsButton, which carries mCallback3. As in every case, the
            // view model is checked before the clicks holder, and nothing happens unless both are
            // set.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.landeto.polaris.ui.screens.account.AccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // accountViewClicks != null
                boolean accountViewClicksJavaLangObjectNull = false;
                // accountViewClicks
                com.landeto.polaris.ui.screens.account.AccountViewClicks accountViewClicks = mAccountViewClicks;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    accountViewClicksJavaLangObjectNull = (accountViewClicks) != (null);
                    if (accountViewClicksJavaLangObjectNull) {


                        viewModel.handleClick(accountViewClicks.getPaymentMethods());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notificationsClickEvent
        flag 1 (0x2L): viewModel.shopper
        flag 2 (0x4L): viewModel.firstAndLastNameVisible
        flag 3 (0x8L): viewModel.legalClickEvent
        flag 4 (0x10L): viewModel.feedbackClickEvent
        flag 5 (0x20L): viewModel.versionName
        flag 6 (0x40L): viewModel.account
        flag 7 (0x80L): viewModel.firstAndLastName
        flag 8 (0x100L): viewModel.signOutClickEvent
        flag 9 (0x200L): viewModel.isAnnouncementResourcesButtonVisible
        flag 10 (0x400L): accountViewClicks
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
