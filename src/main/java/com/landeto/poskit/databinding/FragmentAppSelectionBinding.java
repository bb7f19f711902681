/*
 * Typed access to the views of the application-choice screen and to the PaymentViewModel it is
 * bound to. The static inflate and bind methods go through ViewDataBinding, which builds the
 * concrete subclass for fragment_app_selection. Callers then set the view model; the subclass
 * stores it in mViewModel and schedules a rebind.
 */
package com.landeto.poskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landeto.poskit.R;

/**
 * Card application choice: the list of application labels, bound to the PaymentViewModel.
 */
public abstract class FragmentAppSelectionBinding extends ViewDataBinding {

  /**
   * Resolved once in the constructor and final, so it stays the same list instance for the life of
   * the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView applicationList;


  /**
   * Held here so getViewModel can read it back; only the subclass's setViewModel writes it.
   */
  @Bindable
  protected com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel mViewModel;


  protected FragmentAppSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView applicationList) {
    super(_bindingComponent, _root, _localFieldCount);

    this.applicationList = applicationList;

  }


  /**
   * The subclass stores the value and marks the binding dirty, so the next pass sees the new view
   * model.
   */
  public abstract void setViewModel(@Nullable com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel viewModel);

  @Nullable
  public com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel getViewModel() {
    return mViewModel;
  }


  @NonNull
  public static FragmentAppSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // view itself.
    return ViewDataBinding.<FragmentAppSelectionBinding>inflateInternal(inflater, R.layout.fragment_app_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentAppSelectionBinding>inflateInternal(inflater, R.layout.fragment_app_selection, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAppSelectionBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_app_selection layout; the result is cast to this
    // type.
    return (FragmentAppSelectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_app_selection);
  }
}
