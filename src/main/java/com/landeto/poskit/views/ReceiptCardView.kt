/*
 * Shows a receipt card with amount, date and details text, and animates its indicator each time
 * the card is attached to a window. Callers fill the three text fields through the setters.
 * onAttachedToWindow then runs two independent animators, one that fills a progress indicator and
 * one that fades the indicator icon in.
 */
package com.landeto.poskit.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.landeto.poskit.databinding.ViewReceiptCardBinding

class ReceiptCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.cardview.R.attr.cardViewStyle
) : CardView(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Target value of the progress animation. Each attach animates from the indicator's
         * current progress up to this value, so once it has been reached a later attach shows no
         * movement.
         */
        const val PROGRESS_MAX = 100
        const val INDICATOR_ALPHA_MAX = 1.0f
        const val PROGRESS_ANIM_DURATION = 1_000L
        const val INDICATOR_ANIM_DURATION = 300L
        /**
         * The icon fade waits 200 ms and then takes 300 ms, so it ends at 500 ms, halfway through
         * the one-second progress fill.
         */
        const val INDICATOR_ANIM_START_DELAY = 200L
    }

    private val binding: ViewReceiptCardBinding =
        ViewReceiptCardBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        animateProgressCircle()
        animateIcon()
    }

    fun setAmount(amount: CharSequence) {
        binding.receiptCardAmount.text = amount
    }

    fun setDate(date: CharSequence) {
        binding.receiptCardDate.text = date
    }

    fun setDetails(details: CharSequence) {
        binding.receiptCardDetails.text = details
    }

    private fun animateIcon() {
        ObjectAnimator.ofFloat(binding.receiptCardIndicator, View.ALPHA, binding.receiptCardIndicator.alpha, INDICATOR_ALPHA_MAX)
            .apply {
                startDelay = INDICATOR_ANIM_START_DELAY
                duration = INDICATOR_ANIM_DURATION
                start()
            }
    }

    private fun animateProgressCircle() {
        ValueAnimator.ofInt(binding.receiptCardIndicatorProgress.progress, PROGRESS_MAX)
            .apply {
                addUpdateListener { animation ->
                    binding.receiptCardIndicatorProgress.progress = animation.animatedValue as Int
                }
                interpolator = FastOutSlowInInterpolator()
                duration = PROGRESS_ANIM_DURATION
                start()
            }
    }
}
