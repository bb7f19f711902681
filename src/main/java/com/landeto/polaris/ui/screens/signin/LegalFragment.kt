/*
 * Shows a set of legal-document buttons and forwards each tap to LegalViewModel. The view model
 * answers through LiveData, and the fragment observes it either to pop itself off the back stack
 * or to open a URL through WebviewHelper. The action bar's Up button also goes through the view
 * model, so every back navigation runs through the same observer. An impression is reported each
 * time the view is set up.
 */
package com.landeto.polaris.ui.screens.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.landeto.polaris.R
import com.landeto.polaris.helpers.WebviewHelper

import org.koin.androidx.viewmodel.ext.android.viewModel

class LegalFragment : Fragment() {

    private val legalViewModel: LegalViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.legal_fragment, container, false)
        // Without this call, onOptionsItemSelected below would not receive the Up/Home item.
        setHasOptionsMenu(true)
        return view
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // The fragment does not pop itself here. The view model emits navigateBack, and
                // the observer in onViewCreated does the pop.
                legalViewModel.clickBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
        // re-creating the view does not stack duplicates.
        legalViewModel.navigateBack.observe(viewLifecycleOwner) { navigateBack ->
            if (navigateBack) {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        legalViewModel.launchUrl.observe(viewLifecycleOwner) {
            // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
            WebviewHelper.launchUrl(
                requireActivity() as AppCompatActivity,
                it.url,
                it.userAgent,
                it.metricsWriter
            )
        }

        requireView().findViewById<Button>(R.id.terms_conditions_button).setOnClickListener {
            legalViewModel.clickTermsAndConditions()
        }

        requireView().findViewById<Button>(R.id.privacy_policy_button).setOnClickListener {
            legalViewModel.clickPrivacyPolicy()
        }

        requireView().findViewById<Button>(R.id.dont_sell_info_button).setOnClickListener {
            legalViewModel.clickDontSellMyInfo()
        }

        requireView().findViewById<Button>(R.id.additional_legal_button).setOnClickListener {
            legalViewModel.clickAdditionalLegal()
        }

        // Runs on every view creation, so returning to this fragment from the back stack counts as
        // another impression.
        legalViewModel.impression()
    }
}
