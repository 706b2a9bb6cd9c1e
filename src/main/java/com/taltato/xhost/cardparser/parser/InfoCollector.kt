/*
 * Keeps one shared record of animators, host-view lifecycle callbacks, extra Bundle data and a
 * period time, and passes lifecycle events on to whatever was registered. Registrations come in
 * through the IInfoCollector methods. The on* methods then loop over the stored entries and
 * forward each call. Every access goes through infoEntry, which asks the lazy factory for style 0,
 * so all reads and writes land on the same InfoEntry.
 */
package com.taltato.xhost.cardparser.parser

import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray

class InfoCollector :IInfoCollector{
    private val infoFactory by lazy {
        InfoEntryFactory()
    }
    /**
     * This is a getter, not a stored field, so it asks the factory again on every access; the
     * factory's lazy entry means each call still returns the same object.
     */
    private val infoEntry
        get() = infoFactory.getInfoEntry(0)

    override fun addAnimator(animator: IAnimator) {
        // Entries are keyed by hashCode, so registering the same animator twice keeps one copy,
        // and any animator whose hashCode matches one already stored is not added.
        if (infoEntry.animatorList[animator.hashCode()] == null) {
            infoEntry.animatorList.put(animator.hashCode(), animator)
        }
    }

    override fun addExtraInfo(bundle: Bundle) {
        infoEntry.extraInfo.putAll(bundle)
    }

    /**
     * Returns the live Bundle, so changes the caller makes to it show up in later reads.
     */
    fun getExtraInfo(): Bundle {
        return infoEntry.extraInfo
    }

    override fun registerHostViewLifeCycleCallback(scheduler: IHostViewLifeCycleCallback,period: Int) {
        if (infoEntry.hostViewCallbacks[scheduler.hashCode()] == null) {
            infoEntry.hostViewCallbacks.put(scheduler.hashCode(), scheduler)
        }
        // Set on every call, even when the callback was already stored, so the last registration
        // wins: registering with 5000 and then 1000 leaves getPeriodTime returning 1000.
        infoEntry.periodTime = period
    }

    fun getPeriodTime():Int{
        return infoEntry.periodTime
    }

    fun onResumeAnim(){
        infoEntry.animatorList.let {
            // SparseArray keeps its keys sorted, so animators are visited in ascending hashCode
            // order rather than registration order; the other loops below follow the same order.
            for (i in 0 until it.size()) {
                val animator = it.valueAt(i)
                animator.resume()
            }
        }
    }

    fun onPauseAnim(){
        infoEntry.animatorList.let {
            for (i in 0 until it.size()) {
                val animator = it.valueAt(i)
                animator.pause()
            }
        }
    }

    fun onCancelAnim(){
        infoEntry.animatorList.let {
            for (i in 0 until it.size()) {
                val animator = it.valueAt(i)
                animator.cancel()
            }
        }
    }

    fun onStartAnim(){
        infoEntry.animatorList.let {
            for (i in 0 until it.size()) {
                val animator = it.valueAt(i)
                animator.start()
            }
        }
    }

    fun onEndAnim(){
        infoEntry.animatorList.let {
            for (i in 0 until it.size()) {
                val animator = it.valueAt(i)
                animator.end()
            }
        }
    }


    fun onHostViewResumed(){
        infoEntry.hostViewCallbacks.let {
            for (i in 0 until it.size()) {
                val hostViewCallback = it.valueAt(i)
                hostViewCallback.onHostViewResumed()
            }
        }
    }

    fun onHostViewStopped(){
        infoEntry.hostViewCallbacks.let {
            for (i in 0 until it.size()) {
                val hostViewCallback = it.valueAt(i)
                hostViewCallback.onHostViewStopped()
            }
        }
    }

    fun onHostConfigChanged(newConfig: Configuration){
        infoEntry.hostViewCallbacks.let {
            for (i in 0 until it.size()) {
                val hostViewCallback = it.valueAt(i)
                hostViewCallback.onHostConfigChanged(newConfig)
            }
        }
    }

    fun onHostViewPeriodTimeUp(){
        infoEntry.hostViewCallbacks.let {
            for (i in 0 until it.size()) {
                val hostViewCallback = it.valueAt(i)
                hostViewCallback.onHostViewPeriodTimeUp()
            }
        }
    }


    inner class InfoEntryFactory {

        private val normalInfo by lazy {
            InfoEntry()
        }

        private val simpleInfo by lazy {
            InfoEntry()
        }

        // Every style currently resolves to the normal entry.
        fun getInfoEntry(style: Int): InfoEntry {
            return normalInfo
        }

    }


    inner class InfoEntry {
        val animatorList = SparseArray<IAnimator>()
        val extraInfo = Bundle()
        val hostViewCallbacks = SparseArray<IHostViewLifeCycleCallback>()
        /**
         * Stays -1 until a callback is registered with a period.
         */
        var periodTime = -1
    }
}
