/*
 * Declares the typed binding for the keypad layout: the amount text, the container, the exceeded
 * pair with its information icon and message, the keypad view, and a bindable KeypadViewModel
 * reference. The static inflate overloads create the view tree from R.layout.fragment_keypad and
 * the bind overloads wrap an existing view, both using the default binding component unless one is
 * given. The view model is set through the abstract setViewModel so the subclass can track
 * changes.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.order.keypad.KeypadViewModel;
import com.landeto.phoenix.payments.ui.view.keypad.KeypadView;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentKeypadBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView amount;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout exceededPair;
    @NonNull
    public final AppCompatImageView informationIcon;
    @NonNull
    public final KeypadView keypad;
    @NonNull
    public final MaterialTextView maxAmountExceeded;
    /**
     * Only subclasses assign this; getViewModel returns the last value set, which may be null.
     */
    @Bindable
    protected KeypadViewModel mViewModel;
    /**
     * Each view reference is final and filled once here from the views the subclass located;
     * _localFieldCount is the number of observable slots the subclass tracks.
     */
    protected FragmentKeypadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialTextView amount, ConstraintLayout containerLayout, ConstraintLayout exceededPair
        , AppCompatImageView informationIcon, KeypadView keypad, MaterialTextView maxAmountExceeded) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.containerLayout = containerLayout;
        this.exceededPair = exceededPair;
        this.informationIcon = informationIcon;
        this.keypad = keypad;
        this.maxAmountExceeded = maxAmountExceeded;
    }
    public abstract void setViewModel(@Nullable KeypadViewModel viewModel);
    @Nullable
    public KeypadViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot true the inflated tree is added to root; with false root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentKeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentKeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentKeypadBinding>inflateInternal(inflater, R.layout.fragment_keypad, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentKeypadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentKeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return a detached root view for the caller to
        // place.
        return ViewDataBinding.<FragmentKeypadBinding>inflateInternal(inflater, R.layout.fragment_keypad, null, false, component);
    }
    public static FragmentKeypadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentKeypadBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must be the root of the keypad layout.
        return (FragmentKeypadBinding)bind(component, view, R.layout.fragment_keypad);
    }
}
