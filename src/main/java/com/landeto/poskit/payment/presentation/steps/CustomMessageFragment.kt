/*
 * Binds the shared PaymentViewModel to a custom-message payment layout. The fragment only inflates
 * the binding, attaches the view model and sets the lifecycle owner, leaving all content to the
 * layout's bindings.
 */
package com.landeto.poskit.payment.presentation.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landeto.poskit.common.ui.extensions.setupNavigationTransition
import com.landeto.poskit.databinding.FragmentPaymentCustomMessageBinding
import com.landeto.poskit.databinding.FragmentPaymentCustomMessageBindingImpl
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CustomMessageFragment : Fragment(), PoskitKoinComponent {
    private val viewModel: PaymentViewModel by sharedViewModel()
    /**
     * The binding is kept in a field so onViewCreated can reach it after onCreateView returns.
     */
    private lateinit var binding: FragmentPaymentCustomMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigationTransition()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through the Impl class still gives a FragmentPaymentCustomMessageBinding, so
        // it fits the field's type.
        binding = FragmentPaymentCustomMessageBindingImpl.inflate(inflater, container, false).apply {
            viewModel = this@CustomMessageFragment.viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData expressions in the layout do not update until a lifecycle owner is set. This
        // happens here, after the view exists, rather than at inflation.
        binding.lifecycleOwner = viewLifecycleOwner
    }
}
