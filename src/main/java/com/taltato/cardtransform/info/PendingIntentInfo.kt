package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.PendingIntentKey
import com.taltato.cardtransform.type.InfoType

/**
 * Desc: Pending intent info task
 */
abstract class PendingIntentInfo private constructor(): AbsJsonInfo() {

    companion object {

        /**
         * Create an activity intent.
         * @param requestCode Private request code for the sender.
         * @param intent Intent object to launch.
         * @param flag Flags for the pending intent.
         */
        fun getActivity(
            requestCode: Int,
            intent: IntentInfo,
            flag: Int,
            bundleInfo: BundleInfo? = null,
            callRemote: Boolean = false,
            launchAnimation: Boolean = true
        ) : ActivityIntent {
            // The nested classes are public, so these factories only supply default arguments;
            // calling the constructors directly gives the same result.
            return ActivityIntent(requestCode, intent, flag, bundleInfo, callRemote, launchAnimation)
        }

        /**
         * Create an service intent
         * @param requestCode Private request code for the sender.
         * @param intent Intent object to launch.
         * @param flag Flags for the pending intent.
         * @param callRemote true for send remote
         */
        fun getService(
            requestCode: Int,
            intent: IntentInfo,
            flag: Int,
            callRemote: Boolean = false,
        ): ServiceIntent {
            return ServiceIntent(requestCode, intent, flag, callRemote)
        }

        /**
         * Create an intent for start foreground service
         * @param requestCode Private request code for the sender.
         * @param intent Intent object to launch.
         * @param flag Flags for the pending intent.
         * @param callRemote true for send remote
         */
        fun getForegroundService(
            requestCode: Int,
            intent: IntentInfo,
            flag: Int,
            callRemote: Boolean = false,
        ): ForegroundServiceIntent {
            return ForegroundServiceIntent(requestCode, intent, flag, callRemote)
        }
    }

    /**
     * Set whether the click should be called back
     */
    fun setClickCallback(clickCallback: Boolean) {
        // Only set when called; if it is never called the key is absent rather than false.
        jsonInfo.put("clickCallback", clickCallback)
    }

    class ForegroundServiceIntent(
        requestCode: Int,
        intent: IntentInfo,
        flag: Int,
        callRemote: Boolean = false
    ) : PendingIntentInfo() {

        init {
            jsonInfo.put(PendingIntentKey.ITEM_TYPE, InfoType.TYPE_PENDING_INTENT)
            // The intentType tells the kinds apart: 0 for activity, 1 for service, 2 for
            // foreground service. The other keys are the same across all three.
            jsonInfo.put("intentType", 2)
            jsonInfo.put("requestCode", requestCode)
            // The IntentInfo object is stored as is and turned into JSON only when this info is
            // turned into JSON.
            jsonInfo.put("intent", intent)
            jsonInfo.put("flags", flag)
            jsonInfo.put("callRemote", callRemote)
        }
    }

    class ServiceIntent(
        requestCode: Int,
        intent: IntentInfo,
        flag: Int,
        callRemote: Boolean = false
    ) : PendingIntentInfo() {
        init {
            jsonInfo.put(PendingIntentKey.ITEM_TYPE, InfoType.TYPE_PENDING_INTENT)
            jsonInfo.put("intentType", 1)
            jsonInfo.put("requestCode", requestCode)
            jsonInfo.put("intent", intent)
            jsonInfo.put("flags", flag)
            jsonInfo.put("callRemote", callRemote)
        }
    }

    class ActivityIntent(
        requestCode: Int,
        intent: IntentInfo,
        flag: Int,
        bundleInfo: BundleInfo? = null,
        callRemote: Boolean = false,
        launchAnimation: Boolean = true
    ) : PendingIntentInfo() {

        init {
            jsonInfo.put(PendingIntentKey.ITEM_TYPE, InfoType.TYPE_PENDING_INTENT)
            jsonInfo.put("intentType", 0)
            jsonInfo.put("requestCode", requestCode)
            jsonInfo.put("intent", intent)
            jsonInfo.put("flags", flag)
            jsonInfo.put("callRemote", callRemote)
            // Only the activity kind carries launchAnimation and bundle, and it defaults to true.
            jsonInfo.put("launchAnimation", launchAnimation)
            // A null bundle leaves the "bundle" key out entirely instead of storing a JSON null.
            bundleInfo?.let {
                jsonInfo.put("bundle", it)
            }
        }
    }
}
