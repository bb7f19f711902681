/*
 * Abstract binding type for the card reader state layout, holding its two view fields and two
 * bindable variables and leaving the setters to the concrete subclass. Static factories inflate
 * the layout or bind an existing view through the ViewDataBinding helpers, all keyed by
 * R.layout.include_card_reader_state.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderState;

public abstract class IncludeCardReaderStateBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout setupReaderContainer;
    @Bindable
    protected CardReaderState mCardReaderState;
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The subclass passes in views it has already located; _localFieldCount is the number of
     * observables it tracks.
     */
    protected IncludeCardReaderStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar, FrameLayout setupReaderContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.setupReaderContainer = setupReaderContainer;
    }
    /**
     * Subclasses must store the value in mCardReaderState so the getter below returns it.
     */
    public abstract void setCardReaderState(@Nullable CardReaderState CardReaderState);
    @Nullable
    public CardReaderState getCardReaderState() {
        return mCardReaderState;
    }
    public abstract void setOnClick(@Nullable View.OnClickListener OnClick);
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot false the parent only supplies
     * layout parameters.
     */
    @NonNull
    public static IncludeCardReaderStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeCardReaderStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeCardReaderStateBinding>inflateInternal(inflater, R.layout.include_card_reader_state, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeCardReaderStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeCardReaderStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeCardReaderStateBinding>inflateInternal(inflater, R.layout.include_card_reader_state, null, false, component);
    }

    /**
     * The view must be the root of a layout inflated from include_card_reader_state; the result is
     * cast to this type.
     */
    public static IncludeCardReaderStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeCardReaderStateBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeCardReaderStateBinding)bind(component, view, R.layout.include_card_reader_state);
    }
}
