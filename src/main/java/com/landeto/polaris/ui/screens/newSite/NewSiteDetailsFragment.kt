/*
 * Collects a new site's name and industry, then asks its view model to create the site. A
 * per-fragment NewSiteDetailsViewModel holds the form state and is seeded in onCreate with the
 * template chosen earlier in the shared NewSiteViewModel. User actions go to that view model, and
 * the fragment reacts only to its LiveData. The viewState drives the continue button, dialogs,
 * toasts and the jump to the editor, while onIndustryTapped opens category search through the
 * hosting OnboardingActivity. The chosen category comes back as a fragment result on the
 * activity's fragment manager.
 */
package com.landeto.polaris.ui.screens.newSite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.landeto.polaris.R
import com.landeto.polaris.databinding.FragmentNewSiteDetailsBinding
import com.landeto.polaris.domain.website.models.Category
import com.landeto.polaris.extensions.hideKeyboard
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.OnboardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewSiteDetailsFragment : Fragment() {

    private lateinit var binding: FragmentNewSiteDetailsBinding

    private val viewModel: NewSiteDetailsViewModel by viewModel()
    /**
     * Activity-scoped through Koin, so it carries the template picked in the earlier screen of the
     * same activity.
     */
    private val newSiteViewModel: NewSiteViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists; with no template selected the
        // details model is left unseeded.
        newSiteViewModel.selectedTemplate?.let { viewModel.setTemplate(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewSiteDetailsBinding.inflate(layoutInflater, container, false)
        // Lets data-bound expressions in the layout observe LiveData only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            hideKeyboard()
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.continueButton.setOnClickListener {
            hideKeyboard()
            viewModel.createWebsite()
        }

        // The metric is sent on every focus gain, not once per visit.
        binding.siteDetailName.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.sendSiteNameMetric()
            }
        }

        binding.siteDetailName.setAfterTextChanged {
            viewModel.updateWebsiteName(it.toString())
        }

        binding.siteDetailIndustry.setOnClickListener {
            hideKeyboard()
            viewModel.industryTapped()
        }

        viewModel.onIndustryTapped.observe(
            viewLifecycleOwner
        ) { category ->
            (requireActivity() as OnboardingActivity).showNewSiteSearchCategoryFragment(category)
        }

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.siteDetailIndustry.text = state.category?.name ?: ""
            when (state.state) {
                NewSiteDetailsViewModel.ViewState.ViewStateProgress.INIT -> {
                    binding.continueButton.isEnabled = false
                    binding.continueButton.setLoading(false)
                }
                NewSiteDetailsViewModel.ViewState.ViewStateProgress.READY -> {
                    binding.continueButton.isEnabled = true
                    binding.continueButton.setLoading(false)
                }
                NewSiteDetailsViewModel.ViewState.ViewStateProgress.LOADING -> {
                    // Only the spinner changes; the enabled state stays as the previous state left
                    // it.
                    binding.continueButton.setLoading(true)
                }
                // Shows a dialog and leaves the button untouched.
                NewSiteDetailsViewModel.ViewState.ViewStateProgress.STILL_LOADING -> {
                    AlertDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.new_site_still_loading_title))
                        .setMessage(getString(R.string.new_site_still_loading_message))
                        .setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }.create().show()
                }
                // Requires state.website to be non-null; the !! throws otherwise.
                NewSiteDetailsViewModel.ViewState.ViewStateProgress.FINISH -> {
                    binding.continueButton.setLoading(false)
                    (requireActivity() as OnboardingActivity).showWebsiteEditor(state.website!!)
                }
                NewSiteDetailsViewModel.ViewState.ViewStateProgress.CATEGORY_ERROR -> {
                    binding.siteDetailIndustry.hint = getString(R.string.site_details_category_empty)
                    binding.continueButton.isEnabled = false
                }
                // Re-enables the button so the user can retry creation.
                NewSiteDetailsViewModel.ViewState.ViewStateProgress.ERROR -> {
                    binding.continueButton.isEnabled = true
                    binding.continueButton.setLoading(false)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.site_details_error_creating_website),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Called on each onViewCreated, so every view recreation reports it.
        viewModel.impression()

        // When a category was selected, this fragment gets back the result
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "categoryResult",
            viewLifecycleOwner
        ) { _,
            bundle ->
            val result = bundle.getSerializable("arg_categoryResult") as Category
            // The cast throws if the bundle lacks a Category under arg_categoryResult.
            viewModel.updateIndustry(result)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refills the field from viewState so the typed name shows again; nothing happens before a
        // name has been stored.
        viewModel.viewState.value?.websiteName?.let {
            binding.siteDetailName.editText.setText(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The bottom navigation is hidden only under MainActivity while this fragment is attached;
        // onDetach shows it again.
        if (context is MainActivity) {
            val nav: BottomNavigationView? = context.findViewById(R.id.nav_view)
            nav?.visibility = View.GONE
        }
    }

    override fun onDetach() {
        super.onDetach()
        val context = requireContext()
        if (context is MainActivity) {
            val nav: BottomNavigationView = context.findViewById(R.id.nav_view)
            nav.visibility = View.VISIBLE
        }
    }
}
