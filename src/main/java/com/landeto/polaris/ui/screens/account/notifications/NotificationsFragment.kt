/*
 * Shows the notifications screen through data binding to a NotificationsViewModel that is shared
 * with the host activity. Lifecycle callbacks are forwarded to it: resuming refreshes the push
 * state and logs an impression, and destruction logs a back press. The push pill logs a click and
 * then opens the system notification settings for this app. The back button pops the parent back
 * stack.
 */
package com.landeto.polaris.ui.screens.account.notifications

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.landeto.maui.Button
import com.landeto.polaris.R
import com.landeto.polaris.databinding.FragmentNotificationsBinding

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationsFragment : Fragment() {

    companion object {
        fun newInstance() = NotificationsFragment()
    }

    /**
     * Scoped to the activity, so every fragment in it that asks for this view model gets the same
     * instance, and the instance outlives this fragment.
     */
    private val viewModel: NotificationsViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentNotificationsBinding>(
                inflater, R.layout.fragment_notifications, container, false
            )
        // Without a lifecycle owner, LiveData bound in the layout, such as
        // pushNotificationsEnabled, would not refresh the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from system settings, so a change the user
        // made there shows up right away.
        viewModel.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(R.id.notificationsBackButton).setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        view.findViewById<Button>(R.id.pushNotificationsPill).setOnClickListener {
            clickedPushNotifications()
        }
    }

    private fun clickedPushNotifications() {
        // Logged before the settings screen opens, so the button_type reflects the state read at
        // the last resume.
        viewModel.metricsPushNotificationsClickEvent()
        // When the fragment is detached, context is null and nothing is opened.
        context?.let {
            val intent = Intent()
            // Opens system settings in its own task instead of stacking it inside this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // Tells the settings screen which app's notification page to show.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
            startActivity(intent)
        }
    }
}
