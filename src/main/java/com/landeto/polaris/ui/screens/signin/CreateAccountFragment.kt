/*
 * Drives the account-creation screen: every user input (text edits, focus changes, password
 * visibility, the create button and the menu items) is forwarded to CreateAccountViewModel, and
 * the view model's LiveData is rendered back into the views. Observers are registered in
 * onViewCreated against viewLifecycleOwner and update field errors, the button state, the
 * password-strength meter, navigation and alert dialogs. Dialogs go through the swappable
 * showAlertDialog field, which onViewCreated binds to the real builder and onDestroy resets to a
 * no-op. onPause asks the view model to reset its LiveData and empties the strength bar.
 */
package com.landeto.polaris.ui.screens.signin

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.landeto.maui.Button
import com.landeto.maui.EditTextPassword
import com.landeto.maui.FormEntry
import com.landeto.maui.PasswordEntry
import com.landeto.polaris.R
import com.landeto.polaris.domain.auth.interactors.SignUp
import com.landeto.polaris.domain.auth.interactors.ValidatePasswordRequirements.PasswordStrength

import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateAccountFragment : Fragment() {
    private val createAccountViewModel: CreateAccountViewModel by viewModel()
    /**
     * Every sign-up error branch calls this function; before onViewCreated and after onDestroy it
     * is a no-op, so calls then show nothing.
     */
    internal var showAlertDialog: (title: String, message: String) -> Unit = { _, _ -> }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.create_account_fragment, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The inflated item's id, menu_legal, is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.legal, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's up button only notifies the view model; the back stack is popped
            // later by the navigateBack observer. Returning true marks the item as consumed.
            android.R.id.home -> {
                createAccountViewModel.clickBack()
                true
            }
            R.id.menu_legal -> {
                createAccountViewModel.clickLegal()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Dropping the reference to showAlertDialogImpl means a late call does nothing instead of
        // reaching requireActivity, which throws on a detached fragment.
        showAlertDialog = { _, _ -> }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The view still exists in onPause, so requireView is valid here; the bar goes back to 0
        // along with the reset LiveData.
        createAccountViewModel.resetLiveData()
        requireView().findViewById<ProgressBar>(R.id.password_progress).progress = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before the observers below are registered, so a sign-up result delivered on
        // registration can already show a dialog.
        showAlertDialog = ::showAlertDialogImpl

        // Example: clearing "abc" gives before = 3 and s = "", so the empty password is still
        // forwarded; only an empty text that replaced zero characters is dropped.
        requireView().findViewById<PasswordEntry>(R.id.create_account_password).setOnTextChanged { s, _, before, _ ->
            // Ignore an empty text that replaced nothing.
            if (!(before == 0 && s.toString() == "")) {
                createAccountViewModel.passwordChanged(s.toString())
            }
        }
        requireView().findViewById<PasswordEntry>(R.id.create_account_password).editText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                createAccountViewModel.passwordFocused()
            }
        }
        (requireView().findViewById<PasswordEntry>(R.id.create_account_password).editText as? EditTextPassword)?.setOnPasswordVisibilityChanged {
            createAccountViewModel.showPasswordClicked(it)
        }

        // Unlike the password listener, every email change is forwarded, including an empty one.
        requireView().findViewById<FormEntry>(R.id.create_account_email).setOnTextChanged { s, _, _, _ ->
            createAccountViewModel.emailChanged(s.toString())
        }
        requireView().findViewById<FormEntry>(R.id.create_account_email).editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                createAccountViewModel.emailFocused()
            }
        }
        requireView().findViewById<FormEntry>(R.id.create_account_username).setOnTextChanged { s, _, _, _ ->
            createAccountViewModel.usernameChanged(s.toString())
        }
        requireView().findViewById<FormEntry>(R.id.create_account_username).editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                createAccountViewModel.usernameFocused()
            }
        }
        requireView().findViewById<Button>(R.id.create_account_button).setOnClickListener {
            // The three values are read from the fields at click time, not taken from the
            // text-change callbacks.
            createAccountViewModel.createAccountClicked(
                requireView().findViewById<FormEntry>(R.id.create_account_email).text,
                requireView().findViewById<FormEntry>(R.id.create_account_username).text,
                requireView().findViewById<PasswordEntry>(R.id.create_account_password).text
            )
        }

        // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so a view
        // recreated from the back stack does not pile up duplicate observers. True sets the
        // required-field message; false clears it with null.
        createAccountViewModel.emailEmpty.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<FormEntry>(R.id.create_account_email).errorMessage =
                if (it) getString(R.string.email_required) else null
        })
        createAccountViewModel.usernameEmpty.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<FormEntry>(R.id.create_account_username).errorMessage =
                if (it) getString(R.string.username_required) else null
        })
        createAccountViewModel.passwordEmpty.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<PasswordEntry>(R.id.create_account_password).errorMessage =
                if (it) getString(R.string.password_required) else null
        })
        // The button's loading state mirrors isLoading directly.
        createAccountViewModel.isLoading.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<Button>(R.id.create_account_button).setLoading(it)
        })
        // The flag is inverted because the view model reports disabled while the view takes
        // isEnabled.
        createAccountViewModel.createAccounButtonDisabled.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<Button>(R.id.create_account_button).isEnabled = !it
        })
        // Success sets RESULT_OK on the host activity and finishes it, returning to whoever
        // started it; each other result shows a titled alert, and null does nothing.
        createAccountViewModel.signUpResult.observe(viewLifecycleOwner, Observer {
            when (it) {
                is SignUp.Result.Success -> {
                    requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                is SignUp.Result.UserTaken -> {
                    showAlertDialog(getString(R.string.create_account_uhoh), getString(R.string.create_account_user_taken))
                }
                is SignUp.Result.InvalidEmail -> {
                    showAlertDialog(getString(R.string.create_account_oops), getString(R.string.create_account_email_invalid))
                }
                is SignUp.Result.UsernameTooShort -> {
                    showAlertDialog(getString(R.string.create_account_uhoh), getString(R.string.create_account_username_too_short))
                }
                is SignUp.Result.UsernameTooLong -> {
                    showAlertDialog(getString(R.string.create_account_uhoh), getString(R.string.create_account_username_too_long))
                }
                is SignUp.Result.ScriptTag -> {
                    showAlertDialog(getString(R.string.create_account_ohno), getString(R.string.create_account_username_script_tag))
                }
                is SignUp.Result.Captcha -> {
                    showAlertDialog(getString(R.string.create_account_ohno), getString(R.string.create_account_account_creation_throttling))
                }
                is SignUp.Result.UnhandledError -> {
                    showAlertDialog(getString(R.string.create_account_ohno), getString(R.string.create_account_unhandled_error))
                }
                null -> {}
            }
        })

        // Each strength maps to a bar color, a progress value and a label; for example, Moderate
        // gives a yellow bar at 55. The nine-character hint is written at every level.
        createAccountViewModel.passwordStrength.observe(viewLifecycleOwner, Observer {
            when (it) {
                PasswordStrength.VeryWeak -> {
                    setPasswordError(
                        ContextCompat.getColor(requireContext(), R.color.maui_red),
                        10,
                        getString(R.string.at_least_nine_characters),
                        getString(R.string.password_very_weak)
                    )
                }
                PasswordStrength.Weak -> {
                    setPasswordError(
                        ContextCompat.getColor(requireContext(), R.color.maui_red),
                        25,
                        getString(R.string.at_least_nine_characters),
                        getString(R.string.password_weak)
                    )
                }
                PasswordStrength.Moderate -> {
                    setPasswordError(
                        ContextCompat.getColor(requireContext(), R.color.maui_yellow),
                        55,
                        getString(R.string.at_least_nine_characters),
                        getString(R.string.password_moderate)
                    )
                }
                PasswordStrength.Strong -> {
                    setPasswordError(
                        ContextCompat.getColor(requireContext(), R.color.maui_green),
                        75,
                        getString(R.string.at_least_nine_characters),
                        getString(R.string.password_strong)
                    )
                }
                PasswordStrength.VeryStrong -> {
                    setPasswordError(
                        ContextCompat.getColor(requireContext(), R.color.maui_green),
                        100,
                        getString(R.string.at_least_nine_characters),
                        getString(R.string.password_very_strong)
                    )
                }
                null -> {}
            }
        })

        // Only true pops the back stack; false is ignored.
        createAccountViewModel.navigateBack.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireActivity().supportFragmentManager.popBackStack()
            }
        })

        createAccountViewModel.navigateLegal.observe(viewLifecycleOwner, Observer {
            if (it) {
                // Replaces the content of main_content with LegalFragment and records the
                // transaction under that class's simple name, so back returns to this screen.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.main_content, LegalFragment())
                    .addToBackStack(LegalFragment::class.simpleName)
                    .commit()
            }
        })
        // Called last, after every listener and observer is in place.
        createAccountViewModel.impression()
    }

    /**
     * Sets four views in one step: bar tint, bar progress, hint text and strength label. The hint
     * is rewritten even for strong passwords.
     */
    private fun setPasswordError(color: Int, progress: Int, error_message: String, strength_message: String) {
        requireView().findViewById<ProgressBar>(R.id.password_progress).progressTintList = ColorStateList.valueOf(color)
        requireView().findViewById<ProgressBar>(R.id.password_progress).progress = progress
        requireView().findViewById<TextView>(R.id.password_error).text = error_message
        requireView().findViewById<TextView>(R.id.password_strength).text = strength_message
    }

    private fun showAlertDialogImpl(title: String, message: String) {
        // Built on the activity as its context; the single OK button only dismisses the dialog.
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
