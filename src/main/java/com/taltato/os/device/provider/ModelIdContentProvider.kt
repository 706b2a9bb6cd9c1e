/*
 * Answers read-only queries from other apps about paired earbuds: permission status, feature
 * support and stored model IDs. query checks the authority, dispatches on the first path segment
 * (and the second, for device lookups) to one private builder, and returns that builder's
 * MatrixCursor. Yes/no answers come back as a single row in the KEY_VALUE_BOOLEAN column, while
 * device lookups return device_address and KEY_MODEL_ID rows. Results are drawn from the device
 * database, the MAC caches, PodsUtil and ParseUtil. Insert, update and delete only log an error
 * and change nothing.
 */
package com.taltato.os.device.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import com.taltato.base.util.eELog
import com.taltato.base.util.eLog
import com.taltato.database.util.DatabaseUtils
import com.taltato.earbase.os.OsPermissionCheck
import com.taltato.earbase.os.cache.MacCacheManager
import com.taltato.earbase.os.cache.ParseUtil
import com.taltato.os.device.cache.MacCachePodsManager
import com.taltato.os.device.earpods.core.PodsUtil

private const val HAS_PERMISSION = "has_permission"

private const val DEVICE_PATH = "device"

private const val CHECK_PATH = "check"

private const val ANC_PATH = "support_anc"

private const val AIRPODS_PATH = "support_airpods"

private const val ALL_DEVICE = "all"

private const val ZERO_CODE = 0

private const val ONE_CODE = 1

private const val TWO_CODE = 2

private const val AUTHORITY = "com.taltato.os.device.provider"

class ModelIdContentProvider : ContentProvider() {

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        // Any other authority, or a URI with no path segments, gets a null cursor, the same result
        // as an unknown path.
        if (uri.authority == AUTHORITY && uri.pathSegments.isNotEmpty()) {
            return when (uri.pathSegments.first()) {
                HAS_PERMISSION -> checkPermission()
                // For example, device/all lists every stored device. The device_address branch
                // reads the address from the URI's last segment, not from this second one.
                DEVICE_PATH -> when (uri.pathSegments.getOrNull(1)) {
                    "device_address" -> parseOneMacAddress(uri)
                    ALL_DEVICE -> parseAllMacAddress(uri)
                    else -> null
                }

                // These three checks take their inputs from selectionArgs rather than from the URI
                // path.
                CHECK_PATH -> isNothingDevice(selectionArgs)
                ANC_PATH -> isSupportAnc(selectionArgs)
                AIRPODS_PATH -> isSupportAirPods(selectionArgs)
                else -> null
            }
        }
        return null
    }

    private fun checkPermission(): MatrixCursor {
        val hasPermission = OsPermissionCheck.checkPermission(context)
        return MatrixCursor(arrayOf("KEY_VALUE_BOOLEAN"), 1).apply {
            addRow(arrayOf(hasPermission))
            Log.i("ModelIdContentProvider", "checkPermission  $hasPermission")
        }
    }

    private fun isSupportAirPods(selectionArgs: Array<out String>?): MatrixCursor {
        val support = PodsUtil.isSupportAirpods()
        return MatrixCursor(arrayOf("KEY_VALUE_BOOLEAN"), 1).apply {
            addRow(arrayOf(support))
            eLog { "isSupportAirPods  $support" }
        }
    }

    private fun isSupportAnc(selectionArgs: Array<out String>?): MatrixCursor {
        // The model ID is the first argument. With ["A1"] the name is "", with ["A1", "N"] it is
        // "N", and with three arguments the name is "" again. An empty model ID yields false
        // without calling ParseUtil.
        val size = selectionArgs?.size ?: 0
        val valid = size > 0
        val support =
            if (valid) {
                selectionArgs?.let {
                    val modelId = it[0] ?: ""
                    // 第二个参数只在正好传入两个参数时使用
                    val name = if (size == 2) it[1] ?: "" else ""
                    eLog { "modelId $modelId" }
                    if (modelId.isNotEmpty()) {
                        ParseUtil.isSupportAnc(modelId, name)
                    } else false
                } ?: false
            } else false
        return MatrixCursor(arrayOf("KEY_VALUE_BOOLEAN"), 1).apply {
            addRow(arrayOf(support))
            eLog { "isSupportAnc  $support" }
        }
    }

    private fun isNothingDevice(selectionArgs: Array<out String>?): MatrixCursor {
        // Any argument count other than exactly two yields false. A defined cached ear entity for
        // the model ID answers true at once, and only otherwise does ParseUtil decide from the
        // model ID and name.
        val valid = (selectionArgs?.size ?: 0) == 2
        val support =
            if (valid) {
                selectionArgs?.let {
                    val modelId = it[0]
                    val name = it[1]
                    val earEntity = MacCacheManager.getNothingEar(modelId)
                    if (earEntity != null && !earEntity.isUndefine()) true
                    else ParseUtil.isNothingDevice(modelId, name)
                } ?: false
            } else false
        return MatrixCursor(arrayOf("KEY_VALUE_BOOLEAN"), 1).apply {
            addRow(arrayOf(support))
            eLog { "isNothingEar  $support" }
        }
    }

    private fun parseAllMacAddress(uri: Uri): MatrixCursor {
        // Each stored device gives one row, and the list size is passed as the initial row
        // capacity. An empty table yields a cursor with the columns but no rows.
        val itemList = DatabaseUtils.deviceDao.getAllDeviceItem()
        return MatrixCursor(arrayOf("device_address", "KEY_MODEL_ID"), itemList.size).apply {
            itemList.forEach {
                addRow(
                    arrayOf(
                        it.address,
                        it.modelId
                    )
                )
                eLog { "query history data by mac address  ${it.address} , modelId is ${it.modelId}" }
            }
        }
    }

    private fun parseOneMacAddress(uri: Uri): MatrixCursor? {
        // Addresses in AirPods format are looked up only in the pods cache. Others try the
        // database first and fall back to a cached ear entity that is defined. When no model ID is
        // found, the method returns null rather than an empty cursor.
        val macAddress = uri.lastPathSegment ?: ""
        if (macAddress.isEmpty()) {
            return null
        }
        var modelId = ""
        if (with(PodsUtil) { macAddress.isAirpods() }) {
            modelId = MacCachePodsManager.getAirpods(macAddress)?.modelId ?: ""
        } else {
            modelId = getDeviceModelId(macAddress)
            if (modelId.isEmpty()) {
                val earEntity = MacCacheManager.getNothingEar(macAddress)
                if (earEntity != null && !earEntity.isUndefine()) {
                    modelId = earEntity.modelId ?: ""
                }
            }
        }
        if (modelId.isEmpty()) {
            return null
        }
        return MatrixCursor(arrayOf("device_address", "KEY_MODEL_ID"), 1).apply {
            addRow(arrayOf(macAddress, modelId))
            eLog { "query history data by mac address  ${macAddress} , modelId is ${modelId}" }
        }
    }

    /**
     * No MIME type is reported for any URI.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Writes are rejected: insert returns no URI, and delete and update report zero affected rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        eELog { "UnSupport insert operation " }
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        eELog { "UnSupport delete operation " }
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int {
        eELog { "UnSupport update operation " }
        return 0
    }

    /**
     * Nothing is set up at creation; each query reaches the database and caches when it runs.
     */
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * 从数据库获取配对设备 modelId，查不到时返回空字符串
     */
    private fun getDeviceModelId(address: String): String {
        // Only the first stored item for the address is used. A null list, an empty list or a null
        // modelId all give "".
        return DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()?.modelId ?: ""
    }
}
