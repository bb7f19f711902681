/*
 * Shows the business list and wires its row taps and close button to SelectBusinessViewModel. The
 * view model's LiveData drive the screen: the list feeds the adapter, errors appear as long
 * toasts, and any openHome emission finishes the hosting activity. Picking a business and closing
 * both end the screen this way.
 */
package com.landeto.phoenix.payments.ui.screens.business

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentSelectBusinessBinding
import com.landeto.phoenix.payments.data.stores.BusinessStore
import com.landeto.phoenix.payments.di.PaymentsKoinComponent

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class SelectBusinessFragment : Fragment(R.layout.fragment_select_business), PaymentsKoinComponent {
    private lateinit var binding: FragmentSelectBusinessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting a lifecycle owner lets LiveData bound in the layout update its views.
        binding = FragmentSelectBusinessBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = this
        }
        return binding.root
    }

    // region setup
    private val viewModel: SelectBusinessViewModel by viewModel()
    private val businessStore by inject<BusinessStore>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.statusBarColor = requireContext().getColor(R.color.maui_bg_base)

        // The adapter reads the selection from the same injected store held by this fragment and
        // forwards each tapped business to the view model.
        val businessAdapter = BusinessAdapter(businessStore) {
            viewModel.selectBusiness(it)
        }
        binding.businessRecycler.adapter = businessAdapter
        binding.closeButton.setOnClickListener {
            viewModel.close()
        }

        // region binding
        viewModel.businesses.observe(viewLifecycleOwner, businessAdapter::submitList)

        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
        }

        // The emitted value is ignored, so the true set by either selectBusiness or close finishes
        // the activity.
        viewModel.openHome.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
        // endregion binding
    }
    // endregion setup
}
