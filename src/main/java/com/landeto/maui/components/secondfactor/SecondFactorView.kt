/*
 * Lets a user type a second-factor code, verify it and ask for a new one. Each text change runs
 * the code through the view model's validator and moves the private state between PENDING and
 * VALID. Tapping verify sets WORKING and hands the code and a reply callback to
 * onVerifyCodeButtonTapped. Every write to state or resendCodeEnabled calls refreshUI, which sets
 * the button and the link from those two values. Tapping resend hides the link and shows the sent
 * note until RESEND_CODE_DELAY has passed.
 */
package com.landeto.maui.components.secondfactor

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landeto.gdkitx.android.setDebounceClickListener
import com.landeto.maui.Button
import com.landeto.maui.PasswordEntry
import com.landeto.maui.R
import com.landeto.maui.components.secondfactor.validation.SecondFactorValidator

class SecondFactorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * PENDING means the code fails the validator, VALID means it can be sent, and WORKING means a
     * verify call is out, so the button shows loading and both controls are disabled.
     */
    private enum class State { PENDING, VALID, WORKING }

    var onResendCodeTapped: (() -> Unit)? = null
    /**
     * Gets the entered code and a reply callback. The view leaves WORKING only when the reply is
     * called, with an error message or null, or when the text changes.
     */
    var onVerifyCodeButtonTapped: ((String, (String?) -> Unit) -> Unit)? = null

    /**
     * These are computed getters, so each access searches the inflated tree, and they resolve only
     * after the inflate call in init.
     */
    private val title: TextView get() = findViewById(R.id.title)
    private val description: TextView get() = findViewById(R.id.description)
    private val resend_code: TextView get() = findViewById(R.id.resend_code)
    private val code_sent: TextView get() = findViewById(R.id.code_sent)
    private val code: PasswordEntry get() = findViewById(R.id.code)
    private val verify_code_button: Button get() = findViewById(R.id.verify_code_button)

    private val viewModel = SecondFactorViewModel()
    /**
     * The setter does not run for this initial value, so the controls keep their layout defaults
     * until the first change.
     */
    private var state = State.PENDING
        set(value) {
            field = value
            refreshUI()
        }
    private var resendCodeEnabled = true
        set(value) {
            field = value
            refreshUI()
        }

    init {
        inflate(context, R.layout.maui_view_second_factor, this)

        context.obtainStyledAttributes(attrs, R.styleable.SecondFactorView).apply {
            title.text = getString(R.styleable.SecondFactorView_title)
            description.text = getString(R.styleable.SecondFactorView_description)
            resend_code.text = getString(R.styleable.SecondFactorView_resendCodeText)
            code_sent.text = getString(R.styleable.SecondFactorView_codeSentText)
            code.label = getString(R.styleable.SecondFactorView_codeLabel)
            verify_code_button.text =
                getString(R.styleable.SecondFactorView_verifyCodeButtonText)

            recycle()
        }

        // The link fades to 0 in 250 ms. The note waits 250 ms and reaches 0.5 at 500 ms. At 60000
        // ms the link fades back and the note clears.
        setDebounceClickListener(resend_code) {
            disableResendCode()
            onResendCodeTapped?.invoke()

            // Re-enable resending the code after a fixed delay
            val timeoutDelay = RESEND_CODE_DELAY
            Handler().postDelayed({ fadeInResendCode() }, timeoutDelay)
        }

        code.setAfterTextChanged {
            code.errorMessage = null
            state =
                if (viewModel.validate(code.text)) {
                    State.VALID
                } else {
                    State.PENDING
                }
        }

        setDebounceClickListener(verify_code_button) {
            state = State.WORKING
            // The reply shows the returned message, or clears it when null, and returns to VALID
            // so the same code can be sent again.
            onVerifyCodeButtonTapped?.invoke(code.text) { errorMessage ->
                code.errorMessage = errorMessage
                state = State.VALID
            }
        }
    }

    fun setValidator(validator: SecondFactorValidator) {
        viewModel.secondFactorValidator = validator
    }

    private fun disableResendCode() {
        resend_code
            .animate()
            .alpha(RESEND_CODE_INVISIBLE_ALPHA)
            .setDuration(RESEND_CODE_ANIMATION_DURATION)

        resendCodeEnabled = false

        code_sent
            .animate()
            .setStartDelay(CODE_SENT_ANIMATION_DURATION)
            .alpha(CODE_SENT_VISIBLE_ALPHA)
            .setDuration(CODE_SENT_ANIMATION_DURATION)
    }

    private fun fadeInResendCode() {
        resend_code
            .animate()
            .alpha(RESEND_CODE_VISIBLE_ALPHA)
            .setDuration(RESEND_CODE_ANIMATION_DURATION)

        resendCodeEnabled = true

        code_sent
            .animate()
            .setStartDelay(CODE_SENT_ANIMATION_DURATION)
            .alpha(CODE_SENT_INVISIBLE_ALPHA)
            .setDuration(CODE_SENT_ANIMATION_DURATION)
    }

    /**
     * WORKING ignores resendCodeEnabled so the link stays disabled while a verify call is pending.
     * The other two states pass the flag through.
     */
    private fun refreshUI() {
        when (state) {
            State.PENDING -> {
                verify_code_button.isEnabled = false
                verify_code_button.setLoading(false)
                resend_code.isEnabled = resendCodeEnabled
            }
            State.VALID -> {
                verify_code_button.isEnabled = true
                verify_code_button.setLoading(false)
                resend_code.isEnabled = resendCodeEnabled
            }
            State.WORKING -> {
                verify_code_button.isEnabled = false
                verify_code_button.setLoading(true)
                resend_code.isEnabled = false
            }
        }
    }

    companion object {
        const val CODE_SENT_INVISIBLE_ALPHA = 0F
        const val CODE_SENT_VISIBLE_ALPHA = 0.5F
        const val CODE_SENT_ANIMATION_DURATION = 250L
        const val RESEND_CODE_DELAY = 60000L
        const val RESEND_CODE_INVISIBLE_ALPHA = 0F
        const val RESEND_CODE_VISIBLE_ALPHA = 1F
        const val RESEND_CODE_ANIMATION_DURATION = 250L
    }
}
