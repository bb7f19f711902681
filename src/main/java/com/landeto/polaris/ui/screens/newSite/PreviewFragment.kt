/*
 * Shows a preview of the chosen website template in a WebView and moves the user on from it. The
 * template comes from the activity-shared NewSiteViewModel, or from the saved bundle after
 * recreation, and is handed to PreviewViewModel, whose template LiveData drives the WebView load.
 * Button clicks are forwarded to PreviewViewModel, and the fragment reacts to its
 * showNewSiteDetails, showSignIn and close LiveData by swapping to the details fragment, signing
 * in and opening MainActivity, or popping the back stack. While attached to MainActivity the
 * bottom navigation is hidden, and it is shown again on detach.
 */
package com.landeto.polaris.ui.screens.newSite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.R
import com.landeto.polaris.components.api.websites.models.WebsiteTemplatesResponse
import com.landeto.polaris.components.logging.GdprCompliantLogMessage
import com.landeto.polaris.domain.auth.AuthenticationNavigation
import com.landeto.polaris.domain.auth.models.Screen
import com.landeto.polaris.helpers.warn
import com.landeto.polaris.providers.auth.AuthenticationNavigationImpl
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.OnboardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class PreviewFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the selected template is the
     * same one other fragments of that activity set and read.
     */
    private val viewModel: NewSiteViewModel by sharedViewModel()
    private val authenticationNavigation: AuthenticationNavigation =
        with(AuthenticationNavigationImpl) { createAuthenticationNavigation() }
    private val previewViewModel: PreviewViewModel by viewModel()
    private val logger: Logger by inject()
    /**
     * Sign-in is launched in this injected scope, not a lifecycle scope of this fragment, so it
     * can finish after the fragment has been detached.
     */
    private val applicationCoroutineScope: CoroutineScope by inject(named("applicationCoroutineScope"))

    companion object {
        private const val SELECTED_TEMPLATE_KEY = "selectedTemplate"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation. After recreation the saved template is pushed back
        // into both view models, since the shared one may have lost it.
        savedInstanceState?.let {
            val template = it.getSerializable(SELECTED_TEMPLATE_KEY) as WebsiteTemplatesResponse.Template?
            template?.let { currentTemplate ->
                viewModel.setSelectedTemplate(currentTemplate)
                previewViewModel.setTemplate(currentTemplate)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_new_site_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If neither the bundle nor the shared view model holds a template, nothing is set here
        // and the WebView loads nothing.
        viewModel.selectedTemplate?.let { template ->
            previewViewModel.setTemplate(template)
        }

        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            previewViewModel.closeClick()
        }

        requireView().findViewById<TextView>(R.id.startButton).setOnClickListener {
            previewViewModel.startClick()
        }

        // Only OnboardingActivity can show the details step. In any other host this event is
        // ignored.
        previewViewModel.showNewSiteDetails.observe(viewLifecycleOwner) { selectedTemplate ->
            if (requireActivity() is OnboardingActivity) {
                (requireActivity() as OnboardingActivity).showNewSiteDetailsFragment()
            }
        }

        previewViewModel.showSignIn.observe(viewLifecycleOwner) {
            logger.log(GdprCompliantLogMessage(LogLevel.INFO, "[Auth Debug] signIn called from PreviewFragment"))
            // Main dispatcher because the block starts an activity and finishes the current one. A
            // null sign-in result means no navigation happens.
            applicationCoroutineScope.launch(Dispatchers.Main) {
                val result = authenticationNavigation.signIn(Screen.Main)
                result?.let {
                    try {
                        requireActivity().startActivity(
                            Intent(requireContext(), MainActivity::class.java).apply {
                                // NEW_TASK together with CLEAR_TASK replaces the current task, so
                                // MainActivity becomes its root and Back does not return to this
                                // flow.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                putExtra("onboardingUrl", previewViewModel.buildOnboardingUrl())
                            }
                        )
                        requireActivity().finish()
                    } catch (uninitialisedException: UninitializedPropertyAccessException) {
                        logger.warn(uninitialisedException.toString())
                    } catch (detachedException: IllegalStateException) {
                        logger.warn(detachedException.toString())
                    }
                }
            }
        }

        previewViewModel.close.observe(viewLifecycleOwner) { selectedTemplate ->
            requireActivity().supportFragmentManager.popBackStack()
        }

        previewViewModel.template.observe(viewLifecycleOwner) { template ->
            requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
            // Returning true after loading the URL in the same view keeps followed links inside
            // this WebView instead of handing them to another app.
            requireView().findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    view.loadUrl(url)
                    return true
                }
            }
            requireView().findViewById<WebView>(R.id.webView).loadUrl("https://${template.previewUrl}")
        }

        // Runs on every view creation, including after a configuration change.
        previewViewModel.impression()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the shared template, which may be null, so onCreate can restore it.
        outState.putSerializable(SELECTED_TEMPLATE_KEY, viewModel.selectedTemplate)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            // The safe call skips hiding when the layout has no nav_view.
            context.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility = View.GONE
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the hiding done in onAttach.
        if (requireContext() is MainActivity) {
            (requireContext() as MainActivity).findViewById<BottomNavigationView>(R.id.nav_view).visibility = View.VISIBLE
        }
    }
}
