/*
 * Requests Android runtime permissions through the inherited multiple-permissions contract and
 * sorts the outcome into granted, denied, or don't-ask-again callbacks. required first drops
 * permissions already held, then passes a confirmation step to the global router, whose callback
 * runs the actual request. Denied results go through checkPermissionList, which combines the
 * system rationale flag with per-permission state saved in a private SharedPreferences file.
 * requiredBlueToothPermission chooses a permission pair by API level and delegates to required,
 * while isInWhiteList separately matches the device maker against a fixed set.
 */
package com.taltato.base.launcher

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.Logger
import java.util.Locale

open class RequestPermissionsLauncher :
    BaseLauncher<Array<String>, Map<String, Boolean>>(ActivityResultContracts.RequestMultiplePermissions()) {


    /**
     * Keys are compared against lowercased Build values, and lookups only test whether a key is
     * present.
     */
    private val locationWhiteList = hashMapOf(
        "honor" to true,
        "vivo" to true,
        "iqoo" to true,
        "oppo" to true,
        "oneplus" to true,
        "realme" to true,
        "samsung" to true,
        "google" to true,
        "xiaomi" to true,
        "mi" to true,
        "redmi" to true,
        "poco" to true,
        "nothing" to true,
    )

    /**
     * 厂商或品牌是否在白名单中
     */
    fun isInWhiteList(): Boolean {
        val msg = "isInWhiteList ${Build.MANUFACTURER.lowercase(Locale.ROOT)}/${Build.BRAND.lowercase(Locale.ROOT)} "
        Logger.i(msg = msg)
        // A match on either the manufacturer or the brand is enough, and Locale.ROOT keeps the
        // lowercasing independent of the device locale.
        return locationWhiteList.containsKey(Build.MANUFACTURER.lowercase(Locale.ROOT))
                || locationWhiteList.containsKey(Build.BRAND.lowercase(Locale.ROOT))
    }

    /**
     * 申请权限，全部允许时走允许回调，否则回调被拒绝的权限列表
     */
    fun launcher(activity: ComponentActivity, vararg permissions: String, granted: () -> Unit, denied: (deniedList: List<String>) -> Unit) {
        // The vararg is spread into a new array as the contract input, and the result map pairs
        // each permission with its granted flag.
        launcher(activity, input = arrayOf(*permissions)) { map ->

            val deniedList = map.filter { !it.value }.map { it.key }

            // An empty result map also leaves deniedList empty, so it takes the granted path.
            if (deniedList.isEmpty()) { //如果没有拒绝授权的，则触发允许回调
                granted()
            } else {
                denied(deniedList)
            }
        }
    }

    /**
     * 必须获取权限
     * @param activity Activity
     * @param permissions 权限列表
     * @param granted 允许回调
     * @param denied 拒绝回调
     * @param dotAskAgain 拒绝且不在提示回调
     * @param isNeedShowDialog 是否需要弹出同意弹框
     */
    fun required(
        activity: ComponentActivity,
        permissions: Array<String>,
        granted: () -> Unit,
        denied: (deniedList: List<String>) -> Unit,
        dotAskAgain: (List<String>) -> Unit,
        isNeedShowDialog: Boolean = true,
        isNeedCallBack: Boolean = false,
    ) {
        // 这里主要是自己申请前取看一下权限是否已经完全拥有了，如果全拥有则走同意回调
        val permissionList = getNeedPermissList(permissions.iterator(), activity)

        // For example, asking for FINE and COARSE location when both are already held gives an
        // empty list, so granted runs with no dialog or request; an exception thrown by granted is
        // printed and swallowed.
        if (permissionList.isEmpty()) {
            try {
                granted.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // The router gets the full original array, but the callback requests only permissionList,
        // the subset not yet held.
        RouterFactory.globalRouter.showPermissionBeforeConfirm(isNeedShowDialog, activity, arrayOf(*permissions), callback = {
            launcher(activity, input = permissionList.toTypedArray()) { result ->
                val deniedList = result.entries.filter { !it.value }.map { it.key }
                if (deniedList.isEmpty()) {
                    try {
                        granted.invoke()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@launcher
                }
                // checkPermissionList fills these lists. A denied permission whose rationale flag
                // is false and whose stored state is 1 lands in neither list.
                val dotAskAgainList = ArrayList<String>()
                val lackPermissions = ArrayList<String>()
                checkPermissionList(activity, deniedList, dotAskAgainList, lackPermissions)

                // dotAskAgain takes priority. With SCAN permanently denied and CONNECT merely
                // denied, only dotAskAgain([SCAN]) runs, and denied is not called.
                if (dotAskAgainList.isNotEmpty()) {
                    dotAskAgain.invoke(dotAskAgainList)
                } else {
                    denied.invoke(lackPermissions)
                }

            }
        }, ignoreCallback = { ignoreCallBack(dotAskAgain) }, isNeedCallIgnoreCallback = isNeedCallBack)


    }


    private fun checkPermissionList(
        activity: ComponentActivity,
        deniedPermissions: List<String>,
        dotAskAgainList: ArrayList<String>,
        lackPermissions: ArrayList<String>,
    ) {
        // State is keyed by the permission string and persists between requests, so each
        // classification depends on the previous outcome as well as the current rationale flag.
        val sharedPreferences = activity.getSharedPreferences("SpPermission", Context.MODE_PRIVATE)


        deniedPermissions.forEach { permission ->
            // 0:没有点击，1:权限申请弹窗内点击了拒绝，2：勾选不在提示
            val spRec = sharedPreferences.getInt(permission, 0)
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permission
                )
            ) {
                // Trace: a first denial has rationale true, so it is stored as 1 and reported as
                // lacking. A next denial with rationale false finds 1, is skipped this time, and
                // is stored as 2. Any later denial finds 2 and is reported as don't-ask-again.
                if (spRec != 1) {
                    dotAskAgainList.add(permission)
                }
                // 这里表示点击勾选了不在提示
                sharedPreferences.edit().putInt(permission, 2).apply()
            } else {
                sharedPreferences.edit().putInt(permission, 1).apply()
                lackPermissions.add(permission)
            }
        }

    }

    /**
     * Runs through the router's ignoreCallback and always hands dotAskAgain an empty list.
     * Exceptions from the callback are printed and swallowed.
     */
    private fun ignoreCallBack(dotAskAgain: (List<String>) -> Unit) {
        try {
            dotAskAgain.invoke(ArrayList())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Keeps the input order and any duplicates, and adds each permission not currently granted.
     */
    private fun getNeedPermissList(iterator: Iterator<String>, activity: ComponentActivity): ArrayList<String> {
        val permissionList = arrayListOf<String>()
        iterator.forEach {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(it)
            }
        }
        return permissionList
    }

    /**
     * 蓝牙权限（Android 12 及以上申请蓝牙扫描/连接权限，否则申请定位权限）
     */
    fun requiredBlueToothPermission(
        activity: ComponentActivity,
        granted: () -> Unit,
        denied: (deniedList: List<String>) -> Unit,
        dotAskAgain: (List<String>) -> Unit,
        isNeedShowDialog: Boolean = true,
        isNeedCallBack: Boolean = true,
    ) {
        // isNeedCallBack defaults to true here, unlike the false default in required, so the
        // router's ignore path is enabled unless the caller overrides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.required(
                activity = activity, arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                ),
                granted = granted,
                denied = denied,
                dotAskAgain = dotAskAgain,
                isNeedShowDialog = isNeedShowDialog,
                isNeedCallBack = isNeedCallBack
            )
        } else {
            this.required(
                activity = activity, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                granted = granted,
                denied = denied,
                dotAskAgain = dotAskAgain,
                isNeedShowDialog = isNeedShowDialog,
                isNeedCallBack = isNeedCallBack
            )
        }
    }
}
