/*
 * Base class for bottom sheet dialogs that inflate a data-binding layout chosen by the subclass
 * and swap child fragments inside the sheet. Navigation calls are handed unchanged to a
 * BottomSheetNavigatorImpl, which reads this fragment's child fragment manager and dialog through
 * a lambda. On every start, touching outside no longer closes the dialog and the sheet is forced
 * fully expanded. The binding is only assigned in onCreateView, so subclasses must not touch it
 * before that point.
 */
package com.landeto.poskit.common.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.R
import com.landeto.poskit.di.PoskitKoinComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.android.ext.android.inject

abstract class BottomSheetNavigationFragment<T : ViewDataBinding> : BottomSheetDialogFragment(),
    BottomSheetNavigator, PoskitKoinComponent {

    private val logger: Logger by inject()

    /**
     * The lambda delays access to the fragment, so its child fragment manager and dialog are read
     * when each call runs, not while this field is being built.
     */
    private val navigator: BottomSheetNavigator = BottomSheetNavigatorImpl(target = { this }, logger)

    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    protected lateinit var binding: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding to the view lifecycle stops observed data from updating views after they are
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onStart() {
        super.onStart()

        dialog?.setCanceledOnTouchOutside(false)

        disablePeekHeight()
    }

    @get:LayoutRes
    protected abstract val layoutId: Int

    override fun startFragment(
        @IdRes containerId: Int,
        fragmentClass: Class<out Fragment>,
        view: View?,
        bundle: Bundle,
        addToBackStack: Boolean
    ) {
        navigator.startFragment(containerId, fragmentClass, view, bundle, addToBackStack)
    }

    override fun popFragment() {
        navigator.popFragment()
    }

    override fun postFragmentChangesAnimation() {
        navigator.postFragmentChangesAnimation()
    }

    /**
     * Does nothing if the dialog or its sheet view is not there yet, so a subclass that overrides
     * this takes over all expansion handling.
     */
    protected open fun disablePeekHeight() {
        val view = dialog?.findViewById<View>(R.id.design_bottom_sheet)

        view?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)

            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Peek height equal to the parent's height keeps the sheet from resting half-open
            OneShotPreDrawListener.add(it) {
                // This runs once just before the next draw, when the parent has been laid out, so
                // its height is known.
                bottomSheetBehavior.peekHeight = (view.parent as View).height
            }
        }
    }
}
