/*
 * Hosts the embedded payments fragment in a child container and adds a toolbar around it for
 * switching business, opening the account screen and entering sell mode. Business-selection
 * callbacks and button clicks first report to PaymentsWrapperViewModel for metrics, then act on
 * GoDaddyPayments. The toolbar follows the selected business name, both on first display and on
 * each later selection.
 */
package com.landeto.polaris.ui.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.phoenix.payments.start.GoDaddyPayments
import com.landeto.polaris.R
import com.landeto.polaris.databinding.FragmentPaymentsWrapperBinding
import com.landeto.polaris.ui.reusable.bindTo
import com.landeto.polaris.ui.reusable.bindings.visibleOrGone
import com.landeto.polaris.ui.screens.account.AccountFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentsWrapperFragment : Fragment() {
    companion object {
        fun newInstance() = PaymentsWrapperFragment()
    }

    private val viewModel: PaymentsWrapperViewModel by viewModel()
    /**
     * Set in onCreateView, so it must not be read before that runs.
     */
    lateinit var binding: FragmentPaymentsWrapperBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root. The view
        // lifecycle owner lets bound data follow this view's lifetime.
        binding = FragmentPaymentsWrapperBinding.inflate(layoutInflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child fragment manager restores the existing payments fragment, so
        // adding again here would stack a duplicate.
        if (childFragmentManager.findFragmentById(R.id.paymentsFragmentContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.paymentsFragmentContainer, GoDaddyPayments.getPaymentsFragment())
                .commit()
        }

        // Draws the current selection right away instead of waiting for a selection callback.
        handleBusinessName(GoDaddyPayments.selectedBusinessName)

        GoDaddyPayments.onBusinessSelected {
            viewModel.onBusinessSelected()
            handleBusinessName(it)
        }.bindTo(viewLifecycleOwner)

        binding.businessSwitcherButton.setOnClickListener {
            viewModel.onBusinessSwitcherClicked()
            GoDaddyPayments.showBusinessSelector(requireActivity())
        }

        // The account screen is added on top of main_content, not replaced. Its back-stack entry
        // is named after the class, so Back removes it.
        binding.accountButton.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction()
                .add(
                    R.id.main_content,
                    AccountFragment.newInstance()
                )
                .addToBackStack(AccountFragment::class.simpleName)
                .commit()
        }

        binding.sellModeButton.setOnClickListener {
            viewModel.onSellIconClicked()
            GoDaddyPayments.startSellMode(requireActivity())
        }
    }

    /**
     * A null name hides the nav layout and blanks the button text. A non-null name shows the
     * layout with that name.
     */
    private fun handleBusinessName(it: String?) {
        binding.navLayout.visibleOrGone(it != null)
        binding.businessSwitcherButton.text = it ?: ""
    }
}
