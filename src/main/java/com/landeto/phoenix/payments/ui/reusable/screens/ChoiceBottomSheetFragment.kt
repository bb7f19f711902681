/*
 * Bottom sheet that shows a title, message and confirm button from its navigation arguments;
 * confirming posts a fragment result under the caller's request key and closes the sheet, while
 * cancelling only closes it.
 */
package com.landeto.phoenix.payments.ui.reusable.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.fentarex.phoenix.payments.databinding.DialogChoiceMessageBinding
import com.landeto.phoenix.payments.ui.reusable.extensions.argumentsOrEmpty

internal class ChoiceBottomSheetFragment : BaseBottomSheetDialogFragment() {
    private lateinit var binding: DialogChoiceMessageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogChoiceMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if any of the four text arguments is absent or null.
        val args = ChoiceBottomSheetFragmentArgs.fromBundle(argumentsOrEmpty())
        binding.title.text = args.title
        binding.message.text = args.message
        binding.confirm.text = args.buttonText
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            // Missing metadata is sent as an empty Bundle, so the listener registered for
            // requestKey always gets a non-null result.
            setFragmentResult(args.requestKey, args.metadata ?: Bundle.EMPTY)
            dismiss()
        }
    }
}
