/*
 * A SeekBar that reports its progress to a listener only after the user lets go, as a JSONObject
 * under RESULT_PROGRESS. Releasing the thumb posts a message to a main-looper Handler, delayed by
 * reactDelay. A new touch or a new release first removes any pending report, so only the last
 * release within the delay is delivered. The listener then runs on the main thread.
 */
package com.taltato.cardwidget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.widget.SeekBar
import com.taltato.cardui.utils.ResourcesHelper
import java.util.function.Consumer
import org.json.JSONObject

class NTSeekBar(context: Context, attrs: AttributeSet?) : SeekBar(context,attrs),IWidget {

    companion object {
        const val RESULT_PROGRESS = "result_progress"
        private const val MSG_PROGRESS_CALLBACK = 0
    }

    /**
     * Bound to the main looper, so handleMessage, and through it the listener, runs on the UI
     * thread.
     */
    private val mH = H(Looper.getMainLooper())

    private var mSeekBarListener: Consumer<JSONObject>? = null

    /**
     * Delay in milliseconds before a report is delivered. It is read from the react_delay
     * attribute, defaults to 0, and can be changed later.
     */
    var reactDelay = 0

    init {
        ResourcesHelper.mapAttrs(attrs, mapOf(ResourcesHelper.getAttrId(context, "react_delay") to R.attr.react_delay)).forEach {
            if (it.key == R.attr.react_delay) {
                reactDelay = ResourcesHelper.getInt(context, attrs!!, it.value, 0)
            }
        }

        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // A new drag drops the report still waiting from the previous release.
                mH.removeMessages(MSG_PROGRESS_CALLBACK)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (mSeekBarListener != null && seekBar != null) {
                    // The progress goes in arg1, and the message's target is mH because mH built
                    // it.
                    send(mH.obtainMessage(MSG_PROGRESS_CALLBACK, seekBar?.progress!!, 0))
                }
            }

        })
    }

    override fun getReactDelay(): Long {
        return reactDelay.toLong()
    }

    /**
     * Removes any queued message with the same what before queuing this one, so there is at most
     * one pending report.
     */
    override fun send(msg: Message) {
        msg.target.let {
            it.removeMessages(msg.what)
            it.sendMessageDelayed(msg, getReactDelay())
        }
    }

    /**
     * The key is RESULT_PROGRESS
     *
     * Example:
     * <SeekBar
     *  var mLightSeekBar = findViewByName<NTSeekBar>("lightSeekBar")
     *  mLightSeekBar.setSeekBarListener {
     *       Log.e("NTCardViewUtil","New Progress ${it.optInt(NTSeekBar.RESULT_PROGRESS)}")
     *  }
     * @param listener it is progress
     */
    fun setSeekBarListener(listener: Consumer<JSONObject>) {
        mSeekBarListener = listener
    }

    inner class H(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PROGRESS_CALLBACK -> {
                    // Built here when the delay expires, so the reported value is the progress
                    // taken at release.
                    val result = JSONObject()
                    result.put(RESULT_PROGRESS, msg.arg1)
                    mSeekBarListener?.accept(result)
                }
            }
        }
    }
}
