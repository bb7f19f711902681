/*
 * Shows the payments block screen by binding its layout to BlockScreenViewModel. URIs from openUrl
 * become ACTION_VIEW intents, and the variant value picks the title, body, CTA text and secondary
 * controls. Each resume reports an impression.
 */
package com.landeto.phoenix.payments.ui.screens.blockscreen

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.FragmentPaymentsBlockScreenBinding
import com.landeto.phoenix.payments.di.PaymentsKoinComponent
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingProvider

import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockScreenFragment :
    Fragment(R.layout.fragment_payments_block_screen),
    PaymentsKoinComponent {

    private val viewModel: BlockScreenViewModel by viewModel()
    private val binding: FragmentPaymentsBlockScreenBinding by DataBindingProvider()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout reaches the view model's state and click handlers through this binding
        // variable. Using viewLifecycleOwner ties binding updates to the view's lifecycle rather
        // than the fragment's.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Each URI the view model sends opens in whatever app handles ACTION_VIEW for it.
        viewModel.openUrl.observe(viewLifecycleOwner) {
            startActivity(Intent(Intent.ACTION_VIEW, it))
        }

        // Both branches set every property either one touches, so switching variant in either
        // direction leaves no text, alignment or visibility from the other.
        viewModel.variant.observe(viewLifecycleOwner) {
            if(it == BlockScreenViewModel.Variant.VARIANT_B) {
                binding.blockScreenPreTitle.visibility = View.VISIBLE
                binding.blockScreenTitle.setText(R.string.block_screen_title_variant_b)
                binding.blockScreenCtaButton.setText(R.string.block_screen_cta_variant_b)
                binding.blockScreenBodyText.setText(R.string.block_screen_body_variant_b)
                binding.blockScreenBodyText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                binding.blockScreenCtaSecondaryBtn.visibility = View.GONE
               binding.blockScreenCtaSecondaryTxt.visibility = View.GONE
            } else {
                binding.blockScreenPreTitle.visibility = View.GONE
                binding.blockScreenTitle.setText(R.string.block_screen_title)
                binding.blockScreenCtaButton.setText(R.string.block_screen_cta)
                binding.blockScreenBodyText.setText(R.string.block_screen_body)
                binding.blockScreenBodyText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                binding.blockScreenCtaSecondaryBtn.visibility = View.VISIBLE
                binding.blockScreenCtaSecondaryTxt.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This runs on every resume, including a return from an opened URL, so one visit can report
     * several impressions.
     */
    override fun onResume() {
        super.onResume()
        viewModel.screenImpression()
    }
}
