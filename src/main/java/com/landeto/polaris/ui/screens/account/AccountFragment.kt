/*
 * Account screen that binds a view model shared with the hosting activity to a data-bound layout.
 * It turns the view model's event LiveData into navigation, browser launches and dialogs.
 * onCreateView seeds the package name and wires the binding. onViewCreated records a screen
 * impression, seeds the version name and registers observers tied to the view lifecycle, so they
 * stop when the view is destroyed. The notifications and legal screens are added over
 * R.id.main_content in the parent fragment manager, and the close button pops that back stack.
 */
package com.landeto.polaris.ui.screens.account

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.landeto.polaris.R
import com.landeto.polaris.databinding.FragmentAccountBinding
import com.landeto.polaris.extensions.getVersionName
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.ui.reusable.bindings.visibleOrGone
import com.landeto.polaris.ui.reusable.lifecycleActivity
import com.landeto.polaris.ui.screens.account.notifications.NotificationsFragment
import com.landeto.polaris.ui.screens.signin.LegalFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Locale

class AccountFragment : Fragment() {
    /**
     * The activity is both owner and store owner, so other fragments of the same activity share
     * this instance and its state.
     */
    private val accountViewModel: AccountViewModel by sharedViewModel(owner = {
        ViewModelOwner.from(requireActivity(), requireActivity())
    })

    companion object {
        fun newInstance() = AccountFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before binding so the layout sees it on first bind. lifecycleActivity is nullable,
        // so the value may be null.
        accountViewModel.appPackageName.value = lifecycleActivity?.packageName
        val binding = DataBindingUtil.inflate<FragmentAccountBinding>(inflater, R.layout.fragment_account, container, false)
        // With a lifecycle owner, LiveData expressions in the layout update while the fragment is
        // active.
        binding.lifecycleOwner = this
        binding.viewModel = accountViewModel
        binding.accountViewClicks = accountViewModel.accountViewClicks
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountViewModel.accountMetricsScreenImpression()
        accountViewModel.versionName.value = getVersionName()

        // Each event opens its URL in the in-app web view with the event's own user agent and
        // metrics writer. The cast throws if the host is not an AppCompatActivity.
        accountViewModel.launchUrlEvent.observe(viewLifecycleOwner) {
            WebviewHelper.launchUrl(
                lifecycleActivity as AppCompatActivity,
                it.url,
                it.userAgent,
                it.metricsWriter
            )
        }

        // If no app can handle the VIEW intent, the exception is caught, the view model is told
        // and a generic error dialog appears.
        accountViewModel.launchExternalBrowserEvent.observe(viewLifecycleOwner) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            } catch (exception: ActivityNotFoundException) {
                accountViewModel.unableToLaunchBrowser()
                showErrorAlert()
            }
        }

        accountViewModel.notificationsClickEvent.observe(viewLifecycleOwner) {
            // add rather than replace keeps the account screen beneath the notifications screen,
            // and Back pops the entry.
            parentFragmentManager.beginTransaction()
                .add(R.id.main_content, NotificationsFragment.newInstance())
                .addToBackStack("javaClass")
                .commit()
        }

        accountViewModel.showLegal.observe(viewLifecycleOwner) {
            parentFragmentManager.beginTransaction()
                .add(R.id.main_content, LegalFragment())
                .addToBackStack("javaClass")
                .commit()
        }

        // Feedback clicks trigger no action here.
        accountViewModel.feedbackClickEvent.observe(viewLifecycleOwner) {
        }

        // The button text is set directly here rather than through the binding.
        accountViewModel.announcementButtonText.observe(viewLifecycleOwner) {
            requireView().findViewById<Button>(R.id.announcementResourcesButton).text = it
        }

        requireView().findViewById<ImageButton>(R.id.close_button).setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        val year = Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR)
        requireView().findViewById<TextView>(R.id.copyrightInfo).text = String.format(getString(R.string.copyright_info), year)

        // visibleOrGone toggles the notifications button with the enabled flag.
        accountViewModel.pushNotificationsEnabled.observe(viewLifecycleOwner) {
            requireView().findViewById<View>(R.id.notificationsButton).visibleOrGone(it)
        }
    }

    /**
     * Cancelable dialog whose single neutral button cancels it.
     */
    private fun showErrorAlert() {
        requireContext().run {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.generic_error_title)
            builder.setMessage(R.string.generic_error_message)
            builder.setCancelable(true)
            builder.setNeutralButton(R.string.dialog_not_available_button) { dialog, _ -> dialog.cancel() }
            builder.show()
        }
    }

    /**
     * Returns null when there is no activity, context, package manager or version name. Otherwise
     * it wraps the version in the R.string.app_version text.
     */
    private fun getVersionName() = lifecycleActivity?.let { activity ->
        context?.packageManager?.let { packageManager ->
            packageManager.getVersionName(activity)?.let { version ->
                activity.getString(R.string.app_version, version)
            }
        }
    }
}
