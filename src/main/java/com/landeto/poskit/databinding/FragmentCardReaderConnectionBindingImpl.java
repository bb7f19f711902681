/*
 * Binds the card reader connection screen to a PairingViewModel. Nineteen LiveData values from the
 * view model drive the text, images, string resources, visibility and progress of the views taken
 * from the layout, and six click listeners send taps back to view model methods. The long bit mask
 * mDirtyFlags is shared between the change callbacks and executeBindings. Bits 0x1 to 0x80000 each
 * stand for one observed field, bit 0x100000 for a new view model and bit 0x200000 for a full
 * invalidation. Setters and onFieldChange only set bits and ask for a rebind; executeBindings
 * later takes and clears the mask, rereads only the values whose bits are set, re-registers their
 * observers and writes them into views. The included info layout, batteryContainer, is kept in
 * step by forwarding invalidation, pending checks, the lifecycle owner and the view model to it.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;

/**
 * Implements the click callback listener interface so that every view listener created in the
 * constructor forwards a numeric source id to _internalCallbackOnClick, where one switch maps each
 * id to a view model method.
 */
public class FragmentCardReaderConnectionBindingImpl extends FragmentCardReaderConnectionBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: slot 16 of the 17-slot bindings array receives the
     * include_card_reader_info binding, and index 0 names its parent, the root LinearLayout held
     * in slot 0 as startView.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 17 here must equal the slot count passed to mapBindings in the public constructor,
        // since both describe the same bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"include_card_reader_info"},
            new int[] {16},
            new int[] {com.landeto.poskit.R.layout.include_card_reader_info});
        // No view is looked up by id alone; every slot is filled from the include description or
        // from the views whose tags are cleared in the constructor.
        sViewsWithIds = null;
    }
    /**
     * Six final listeners, each carrying the source id later switched on in
     * _internalCallbackOnClick. The numbers in the field names differ from those ids: mCallback22
     * carries 1 and mCallback27 carries 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * Builds the 17-slot bindings array from the inflated root and hands it to the private
     * constructor, which casts each slot to its view type.
     */
    public FragmentCardReaderConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCardReaderConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of observable local field ids, 0 to 19, matching the cases in
        // onFieldChange. The view arguments are matched by slot index, so changing their order
        // would bind the wrong views to the superclass fields.
        super(bindingComponent, root, 20
            , (com.landeto.poskit.databinding.IncludeCardReaderInfoBinding) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.landeto.maui.Button) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[9]
            );
        // Registers the included info binding as a child of this binding, in addition to the
        // invalidation, pending checks and lifecycle owner that the methods below forward to it by
        // hand.
        setContainedBinding(this.batteryContainer);
        // Clears the tags that mapping read from each view, so no view keeps a leftover tag value.
        this.cardReaderConnectedTitle.setTag(null);
        this.cardReaderImage.setTag(null);
        this.cardReaderNumber.setTag(null);
        this.cardReaderNumberContainer.setTag(null);
        this.closeCardReader.setTag(null);
        this.connectionContainer.setTag(null);
        this.divider.setTag(null);
        this.helpIcon.setTag(null);
        this.icDeviceInfo.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryBodyText.setTag(null);
        this.secondaryButton.setTag(null);
        this.startView.setTag(null);
        this.switchCardReader.setTag(null);
        this.updatingPercentageText.setTag(null);
        this.updatingProgressBar.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.landeto.poskit.generated.callback.OnClickListener(this, 6);
        mCallback23 = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
        mCallback25 = new com.landeto.poskit.generated.callback.OnClickListener(this, 4);
        mCallback26 = new com.landeto.poskit.generated.callback.OnClickListener(this, 5);
        mCallback22 = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
        // Must stay last, after every view and listener field is assigned, because it marks
        // everything dirty and schedules the first bind, which reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x200000 alone passes every mask tested in
                // executeBindings, because each mask includes it, so every value is reread and the
                // one-time setup of listeners and the included layout's setCriticalLevel also
                // runs.
                mDirtyFlags = 0x200000L;
        }
        // The included layout keeps its own flags, so it has to be invalidated separately or it
        // would not rebind.
        batteryContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means at least one field, the view model or a full invalidation is
            // still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, because executeBindings flushes that
        // layout as part of this binding's pass.
        if (batteryContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves the state
        // unchanged. An object of the wrong type for that id fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.device.presentation.pairing.PairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100000 is part of every per-field mask (0x300000 plus one field bit). The next
            // bind therefore rereads all nineteen LiveData from the new view model, re-registers
            // observers on them and hands the model to the included layout. Click listeners are
            // not set again because they read mViewModel at click time. Null is accepted; every
            // LiveData and value then stays null in executeBindings.
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is only requested here; views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout's LiveData bindings observe with the same owner as
        // this binding.
        batteryContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one under which an observable was registered. Ids 0 to 14 and
        // 16 to 19 are the view model's LiveData registered in executeBindings, and 15 is the
        // included binding. Each case casts the object to the type registered under that id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondaryMessageVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryMessageResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCardReaderNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInfoContainerClickable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPrimaryActionResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCloseImageVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelConnectingContainerVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelDividerVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelInfoBtnVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelPrimaryActionVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelCardReaderIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelUpdateProgressbarVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelSecondaryActionResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelHelpIconVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelSwitchCardReaderVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeBatteryContainer((com.landeto.poskit.databinding.IncludeCardReaderInfoBinding) object, fieldId);
            case 16 :
                return onChangeViewModelCardReaderName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelUpdateProgressbarProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelSecondaryActionTextVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelUpdateProgressbarProgressFormatted((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unregistered id reports that nothing became dirty, so no rebind follows from it.
        return false;
    }
    /**
     * This handler and every one after it set bit 1 << localFieldId, but only for BR._all, the id
     * that stands for a whole-value change; a change reported for any specific property id is
     * ignored. Returning true tells the caller that a bit was set.
     */
    private boolean onChangeViewModelSecondaryMessageVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSecondaryMessageVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1, bit 0x2: the string resource id shown in the secondary body text.
     */
    private boolean onChangeViewModelSecondaryMessageResourceId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSecondaryMessageResourceId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2, bit 0x4: the text of the card reader number view.
     */
    private boolean onChangeViewModelCardReaderNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelCardReaderNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3, bit 0x8: this decides the clickable flag of the number container, which is passed
     * along with its listener again each time it changes.
     */
    private boolean onChangeViewModelInfoContainerClickable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInfoContainerClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 4, bit 0x10: the primary button's string resource. The button's visibility is a
     * separate field, 9, with its own bit.
     */
    private boolean onChangeViewModelPrimaryActionResourceId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPrimaryActionResourceId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCloseImageVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCloseImageVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectingContainerVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConnectingContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDividerVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDividerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoBtnVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInfoBtnVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryActionVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPrimaryActionVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 10, bit 0x400, feeds the image adapter call for cardReaderImage.
     */
    private boolean onChangeViewModelCardReaderIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCardReaderIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 11, bit 0x800: one value controls the visibility of both the percentage text and the
     * progress indicator.
     */
    private boolean onChangeViewModelUpdateProgressbarVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUpdateProgressbarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryActionResourceId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSecondaryActionResourceId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHelpIconVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHelpIconVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchCardReaderVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSwitchCardReaderVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is left out of the read mask 0x3f7fff and out of every per-view mask, so it
     * causes no LiveData reads. The included layout's own bindings are flushed by
     * executeBindingsOn at the end of every pass.
     */
    private boolean onChangeBatteryContainer(com.landeto.poskit.databinding.IncludeCardReaderInfoBinding BatteryContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 16, not 15, because 15 belongs to the included binding, so the name's bit is 0x10000
     * and its masks are 0x310000.
     */
    private boolean onChangeViewModelCardReaderName(androidx.lifecycle.LiveData<java.lang.String> ViewModelCardReaderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 17, bit 0x20000: both the setProgress call and the adapter call on the progress
     * indicator depend on this bit.
     */
    private boolean onChangeViewModelUpdateProgressbarProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelUpdateProgressbarProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryActionTextVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSecondaryActionTextVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 19 is the highest id and uses bit 0x80000, so 0x100000 is the first bit left free for
     * the view model variable.
     */
    private boolean onChangeViewModelUpdateProgressbarProgressFormatted(androidx.lifecycle.LiveData<java.lang.String> ViewModelUpdateProgressbarProgressFormatted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask under the lock. A change that arrives while views are being
        // updated then sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. With a missing view model or LiveData, each view
        // adapter therefore receives null, and the unboxed values receive false or 0.
        java.lang.Integer viewModelSecondaryMessageResourceIdGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSecondaryMessageVisibility = null;
        java.lang.Boolean viewModelSecondaryMessageVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSecondaryMessageResourceId = null;
        java.lang.String viewModelCardReaderNumberGetValue = null;
        java.lang.Boolean viewModelConnectingContainerVisibilityGetValue = null;
        java.lang.Boolean viewModelUpdateProgressbarVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInfoContainerClickable = null;
        java.lang.Integer viewModelPrimaryActionResourceIdGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCardReaderIcon = null;
        java.lang.Boolean viewModelSecondaryActionTextVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPrimaryActionVisibility = null;
        java.lang.Boolean viewModelPrimaryActionVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPrimaryActionResourceId = null;
        // Read once, so every block in this pass works with the same view model even if
        // setViewModel replaces it meanwhile.
        com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardReaderNumber = null;
        java.lang.Integer viewModelUpdateProgressbarProgressGetValue = null;
        int viewModelUpdateProgressbarProgressSafeUnbox = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConnectingContainerVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSecondaryActionResourceId = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHelpIconVisibility = null;
        java.lang.Boolean viewModelHelpIconVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardReaderName = null;
        java.lang.String viewModelCardReaderNameGetValue = null;
        java.lang.Boolean viewModelCloseImageVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUpdateProgressbarVisibility = null;
        java.lang.Integer viewModelCardReaderIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInfoBtnVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUpdateProgressbarProgressFormatted = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSwitchCardReaderVisibility = null;
        java.lang.Boolean viewModelSwitchCardReaderVisibilityGetValue = null;
        java.lang.Integer viewModelSecondaryActionResourceIdGetValue = null;
        boolean viewModelInfoContainerClickableGetValue = false;
        java.lang.Boolean viewModelInfoBtnVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSecondaryActionTextVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDividerVisibility = null;
        java.lang.Boolean viewModelDividerVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCloseImageVisibility = null;
        java.lang.String viewModelUpdateProgressbarProgressFormattedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelUpdateProgressbarProgress = null;

        // 0x3f7fff covers every field bit except 0x8000, plus the view model and full-invalidation
        // bits, so a pass caused only by the included layout skips all reads. Example: after
        // invalidateAll the mask is 0x200000, which passes this test and every inner one.
        if ((dirtyFlags & 0x3f7fffL) != 0) {


            // Each block tests 0x300000 plus one field bit. It runs when its LiveData changed,
            // when the view model was replaced or when everything was invalidated; here bit 0x1
            // stands for field 0.
            if ((dirtyFlags & 0x300001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryMessageVisibility
                        viewModelSecondaryMessageVisibility = viewModel.getSecondaryMessageVisibility();
                    }
                    // Registering under local field 0 makes later changes of this LiveData arrive
                    // at onFieldChange as case 0. The call is made even when the view model is
                    // null, and then passes null.
                    updateLiveDataRegistration(0, viewModelSecondaryMessageVisibility);


                    // getValue is read only after registration, so the view shows the value
                    // current at this pass.
                    if (viewModelSecondaryMessageVisibility != null) {
                        // read viewModel.secondaryMessageVisibility.getValue()
                        viewModelSecondaryMessageVisibilityGetValue = viewModelSecondaryMessageVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x300002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryMessageResourceId
                        viewModelSecondaryMessageResourceId = viewModel.getSecondaryMessageResourceId();
                    }
                    updateLiveDataRegistration(1, viewModelSecondaryMessageResourceId);


                    if (viewModelSecondaryMessageResourceId != null) {
                        // read viewModel.secondaryMessageResourceId.getValue()
                        viewModelSecondaryMessageResourceIdGetValue = viewModelSecondaryMessageResourceId.getValue();
                    }
            }
            if ((dirtyFlags & 0x300004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardReaderNumber
                        viewModelCardReaderNumber = viewModel.getCardReaderNumber();
                    }
                    updateLiveDataRegistration(2, viewModelCardReaderNumber);


                    if (viewModelCardReaderNumber != null) {
                        // read viewModel.cardReaderNumber.getValue()
                        viewModelCardReaderNumberGetValue = viewModelCardReaderNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x300008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoContainerClickable
                        viewModelInfoContainerClickable = viewModel.getInfoContainerClickable();
                    }
                    updateLiveDataRegistration(3, viewModelInfoContainerClickable);


                    // safeUnbox turns a null Boolean into false, so the number container is not
                    // made clickable until the LiveData holds true.
                    if (viewModelInfoContainerClickable != null) {
                        // read safeUnbox(viewModel.infoContainerClickable.getValue())
                        viewModelInfoContainerClickableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoContainerClickable.getValue());
                    }
            }
            if ((dirtyFlags & 0x300010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryActionResourceId
                        viewModelPrimaryActionResourceId = viewModel.getPrimaryActionResourceId();
                    }
                    updateLiveDataRegistration(4, viewModelPrimaryActionResourceId);


                    if (viewModelPrimaryActionResourceId != null) {
                        // read viewModel.primaryActionResourceId.getValue()
                        viewModelPrimaryActionResourceIdGetValue = viewModelPrimaryActionResourceId.getValue();
                    }
            }
            if ((dirtyFlags & 0x300020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeImageVisibility
                        viewModelCloseImageVisibility = viewModel.getCloseImageVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelCloseImageVisibility);


                    if (viewModelCloseImageVisibility != null) {
                        // read viewModel.closeImageVisibility.getValue()
                        viewModelCloseImageVisibilityGetValue = viewModelCloseImageVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x300040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connectingContainerVisibility
                        viewModelConnectingContainerVisibility = viewModel.getConnectingContainerVisibility();
                    }
                    updateLiveDataRegistration(6, viewModelConnectingContainerVisibility);


                    if (viewModelConnectingContainerVisibility != null) {
                        // read viewModel.connectingContainerVisibility.getValue()
                        viewModelConnectingContainerVisibilityGetValue = viewModelConnectingContainerVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x300080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dividerVisibility
                        viewModelDividerVisibility = viewModel.getDividerVisibility();
                    }
                    updateLiveDataRegistration(7, viewModelDividerVisibility);


                    if (viewModelDividerVisibility != null) {
                        // read viewModel.dividerVisibility.getValue()
                        viewModelDividerVisibilityGetValue = viewModelDividerVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x300100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoBtnVisibility
                        viewModelInfoBtnVisibility = viewModel.getInfoBtnVisibility();
                    }
                    updateLiveDataRegistration(8, viewModelInfoBtnVisibility);


                    if (viewModelInfoBtnVisibility != null) {
                        // read viewModel.infoBtnVisibility.getValue()
                        viewModelInfoBtnVisibilityGetValue = viewModelInfoBtnVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x300200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryActionVisibility
                        viewModelPrimaryActionVisibility = viewModel.getPrimaryActionVisibility();
                    }
                    updateLiveDataRegistration(9, viewModelPrimaryActionVisibility);


                    if (viewModelPrimaryActionVisibility != null) {
                        // read viewModel.primaryActionVisibility.getValue()
                        viewModelPrimaryActionVisibilityGetValue = viewModelPrimaryActionVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x300400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardReaderIcon
                        viewModelCardReaderIcon = viewModel.getCardReaderIcon();
                    }
                    updateLiveDataRegistration(10, viewModelCardReaderIcon);


                    if (viewModelCardReaderIcon != null) {
                        // read viewModel.cardReaderIcon.getValue()
                        viewModelCardReaderIconGetValue = viewModelCardReaderIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x300800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateProgressbarVisibility
                        viewModelUpdateProgressbarVisibility = viewModel.getUpdateProgressbarVisibility();
                    }
                    updateLiveDataRegistration(11, viewModelUpdateProgressbarVisibility);


                    if (viewModelUpdateProgressbarVisibility != null) {
                        // read viewModel.updateProgressbarVisibility.getValue()
                        viewModelUpdateProgressbarVisibilityGetValue = viewModelUpdateProgressbarVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x301000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryActionResourceId
                        viewModelSecondaryActionResourceId = viewModel.getSecondaryActionResourceId();
                    }
                    updateLiveDataRegistration(12, viewModelSecondaryActionResourceId);


                    if (viewModelSecondaryActionResourceId != null) {
                        // read viewModel.secondaryActionResourceId.getValue()
                        viewModelSecondaryActionResourceIdGetValue = viewModelSecondaryActionResourceId.getValue();
                    }
            }
            if ((dirtyFlags & 0x302000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.helpIconVisibility
                        viewModelHelpIconVisibility = viewModel.getHelpIconVisibility();
                    }
                    updateLiveDataRegistration(13, viewModelHelpIconVisibility);


                    if (viewModelHelpIconVisibility != null) {
                        // read viewModel.helpIconVisibility.getValue()
                        viewModelHelpIconVisibilityGetValue = viewModelHelpIconVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x304000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.switchCardReaderVisibility
                        viewModelSwitchCardReaderVisibility = viewModel.getSwitchCardReaderVisibility();
                    }
                    updateLiveDataRegistration(14, viewModelSwitchCardReaderVisibility);


                    if (viewModelSwitchCardReaderVisibility != null) {
                        // read viewModel.switchCardReaderVisibility.getValue()
                        viewModelSwitchCardReaderVisibilityGetValue = viewModelSwitchCardReaderVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x310000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardReaderName
                        viewModelCardReaderName = viewModel.getCardReaderName();
                    }
                    // Registered under 16 to match case 16 in onFieldChange. Id 15 is never
                    // registered here because it belongs to the included binding.
                    updateLiveDataRegistration(16, viewModelCardReaderName);


                    if (viewModelCardReaderName != null) {
                        // read viewModel.cardReaderName.getValue()
                        viewModelCardReaderNameGetValue = viewModelCardReaderName.getValue();
                    }
            }
            if ((dirtyFlags & 0x320000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateProgressbarProgress
                        viewModelUpdateProgressbarProgress = viewModel.getUpdateProgressbarProgress();
                    }
                    updateLiveDataRegistration(17, viewModelUpdateProgressbarProgress);


                    // The raw Integer is kept for the adapter call, which can receive null.
                    if (viewModelUpdateProgressbarProgress != null) {
                        // read viewModel.updateProgressbarProgress.getValue()
                        viewModelUpdateProgressbarProgressGetValue = viewModelUpdateProgressbarProgress.getValue();
                    }


                    // read safeUnbox(viewModel.updateProgressbarProgress.getValue())
                    viewModelUpdateProgressbarProgressSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUpdateProgressbarProgressGetValue);
            }
            if ((dirtyFlags & 0x340000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryActionTextVisibility
                        viewModelSecondaryActionTextVisibility = viewModel.getSecondaryActionTextVisibility();
                    }
                    updateLiveDataRegistration(18, viewModelSecondaryActionTextVisibility);


                    if (viewModelSecondaryActionTextVisibility != null) {
                        // read viewModel.secondaryActionTextVisibility.getValue()
                        viewModelSecondaryActionTextVisibilityGetValue = viewModelSecondaryActionTextVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x380000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateProgressbarProgressFormatted
                        viewModelUpdateProgressbarProgressFormatted = viewModel.getUpdateProgressbarProgressFormatted();
                    }
                    updateLiveDataRegistration(19, viewModelUpdateProgressbarProgressFormatted);


                    if (viewModelUpdateProgressbarProgressFormatted != null) {
                        // read viewModel.updateProgressbarProgressFormatted.getValue()
                        viewModelUpdateProgressbarProgressFormattedGetValue = viewModelUpdateProgressbarProgressFormatted.getValue();
                    }
            }
        }
        // The included layout gets the view model only when it is replaced or everything is
        // invalidated, not on changes to single LiveData.
        if ((dirtyFlags & 0x300000L) != 0) {

            this.batteryContainer.setSecondaryViewModel(viewModel);
        }
        // Runs only on full invalidation. The listeners are final and read the view model at click
        // time, so setting them once is enough, and the constant passed to setCriticalLevel never
        // changes.
        if ((dirtyFlags & 0x200000L) != 0) {

            this.batteryContainer.setCriticalLevel(9);
            this.closeCardReader.setOnClickListener(mCallback22);
            this.helpIcon.setOnClickListener(mCallback24);
            this.primaryButton.setOnClickListener(mCallback26);
            this.secondaryButton.setOnClickListener(mCallback27);
            this.switchCardReader.setOnClickListener(mCallback23);
        }
        // Writes come after all reads, and each view update is gated by the same mask as the read
        // that feeds it. Example: a new card reader name sets 0x10000; 0x10000 & 0x310000 is
        // nonzero while every other write mask gives zero, so only this setText runs before the
        // final executeBindingsOn.
        if ((dirtyFlags & 0x310000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardReaderConnectedTitle, viewModelCardReaderNameGetValue);
        }
        // A null icon value reaches the image adapter unchanged when the view model or its
        // LiveData is missing.
        if ((dirtyFlags & 0x300400L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.bindSrcCompat(this.cardReaderImage, viewModelCardReaderIconGetValue);
        }
        if ((dirtyFlags & 0x300004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardReaderNumber, viewModelCardReaderNumberGetValue);
        }
        if ((dirtyFlags & 0x300008L) != 0) {

            // Passed again each time the clickable flag changes, because setOnClick applies the
            // listener and the clickable state together. mCallback25 carries id 4, which calls
            // onDeviceInfoClick.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.cardReaderNumberContainer, mCallback25, viewModelInfoContainerClickableGetValue);
        }
        if ((dirtyFlags & 0x300020L) != 0) {

            // The close image listener, set once under 0x200000, stays attached. Only visibility
            // follows field 5 here.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.closeCardReader, viewModelCloseImageVisibilityGetValue);
        }
        if ((dirtyFlags & 0x300040L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.connectionContainer, viewModelConnectingContainerVisibilityGetValue);
        }
        if ((dirtyFlags & 0x300080L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.divider, viewModelDividerVisibilityGetValue);
        }
        if ((dirtyFlags & 0x302000L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.helpIcon, viewModelHelpIconVisibilityGetValue);
        }
        if ((dirtyFlags & 0x300100L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.icDeviceInfo, viewModelInfoBtnVisibilityGetValue);
        }
        // The primary button gets its text and its visibility from two separate fields, 4 and 9,
        // so each one can update without the other.
        if ((dirtyFlags & 0x300010L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setStringRes(this.primaryButton, viewModelPrimaryActionResourceIdGetValue);
        }
        if ((dirtyFlags & 0x300200L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.primaryButton, viewModelPrimaryActionVisibilityGetValue);
        }
        // The secondary body text likewise takes its resource from field 1 and its visibility from
        // field 0, each under its own mask.
        if ((dirtyFlags & 0x300002L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setStringRes(this.secondaryBodyText, viewModelSecondaryMessageResourceIdGetValue);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.secondaryBodyText, viewModelSecondaryMessageVisibilityGetValue);
        }
        if ((dirtyFlags & 0x301000L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setStringRes(this.secondaryButton, viewModelSecondaryActionResourceIdGetValue);
        }
        // The secondary button's visibility follows field 18, bit 0x40000, while its text resource
        // follows field 12.
        if ((dirtyFlags & 0x340000L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.secondaryButton, viewModelSecondaryActionTextVisibilityGetValue);
        }
        if ((dirtyFlags & 0x304000L) != 0) {

            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.switchCardReader, viewModelSwitchCardReaderVisibilityGetValue);
        }
        // The formatted percentage string comes from field 19 and is independent of the numeric
        // progress in field 17.
        if ((dirtyFlags & 0x380000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updatingPercentageText, viewModelUpdateProgressbarProgressFormattedGetValue);
        }
        if ((dirtyFlags & 0x300800L) != 0) {

            // One visibility value drives both the percentage text and the progress indicator, so
            // they always show and hide together.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.updatingPercentageText, viewModelUpdateProgressbarVisibilityGetValue);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.updatingProgressBar, viewModelUpdateProgressbarVisibilityGetValue);
        }
        if ((dirtyFlags & 0x320000L) != 0) {

            // setProgress receives 0 when the LiveData or its value is null. The adapter call that
            // follows gets the raw, possibly null value and the flag true.
            this.updatingProgressBar.setProgress(viewModelUpdateProgressbarProgressSafeUnbox);
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setProgress(this.updatingProgressBar, viewModelUpdateProgressbarProgressGetValue, true);
        }
        // Runs on every pass, whatever bits were set, so pending changes inside the included
        // layout, including those that only set bit 0x8000, are flushed here.
        executeBindingsOn(batteryContainer);
    }
    /**
     * Reads mViewModel at click time, so a view model set after the listeners were attached still
     * receives clicks. Without a view model a click does nothing, and an id outside 1 to 6 matches
     * no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull4 = false;
        // viewModel
        com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;



        switch(sourceId) {
            // Id 1 comes from mCallback22 on closeCardReader.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    viewModel.dismiss();
                }
                break;
            }
            // Id 2 comes from mCallback23 on switchCardReader.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull1) {

                    viewModel.startConnectingFlow();
                }
                break;
            }
            // Id 3 comes from mCallback24 on helpIcon.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull2) {

                    viewModel.openHelp();
                }
                break;
            }
            // Id 4 comes from mCallback25 on cardReaderNumberContainer, which responds only while
            // infoContainerClickable is true.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull3) {

                    viewModel.onDeviceInfoClick();
                }
                break;
            }
            // Id 5 comes from mCallback26 on primaryButton.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull4) {

                    viewModel.cardReaderConnectionPrimaryActionClick();
                }
                break;
            }
            // Id 6 comes from mCallback27 on secondaryButton and reuses the first flag local,
            // since only one case runs per call.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    viewModel.cardReaderConnectionSecondaryActionClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
