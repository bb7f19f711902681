/*
 * Drives the tip-and-signature layout from four LiveData values on the view model and forwards
 * continue taps to it. executeBindings reads card last four digits, the tip-option flag, continue
 * availability and the signature flag. It registers each LiveData in its observer slot so later
 * changes come back through onFieldChange, then applies text, enabled state and visibility. The
 * three included bindings get the same view model as a secondary model. Invalidation, pending
 * checks, the lifecycle owner and execution are all forwarded to them. Dirty bits: 0x1 digits, 0x2
 * tip option, 0x4 continue availability, 0x8 signature view, 0x10 signature flag, 0x20 payment
 * details, 0x40 tip options, 0x80 view model, 0x100 full rebind.
 */
package com.landeto.poskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class FragmentCollectTipAndSignatureBindingImpl extends FragmentCollectTipAndSignatureBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots. The include in slot 1 (the content layout) puts tip options in 7 and payment
    // details in 8. The include in slot 4 (the signature layout) puts the signature view in 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
            new String[] {"include_tip_options", "include_payment_details"},
            new int[] {7, 8},
            new int[] {com.landeto.poskit.R.layout.include_tip_options, com.landeto.poskit.R.layout.include_payment_details});
        sIncludes.setIncludes(4, 
            new String[] {"view_signature"},
            new int[] {9},
            new int[] {com.landeto.poskit.R.layout.view_signature});
        sViewsWithIds = new SparseIntArray();
    // primaryTitle is found by id into slot 10; it has no binding expression.
    sViewsWithIds.put(R.id.primaryTitle, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.LinearLayout contentLayout;
  // listeners
  private final android.view.View.OnClickListener continueListener;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCollectTipAndSignatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentCollectTipAndSignatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven local fields; ids 0 to 6 are the slots handled by onFieldChange.
    super(bindingComponent, root, 7
        , (com.landeto.maui.Button) bindings[6]
        , (com.landeto.poskit.databinding.IncludePaymentDetailsBinding) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (com.landeto.poskit.databinding.ViewSignatureBinding) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.landeto.poskit.databinding.IncludeTipOptionsBinding) bindings[7]
        );
    this.continueButton.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    // Registers each included binding as a child so the base treats it as part of this binding.
    setContainedBinding(this.paymentDetails);
    this.screenModeName.setTag(null);
    this.secondaryTitle.setTag(null);
    this.signature.setTag(null);
    setContainedBinding(this.signatureContainer);
    this.termOfAgreement.setTag(null);
    setContainedBinding(this.tipOptions);
    setRootTag(root);
    // listeners
    continueListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is part of every mask in executeBindings, for example 0x181, 0x182, 0x184 and
        // 0x190. A full invalidation therefore re-reads all four values and re-attaches the
        // listener.
        mDirtyFlags = 0x100L;
    }
    // Children are invalidated before requestRebind, so the single pass that follows also
    // refreshes them.
    tipOptions.invalidateAll();
    paymentDetails.invalidateAll();
    signatureContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work if this binding or any included binding still has some.
    if (tipOptions.hasPendingBindings()) {
        return true;
    }
    if (paymentDetails.hasPendingBindings()) {
        return true;
    }
    if (signatureContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x80 is in each of the 0x18x masks, so a new view model re-reads every LiveData and moves
      // each observer slot onto the new instances.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Children get the same owner so their own LiveData observers follow the fragment's lifecycle.
    tipOptions.setLifecycleOwner(lifecycleOwner);
    paymentDetails.setLifecycleOwner(lifecycleOwner);
    signatureContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number used in updateLiveDataRegistration: 0, 1, 2 and 4 are
    // LiveData, and 3, 5 and 6 are the included bindings. An unknown id returns false and triggers
    // no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCardLast4Digits((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelEnableTipOption((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelContinueButtonAvailability((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeSignatureContainer((com.landeto.poskit.databinding.ViewSignatureBinding) object, fieldId);
      case 4 :
        return onChangeViewModelEnableSignature((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangePaymentDetails((com.landeto.poskit.databinding.IncludePaymentDetailsBinding) object, fieldId);
      case 6 :
        return onChangeTipOptions((com.landeto.poskit.databinding.IncludeTipOptionsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCardLast4Digits(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCardLast4Digits, int fieldId) {
    // Only BR._all counts as a change. It sets the slot's bit and returns true so the base
    // schedules a rebind; other field ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnableTipOption(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnableTipOption, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelContinueButtonAvailability(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelContinueButtonAvailability, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSignatureContainer(com.landeto.poskit.databinding.ViewSignatureBinding SignatureContainer, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnableSignature(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnableSignature, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePaymentDetails(com.landeto.poskit.databinding.IncludePaymentDetailsBinding PaymentDetails, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTipOptions(com.landeto.poskit.databinding.IncludeTipOptionsBinding TipOptions, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Defaults of null and false remain when there is no view model, so views are then bound with
    // empty values.
    java.lang.String viewModelCardLast4DigitsGetResourcesGetStringValueJavaLangStringViewModelCardLast4DigitsGetValueIntTermOfAgreementAndroidStringAlmostThereAgreement = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableTipOption = null;
    boolean viewModelContinueButtonAvailabilityGetValueViewModelContinueButtonAvailabilityGetValueContinueButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelContinueButtonAvailabilityGetValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContinueButtonAvailability = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableSignature = null;
    java.lang.Boolean viewModelEnableTipOptionGetValueUnboxViewModelEnableTipOptionGetValue = null;
    java.lang.Integer viewModelCardLast4DigitsGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCardLast4Digits = null;
    java.lang.Boolean viewModelEnableSignatureGetValueUnboxViewModelEnableSignatureGetValue = null;

    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel viewModel = mViewModel;
    // 0x197 joins every bit that feeds one of the four reads. A change in an included binding
    // alone (0x8, 0x20 or 0x40) skips the reads.
    if ((dirtyFlags & 0x197L) != 0) {

        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardLast4Digits
                    viewModelCardLast4Digits = viewModel.getCardLast4Digits();
                }
                // Moves observer slot 0 to the current LiveData, or clears it when null, so an old
                // view model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelCardLast4Digits);


                if (viewModelCardLast4Digits != null) {
                    // read viewModel.cardLast4Digits.getValue()
                    viewModelCardLast4DigitsGetValue = viewModelCardLast4Digits.getValue();
                }


                // format the agreement text with viewModel.cardLast4Digits.getValue()
                viewModelCardLast4DigitsGetResourcesGetStringValueJavaLangStringViewModelCardLast4DigitsGetValueIntTermOfAgreementAndroidStringAlmostThereAgreement = java.lang.String.format(this.termOfAgreement.getResources().getString(R.string.almost_there_agreement), viewModelCardLast4DigitsGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enableTipOption
                    viewModelEnableTipOption = viewModel.getEnableTipOption();
                }
                // Slot 1 observes the tip-option flag. The boxed value read below is kept as a
                // Boolean, so it can reach setVisibility as null.
                updateLiveDataRegistration(1, viewModelEnableTipOption);


                if (viewModelEnableTipOption != null) {
                    // read viewModel.enableTipOption.getValue()
                    viewModelEnableTipOptionGetValueUnboxViewModelEnableTipOptionGetValue = viewModelEnableTipOption.getValue();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.continueButtonAvailability
                    viewModelContinueButtonAvailability = viewModel.getContinueButtonAvailability();
                }
                updateLiveDataRegistration(2, viewModelContinueButtonAvailability);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.continueButtonAvailability.getValue())
                viewModelContinueButtonAvailabilityGetValueViewModelContinueButtonAvailabilityGetValueContinueButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelContinueButtonAvailabilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContinueButtonAvailability != null ? viewModelContinueButtonAvailability.getValue() : null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enableSignature
                    viewModelEnableSignature = viewModel.getEnableSignature();
                }
                updateLiveDataRegistration(4, viewModelEnableSignature);


                if (viewModelEnableSignature != null) {
                    // read viewModel.enableSignature.getValue()
                    viewModelEnableSignatureGetValueUnboxViewModelEnableSignatureGetValue = viewModelEnableSignature.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x184L) != 0) {

        this.continueButton.setEnabled(viewModelContinueButtonAvailabilityGetValueViewModelContinueButtonAvailabilityGetValueContinueButtonAndroidxDatabindingViewDataBindingSafeUnboxViewModelContinueButtonAvailabilityGetValue);
    }
    // Runs only after invalidateAll, because 0x100 is the sole bit here. The listener and the
    // selected state are applied once per full invalidation.
    if ((dirtyFlags & 0x100L) != 0) {

        this.continueButton.setOnClickListener(continueListener);
        this.screenModeName.setSelected(true);
    }
    if ((dirtyFlags & 0x180L) != 0) {

        // On a view-model change or a full rebind, the three children get the same instance as
        // their secondary model.
        this.paymentDetails.setSecondaryViewModel(viewModel);
        this.signatureContainer.setSecondaryViewModel(viewModel);
        this.tipOptions.setSecondaryViewModel(viewModel);
    }
    if ((dirtyFlags & 0x182L) != 0) {

        // One flag drives both the secondary title and the tip options' root, so they show or hide
        // together.
        com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.secondaryTitle, viewModelEnableTipOptionGetValueUnboxViewModelEnableTipOptionGetValue);
        com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.tipOptions.getRoot(), viewModelEnableTipOptionGetValueUnboxViewModelEnableTipOptionGetValue);
    }
    if ((dirtyFlags & 0x190L) != 0) {

        com.landeto.poskit.common.ui.binding.BindingAdaptersKt.setVisibility(this.signature, viewModelEnableSignatureGetValueUnboxViewModelEnableSignatureGetValue);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termOfAgreement, viewModelCardLast4DigitsGetResourcesGetStringValueJavaLangStringViewModelCardLast4DigitsGetValueIntTermOfAgreementAndroidStringAlmostThereAgreement);
    }
    // Children run after this binding's own updates in the same pass, picking up the secondary
    // model just set.
    executeBindingsOn(tipOptions);
    executeBindingsOn(paymentDetails);
    executeBindingsOn(signatureContainer);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // A tap while no view model is set does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.onContinue();
    }
  }

}
