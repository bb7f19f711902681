/*
 * A bottom sheet whose layout is bound to a view model created for the product id that newInstance
 * put in the arguments. The bound layout drives the inputs. The only code-side wiring is closing
 * the sheet when the view model emits on closeScreenLiveData.
 */
package com.landeto.phoenix.payments.ui.screens.order.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fentarex.phoenix.payments.databinding.DialogProductSelectionBinding
import com.landeto.phoenix.payments.ui.reusable.screens.BaseBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Lets the user pick quantity, notes and variations of a catalog product and add it to the cart.
 */
internal class AddItemDialog : BaseBottomSheetDialogFragment() {

    /**
     * Created lazily on first access, which is in onCreateView, and the product id is read at that
     * moment. With no arguments, null is passed as the parameter.
     */
    private val viewModel: AddItemViewModel by viewModel {
        parametersOf(arguments?.getString(AddItemViewModel.PARAM_PRODUCT_ID))
    }
    private lateinit var binding: DialogProductSelectionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogProductSelectionBinding.inflate(inflater, container, false)
        // The view lifecycle owner lets LiveData used in the layout update the views, and stops
        // those updates when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any emitted value closes the sheet; the value itself is ignored.
        viewModel.closeScreenLiveData.observe(viewLifecycleOwner) { dismiss() }
    }

    companion object {
        fun newInstance(productId: String) = AddItemDialog().apply {
            // The key is the one the view model declares, so the id is found under that name.
            arguments = bundleOf(AddItemViewModel.PARAM_PRODUCT_ID to productId)
        }
    }
}
