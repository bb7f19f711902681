/*
 * Binds a deposit sales summary row to a DepositViewModel. Nine LiveData values drive an income
 * text view's text, color and visibility, a loading frame's visibility, the selected state of four
 * period views and a sales amount text. setViewModel, invalidateAll and the onChange handlers
 * record what changed as bits in mDirtyFlags. executeBindings later takes and clears those bits
 * and refreshes only the views they cover. Clicks on the four period views come back through
 * _internalCallbackOnClick, which sends each source id to a period-selection method on the view
 * model.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentarex.phoenix.payments.BR;
import com.fentarex.phoenix.payments.R;

@SuppressWarnings("unchecked")
public class ItemDepositSalesBindingImpl extends ItemDepositSalesBinding implements com.fentarex.phoenix.payments.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the total sales label slot 8 of the bindings array even though no expression binds it,
     * so mapBindings still finds it and the constructor can pass it to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.total_sales_label, 8);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Income text view; executeBindings sets its text, its text color and its visibility from
     * three separate LiveData values.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Frame whose visibility follows summaryLoading.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener carries the source id it reports back: mCallback12 is 1 (today), mCallback13
     * is 2 (week), mCallback14 is 3 (month) and mCallback15 is 4 (year), matching the switch in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;

    /**
     * mapBindings walks the root view and fills a nine-slot array, indices 0 to 8, that the
     * private constructor reads views from.
     */
    public ItemDepositSalesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the superclass is the count of observed LiveData fields, local ids 0 to 8,
     * not the view count. The listeners are built before invalidateAll so that the first binding
     * pass has them ready to attach.
     */
    private ItemDepositSalesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag each bound view carried for lookup once the view is held in its field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.periodOneMonth.setTag(null);
        this.periodOneWeek.setTag(null);
        this.periodOneYear.setTag(null);
        this.periodToday.setTag(null);
        this.totalSalesAmount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 4);
        mCallback13 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.fentarex.phoenix.payments.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding pass; until it runs, no view shows view-model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the constructor's starting value of -1 is replaced
                // by the single full-refresh bit. Every mask in executeBindings includes 0x400, so
                // this refreshes all views. The click-listener block tests only this bit.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a LiveData change, a new view
            // model or a full invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model is the only variable this layout accepts; any other id returns false so
        // the caller can tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is inside every value mask (0x601 through 0x700), so a new view model
            // makes the next pass fetch all nine LiveData from it again and move their observers.
            // The listener block does not run for it.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings. Each id
        // maps to the bit 1 << id; for example, id 4 (totalIncomeAmount) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalIncomeColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSummaryLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPeriodTodaySelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPeriodYearSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTotalIncomeAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTotalSalesAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPeriodWeekSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelTotalIncomeVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelPeriodMonthSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown id returns false, so no rebind is requested.
        return false;
    }
    /**
     * This handler and the eight after it differ only in their bit: income color 0x1, loading 0x2,
     * today 0x4, year 0x8, income amount 0x10, sales amount 0x20, week 0x40, income visibility
     * 0x80, month 0x100.
     */
    private boolean onChangeViewModelTotalIncomeColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTotalIncomeColor, int fieldId) {
        // Only a whole-value change, reported as BR._all, marks the field dirty; any other field
        // id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSummaryLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPeriodTodaySelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPeriodTodaySelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPeriodYearSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPeriodYearSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalIncomeAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelTotalIncomeAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalSalesAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelTotalSalesAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPeriodWeekSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPeriodWeekSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalIncomeVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTotalIncomeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPeriodMonthSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPeriodMonthSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelSummaryLoading = null;
        boolean viewModelPeriodTodaySelected = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPeriodTodaySelectedLiveData = null;
        boolean viewModelPeriodYearSelected = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPeriodYearSelectedLiveData = null;
        java.lang.String viewModelTotalIncomeAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTotalIncomeAmountLiveData = null;
        int viewModelTotalIncomeColorInt = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSummaryLoadingViewModelLoading = null;
        java.lang.String viewModelTotalSalesAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTotalSalesAmountLiveData = null;
        boolean viewModelPeriodWeekSelected = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPeriodWeekSelectedLiveData = null;
        // The view model is read once into a local, so the whole pass uses the same instance even
        // if setViewModel runs meanwhile.
        com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelTotalIncomeVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTotalIncomeVisibilityLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTotalIncomeColor = null;
        boolean viewModelPeriodMonthSelected = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPeriodMonthSelectedLiveData = null;

        // 0x7ff covers all eleven bits: the nine LiveData bits, the view model bit and the
        // full-refresh bit.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block tests its own LiveData bit plus 0x600. For example, a totalIncomeAmount
            // change sets only 0x10; 0x10 & 0x610 is nonzero but 0x10 & 0x601 is zero, so only the
            // income amount is read again.
            if ((dirtyFlags & 0x601L) != 0) {

                    // With no view model the LiveData local stays null, and the color below
                    // becomes 0.
                    if (viewModel != null) {
                        // read viewModel.totalIncomeColor
                        viewModelTotalIncomeColor = viewModel.getTotalIncomeColor();
                    }
                    // Registering under id 0 routes later value changes of this LiveData to
                    // onChangeViewModelTotalIncomeColor; repeating it with a new view model's
                    // LiveData moves the observer over.
                    updateLiveDataRegistration(0, viewModelTotalIncomeColor);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalIncomeColor.getValue())
                    viewModelTotalIncomeColorInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalIncomeColor != null ? viewModelTotalIncomeColor.getValue() : null);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.summaryLoading
                        viewModelSummaryLoadingViewModelLoading = viewModel.getSummaryLoading();
                    }
                    updateLiveDataRegistration(1, viewModelSummaryLoadingViewModelLoading);


                    // A null LiveData leaves the Boolean null, and that null goes on to the
                    // visibility adapter.
                    if (viewModelSummaryLoadingViewModelLoading != null) {
                        // read viewModel.summaryLoading.getValue()
                        viewModelSummaryLoading = viewModelSummaryLoadingViewModelLoading.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.periodTodaySelected
                        viewModelPeriodTodaySelectedLiveData = viewModel.getPeriodTodaySelected();
                    }
                    // The four period flags use safeUnbox, so a missing or null value becomes
                    // false and the view shows as not selected.
                    updateLiveDataRegistration(2, viewModelPeriodTodaySelectedLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.periodTodaySelected.getValue())
                    viewModelPeriodTodaySelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPeriodTodaySelectedLiveData != null ? viewModelPeriodTodaySelectedLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.periodYearSelected
                        viewModelPeriodYearSelectedLiveData = viewModel.getPeriodYearSelected();
                    }
                    updateLiveDataRegistration(3, viewModelPeriodYearSelectedLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.periodYearSelected.getValue())
                    viewModelPeriodYearSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPeriodYearSelectedLiveData != null ? viewModelPeriodYearSelectedLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalIncomeAmount
                        viewModelTotalIncomeAmountLiveData = viewModel.getTotalIncomeAmount();
                    }
                    updateLiveDataRegistration(4, viewModelTotalIncomeAmountLiveData);


                    // The income text stays null when there is no LiveData or no value, and
                    // setText receives that null.
                    if (viewModelTotalIncomeAmountLiveData != null) {
                        // read viewModel.totalIncomeAmount.getValue()
                        viewModelTotalIncomeAmount = viewModelTotalIncomeAmountLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalSalesAmount
                        viewModelTotalSalesAmountLiveData = viewModel.getTotalSalesAmount();
                    }
                    updateLiveDataRegistration(5, viewModelTotalSalesAmountLiveData);


                    if (viewModelTotalSalesAmountLiveData != null) {
                        // read viewModel.totalSalesAmount.getValue()
                        viewModelTotalSalesAmount = viewModelTotalSalesAmountLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.periodWeekSelected
                        viewModelPeriodWeekSelectedLiveData = viewModel.getPeriodWeekSelected();
                    }
                    updateLiveDataRegistration(6, viewModelPeriodWeekSelectedLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.periodWeekSelected.getValue())
                    viewModelPeriodWeekSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPeriodWeekSelectedLiveData != null ? viewModelPeriodWeekSelectedLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalIncomeVisibility
                        viewModelTotalIncomeVisibilityLiveData = viewModel.getTotalIncomeVisibility();
                    }
                    updateLiveDataRegistration(7, viewModelTotalIncomeVisibilityLiveData);


                    if (viewModelTotalIncomeVisibilityLiveData != null) {
                        // read viewModel.totalIncomeVisibility.getValue()
                        viewModelTotalIncomeVisibility = viewModelTotalIncomeVisibilityLiveData.getValue();
                    }
            }
            // Bit 0x100 is local field 8; 0x700 is that bit plus the view model and full-refresh
            // bits.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.periodMonthSelected
                        viewModelPeriodMonthSelectedLiveData = viewModel.getPeriodMonthSelected();
                    }
                    updateLiveDataRegistration(8, viewModelPeriodMonthSelectedLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.periodMonthSelected.getValue())
                    viewModelPeriodMonthSelected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPeriodMonthSelectedLiveData != null ? viewModelPeriodMonthSelectedLiveData.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x610L) != 0) {

            // The write phase repeats the read masks, so a view is written only when the value it
            // depends on was read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTotalIncomeAmount);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Without a view model or a value, the color written here is 0.
            this.mboundView2.setTextColor(viewModelTotalIncomeColorInt);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The Boolean, possibly null, goes to the project's visibility adapter for the income
            // text view.
            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.mboundView2, viewModelTotalIncomeVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            com.landeto.phoenix.payments.ui.reusable.binding.BindingAdaptersKt.setVisibility(this.mboundView7, viewModelSummaryLoading);
        }
        // Listeners are attached only on a full refresh; a new view model does not need new ones,
        // because the click path reads mViewModel at the moment of the click.
        if ((dirtyFlags & 0x400L) != 0) {

            this.periodOneMonth.setOnClickListener(mCallback14);
            this.periodOneWeek.setOnClickListener(mCallback13);
            this.periodOneYear.setOnClickListener(mCallback15);
            this.periodToday.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Each period view shows the selected state from its own LiveData; this binding does
            // not keep the four values exclusive of each other.
            this.periodOneMonth.setSelected(viewModelPeriodMonthSelected);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.periodOneWeek.setSelected(viewModelPeriodWeekSelected);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.periodOneYear.setSelected(viewModelPeriodYearSelected);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.periodToday.setSelected(viewModelPeriodTodaySelected);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The total sales text follows its own LiveData bit 0x20.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalSalesAmount, viewModelTotalSalesAmount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // If no view model is set, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Source ids come from the listener constructors: 1 today, 2 week, 3 month, 4 year.
            // Any other id is ignored.
            switch(sourceId) {
                case 4: {
                    viewModel.selectYearPeriod();
                    break;
                }
                case 2: {
                    viewModel.selectWeekPeriod();
                    break;
                }
                case 3: {
                    viewModel.selectMonthPeriod();
                    break;
                }
                case 1: {
                    viewModel.selectTodayPeriod();
                    break;
                }
            }
        }
    }
}
