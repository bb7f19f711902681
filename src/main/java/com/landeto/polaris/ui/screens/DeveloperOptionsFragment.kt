/*
 * Shows a bottom sheet that lists developer feature flags from an injected store as checkboxes,
 * with the current activity name and the effective shopper market. onViewCreated gives a
 * RecyclerView adapter the store and the fragment's lifecycle coroutine context. The adapter
 * redraws every row whenever the store's dataChanged flow emits. Each checkbox click writes its
 * new state back through setFeatureState. onCreateDialog expands the sheet once it is shown, and
 * the companion show returns early when a matching fragment is already present.
 */
package com.landeto.polaris.ui.screens

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landeto.polaris.R
import com.landeto.polaris.components.featureFlags.DeveloperOptionsDynamicFeatureStore
import com.landeto.polaris.components.featureFlags.DynamicFeature
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.ui.reusable.BottomSheetManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class DeveloperOptionsFragment : BottomSheetDialogFragment() {

    /**
     * The named qualifier picks the store bound under that exact name in Koin, rather than some
     * other DeveloperOptionsDynamicFeatureStore binding.
     */
    private val developerOptionsDynamicFeatureStore: DeveloperOptionsDynamicFeatureStore by inject(
        named("FeatureStore.DeveloperOptions")
    )
    private val marketHelper by inject<MarketHelper>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_developer_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.devOptionsRecycler)
        recyclerView?.apply {
            // Passing lifecycleScope's context ties the adapter's collection coroutine to the
            // fragment's lifecycle Job, so the coroutine is cancelled with it.
            adapter = DeveloperOptionAdapter(developerOptionsDynamicFeatureStore, lifecycleScope.coroutineContext)
            layoutManager = LinearLayoutManager(requireContext())
        }

        val currentActivityTextView = view.findViewById<TextView?>(R.id.currentActivity)
        // localClassName gives the activity's class name relative to the app package.
        currentActivityTextView?.text = "Current Activity: ${requireActivity().localClassName}"

        // Runs for as long as lifecycleScope lives and rewrites the label on every market
        // emission, so the text follows market changes while the sheet is open.
        lifecycleScope.launch {
            marketHelper.effectiveShopperMarket.collect { market ->
                val effectiveMarketTextView = view.findViewById<TextView?>(R.id.effectiveMarket)
                effectiveMarketTextView?.text = "Effective Market: ${market.code}"
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The listener runs only after the dialog is shown, when the design_bottom_sheet container
        // exists, so both lookups inside it can find the view.
        dialog.setOnShowListener {

            (dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet))?.setBackgroundResource(
                R.drawable.maui_bottom_sheet_background
            )

            // Looks at the dialog just created, once its sheet container exists
            val bottomSheet = (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout?
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Forcing STATE_EXPANDED opens the sheet at full height instead of the behavior's
                // default state.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun getTheme() = R.style.Theme_BottomSheetDialog

    class DeveloperOptionAdapter (
        private val developerOptionsDynamicFeatureStore: DeveloperOptionsDynamicFeatureStore,
        coroutineContext: CoroutineContext
    )  :
        RecyclerView.Adapter<DeveloperOptionAdapter.ViewHolder>() {

        init {
            // The scope shares the passed context's Job, so this collection stops when that
            // lifecycle ends.
            CoroutineScope(coroutineContext).launch {
                developerOptionsDynamicFeatureStore.dataChanged.collect {
                    // Any change reloads all rows, with no per-item diffing.
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Each row is a bare CheckBox built in code, and bind's cast of itemView depends on this.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(developerOptionsDynamicFeatureStore, CheckBox(parent.context))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each entry in features is treated as a Boolean flag. Comparing getValue with true
            // makes a null or false value show as unchecked.
            val option =
                developerOptionsDynamicFeatureStore.features[position] as DynamicFeature<Boolean>
            holder.bind(option, developerOptionsDynamicFeatureStore.getValue(option, Boolean::class.java) == true)
        }

        override fun getItemCount() = developerOptionsDynamicFeatureStore.features.size

        class ViewHolder(
            private val developerOptionsDynamicFeatureStore: DeveloperOptionsDynamicFeatureStore,
            view: View
        ) :
            RecyclerView.ViewHolder(view) {

            fun bind(dynamicFeature: DynamicFeature<Boolean>, state: Boolean) {
                val checkBox = itemView as CheckBox
                checkBox.text = dynamicFeature.key
                checkBox.setTextColor(
                    ContextCompat.getColor(
                        checkBox.context,
                        R.color.maui_content_primary
                    )
                )
                checkBox.isChecked = state
                // The listener is replaced on every bind, so a recycled holder writes to the
                // feature it currently shows. isChecked is read after the click has already
                // toggled it, so it holds the new state.
                checkBox.setOnClickListener {
                    developerOptionsDynamicFeatureStore.setFeatureState(
                        dynamicFeature,
                        checkBox.isChecked
                    )
                }
            }
        }
    }

    companion object {
        fun show(activity: AppCompatActivity) {
            val fragmentManager = activity.supportFragmentManager
            // Returns early if any fragment already has a tag equal to this class's simple name,
            // which stops repeated calls from stacking sheets when the sheet was added under that
            // tag.
            if(fragmentManager.fragments.any { it.tag == DeveloperOptionsFragment::class.simpleName }) return

            val bottomSheetManager = BottomSheetManager(fragmentManager)
            bottomSheetManager.show(DeveloperOptionsFragment()) {}
        }
    }

}
