/*
 * Hosts the payments screen by observing the view model's state and showing a loading indicator,
 * an error toast, or a child fragment carried by the state. The binding is set in onCreateView and
 * used by later callbacks. The observer is registered before start(), so states emitted during
 * start reach it. Each child fragment shown gets this fragment's own arguments.
 */
package com.landeto.phoenix.payments.ui.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentPaymentsViewBinding
import com.landeto.gdkitx.visibleOrGone
import com.landeto.phoenix.payments.di.PaymentsKoinComponent

import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentsViewFragment : Fragment(), PaymentsKoinComponent {

  private val viewModel: PaymentsViewViewModel by viewModel()

  companion object {
    fun newInstance() = PaymentsViewFragment()
  }

  private lateinit var binding: FragmentPaymentsViewBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentPaymentsViewBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so the
    // binding is not touched after that.
    viewModel.viewState.observe(viewLifecycleOwner, ::handleViewState)
    viewModel.start()
  }

  private fun handleViewState(viewState: PaymentsViewViewModel.ViewState) {
    // The indicator shows only for LoadingBusinesses and is hidden for every other state, errors
    // included.
    binding.loadingPayments.visibleOrGone(
      viewState is PaymentsViewViewModel.ViewState.LoadingBusinesses
    )
    when (viewState) {
      is PaymentsViewViewModel.ViewState.ShowError -> showError(viewState)
      is PaymentsViewViewModel.ViewState.NoBusinesses -> showFragment(viewState.fragment)
      is PaymentsViewViewModel.ViewState.PaymentsContent -> showFragment(viewState.fragment)
      is PaymentsViewViewModel.ViewState.LoadingBusinesses -> Unit
    }
  }

  private fun showError(error: PaymentsViewViewModel.ViewState.ShowError) {
    Toast.makeText(requireContext(), error.error, Toast.LENGTH_SHORT).show()
  }

  private fun showFragment(fragment: Fragment) {
    childFragmentManager.beginTransaction()
      .replace(R.id.paymentsViewFragmentContainer, fragment.apply { arguments = this@PaymentsViewFragment.arguments })
      .commit()
  }
}
