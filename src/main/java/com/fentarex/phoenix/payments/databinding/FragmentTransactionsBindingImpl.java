/*
 * Binds the transactions screen layout to a TransactionsViewModel, a RecyclerView adapter and an
 * included offline/online layout. Setters and LiveData change callbacks OR bits into mDirtyFlags
 * and request a rebind. executeBindings then takes the flags under the lock and reads only the
 * LiveData values whose bits are set. From those values it derives extra decision bits and pushes
 * visibilities, the refresh spinner state and the adapter onto the views. Swipe-to-refresh and
 * start-selling events return through the two callback methods at the end, which forward to the
 * view model when one is set.
 */
package com.fentarex.phoenix.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;
import com.fentarex.phoenix.payments.generated.callback.OnClickListener;
import com.fentarex.phoenix.payments.generated.callback.OnRefreshListener;
import com.landeto.maui.Button;
import com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt;
import com.landeto.phoenix.payments.ui.reusable.binding.RecyclerViewBindingAdaptersKt;
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsFragment;
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsViewModel;

/**
 * Implements both listener interfaces so the refresh and click wrappers created in the constructor
 * can route back into _internalCallbackOnRefresh and _internalCallbackOnClick.
 */
public class FragmentTransactionsBindingImpl extends FragmentTransactionsBinding implements OnRefreshListener.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the count passed to mapBindings; slot 1, the RelativeLayout, holds
        // the include, whose binding is built from include_offline_online_for_transactions and
        // stored in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"include_offline_online_for_transactions"},
            new int[] {7},
            new int[] {R.layout.include_offline_online_for_transactions});
        // Views that have an id but no binding expression are mapped to slots 8 to 10, so
        // mapBindings still places them in the bindings array for the base class fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_types, 8);
        sViewsWithIds.put(R.id.no_transactions_available, 9);
        sViewsWithIds.put(R.id.get_started_by_selling, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bit meanings: 0x1 include, 0x2 refresh progress, 0x4 online, 0x8 progress bar, 0x10 list
     * visible, 0x40 adapter, 0x100 view model, 0x200 full rebind; higher bits are only set on the
     * local copy in executeBindings. It starts with every bit set until invalidateAll in the
     * constructor replaces it.
     */
    private long mDirtyFlags = -1L;

    public FragmentTransactionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super is the number of local observable fields, ids 0 to 4, used by
     * onFieldChange and updateLiveDataRegistration; bindings[0] is the root SwipeRefreshLayout,
     * and each cast must match the view type in that slot of the layout.
     */
    private FragmentTransactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (TextView) bindings[10]
            , (RecyclerView) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[9]
            , (IncludeOfflineOnlineForTransactionsBinding) bindings[7]
            , (Button) bindings[5]
            , (SwipeRefreshLayout) bindings[0]
            , (RecyclerView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.listWithGreaterThanZeroElements.setTag(null);
        this.listWithZeroElements.setTag(null);
        this.mainactiviyProgressBar.setTag(null);
        // Slot 1 has no public field in the base class, so it is kept here to clear its tag.
        this.mboundView0 = (RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the included one, so rebind requests from the
        // include are passed up to this binding.
        setContainedBinding(this.offlineOnlineForTransactions);
        this.startSelling.setTag(null);
        this.transactionSwipeRefreshLayout.setTag(null);
        this.transactionsList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnRefreshListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings reads every view model value and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 512 is 0x200, the full-rebind bit; each mask that guards reading a variable or
            // setting a view includes it, so a full rebind re-evaluates every view.
            mDirtyFlags = 512L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately.
        offlineOnlineForTransactions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's bits are checked first, then the include's, so a change pending only
            // in the included layout also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (offlineOnlineForTransactions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller using the generic path
        // can tell that the variable was ignored.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((TransactionsFragment) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (BR.supportFragmentManager == variableId) {
            setSupportFragmentManager((FragmentManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TransactionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only; no dirty bit is set and no rebind is requested.
     */
    public void setFragment(@Nullable TransactionsFragment Fragment) {
        this.mFragment = Fragment;
    }
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x40 is tested together with 0x200 (mask 0x240), so only the RecyclerView adapter is
            // reapplied.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setSupportFragmentManager(@Nullable FragmentManager SupportFragmentManager) {
        this.mSupportFragmentManager = SupportFragmentManager;
    }
    public void setViewModel(@Nullable TransactionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every view model mask, so a new view model re-reads all four LiveData,
            // moves the observers to the new instances and passes the view model into the include.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the LiveData observed by the included layout follows the same lifecycle as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        offlineOnlineForTransactions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match those given to updateLiveDataRegistration (1 refresh progress, 2 online,
        // 3 progress bar, 4 list visible), with 0 for the include; unknown ids return false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeOfflineOnlineForTransactions((IncludeOfflineOnlineForTransactionsBinding) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshTransactionProgress((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAppIsOnline((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelProgressBarVisibility((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelListIsVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOfflineOnlineForTransactions(IncludeOfflineOnlineForTransactionsBinding OfflineOnlineForTransactions, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true; any other field id
        // is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshTransactionProgress(LiveData<Boolean> ViewModelRefreshTransactionProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppIsOnline(LiveData<Boolean> ViewModelAppIsOnline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(LiveData<Boolean> ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListIsVisible(LiveData<Boolean> ViewModelListIsVisible, int fieldId) {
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
        // Copying and clearing the flags under the lock means changes that arrive while views are
        // being updated set fresh bits and lead to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter mAdapter = this.mAdapter;
        TransactionsViewModel viewModel = this.mViewModel;
        // These defaults reach the views when the view model or a LiveData is null or has no value
        // yet, since safeUnbox turns null into false.
        boolean viewModelRefreshTransactionProgressGetValue = false;
        Boolean viewModelProgressBarVisibilityGetValue1 = null;
        boolean viewModelProgressBarVisibilityGetValue = false;
        LiveData<Boolean> viewModelListIsVisible = null;
        Boolean viewModelListIsVisibleGetValue1 = null;
        boolean viewModelListIsVisibleIsVisible = false;

        // 0x31e covers the four LiveData bits plus the view model and full-rebind bits; nothing is
        // read when only the adapter or include bit is set.
        if ((dirtyFlags & 0x31eL) != 0) {
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<Boolean> viewModelRefreshTransactionProgress = null;
                if (viewModel != null) {
                    // read viewModel.refreshTransactionProgress
                    viewModelRefreshTransactionProgress = viewModel.getRefreshTransactionProgress();
                }
                // Registering on every pass moves the observer to the current LiveData instance,
                // or drops it when the view model is null.
                updateLiveDataRegistration(1, viewModelRefreshTransactionProgress);
                viewModelRefreshTransactionProgressGetValue = ViewDataBinding.safeUnbox(viewModelRefreshTransactionProgress != null
                        ? viewModelRefreshTransactionProgress.getValue() : null);
            }
            // The progress value is also read when only the online or list bit changed (mask
            // 0x31c), because the empty state depends on all three values.
            if ((dirtyFlags & 0x31cL) != 0) {
                LiveData<Boolean> viewModelProgressBarVisibility = null;
                if (viewModel != null) {
                    // read viewModel.progressBarVisibility
                    viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                }
                updateLiveDataRegistration(3, viewModelProgressBarVisibility);
                if (viewModelProgressBarVisibility != null) {
                    viewModelProgressBarVisibilityGetValue1 = viewModelProgressBarVisibility.getValue();
                }
                viewModelProgressBarVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelProgressBarVisibilityGetValue1);
                // 0x800 records the progress bar as shown and 0x400 as hidden; the 0x400 case
                // drives the extra list read below.
                if (viewModelProgressBarVisibilityGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x314L) != 0) {
                if (viewModel != null) {
                    // read viewModel.listIsVisible
                    viewModelListIsVisible = viewModel.getListIsVisible();
                }
                updateLiveDataRegistration(4, viewModelListIsVisible);
                if (viewModelListIsVisible != null) {
                    viewModelListIsVisibleGetValue1 = viewModelListIsVisible.getValue();
                }
                viewModelListIsVisibleIsVisible = ViewDataBinding.safeUnbox(viewModelListIsVisibleGetValue1);
                // 0x8000 records the list value true and 0x4000 false; 0x8000 is one of the two
                // bits that cause appIsOnline to be read.
                if (viewModelListIsVisibleIsVisible) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // progress bar hidden: the list visibility is needed as well
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs whenever the progress bar was read as hidden and reads the list value again;
            // with no LiveData it falls back to the earlier boxed value, which is null here and so
            // unboxes to false.
            if (viewModel != null) {
                // read viewModel.listIsVisible
                viewModelListIsVisible = viewModel.getListIsVisible();
            }
            updateLiveDataRegistration(4, viewModelListIsVisible);
            viewModelListIsVisibleIsVisible = ViewDataBinding.safeUnbox(viewModelListIsVisible != null
                    ? viewModelListIsVisible.getValue() : viewModelListIsVisibleGetValue1);
            if ((dirtyFlags & 0x314L) != 0) {
                dirtyFlags |= viewModelListIsVisibleIsVisible ? 0x8000L : 0x4000L;
            }
        }
        boolean progressOrListVisible = false;
        if ((dirtyFlags & 0x31cL) != 0) {
            // Example: progress false and list false give false and set 0x40000; either one true
            // sets 0x80000.
            progressOrListVisible = viewModelProgressBarVisibilityGetValue || viewModelListIsVisibleIsVisible;
            if (progressOrListVisible) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        boolean viewModelAppIsOnlineGetValue = false;
        boolean emptyStateHidden = false;
        // appIsOnline is read only when the list value is true (0x8000) or neither progress nor
        // list is shown (0x40000); otherwise it stays false, which gives the same result because
        // showList also needs the list value and a shown progress bar hides the empty state
        // anyway.
        if ((dirtyFlags & 0x48000L) != 0) {
            LiveData<Boolean> viewModelAppIsOnline = null;
            if (viewModel != null) {
                // read viewModel.appIsOnline
                viewModelAppIsOnline = viewModel.getAppIsOnline();
            }
            updateLiveDataRegistration(2, viewModelAppIsOnline);
            viewModelAppIsOnlineGetValue = ViewDataBinding.safeUnbox(viewModelAppIsOnline != null
                    ? viewModelAppIsOnline.getValue() : null);
            // with neither progress nor list shown, the empty state is hidden while offline
            emptyStateHidden = (dirtyFlags & 0x40000L) != 0 ? !viewModelAppIsOnlineGetValue : false;
        }
        int listVisibility = View.VISIBLE;
        if ((dirtyFlags & 0x314L) != 0) {
            // Example: list true but offline gives View.GONE; the list container shows only when
            // both are true.
            boolean showList = viewModelListIsVisibleIsVisible && viewModelAppIsOnlineGetValue;
            dirtyFlags |= showList ? 0x2000L : 0x1000L;
            listVisibility = showList ? View.VISIBLE : View.GONE;
        }
        int emptyStateVisibility = View.VISIBLE;
        if ((dirtyFlags & 0x31cL) != 0) {
            // The empty state is hidden whenever progress or the list is shown, and otherwise
            // hidden while offline, so it is visible only with progress false, list false and
            // online true.
            if (progressOrListVisible) {
                emptyStateHidden = true;
            }
            dirtyFlags |= emptyStateHidden ? 0x20000L : 0x10000L;
            if (emptyStateHidden) {
                emptyStateVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x314L) != 0) {
            this.listWithGreaterThanZeroElements.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x31cL) != 0) {
            this.listWithZeroElements.setVisibility(emptyStateVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // Passes the boxed Boolean, which can be null, instead of the unboxed value.
            BindingAdaptersKt.visible(this.mainactiviyProgressBar, viewModelProgressBarVisibilityGetValue1);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // On a view model change or a full rebind the include receives the same view model and
            // binds its own values from it.
            this.offlineOnlineForTransactions.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners are attached only on a full rebind; the wrappers read mViewModel when they
            // fire, so swapping the view model needs no reattach.
            this.startSelling.setOnClickListener(mCallback3);
            this.transactionSwipeRefreshLayout.setOnRefreshListener(mCallback2);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // A null view model or null value unboxes to false and stops the spinner.
            this.transactionSwipeRefreshLayout.setRefreshing(viewModelRefreshTransactionProgressGetValue);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // A null adapter is passed through as is.
            RecyclerViewBindingAdaptersKt.setAdapterByBinding(this.transactionsList, mAdapter);
        }
        // Runs the include's pending bindings after this layout's views are set.
        executeBindingsOn(offlineOnlineForTransactions);
    }

    /**
     * sourceId is ignored, as only one refresh wrapper exists; mViewModel is read once into a
     * local so the null check and the call see the same instance, and with no view model the
     * refresh does nothing.
     */
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TransactionsViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.syncTransaction();
        }
    }
    /**
     * Same pattern as the refresh callback: the click is dropped when no view model is set,
     * otherwise it goes to onStartSellingClicked.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        TransactionsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onStartSellingClicked();
        }
    }
}
