/*
 * Shows a battery level as a tinted progress bar with a charging bolt, and blinks the bar when the
 * charge is at or below a critical level. Each of the three public properties feeds one redraw
 * routine, updateBatteryLevel, which picks the bar value, tint and bolt visibility. The colour
 * choice in getProgressColor also starts or cancels a coroutine that blinks the bar. Attaching to
 * and detaching from a window restart and cancel that blinking, and a nested Parcelable keeps the
 * levels and charging flag across state saving.
 */
package com.landeto.poskit.views

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.landeto.poskit.R
import com.landeto.poskit.databinding.ViewBetteryLevelIndicatorBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BatteryIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewBetteryLevelIndicatorBinding
    /**
     * Handle of the running blink loop, kept so that a second start is ignored while one is active
     * and so that stop can cancel it.
     */
    private var flashingAnimationJob: Job? = null

    var batteryCriticalChargeLevel: Int = 0
        set(value) {
            // Returning on an unchanged value avoids a redundant redraw, and the same guard
            // appears in each of the three setters.
            if (value == field) return

            field = value
            updateBatteryLevel()
        }

    var batteryCurrentChargeLevel: Int = 0
        set(value) {
            if (value == field) return

            field = value
            updateBatteryLevel()
        }

    var isCharging: Boolean = false
        set(value) {
            if (value == field) return

            field = value
            updateBatteryLevel()
        }

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated before the attributes are read, because assigning the properties
        // below runs updateBatteryLevel, which writes into the binding.
        binding = ViewBetteryLevelIndicatorBinding.inflate(inflater, this, true)
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.BatteryIndicatorView,
                defStyleAttr,
                0
            )
            try {
                batteryCriticalChargeLevel =
                    attributes.getInt(R.styleable.BatteryIndicatorView_batteryCriticalChargeLevel, 0)
                batteryCurrentChargeLevel =
                    attributes.getInt(R.styleable.BatteryIndicatorView_batteryCurrentChargeLevel, 0)
                // The attribute is read as an integer, and only the value 1 counts as charging, so
                // any other value or a missing attribute means not charging.
                isCharging = 1 == attributes.getInt(R.styleable.BatteryIndicatorView_isCharging, 0)
            } finally {
                attributes.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Redraws the level, which restarts flashing when the level is critical.
        updateBatteryLevel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancels the blink loop so it stops changing the bar while the view is off screen, and
        // onAttachedToWindow starts it again if needed.
        stopFlashingAnimation()
    }

    private fun updateBatteryLevel() {
        if (isCharging) {
            // Bolt and 100% charge if True
            stopFlashingAnimation()
            val color = context.getColor(R.color.poskit_green_DBF2F2)
            binding.progressBar.progress = 100
            binding.progressBar.progressTintList = ColorStateList.valueOf(color)
            binding.icCharge.visibility = View.VISIBLE
        } else {
            // Hide bolt if False
            binding.icCharge.visibility = View.GONE
            // Setting progress here also restores the bar when a blink cycle left it at 0.
            binding.progressBar.progress = batteryCurrentChargeLevel
            binding.progressBar.progressTintList = ColorStateList.valueOf(getProgressColor())
        }

        invalidate()
        requestLayout()
    }

    @ColorInt
    private fun getProgressColor(): Int {
        val criticalCharge = batteryCriticalChargeLevel
        val currentCharge = batteryCurrentChargeLevel

        // With a critical level of 10, a current level of 5 gives red and blinking, 20 gives
        // orange, 50 gives green, and 0 or a negative value gives white. When the critical level
        // is 0 or less, the range 1..critical is empty, so red is never chosen.
        return if (currentCharge in 1..criticalCharge) {
            startFlashingAnimation()
            context.getColor(R.color.poskit_red0)
        } else if (currentCharge > criticalCharge) {
            stopFlashingAnimation()
            // The 30 threshold is fixed, so when the critical level is 30 or more this branch only
            // reaches green.
            if (batteryCurrentChargeLevel < 30) {
                context.getColor(R.color.poskit_orange_EF6C0F)
            } else {
                context.getColor(R.color.poskit_green0)
            }
        } else {
            stopFlashingAnimation()
            context.getColor(R.color.poskit_white)
        }
    }

    private fun startFlashingAnimation() {
        // Prevents a second blink loop from stacking when getProgressColor runs again during a
        // redraw while the level stays critical.
        if (flashingAnimationJob?.isActive == true) return

        // Main.immediate keeps the progress writes on the UI thread, and cancelling makes delay
        // throw, which ends the loop.
        flashingAnimationJob = CoroutineScope(Dispatchers.Main.immediate).launch {
            while (isActive) {
                delay(FLASH_ANIMATION_DURATION)
                // Toggles the bar between empty and the current level every 500 ms, so one full
                // blink takes one second.
                binding.progressBar.progress = if (binding.progressBar.progress == 0) {
                    batteryCurrentChargeLevel
                } else {
                    0
                }
            }
        }
    }

    private fun stopFlashingAnimation() {
        flashingAnimationJob?.cancel()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(
            batteryCurrentChargeLevel,
            batteryCriticalChargeLevel,
            superState
        ).also { it.isCharging = isCharging }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            // The superclass gets its own nested state back, and the three properties are then set
            // through their setters, each of which redraws.
            super.onRestoreInstanceState(state.superState)
            batteryCriticalChargeLevel = state.batteryCriticalChargeLevel
            batteryCurrentChargeLevel = state.batteryCurrentChargeLevel
            isCharging = state.isCharging
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    data class SavedState(
        var batteryCurrentChargeLevel: Int = 0,
        var batteryCriticalChargeLevel: Int = 0,
        val superState: Parcelable?
    ) : Parcelable {

        var isCharging: Boolean = false

        override fun describeContents(): Int = 0

        /**
         * Fields are written in the same order that createFromParcel reads them: current level,
         * critical level, superclass state, then the charging flag as 1 or 0. Changing only one
         * side breaks restoration.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(batteryCurrentChargeLevel)
            parcel.writeInt(batteryCriticalChargeLevel)
            parcel.writeParcelable(superState, flags)
            parcel.writeInt(if (isCharging) 1 else 0)
        }

        class Creator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                val batteryCurrentChargeLevel = parcel.readInt()
                val batteryCriticalChargeLevel = parcel.readInt()
                // The class loader of SavedState is passed so the nested superclass state can be
                // rebuilt.
                val parcelable: Parcelable? = parcel.readParcelable(SavedState::class.java.classLoader)
                return SavedState(batteryCurrentChargeLevel, batteryCriticalChargeLevel, parcelable).also {
                    it.isCharging = parcel.readInt() == 1
                }
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
             * looks for the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = Creator()
        }
    }

    companion object {
        /**
         * Milliseconds between each toggle of the blinking bar.
         */
        private const val FLASH_ANIMATION_DURATION = 500L
    }
}
