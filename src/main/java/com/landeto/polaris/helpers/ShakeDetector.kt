package com.landeto.polaris.helpers

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Calls [onShake] when the device is shaken: an acceleration above [SHAKE_THRESHOLD_G] g, at most
 * once every [SHAKE_INTERVAL_MS] ms.
 */
class ShakeDetector(private val onShake: () -> Unit) : SensorEventListener {
    companion object {
        private const val SHAKE_THRESHOLD_G = 2.7f
        private const val SHAKE_INTERVAL_MS = 1000L
    }

    private var lastShakeTime = 0L

    /**
     * Does nothing on a device without an accelerometer.
     */
    fun start(sensorManager: SensorManager) {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values.map { it / SensorManager.GRAVITY_EARTH }
        val now = System.currentTimeMillis()
        if (sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD_G && now - lastShakeTime > SHAKE_INTERVAL_MS) {
            lastShakeTime = now
            onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
}
