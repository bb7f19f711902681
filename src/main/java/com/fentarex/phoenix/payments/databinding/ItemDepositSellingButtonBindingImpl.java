/*
 * Binds the selling button row to a DepositViewModel and a DepositFragment. One observed LiveData,
 * showSetUpView, shows or hides the reader setup button, and two click listeners send taps to the
 * view model or the fragment. Setters and the LiveData handler set bits in mDirtyFlags.
 * executeBindings takes and clears those bits, sets the button's visibility and, on a full
 * refresh, attaches the listeners.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

@SuppressWarnings("unchecked")
public class ItemDepositSellingButtonBindingImpl extends ItemDepositSellingButtonBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Gives the scroll view slot 3 so mapBindings finds it even though no expression binds it.
        sViewsWithIds.put(R.id.setup_scroll_view, 3);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;

    /**
     * mapBindings fills four slots, 0 to 3, from the root view.
     */
    public ItemDepositSellingButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDepositSellingButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed LiveData field, local id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setupReaderButton.setTag(null);
        this.startSellingButtonShort.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 2);
        // Runs the first full pass, which attaches both listeners and sets the button's initial
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means refresh everything; the other bits are 0x1 for showSetUpView, 0x2
                // for the fragment and 0x4 for the view model.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The fragment and the view model are the only variables this layout accepts; any other id
        // returns false.
        if (BR.fragment == variableId) {
            setFragment((com.landeto.phoenix.payments.ui.screens.deposit.DepositFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.landeto.phoenix.payments.ui.screens.deposit.DepositFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 falls outside the 0xd mask in executeBindings, so a new fragment changes no
            // view; it takes effect at the next reader setup click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside 0xd, so a new view model makes the next pass read showSetUpView
            // again and move its observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only field, registered in executeBindings for showSetUpView.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowSetUpView((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowSetUpView(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSetUpView, int fieldId) {
        // Only a whole-value change, BR._all, marks the field dirty.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landeto.phoenix.payments.ui.screens.deposit.DepositFragment fragment = mFragment;
        boolean viewModelShowSetUpViewInt = false;
        com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel viewModel = mViewModel;
        int viewModelShowSetUpViewViewModelSetUpVisibilityViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSetUpView = null;
        java.lang.Boolean viewModelShowSetUpViewJavaLangObjectNull = null;

        // 0xd is 0x1 | 0x4 | 0x8: a LiveData change, a new view model or a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSetUpView
                        viewModelShowSetUpView = viewModel.getShowSetUpView();
                    }
                    updateLiveDataRegistration(0, viewModelShowSetUpView);


                    // A missing LiveData or a null value leaves the Boolean null, and safeUnbox
                    // then turns it into false.
                    if (viewModelShowSetUpView != null) {
                        // read viewModel.showSetUpView.getValue()
                        viewModelShowSetUpViewJavaLangObjectNull = viewModelShowSetUpView.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSetUpView.getValue())
                    viewModelShowSetUpViewInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSetUpViewJavaLangObjectNull);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelShowSetUpViewInt) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.showSetUpView.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowSetUpViewViewModelSetUpVisibilityViewGONEViewVISIBLE = ((viewModelShowSetUpViewInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Visibility follows the flag: true gives View.VISIBLE, while false, a null value or
            // no view model gives View.GONE.
            this.setupReaderButton.setVisibility(viewModelShowSetUpViewViewModelSetUpVisibilityViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a full refresh, because the click path reads the current
        // fields when the tap happens.
        if ((dirtyFlags & 0x8L) != 0) {

            this.setupReaderButton.setOnClickListener(mCallback17);
            this.startSellingButtonShort.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel viewModel = mViewModel;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.landeto.phoenix.payments.ui.screens.deposit.DepositFragment fragment = mFragment;



        // Source 1 comes from mCallback16 on the short start button, and source 2 from mCallback17
        // on the reader setup button. Each case checks only its own target for null, and a null
        // target drops the tap.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.startSelling();
                }
                break;
            }
            case 2: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.setUpReaderClick();
                }
                break;
            }
        }
    }
}
