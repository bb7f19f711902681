/*
 * Base binding for the receipt card layout, holding its amount, date and details text views plus
 * an indicator image and a progress bar; it declares no bindable variables. Every inflate and bind
 * factory resolves to R.layout.view_receipt_card through ViewDataBinding. The variants without a
 * component substitute DataBindingUtil's default component.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class ViewReceiptCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView receiptCardAmount;
    @NonNull
    public final MaterialTextView receiptCardDate;
    @NonNull
    public final MaterialTextView receiptCardDetails;
    @NonNull
    public final AppCompatImageView receiptCardIndicator;
    @NonNull
    public final ProgressBar receiptCardIndicatorProgress;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The five views
     * arrive already located and are stored as given.
     */
    protected ViewReceiptCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     MaterialTextView receiptCardAmount, MaterialTextView receiptCardDate, MaterialTextView receiptCardDetails,
                                     AppCompatImageView receiptCardIndicator, ProgressBar receiptCardIndicatorProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.receiptCardAmount = receiptCardAmount;
        this.receiptCardDate = receiptCardDate;
        this.receiptCardDetails = receiptCardDetails;
        this.receiptCardIndicator = receiptCardIndicator;
        this.receiptCardIndicatorProgress = receiptCardIndicatorProgress;
    }

    @NonNull
    public static ViewReceiptCardBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewReceiptCardBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // inflateInternal inflates the layout under root and returns its binding; the Object-typed
        // component is passed along unchanged.
        return ViewDataBinding.<ViewReceiptCardBinding>inflateInternal(inflater, R.layout.view_receipt_card, root, attachToRoot, component);
    }

    @NonNull
    public static ViewReceiptCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewReceiptCardBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's XML layout params are not
        // applied against a parent.
        return ViewDataBinding.<ViewReceiptCardBinding>inflateInternal(inflater, R.layout.view_receipt_card, null, false, component);
    }

    public static ViewReceiptCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewReceiptCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding ViewDataBinding returns for this layout id, so the view must come from
        // view_receipt_card or the cast fails.
        return (ViewReceiptCardBinding)bind(component, view, R.layout.view_receipt_card);
    }
}
