/*
 * Base binding for the payment method item: it holds the three views reached by id and seven
 * bindable values, exposing getters and leaving the setters to the subclass. Each subclass setter
 * stores its value, marks it dirty and schedules a rebind that copies the values onto the views.
 * Every static inflate and bind factory resolves to R.layout.item_payment_method through
 * ViewDataBinding. The variants without a component pass DataBindingUtil's default component.
 */
package com.landeto.poskit.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;
import com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemPaymentMethodBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView animatedBatteryCharge;
    @NonNull
    public final MaterialTextView tvPaymentMethod;
    @NonNull
    public final MaterialTextView tvState;
    /**
     * The Boolean values are boxed and may be null. The implementation unboxes them with
     * safeUnbox, so null behaves as false.
     */
    @Bindable
    protected Boolean mPaymentMethodAvailable;
    @Bindable
    protected Boolean mPaymentMethodEnabled;
    @Bindable
    protected Boolean mPaymentMethodLoading;
    @Bindable
    protected Drawable mPaymentMethodImage;
    @Bindable
    protected String mPaymentMethodText;
    @Bindable
    protected String mCardReaderState;
    /**
     * The view model supplies the card reader LiveData that drives the state text, and it receives
     * the click from that text.
     */
    @Bindable
    protected PaymentSelectMethodViewModel mViewModel;

    protected ItemPaymentMethodBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
            @NonNull AppCompatImageView animatedBatteryCharge, @NonNull MaterialTextView tvPaymentMethod,
            @NonNull MaterialTextView tvState) {
        // _localFieldCount is how many observable slots the subclass can watch;
        // ItemPaymentMethodBindingImpl passes 2, one per LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.animatedBatteryCharge = animatedBatteryCharge;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvState = tvState;
    }

    /**
     * The implementation stores the value, ORs in its own dirty bit, notifies listeners of the
     * property and requests a rebind.
     */
    public abstract void setPaymentMethodAvailable(@Nullable Boolean paymentMethodAvailable);

    @Nullable
    public Boolean getPaymentMethodAvailable() {
        return mPaymentMethodAvailable;
    }

    public abstract void setPaymentMethodEnabled(@Nullable Boolean paymentMethodEnabled);

    @Nullable
    public Boolean getPaymentMethodEnabled() {
        return mPaymentMethodEnabled;
    }

    public abstract void setPaymentMethodLoading(@Nullable Boolean paymentMethodLoading);

    @Nullable
    public Boolean getPaymentMethodLoading() {
        return mPaymentMethodLoading;
    }

    public abstract void setPaymentMethodImage(@Nullable Drawable paymentMethodImage);

    @Nullable
    public Drawable getPaymentMethodImage() {
        return mPaymentMethodImage;
    }

    public abstract void setPaymentMethodText(@Nullable String paymentMethodText);

    @Nullable
    public String getPaymentMethodText() {
        return mPaymentMethodText;
    }

    public abstract void setCardReaderState(@Nullable String cardReaderState);

    @Nullable
    public String getCardReaderState() {
        return mCardReaderState;
    }

    public abstract void setViewModel(@Nullable PaymentSelectMethodViewModel viewModel);

    @Nullable
    public PaymentSelectMethodViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout under root and returns its binding. The component,
        // typed Object, is passed through unchanged.
        return ViewDataBinding.<ItemPaymentMethodBinding>inflateInternal(inflater, R.layout.item_payment_method, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's XML layout params are not
        // resolved against any parent.
        return ViewDataBinding.<ItemPaymentMethodBinding>inflateInternal(inflater, R.layout.item_payment_method, null, false, component);
    }

    public static ItemPaymentMethodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding ViewDataBinding produces for this layout id, so the view must
        // have been inflated from item_payment_method.
        return (ItemPaymentMethodBinding)bind(component, view, R.layout.item_payment_method);
    }
}
