/*
 * Keeps a list of snowfall views and subscribes itself to the accelerometer through SensorManager.
 * register looks up the manager if it has none, listens at SENSOR_DELAY_UI and zeroes the
 * timestamp and rotation angles. unregister removes the listener and clears the manager, so the
 * next register fetches it again. Each added view gets a callback that hides it while it is
 * visible. The maximum rotation angle starts at π/9 and can be replaced by any value in (0, π/2].
 */
package com.taltato.earbase.snowfall

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import android.view.View
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date
import java.util.LinkedList

class GyroscopeObserver : SensorEventListener {
    companion object {
        private const val SPEED_UNIT = 10000000000L
        private const val SPEED_SHRESHOLD = 5000

        private const val DOUBLE_ONE = 1.0
        private const val DOUBLE_INIT = 0.0

        private const val INT_NINE = 9

        private const val DELAY_TIME = 10000L
        private const val MAX_ADD_NUMBER = 3
        private const val UPTATE_INTERVAL_TIME = 50
    }

    private val mViews = LinkedList<RotateSnowFallView>()
    private var mSensorManager: SensorManager? = null
    private var mLastTimestamp: Long = 0
    private var mRotateRadianX: Double = 0.0
    private var mRotateRadianY: Double = 0.0
    /**
     * π/9 radians is 20 degrees, kept until setMaxRotateRadian replaces it.
     */
    private var mMaxRotateRadian: Double = (Math.PI / INT_NINE)
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var triggerTime: Long = 0
    private var addNumber = 0

    fun register(context: Context) {
        // The manager is fetched only while null, so repeated register calls reuse the same one.
        if (mSensorManager == null) {
            mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        }
        val accelerometer = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        mSensorManager?.registerListener(this, accelerometer,
                SensorManager.SENSOR_DELAY_UI)
        // The reset comes after registering, so each registration starts with no previous
        // timestamp and zero rotation.
        mLastTimestamp = 0
        mRotateRadianX = 0.0
        mRotateRadianY = 0.0
    }

    fun unregister() {
        // When already unregistered the block is skipped, so calling unregister twice does nothing
        // extra.
        mSensorManager?.also { sensorManager ->
            sensorManager.unregisterListener(this)
            mSensorManager = null
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }


    fun addRotateSnowFallView(view: RotateSnowFallView?) {
        // A null or already added view is ignored, so a view gets its callback from here only
        // once; new views go to the front of the list.
        if (view != null && !mViews.contains(view)) {
            mViews.addFirst(view)
            view.setSnowFlakeCallBack(object : RotateSnowFallView.SnowFlakeCallback {
                override fun needGone(number: Int) {
                    // Once the view is GONE, later needGone calls skip both the logging and the
                    // hiding.
                    if (view.visibility == View.VISIBLE) {
                        val logger: Logger = com.taltato.base.util.Logger
                        val tag = logger.TAG
                        val depth = logger.depth
                        if (logger.isCanLogger(true)) {
                            val message = "rotate snow flake view.visibility need View.GONE  number:$number"
                            if (message.isNotEmpty()) {
                                val (traceTag, traceInfo) = logger.getTrace(depth)
                                val time = logger.sdf.format(Date())
                                FileLog.print(Log.DEBUG, time, tag, "$message $traceInfo")
                                if (logger.isDebug) {
                                    Log.i(tag + traceTag, "$message $traceInfo")
                                }
                            }
                        }
                        view.visibility = View.GONE
                    }
                }
            })
        }
    }

    fun setMaxRotateRadian(maxRotateRadian: Double) {
        // For example, π/2 is accepted, while 0 or 2.0 throws and the previous maximum stays.
        if (maxRotateRadian <= 0 || maxRotateRadian > Math.PI / 2) {
            throw IllegalArgumentException("The maxRotateRadian must be between (0, \u03c0/2].")
        }
        mMaxRotateRadian = maxRotateRadian
    }
}
