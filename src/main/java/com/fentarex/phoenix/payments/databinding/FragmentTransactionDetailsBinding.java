/*
 * Declares the abstract binding for the transaction details layout. It holds final references to
 * the layout's views and three included bindings, plus bindable adapter, view model and fragment
 * variables whose setters a subclass must provide. The static inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given and pass
 * R.layout.fragment_transaction_details to ViewDataBinding, which builds the concrete binding.
 */
package com.fentarex.phoenix.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentarex.phoenix.payments.R;
import com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsFragment;
import com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel;

public abstract class FragmentTransactionDetailsBinding extends ViewDataBinding {
  /**
   * The view fields are set once in the constructor and never reassigned.
   */
  @NonNull public final AppCompatImageView leftArrow;

  /**
   * This and the other Include fields are bindings of included layouts, not plain views.
   */
  @NonNull public final IncludeLowerDisplayForTransactionDetailsBinding lowerDisplayForTransactionDetails;

  @NonNull public final ProgressBar mainactiviyProgressBar;

  @NonNull public final IncludeOfflineOnlineForTransactionDetailsBinding offlineOnlineForTransactionDetails;

  @NonNull public final View recyclerViewDivider;

  @NonNull public final ConstraintLayout transactionDetailsRoot;

  @NonNull public final ConstraintLayout transactionDetailsTopLine;

  @NonNull public final TextView transactionNumber;

  @NonNull public final RecyclerView transactionPurchasedProductsList;

  @NonNull public final IncludeUpperDisplayForTransactionDetailsBinding upperDisplayForTransactionDetails;

  /**
   * These variables are written by the subclass setters and read back by the getters below; they
   * start null.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected TransactionDetailsViewModel mViewModel;

  @Bindable
  protected TransactionDetailsFragment mFragment;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observed fields.
   */
  protected FragmentTransactionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView leftArrow,
      IncludeLowerDisplayForTransactionDetailsBinding lowerDisplayForTransactionDetails,
      ProgressBar mainactiviyProgressBar,
      IncludeOfflineOnlineForTransactionDetailsBinding offlineOnlineForTransactionDetails,
      View recyclerViewDivider, ConstraintLayout transactionDetailsRoot,
      ConstraintLayout transactionDetailsTopLine, TextView transactionNumber,
      RecyclerView transactionPurchasedProductsList,
      IncludeUpperDisplayForTransactionDetailsBinding upperDisplayForTransactionDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftArrow = leftArrow;
    this.lowerDisplayForTransactionDetails = lowerDisplayForTransactionDetails;
    this.mainactiviyProgressBar = mainactiviyProgressBar;
    this.offlineOnlineForTransactionDetails = offlineOnlineForTransactionDetails;
    this.recyclerViewDivider = recyclerViewDivider;
    this.transactionDetailsRoot = transactionDetailsRoot;
    this.transactionDetailsTopLine = transactionDetailsTopLine;
    this.transactionNumber = transactionNumber;
    this.transactionPurchasedProductsList = transactionPurchasedProductsList;
    this.upperDisplayForTransactionDetails = upperDisplayForTransactionDetails;
  }

  /**
   * The subclass stores the adapter and schedules a rebind so the list picks it up.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable TransactionDetailsViewModel viewModel);

  @Nullable
  public TransactionDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable TransactionDetailsFragment fragment);

  @Nullable
  public TransactionDetailsFragment getFragment() {
    return mFragment;
  }

  /**
   * When attachToParent is true the inflated root is added to parent; when false, parent is used
   * only for layout parameters.
   */
  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id tells ViewDataBinding which concrete binding to build, and the result is cast
    // to this type.
    return ViewDataBinding.<FragmentTransactionDetailsBinding>inflateInternal(inflater, R.layout.fragment_transaction_details, parent, attachToParent, component);
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached.
   */
  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionDetailsBinding>inflateInternal(inflater, R.layout.fragment_transaction_details, null, false, component);
  }

  /**
   * The view must be the root of a fragment_transaction_details layout for the cast in the
   * overload below to hold.
   */
  public static FragmentTransactionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTransactionDetailsBinding)bind(component, view, R.layout.fragment_transaction_details);
  }
}
