/*
 * Shows the failed-authorization step of a payment through a data-bound layout that reads its
 * state from the PaymentViewModel it shares with the other step screens. onCreate sets up the
 * navigation transition, onCreateView inflates the binding and gives it the view model, and
 * onViewCreated then gives the binding its lifecycle owner.
 */
package com.landeto.poskit.payment.presentation.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPaymentAuthorizationFailedBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class PaymentAuthorizationFailedFragment : Fragment(), PoskitKoinComponent {

    /**
     * Koin's sharedViewModel takes the instance scoped to the host activity, so all step screens
     * see one payment state.
     */
    private val viewModel: PaymentViewModel by sharedViewModel()
    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPaymentAuthorizationFailedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPaymentAuthorizationFailedBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done here, after the view exists, so LiveData in layout expressions is observed only
        // while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
