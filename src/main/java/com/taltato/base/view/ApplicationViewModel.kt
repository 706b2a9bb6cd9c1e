/*
 * Keeps weak references to a few single-instance activities under fixed string keys, plus a list
 * of feedback activities, so other screens can close them later, and exposes shared LiveData
 * flags. Each add replaces any earlier entry under its key without finishing that activity, and
 * each finish removes the entry after finishing whatever is still referenced. An activity that has
 * already been garbage-collected turns its finish call into a no-op. The keyed map is a
 * ConcurrentHashMap while the feedback list is a plain ArrayList.
 */
package com.taltato.base.view

import android.app.Activity
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.taltato.base.entity.VersionUpdateTips

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ApplicationViewModel :ViewModel(){
    /**------------------------------------------ ActivityStack ------------------------------------------**/
    private val activityStack = ConcurrentHashMap<String, WeakReference<Activity>>()
    /**
     * Unlike the keyed map, this list keeps every added activity, duplicates included, until
     * finishAllFeedbackActivity clears it.
     */
    private val feedbackStack = ArrayList<WeakReference<Activity>>()

    fun addFeedbackActivity(activity: Activity) {
        feedbackStack.add(WeakReference(activity))
    }

    fun finishAllFeedbackActivity() {
        // Collected references yield null and are skipped; the list is cleared afterwards either
        // way.
        feedbackStack.forEach { item ->
            item.get()?.finish()
        }
        feedbackStack.clear()
    }

    fun addScanActivity(activity: Activity) {
        if (activityStack["scanActivity"] != null) {
            activityStack.remove("scanActivity")
        }
        activityStack["scanActivity"] = WeakReference(activity)
        Log.d("ApplicationViewModel","addScanActivity")
    }

    fun finishScanActivity() {
        if (activityStack["scanActivity"] != null) {
            activityStack["scanActivity"]?.get()?.finish()
            activityStack.remove("scanActivity")
        }
        Log.d("ApplicationViewModel","finishScanActivity")
    }


    fun addPairActivity(activity: Activity) {
        if (activityStack["pairActivity"] != null) {
            activityStack.remove("pairActivity")
        }
        activityStack["pairActivity"] = WeakReference(activity)
        Log.d("ApplicationViewModel","addPairActivity")
    }

    fun finishPairActivity() {
        if (activityStack["pairActivity"] != null) {
            activityStack["pairActivity"]?.get()?.finish()
            activityStack.remove("pairActivity")
        }
        Log.d("ApplicationViewModel","finishPairActivity")
    }

    fun addGuideActivity(activity: Activity) {
        if (activityStack["guideActivity"] != null) {
            activityStack.remove("guideActivity")
        }
        activityStack["guideActivity"] = WeakReference(activity)
        Log.d("ApplicationViewModel","addGuideActivity")
    }

    fun finishGuideActivity() {
        if (activityStack["guideActivity"] != null) {
            activityStack["guideActivity"]?.get()?.finish()
            activityStack.remove("guideActivity")
        }
        Log.d("ApplicationViewModel","finishGuideActivity")
    }

    fun addDetailActivity(activity: Activity) {
        if (activityStack["deviceDetailActivity"] != null) {
            activityStack.remove("deviceDetailActivity")
        }
        activityStack["deviceDetailActivity"] = WeakReference(activity)
    }

    /**
     * Forgets the detail activity without finishing it, unlike finishDetailActivity; neither
     * detail method logs.
     */
    fun removeDetailActivity() {
        if (activityStack["deviceDetailActivity"] != null) {
            activityStack.remove("deviceDetailActivity")
        }
    }

    fun finishDetailActivity() {
        if (activityStack["deviceDetailActivity"] != null) {
            activityStack["deviceDetailActivity"]?.get()?.finish()
            activityStack.remove("deviceDetailActivity")
        }
    }

    /**---------------------------------- LiveData ---------------------------------**/
    val currentDeviceConnectedLiveData =MutableLiveData<Boolean>(false)

    /**
     * Unlike its neighbours this starts with no value, so observers are not called until a
     * VersionUpdateTips is posted.
     */
    val otaTipsUpdate = MutableLiveData<VersionUpdateTips>()

    val rateLiveData = MutableLiveData<Int>(0)

    val getDeviceMsg = MutableLiveData<Boolean>(false)

    val caseControlJump = MutableLiveData<Boolean>(false)

}
