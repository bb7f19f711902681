/*
 * Wires the card-reader turn-on layout's four tappable views to actions on the pairing view model.
 * The constructor maps six views: the root layout plus the five passed to the superclass. It
 * clears their tags, builds four click listeners that each carry a numeric id, and calls
 * invalidateAll so the first executeBindings pass attaches them. A click comes back through
 * _internalCallbackOnClick, which picks an action by id and calls it on whatever view model is set
 * at that moment. A single long of dirty flags, read and written while synchronized on this,
 * records what still needs binding: bit 0x1 marks a view-model change and bit 0x2 marks the
 * one-time listener setup.
 */
package com.landeto.poskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.BR;
import com.landeto.poskit.R;

public class FragmentCardReaderTurnOnBindingImpl extends FragmentCardReaderTurnOnBinding implements com.landeto.poskit.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Only img is located by its id, into slot 5; slots 0 to 4 come from the other views, as the
    // casts in the private constructor show.
    sViewsWithIds.put(R.id.img, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  // listeners
  private final android.view.View.OnClickListener continueListener;
  private final android.view.View.OnClickListener cancelListener;
  private final android.view.View.OnClickListener closeListener;
  private final android.view.View.OnClickListener helpListener;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCardReaderTurnOnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a six-element array that the private constructor
    // unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentCardReaderTurnOnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.landeto.maui.Button) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        );
    this.btnCancel.setTag(null);
    this.btnContinue.setTag(null);
    this.close.setTag(null);
    this.helpButton.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    continueListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 3);
    cancelListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 4);
    closeListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 1);
    helpListener = new com.landeto.poskit.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value with just 0x2. The next executeBindings therefore
        // attaches the listeners, and no view-model bit is needed because no binding expression
        // reads the view model.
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
    // Only the viewModel variable id is accepted. Any other id returns false so the caller can
    // tell the variable was not applied.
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
      // executeBindings only acts on 0x2, so a view-model change attaches nothing new. The
      // listeners pick up the new value because they read mViewModel when clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock. A bit set by another thread after this point
    // survives and triggers a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
    // True only after invalidateAll, so the listeners are attached once per full invalidation
    // rather than on every view-model change.
    if ((dirtyFlags & 0x2L) != 0) {

      this.btnCancel.setOnClickListener(cancelListener);
      this.btnContinue.setOnClickListener(continueListener);
      this.close.setOnClickListener(closeListener);
      this.helpButton.setOnClickListener(helpListener);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // dispatch by callback id; id 1 (close) is handled below
    switch (sourceId) {
      // Ids 2 to 4 go to the private handlers. Id 1 breaks out to the close handling below, and
      // any other id returns with no action.
      case 2:
        _internalCallbackOnClick1(sourceId, callbackArg_0);
        return;
      case 3:
        _internalCallbackOnClick2(sourceId, callbackArg_0);
        return;
      case 4:
        _internalCallbackOnClick3(sourceId, callbackArg_0);
        return;
      case 1:
        break;
      default:
        return;
    }
    // localize variables for thread safety
    // viewModel
    com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model set, a close tap is ignored.
    if (viewModelJavaLangObjectNull) {




      viewModel.dismissByUser();
    }
  }
  private final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      // The help icon opens setup help; the call is skipped while the view model is null.
      viewModel.launchSetupInfoHelp();
    }
  }
  private final void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      // Continue starts card-reader setup, but only when a view model is present.
      viewModel.launchSetUp();
    }
  }
  private final void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.landeto.poskit.device.presentation.pairing.PairingViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      // Cancel ends the setup flow; with no view model the tap does nothing.
      viewModel.setupCardReaderCancel();
    }
  }
}
