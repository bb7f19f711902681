/*
 * Shows card reader search results in one RecyclerView built from header, device and placeholder
 * adapters joined in that order. The PairingViewModel is obtained with sharedViewModel, so its
 * state and selection are shared with the host activity's other users of it. Each state from
 * cardReaderListState starts a transition on the container and then pushes header text, the device
 * list and a placeholder count into the three adapters. Tapping a device goes straight to the view
 * model's selectCardReader.
 */
package com.landeto.poskit.device.presentation.pairing.search

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.databinding.FragmentPairingCardReaderListBinding
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.device.presentation.pairing.search.PairingCardReaderListViewModelDelegate.State
import com.landeto.poskit.device.presentation.pairing.search.adapters.PairingCardReaderHeaderAdapter
import com.landeto.poskit.device.presentation.pairing.search.adapters.PairingCardReaderItemAdapter
import com.landeto.poskit.device.presentation.pairing.search.adapters.PairingCardReaderPlaceholderAdapter
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.util.NonCompliantLogMessage
import com.google.android.material.transition.MaterialFade
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PairingCardReaderListFragment : Fragment(), PoskitKoinComponent {
    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPairingCardReaderListBinding

    private val logger: Logger by inject()
    private val viewModel: PairingViewModel by sharedViewModel()

    /**
     * Adapters are fragment fields, so they outlive a destroyed view and are reused on the next
     * one.
     */
    private val headerAdapter by lazy(LazyThreadSafetyMode.NONE) { PairingCardReaderHeaderAdapter() }
    private val placeholderAdapter by lazy(LazyThreadSafetyMode.NONE) { PairingCardReaderPlaceholderAdapter() }
    private val itemsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Item clicks call selectCardReader on the shared view model with no handling in this
        // fragment.
        PairingCardReaderItemAdapter(itemSelectedListener = viewModel::selectCardReader)
    }
    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Header rows come first, then devices, then placeholder rows.
        ConcatAdapter(headerAdapter, itemsAdapter, placeholderAdapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPairingCardReaderListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData-backed binding expressions update, and stop updating with the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding.searchList) {
            adapter = listAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // add a line divider under each item
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        // Tied to the view lifecycle, so the observer is dropped in onDestroyView and a recreated
        // view receives the latest state again.
        viewModel.cardReaderListState.observe(viewLifecycleOwner) { renderState(it) }
    }

    override fun onDestroyView() {
        // Detaching the long-lived adapter keeps it from holding the destroyed RecyclerView.
        binding.searchList.adapter = null
        super.onDestroyView()
    }

    private fun renderState(state: State) {
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "renderState: state = $state"))
        when (state) {
            // Only animates; the adapters keep whatever the previous Result put in them.
            State.ResultEmpty -> TransitionManager.beginDelayedTransition(binding.searchContainer, MaterialFade())
            is State.Result -> {
                // Started before the adapter updates so those changes are captured and animated.
                TransitionManager.beginDelayedTransition(binding.searchContainer, Slide(Gravity.BOTTOM))
                headerAdapter.header = state.headerText
                itemsAdapter.submitList(state.devices)
                // Placeholder rows are appended after the devices.
                placeholderAdapter.itemsCount = state.searchPlaceHolderCount
            }
            else -> Unit
        }
    }
}
