/*
 * Binds the partial-approval payment screen to two view models. A PaymentPartialApprovalViewModel
 * supplies the formatted total and partial amounts, and a parent PaymentViewModel supplies the
 * business name and the raw amount. Each of the four LiveData sources owns one bit of mDirtyFlags,
 * the two view models own 0x10 and 0x20, and 0x40 marks a full invalidation. Setters and LiveData
 * callbacks only set bits and request a rebind. executeBindings then takes and clears the bits,
 * re-reads the affected sources, re-registers observers, and writes the texts and click listeners.
 * Both buttons forward their clicks to the parent view model.
 */
package com.landeto.poskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;
import com.landeto.poskit.generated.callback.OnClickListener;
import com.landeto.poskit.payment.presentation.partialapproval.PaymentPartialApprovalViewModel;
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel;

public class FragmentPaymentPartialApprovalBindingImpl extends FragmentPaymentPartialApprovalBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These three views have no binding expressions and are found by id rather than by tag. Slots
    // 7, 8 and 9 are the subtitle and the two header views handed to the superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.payment_processing_subtitle, 7);
    sViewsWithIds.put(R.id.totalAmountHeader, 8);
    sViewsWithIds.put(R.id.partialAmountHeader, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Nullable
  private final android.view.View.OnClickListener mCallback92;

  @Nullable
  private final android.view.View.OnClickListener mCallback93;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.amountFormatted
      flag 1 (0x2L): viewModel.partialAmountFormatted
      flag 2 (0x4L): parentViewModel.businessName
      flag 3 (0x8L): parentViewModel.amount
      flag 4 (0x10L): parentViewModel
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
  flag mapping end*/

  public FragmentPaymentPartialApprovalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: indices 0 to 6 are tagged views, and 7 to 9 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentPaymentPartialApprovalBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 4 local fields match the four LiveData slots registered in executeBindings.
    super(bindingComponent, root, 4
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (android.widget.Button) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (android.widget.Button) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        );
    // Only views that carried binding markers have their tag cleared; the three id-mapped views
    // are left alone.
    this.amount.setTag(null);
    this.cancel.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.partialAmount.setTag(null);
    this.paymentProcessingTitle.setTag(null);
    this.proceed.setTag(null);
    this.totalAmount.setTag(null);
    setRootTag(root);
    // listeners
    mCallback92 = new OnClickListener(this, 1);
    // Source id 1 (mCallback92) is attached to cancel and id 2 (mCallback93) to proceed.
    mCallback93 = new OnClickListener(this, 2);
    // Leaves only bit 0x40, which every mask in executeBindings includes, so the first pass fills
    // all texts and attaches both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // parentViewModel is checked before viewModel; an id matching neither returns false.
    boolean variableSet = true;
      if (BR.parentViewModel == variableId) {
        setParentViewModel((com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel) variable);
      }
      else if (BR.viewModel == variableId) {
        setViewModel((com.landeto.poskit.payment.presentation.partialapproval.PaymentPartialApprovalViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setParentViewModel(@Nullable PaymentViewModel ParentViewModel) {
    this.mParentViewModel = ParentViewModel;
    synchronized(this) {
      // 0x10 appears only in the masks for the parent's business name and amount, so a new parent
      // leaves the partial-approval texts untouched.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.parentViewModel);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PaymentPartialApprovalViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 appears only in the masks for amountFormatted and partialAmountFormatted, so a new
      // child view model does not touch the parent's fields.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 and 1 belong to the child view model's LiveData and slots 2 and 3 to the parent's,
    // matching the updateLiveDataRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAmountFormatted((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelPartialAmountFormatted((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeParentViewModelBusinessName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeParentViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelAmountFormatted(
      LiveData<String> ViewModelAmountFormatted, int fieldId) {
    // Only a whole-value change (BR._all) sets the bit; other field ids report no change and
    // trigger no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelPartialAmountFormatted(
      LiveData<String> ViewModelPartialAmountFormatted, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeParentViewModelBusinessName(
      LiveData<String> ParentViewModelBusinessName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeParentViewModelAmount(LiveData<String> ParentViewModelAmount,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock lets updates that arrive mid-pass set bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<String> viewModelAmountFormatted = null;
    String parentViewModelAmountValue = null;
    LiveData<String> parentViewModelAmount = null;
    String viewModelAmountFormattedValue = null;
    String viewModelPartialAmountFormattedValue = null;
    String parentViewModelBusinessNameValue = null;
    PaymentViewModel parentViewModel = mParentViewModel;
    PaymentPartialApprovalViewModel viewModel = mViewModel;
    LiveData<String> parentViewModelBusinessName = null;
    String stringFormattedValue = null;
    LiveData<String> viewModelPartialAmountFormatted = null;

    // The reads split into two groups: 0x63 gates the child view model's sources and 0x5c the
    // parent's. For example, a change to the parent's amount (0x8) matches only 0x5c and 0x58, so
    // just the amount text is reformatted.
    if ((dirtyFlags & 0x63L) != 0) {

      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          // read viewModel.amountFormatted
          viewModelAmountFormatted = viewModel.getAmountFormatted();
        }
        // Registering a null LiveData removes the observer from whatever slot 0 held before, so a
        // cleared view model stops delivering updates.
        updateLiveDataRegistration(0, viewModelAmountFormatted);

        if (viewModelAmountFormatted != null) {
          // read viewModel.amountFormatted.getValue()
          viewModelAmountFormattedValue = viewModelAmountFormatted.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.partialAmountFormatted
          viewModelPartialAmountFormatted = viewModel.getPartialAmountFormatted();
        }
        updateLiveDataRegistration(1, viewModelPartialAmountFormatted);

        if (viewModelPartialAmountFormatted != null) {
          // read viewModel.partialAmountFormatted.getValue()
          viewModelPartialAmountFormattedValue = viewModelPartialAmountFormatted.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x5cL) != 0) {

      if ((dirtyFlags & 0x54L) != 0) {

        if (parentViewModel != null) {
          // read parentViewModel.businessName
          parentViewModelBusinessName = parentViewModel.getBusinessName();
        }
        updateLiveDataRegistration(2, parentViewModelBusinessName);

        if (parentViewModelBusinessName != null) {
          // read parentViewModel.businessName.getValue()
          parentViewModelBusinessNameValue = parentViewModelBusinessName.getValue();
        }
      }
      if ((dirtyFlags & 0x58L) != 0) {

        if (parentViewModel != null) {
          // read parentViewModel.amount
          parentViewModelAmount = parentViewModel.getAmount();
        }
        // The parent's amount, possibly null, is then formatted with the payment_amount_formatting
        // resource for the amount view.
        updateLiveDataRegistration(3, parentViewModelAmount);

        if (parentViewModelAmount != null) {
          // read parentViewModel.amount.getValue()
          parentViewModelAmountValue = parentViewModelAmount.getValue();
        }


        // read @string/payment_amount_formatting
        stringFormattedValue = this.amount.getResources().getString(R.string.payment_amount_formatting, parentViewModelAmountValue);
      }
    }
    // Each write uses the same mask as its read, so views whose source was not re-read keep their
    // text instead of receiving the null defaults.
    if ((dirtyFlags & 0x58L) != 0) {

      TextViewBindingAdapter.setText(this.amount, stringFormattedValue);
    }
    // Listeners carry no data, so they are set only on a full invalidation.
    if ((dirtyFlags & 0x40L) != 0) {

      this.cancel.setOnClickListener(mCallback92);
      this.proceed.setOnClickListener(mCallback93);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      TextViewBindingAdapter.setText(this.partialAmount, viewModelPartialAmountFormattedValue);
    }
    if ((dirtyFlags & 0x54L) != 0) {

      TextViewBindingAdapter.setText(this.paymentProcessingTitle, parentViewModelBusinessNameValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      TextViewBindingAdapter.setText(this.totalAmount, viewModelAmountFormattedValue);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    PaymentViewModel viewModel = mParentViewModel;
    // The parent view model is copied to a local before the null check, so a concurrent setter
    // cannot swap it mid-call, and with no parent set the click does nothing. Id 2 (proceed) calls
    // proceedPartialApproval and id 1 (cancel) calls cancel.
    switch(sourceId) {
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.proceedPartialApproval();
        }
        break;
      }
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.cancel();
        }
        break;
      }
    }
  }
}
