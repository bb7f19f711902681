/*
 * Builds one radio button per verification method and, when continue is tapped, hands the checked
 * method to the listener set with setOnContinueTapped. setAccountVerificationMethods stores the
 * list and rebuilds the radio group, giving each button its list index as its view id. The
 * continue handler uses that id to find the method in the stored list, so the list and the button
 * ids must always be replaced together. Calling setAccountVerificationMethods again drops the old
 * buttons and checks the first new one.
 */
package com.landeto.maui.components.verification

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.landeto.gdkitx.android.setDebounceClickListener
import com.landeto.maui.Button
import com.landeto.maui.R

/**
 * Lists the ways to receive a verification code, one selectable at a time (the first at the
 * start), and a continue button that reports the selected one.
 */
class AccountVerificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The list last passed in; the radio button ids are indexes into it.
     */
    private var methods: List<AccountVerificationMethod> = emptyList()
    private var onContinueTapped: ((AccountVerificationMethod) -> Unit)? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.maui_view_account_verification, this)
        // With nothing checked the id is -1, and before any methods are set the list is empty; in
        // both cases getOrNull returns null and no callback runs. Without a listener a tap also
        // does nothing.
        findViewById<Button>(R.id.continue_button).setDebounceClickListener {
            val selected = findViewById<RadioGroup>(R.id.methods).checkedRadioButtonId
            methods.getOrNull(selected)?.let { onContinueTapped?.invoke(it) }
        }
    }

    fun setAccountVerificationMethods(methods: List<AccountVerificationMethod>) {
        this.methods = methods
        val group = findViewById<RadioGroup>(R.id.methods)
        group.clearCheck()
        group.removeAllViews()
        methods.forEachIndexed { index, method ->
            group.addView(RadioButton(context).apply {
                // The index as id lets the continue handler look the method up directly: the third
                // method gets id 2 and maps back to methods[2].
                id = index
                text = context.getString(R.string.maui_verification_method, method.name, method.contactHint)
            })
        }
        if (methods.isNotEmpty()) group.check(0)
        // An empty list leaves no button to check, so continue is disabled rather than doing
        // nothing on tap.
        findViewById<Button>(R.id.continue_button).isEnabled = methods.isNotEmpty()
    }

    fun setOnContinueTapped(listener: (AccountVerificationMethod) -> Unit) {
        onContinueTapped = listener
    }
}
