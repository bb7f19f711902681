/*
 * Shows the pairing screen: it inflates the data-bound layout, hands it the PairingViewModel
 * shared with the host activity, and pulses the device icon. The two scale animations are chained
 * through their end listeners, so each one starts the other in an endless loop while the view
 * exists. init must attach those listeners before the first scaleUp starts. onDestroyView detaches
 * them and clears the animation before the binding is dropped, so no callback reaches a null
 * binding.
 */
package com.landeto.poskit.device.presentation.pairing.connection

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment

import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPairingBinding
import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.util.SimpleAnimationListener

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@Suppress("MagicNumber")
internal class PairingFragment : Fragment(com.landeto.poskit.R.layout.fragment_pairing), PoskitKoinComponent {

    private var _binding: FragmentPairingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion on the backing field.
     */
    private val binding: FragmentPairingBinding get() = _binding!!

    /**
     * Loaded lazily because requireContext needs an attached fragment; the same instances survive
     * view recreation, which is why onDestroyView detaches their listeners.
     */
    private val scaleUp: Animation by lazy { AnimationUtils.loadAnimation(requireContext(), com.landeto.poskit.R.anim.scale_up) }
    private val scaleDown: Animation by lazy { AnimationUtils.loadAnimation(requireContext(), com.landeto.poskit.R.anim.scale_down) }

    private val viewModel by sharedViewModel<PairingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPairingBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view's lifecycle so bound observers stop when the view is destroyed, even if
        // the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.imgContainer.clipToOutline = true
        // A very large corner radius clips the image container to a fully rounded shape
        binding.imgContainer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // When no view is passed in, the container's measured size is used instead.
                outline?.setRoundRect(0, 0,
                    view?.width ?: binding.imgContainer.measuredWidth,
                    view?.height ?: binding.imgContainer.measuredHeight,
                    1000f)
            }
        }

        init()

        binding.icDevice.startAnimation(scaleUp)
    }

    override fun onDestroyView() {
        // Listeners go first so that no end callback can restart the loop or touch the binding
        // once it is set to null below.
        scaleUp.setAnimationListener(null)
        scaleDown.setAnimationListener(null)
        binding.icDevice.clearAnimation()
        _binding = null
        super.onDestroyView()
    }

    private fun init() {
        scaleUp.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                binding.icDevice.startAnimation(scaleDown)
            }
        })

        scaleDown.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                binding.icDevice.startAnimation(scaleUp)
            }
        })
    }
}
