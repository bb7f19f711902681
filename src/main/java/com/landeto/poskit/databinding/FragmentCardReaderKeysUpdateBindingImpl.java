/*
 * Connects a PairingViewModel to a card-reader screen whose root is a NestedScrollView holding one
 * card-reader-info include and three config-item includes. Twelve LiveData values of the model,
 * plus the card-reader-info include, are watched under thirteen local field ids. Each change ORs
 * one bit into mDirtyFlags and schedules a rebind; executeBindings later reads only the values
 * whose bits are set and pushes them into views and includes. Six click listeners share one
 * dispatcher that forwards each tap to a view model action. setLifecycleOwner must be given an
 * owner for the LiveData observers to receive updates, and with no view model every read yields
 * null, false or zero.
 */
package com.landeto.poskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.poskit.BR;
import com.landeto.poskit.generated.callback.OnClickListener;

/**
 * Implementing the callback Listener lets each of the six OnClickListener objects hold this
 * binding plus a numeric id and route its click back through _internalCallbackOnClick.
 */
public class FragmentCardReaderKeysUpdateBindingImpl extends FragmentCardReaderKeysUpdateBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

    /**
     * Include table for the 20-slot bindings array: slot 1 contains the include_card_reader_info
     * binding stored in slot 11, and slots 7, 8 and 9 each contain an include_config_item binding
     * stored in slots 12, 13 and 14.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry a plain id instead of a binding tag are found through this table and land
     * in slots 15 to 19; executeBindings never writes to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 20 must equal the count passed to mapBindings in the public constructor,
        // because every slot index used here and in the private constructor points into that one
        // array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"include_card_reader_info"},
            new int[] {11},
            new int[] {com.landeto.poskit.R.layout.include_card_reader_info});
        sIncludes.setIncludes(7, 
            new String[] {"include_config_item"},
            new int[] {12},
            new int[] {com.landeto.poskit.R.layout.include_config_item});
        sIncludes.setIncludes(8, 
            new String[] {"include_config_item"},
            new int[] {13},
            new int[] {com.landeto.poskit.R.layout.include_config_item});
        sIncludes.setIncludes(9, 
            new String[] {"include_config_item"},
            new int[] {14},
            new int[] {com.landeto.poskit.R.layout.include_config_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are resource ids and values are bindings-array slots, so tvCardReader ends up in
        // slot 15.
        sViewsWithIds.put(com.landeto.poskit.R.id.tvCardReader, 15);
        sViewsWithIds.put(com.landeto.poskit.R.id.imgContainer, 16);
        sViewsWithIds.put(com.landeto.poskit.R.id.tvFirmware, 17);
        sViewsWithIds.put(com.landeto.poskit.R.id.tvConfig, 18);
        sViewsWithIds.put(com.landeto.poskit.R.id.tvKey, 19);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Config-item include inside slot 7, filled from slot 12; executeBindings gives it the
     * firmware state, progress and enabled flag.
     */
    @NonNull
    private final com.landeto.poskit.databinding.IncludeConfigItemBinding mboundView7;
    /**
     * Config-item include inside slot 8, filled from slot 13; it receives the config state,
     * progress and enabled flag.
     */
    @NonNull
    private final com.landeto.poskit.databinding.IncludeConfigItemBinding mboundView8;
    /**
     * Config-item include inside slot 9, filled from slot 14; it receives the keys state, progress
     * and enabled flag.
     */
    @NonNull
    private final com.landeto.poskit.databinding.IncludeConfigItemBinding mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each listener carries a fixed id equal to the digits in its name minus 55, e.g. mCallback56
     * has id 1. _internalCallbackOnClick maps 1 to backToConnectionScreen, 2 to openHelp, 3 to
     * switchFirmwareState, 4 to switchConfigState, 5 to switchKeysState and 6 to launchDeviceInfo.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * The inflated root is scanned once by mapBindings into a 20-element array using the two
     * static tables, and that array is handed to the private constructor.
     */
    public FragmentCardReaderKeysUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are cast and passed by position, so their order must match the superclass
     * constructor's parameters exactly. The 13 is the number of observable local fields and must
     * cover ids 0 to 12 used in onFieldChange.
     */
    private FragmentCardReaderKeysUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (com.landeto.poskit.databinding.IncludeCardReaderInfoBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            );
        // Making this binding the container of the card-reader-info include routes the include's
        // rebind requests through this binding.
        setContainedBinding(this.batteryContainer);
        // Tags were only markers for mapBindings to find bound views; clearing them leaves each
        // view's tag free once the references are held.
        this.btnHelp.setTag(null);
        this.cardReaderImage.setTag(null);
        this.closeCardReader.setTag(null);
        this.configContainer.setTag(null);
        this.deviceInfo.setTag(null);
        this.endView.setTag(null);
        this.firmwareContainer.setTag(null);
        this.keyContainer.setTag(null);
        // Slot 0 is the root view, kept privately because no superclass field holds it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (com.landeto.poskit.databinding.IncludeConfigItemBinding) bindings[12];
        // Each config-item include is registered as contained, like batteryContainer, so its
        // rebind requests go through this binding.
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (com.landeto.poskit.databinding.IncludeConfigItemBinding) bindings[13];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.landeto.poskit.databinding.IncludeConfigItemBinding) bindings[14];
        setContainedBinding(this.mboundView9);
        this.tvCardName.setTag(null);
        this.tvPrompt.setTag(null);
        // Storing this binding on the root lets a later lookup of the binding for that view return
        // this instance.
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 4);
        // These ids must stay in step with the cases in _internalCallbackOnClick; mCallback59
        // carries id 4 and is later attached to configContainer.
        mCallback56 = new OnClickListener(this, 1);
        mCallback57 = new OnClickListener(this, 2);
        mCallback60 = new OnClickListener(this, 5);
        mCallback58 = new OnClickListener(this, 3);
        mCallback61 = new OnClickListener(this, 6);
        // The first full invalidation replaces the all-ones initial value of mDirtyFlags with
        // 0x4000 and schedules the first pass. That pass is also the one that attaches the
        // listeners and settings applied only under bit 0x4000.
        invalidateAll();
    }

    /**
     * Marks every binding dirty so the next executeBindings pass re-reads all model values and
     * reapplies the fixed settings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x4000. The dropped 0x200 bit does not matter, since the include is invalidated
                // directly below.
                mDirtyFlags = 0x4000L;
        }
        // Includes keep their own dirty flags, so each must be invalidated itself for a full
        // redraw.
        batteryContainer.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of the four includes has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are read under the lock; the includes guard their own
            // state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (batteryContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and any other id returns false with nothing changed. A value
     * of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.poskit.device.presentation.pairing.PairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2000 is part of every mask that reads the model, so the next pass fetches all twelve
     * LiveData objects from the new model. It moves each observer onto them and passes the model
     * to batteryContainer.
     */
    @Override
    public void setViewModel(@Nullable com.landeto.poskit.device.presentation.pairing.PairingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Lets callbacks registered on this binding for the viewModel property learn of the new
        // value before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The same owner is handed to all four includes so their LiveData bindings observe under it
     * too. Without an owner, LiveData registered in executeBindings does not deliver changes.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        batteryContainer.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the local id given to updateLiveDataRegistration. Ids 0 to 12 map to bits 0x1,
     * 0x2, 0x4 and so on up to 0x1000, e.g. id 6, the battery level, sets 0x40. Returning true
     * lets the base class schedule a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfigEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCardReaderNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFirmwareState((androidx.lifecycle.LiveData<com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState>) object, fieldId);
            case 3 :
                return onChangeViewModelCardReaderIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelFirmwareEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelConfigState((androidx.lifecycle.LiveData<com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState>) object, fieldId);
            case 6 :
                return onChangeViewModelCardReaderBatteryLevel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelFirmwareProgress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelKeysEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeBatteryContainer((com.landeto.poskit.databinding.IncludeCardReaderInfoBinding) object, fieldId);
            case 10 :
                return onChangeViewModelConfigProgress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelKeysState((androidx.lifecycle.LiveData<com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState>) object, fieldId);
            case 12 :
                return onChangeViewModelKeysProgress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id reported when a LiveData value changes, and ORs
     * in its own bit. The new value is not read here but in executeBindings.
     */
    private boolean onChangeViewModelConfigEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConfigEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardReaderNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelCardReaderNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareState(androidx.lifecycle.LiveData<com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState> ViewModelFirmwareState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardReaderIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCardReaderIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFirmwareEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfigState(androidx.lifecycle.LiveData<com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState> ViewModelConfigState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives both the battery-level read and the visibility of tvPrompt.
     */
    private boolean onChangeViewModelCardReaderBatteryLevel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCardReaderBatteryLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareProgress(androidx.lifecycle.LiveData<java.lang.String> ViewModelFirmwareProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeysEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelKeysEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is left out of the outer mask 0x7dff, so a change reported by the card-reader-info
     * include skips every model read. It only leads to executeBindingsOn for the includes at the
     * end of the pass.
     */
    private boolean onChangeBatteryContainer(com.landeto.poskit.databinding.IncludeCardReaderInfoBinding BatteryContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfigProgress(androidx.lifecycle.LiveData<java.lang.String> ViewModelConfigProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeysState(androidx.lifecycle.LiveData<com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState> ViewModelKeysState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeysProgress(androidx.lifecycle.LiveData<java.lang.String> ViewModelKeysProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies every pending change in one pass: snapshot the flags, read and re-register the dirty
     * LiveData values, write them to views and includes, then run the includes' own bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. A null model leaves every LiveData and value null,
        // and these unbox to false or 0 below.
        com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
        java.lang.String viewModelKeysProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfigEnabled = null;
        java.lang.Boolean viewModelConfigEnabledGetValue = null;
        java.lang.String viewModelCardReaderNumberGetValue = null;
        com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState viewModelFirmwareStateGetValue = null;
        java.lang.Integer viewModelCardReaderIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFirmwareEnabled = null;
        java.lang.Boolean viewModelFirmwareEnabledGetValue = null;
        com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState viewModelConfigStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFirmwareProgress = null;
        java.lang.String viewModelFirmwareProgressGetValue = null;
        java.lang.String viewModelConfigProgressGetValue = null;
        com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState viewModelKeysStateGetValue = null;
        java.lang.Boolean viewModelKeysEnabledGetValue = null;
        java.lang.Integer viewModelCardReaderBatteryLevelGetValue = null;
        boolean viewModelKeysEnabledBoxUnbox = false;
        androidx.lifecycle.LiveData<com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState> viewModelFirmwareState = null;
        boolean viewModelConfigEnabledBoxUnbox = false;
        boolean viewModelFirmwareEnabledBoxUnbox = false;
        androidx.lifecycle.LiveData<com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState> viewModelConfigState = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCardReaderBatteryLevel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelConfigProgress = null;
        int viewModelCardReaderBatteryLevelViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate.ConfigState> viewModelKeysState = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelKeysProgress = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelKeysEnabled = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardReaderNumber = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCardReaderIcon = null;

        // 0x7dff is every bit from 0x1 to 0x4000 except 0x200, so the reading section runs unless
        // the only change came from the card-reader-info include.
        if ((dirtyFlags & 0x7dffL) != 0) {


            // Each block's mask is its own bit plus 0x2000 and 0x4000, e.g. 0x6001 = 0x4000 |
            // 0x2000 | 0x1. A new model or a full invalidation therefore re-reads every value.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.configEnabled
                        viewModelConfigEnabled = viewModel.getConfigEnabled();
                    }
                    // Registering before reading moves the observer for id 0 from any previous
                    // LiveData to this one, and a null LiveData simply drops the registration.
                    updateLiveDataRegistration(0, viewModelConfigEnabled);


                    // A null LiveData or a null value unboxes to false, which later leaves
                    // configContainer not clickable.
                    if (viewModelConfigEnabled != null) {
                        // read viewModel.configEnabled.getValue()
                        viewModelConfigEnabledGetValue = viewModelConfigEnabled.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.configEnabled.getValue())
                    viewModelConfigEnabledBoxUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfigEnabledGetValue);
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardReaderNumber
                        viewModelCardReaderNumber = viewModel.getCardReaderNumber();
                    }
                    // Only the raw String is kept here; a null value reaches tvCardName as null
                    // text.
                    updateLiveDataRegistration(1, viewModelCardReaderNumber);


                    if (viewModelCardReaderNumber != null) {
                        // read viewModel.cardReaderNumber.getValue()
                        viewModelCardReaderNumberGetValue = viewModelCardReaderNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firmwareState
                        viewModelFirmwareState = viewModel.getFirmwareState();
                    }
                    // Id 2 tracks the firmware state LiveData, whose value is later handed
                    // unchanged to the firmware include.
                    updateLiveDataRegistration(2, viewModelFirmwareState);


                    if (viewModelFirmwareState != null) {
                        // read viewModel.firmwareState.getValue()
                        viewModelFirmwareStateGetValue = viewModelFirmwareState.getValue();
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardReaderIcon
                        viewModelCardReaderIcon = viewModel.getCardReaderIcon();
                    }
                    updateLiveDataRegistration(3, viewModelCardReaderIcon);


                    if (viewModelCardReaderIcon != null) {
                        // read viewModel.cardReaderIcon.getValue()
                        viewModelCardReaderIconGetValue = viewModelCardReaderIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firmwareEnabled
                        viewModelFirmwareEnabled = viewModel.getFirmwareEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelFirmwareEnabled);


                    if (viewModelFirmwareEnabled != null) {
                        // read viewModel.firmwareEnabled.getValue()
                        viewModelFirmwareEnabledGetValue = viewModelFirmwareEnabled.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.firmwareEnabled.getValue())
                    viewModelFirmwareEnabledBoxUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirmwareEnabledGetValue);
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.configState
                        viewModelConfigState = viewModel.getConfigState();
                    }
                    updateLiveDataRegistration(5, viewModelConfigState);


                    if (viewModelConfigState != null) {
                        // read viewModel.configState.getValue()
                        viewModelConfigStateGetValue = viewModelConfigState.getValue();
                    }
            }
            // safeUnbox turns a missing level into 0, and only levels above 50 hide tvPrompt. For
            // example, 51 gives GONE, while 50, 0 or null give VISIBLE.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardReaderBatteryLevel
                        viewModelCardReaderBatteryLevel = viewModel.getCardReaderBatteryLevel();
                    }
                    updateLiveDataRegistration(6, viewModelCardReaderBatteryLevel);


                    if (viewModelCardReaderBatteryLevel != null) {
                        // read viewModel.cardReaderBatteryLevel.getValue()
                        viewModelCardReaderBatteryLevelGetValue = viewModelCardReaderBatteryLevel.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cardReaderBatteryLevel.getValue()) > 50
                    boolean viewModelCardReaderBatteryLevelViewModelKeysEnabledBoxUnboxInt50 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardReaderBatteryLevelGetValue)) > (50);

                if((dirtyFlags & 0x6040L) != 0) {
                    if(viewModelCardReaderBatteryLevelViewModelKeysEnabledBoxUnboxInt50) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cardReaderBatteryLevel.getValue()) > 50 ? View.GONE : View.VISIBLE
                    viewModelCardReaderBatteryLevelViewGONEViewVISIBLE = ((viewModelCardReaderBatteryLevelViewModelKeysEnabledBoxUnboxInt50) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Firmware progress is passed on as a String, with null when the model or value is
            // absent.
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firmwareProgress
                        viewModelFirmwareProgress = viewModel.getFirmwareProgress();
                    }
                    updateLiveDataRegistration(7, viewModelFirmwareProgress);


                    if (viewModelFirmwareProgress != null) {
                        // read viewModel.firmwareProgress.getValue()
                        viewModelFirmwareProgressGetValue = viewModelFirmwareProgress.getValue();
                    }
            }
            // Same pattern as the config and firmware flags: the unboxed value decides
            // clickability of keyContainer, and the raw Boolean goes to the keys include.
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keysEnabled
                        viewModelKeysEnabled = viewModel.getKeysEnabled();
                    }
                    updateLiveDataRegistration(8, viewModelKeysEnabled);


                    if (viewModelKeysEnabled != null) {
                        // read viewModel.keysEnabled.getValue()
                        viewModelKeysEnabledGetValue = viewModelKeysEnabled.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.keysEnabled.getValue())
                    viewModelKeysEnabledBoxUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelKeysEnabledGetValue);
            }
            // Id 10 is used here because id 9 belongs to the card-reader-info include.
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.configProgress
                        viewModelConfigProgress = viewModel.getConfigProgress();
                    }
                    updateLiveDataRegistration(10, viewModelConfigProgress);


                    if (viewModelConfigProgress != null) {
                        // read viewModel.configProgress.getValue()
                        viewModelConfigProgressGetValue = viewModelConfigProgress.getValue();
                    }
            }
            // The keys state arrives under bit 0x800 and ends up on the third config-item include.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keysState
                        viewModelKeysState = viewModel.getKeysState();
                    }
                    updateLiveDataRegistration(11, viewModelKeysState);


                    if (viewModelKeysState != null) {
                        // read viewModel.keysState.getValue()
                        viewModelKeysStateGetValue = viewModelKeysState.getValue();
                    }
            }
            // 0x7000 is 0x4000 | 0x2000 | 0x1000, following the same rule as the other masks.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keysProgress
                        viewModelKeysProgress = viewModel.getKeysProgress();
                    }
                    updateLiveDataRegistration(12, viewModelKeysProgress);


                    if (viewModelKeysProgress != null) {
                        // read viewModel.keysProgress.getValue()
                        viewModelKeysProgressGetValue = viewModelKeysProgress.getValue();
                    }
            }
        }
        // Only full invalidation reaches this block. The critical level of 50 and the three
        // listeners that do not depend on model data are set once here.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.batteryContainer.setCriticalLevel(50);
            this.btnHelp.setOnClickListener(mCallback57);
            this.closeCardReader.setOnClickListener(mCallback56);
            this.deviceInfo.setOnClickListener(mCallback61);
        }
        // 0x6000 fires on a new model or full invalidation, and the include receives the whole
        // model rather than a single value.
        if ((dirtyFlags & 0x6000L) != 0) {

            this.batteryContainer.setSecondaryViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // bindSrcCompat gets the raw Integer, which is null when the model or its icon value
            // is absent.
            com.landeto.poskit.common.ui.binding.BindingAdaptersKt.bindSrcCompat(this.cardReaderImage, viewModelCardReaderIconGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // setOnClick attaches mCallback59 (id 4, switchConfigState) and sets clickability from
            // the unboxed flag. A false or null configEnabled leaves the container not clickable,
            // while the include still receives the raw Boolean.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.configContainer, mCallback59, viewModelConfigEnabledBoxUnbox);
            this.mboundView8.setIsEnable(viewModelConfigEnabledGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // The firmware container gets mCallback58 (id 3, switchFirmwareState), and its enabled
            // flag goes to the include inside slot 7.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.firmwareContainer, mCallback58, viewModelFirmwareEnabledBoxUnbox);
            this.mboundView7.setIsEnable(viewModelFirmwareEnabledGetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // The keys container gets mCallback60 (id 5, switchKeysState), and its enabled flag
            // goes to the include inside slot 9.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.keyContainer, mCallback60, viewModelKeysEnabledBoxUnbox);
            this.mboundView9.setIsEnable(viewModelKeysEnabledGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // Each config-item include takes its state and progress from its own pair of bits, so
            // a progress update does not resend the state.
            this.mboundView7.setConfigState(viewModelFirmwareStateGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            this.mboundView7.setProgress(viewModelFirmwareProgressGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.mboundView8.setConfigState(viewModelConfigStateGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            this.mboundView8.setProgress(viewModelConfigProgressGetValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            this.mboundView9.setConfigState(viewModelKeysStateGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            this.mboundView9.setProgress(viewModelKeysProgressGetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // The number String is set as text and may be null when the model or value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardName, viewModelCardReaderNumberGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // The visibility was computed in the battery block, which runs under the same mask, so
            // it always reflects the value read in this pass.
            this.tvPrompt.setVisibility(viewModelCardReaderBatteryLevelViewGONEViewVISIBLE);
        }
        // Includes run last so the values just set on them are applied within this same pass.
        executeBindingsOn(batteryContainer);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, so a tap before setViewModel, or after it is set to
        // null, does nothing.
        switch(sourceId) {
            // Id 1 is the listener on closeCardReader.
            case 1: {
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.backToConnectionScreen();
                }
                break;
            }
            // Id 2 is the listener on btnHelp.
            case 2: {
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openHelp();
                }
                break;
            }
            // Id 3 is attached to firmwareContainer, but only while firmwareEnabled unboxes to
            // true is the container clickable.
            case 3: {
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.switchFirmwareState();
                }
                break;
            }
            // Id 4 is attached to configContainer, which is clickable only while configEnabled is
            // true.
            case 4: {
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.switchConfigState();
                }
                break;
            }
            // Id 5 is attached to keyContainer, which is clickable only while keysEnabled is true.
            case 5: {
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.switchKeysState();
                }
                break;
            }
            // Id 6 is the listener on deviceInfo.
            case 6: {
                com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.launchDeviceInfo();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
