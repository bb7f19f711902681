/*
 * Declares the binding type for the empty deposit list layout, which exposes no views or
 * variables. Its static factories either inflate that layout or attach to an existing view. The
 * variants without a component argument pass the default component from DataBindingUtil.
 */
package com.fentarex.phoenix.payments.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemDepositEmptyListBinding extends androidx.databinding.ViewDataBinding {
    protected ItemDepositEmptyListBinding(java.lang.Object _bindingComponent, android.view.View _root,
        int _localFieldCount) {
        // The local field count is passed through to ViewDataBinding and is not otherwise used in
        // this class.
        super(_bindingComponent, _root, _localFieldCount);
    }
    

    @NonNull
    public static ItemDepositEmptyListBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated four-argument variant with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDepositEmptyListBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (ItemDepositEmptyListBinding)androidx.databinding.ViewDataBinding.<ItemDepositEmptyListBinding>inflateInternal(inflater, com.fentarex.phoenix.payments.R.layout.item_deposit_empty_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDepositEmptyListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDepositEmptyListBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable java.lang.Object bindingComponent) {
        // The root is null and attachToRoot is false, so the returned view has no parent; the
        // caller must add it to a hierarchy.
        return (ItemDepositEmptyListBinding)androidx.databinding.ViewDataBinding.<ItemDepositEmptyListBinding>inflateInternal(inflater, com.fentarex.phoenix.payments.R.layout.item_deposit_empty_list, null, false, bindingComponent);
    }
    @NonNull
    public static ItemDepositEmptyListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDepositEmptyListBinding bind(@NonNull android.view.View view,
        @Nullable java.lang.Object bindingComponent) {
        // Binds an existing, already inflated view against the item_deposit_empty_list layout id
        // instead of inflating a new one.
        return (ItemDepositEmptyListBinding)bind(bindingComponent, view, com.fentarex.phoenix.payments.R.layout.item_deposit_empty_list);
    }
}
