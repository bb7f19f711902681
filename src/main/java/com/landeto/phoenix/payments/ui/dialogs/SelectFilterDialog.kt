/*
 * Inflates the filter list through data binding, gives the list a fresh adapter in onViewCreated
 * and fills it with the filter labels that newInstance put in the arguments. The labels travel as
 * a string list under a single key.
 */
package com.landeto.phoenix.payments.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fentarex.phoenix.payments.databinding.FragmentSelectFilterDialogBinding
import com.landeto.phoenix.payments.ui.reusable.screens.BaseBottomSheetDialogFragment

/**
 * Bottom sheet listing the transaction filters, one of them checked.
 */
class SelectFilterDialog : BaseBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be used before the view
     * is created.
     */
    private lateinit var binding: FragmentSelectFilterDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSelectFilterDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SelectFilterAdapter()
        binding.filterList.adapter = adapter
        // Missing arguments or a missing key give an empty list, so the sheet shows no filters
        // instead of failing.
        adapter.addAll(arguments?.getStringArrayList(ARG_FILTERS).orEmpty())
    }

    companion object {
        private const val ARG_FILTERS = "filters"

        fun newInstance(filters: List<String>) = SelectFilterDialog().apply {
            // The labels are copied into an ArrayList, the type getStringArrayList reads back.
            arguments = bundleOf(ARG_FILTERS to ArrayList(filters))
        }
    }
}
