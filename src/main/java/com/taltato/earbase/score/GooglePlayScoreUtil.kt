/*
 * Keeps a per-product success counter in the score database and decides when the rating prompt may
 * appear. addScore counts a success only while the in-memory flag set by startControl is on, and
 * clears the flag after each counted success. A failure resets the counter and turns the flag back
 * on. checkNeedShowScoreDialog needs all of these: install and last update older than a day, no
 * item marked as shown, and a remotely enabled item with enough score that matches the selected
 * device's product. updateRemoteScore syncs the remote enable flags from JSON, and notNeedRate
 * ends everything for good.
 */
package com.taltato.earbase.score

import android.content.Context
import com.google.gson.Gson
import com.taltato.base.util.Logger
import com.taltato.database.entity.ScoreItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.score.entity.RemoteRateList
import com.taltato.nt_ear.NtEarPlugin
import io.flutter.embedding.engine.FlutterEngineCache
import java.text.SimpleDateFormat

object GooglePlayScoreUtil {

    /**
     * For the prompt, an item must reach this many counted successes; e.g. two armed successes in
     * a row give score 2 and qualify.
     */
    private const val SCORE_NUMBER = 2

    /**
     * One day in milliseconds (86,400,000).
     */
    private const val INSTALL_MIN_TIME = 1000L * 60 * 60 * 24

    const val RATE_INIT = 0

    const val RATE_YES = 1

    const val RATE_NO = 2

    /**
     * Held only in memory, so after a process restart it is false until startControl or a failure
     * turns it on again.
     */
    private var userFunction = false
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    fun startControl(){
        userFunction = true
    }

    fun addScore(isSuccess: Boolean, productId: String){
        val scoreList = DatabaseUtils.scoreDao.getAllScoreItem()
        // A single shown item stops counting for every product, not only this one.
        if (scoreList.firstOrNull { it.alreadyShow } != null){
            //已经弹出过了，不再进行任何统计
            return
        }
        var productScoreItem = scoreList.firstOrNull { it.productId == productId }
        Logger. logInfo("google_score productScoreItem:${productScoreItem == null},score:${productScoreItem?.score}")
        if (productScoreItem == null){
            // An unknown product is stored with score 0 before the result is checked, even when
            // this call ends up counting nothing.
            productScoreItem = ScoreItem(productId,0, false, false)
            DatabaseUtils.scoreDao.insertScoreItem(productScoreItem)
        }
        Logger. logInfo("google_score isSuccess:$isSuccess,productId:$productId," +
                "userFunction:$userFunction")
        // Only one success is counted per arming: endControl makes later successes no-ops until
        // startControl or a failure turns counting on again.
        if (isSuccess && userFunction){
            endControl()
            productScoreItem.score ++
            DatabaseUtils.scoreDao.updateScoreItem(productScoreItem)
            //成功回调分值变化
            receiveAddScore(true,productId)
            Logger. logInfo("google_score isSuccess score:${productScoreItem.score}")
        }
        if (!isSuccess){
            // A failure sets the score back to 0 and turns counting on again, so the next success
            // counts without a separate startControl call.
            productScoreItem.score = 0
            DatabaseUtils.scoreDao.updateScoreItem(productScoreItem)
            Logger. logInfo("google_score isFail score:${productScoreItem.score}")
            //失败回调分值清空,并且可以无限重新计分
            receiveAddScore(false,productId)
            startControl()
        }
    }

    fun receiveAddScore(isSuccess:Boolean,productId: String){
        // The plugin is looked up on the Flutter engine cached under "main"; if that engine or
        // plugin is not there, the change is only logged.
        val engine = FlutterEngineCache.getInstance()["main"]
        val earPlugin = engine?.plugins?.get(NtEarPlugin::class.java)
        if (earPlugin is NtEarPlugin){
            earPlugin.addScore(isSuccess,productId)
        }else{
            Logger.logInfo("receiveAddScore earPlugin is null ")
        }
    }

    fun endControl(){
        userFunction = false
    }

    fun checkNeedShowScoreDialog(context: Context):Boolean{
        //检测不需要进行统计
        if (!checkUpdateTime(context)){
            return false
        }
        val scoreList = DatabaseUtils.scoreDao.getAllScoreItem()
        //如果进行过
        if (scoreList.firstOrNull { it.alreadyShow } != null){
            return false
        }
        val list = scoreList.filter {
            it.remoteShow
        }.filter {
            it.score >= SCORE_NUMBER
        }
        if (list.isEmpty()){
            return false
        }
        val connected = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.selectDeviceMac)?.twsDevice?.isConnected
        // An unknown device gives null and does not block the prompt; only a device known to be
        // disconnected does.
        if (connected != null && !connected){
            return false
        }
        // With no selected product this becomes "", which only matches an item stored with an
        // empty productId.
        val productId = IOTDeviceManager.getProductByMacAddress(SpUtils.selectDeviceMac)?.productId ?:""
        return list.firstOrNull {
            it.productId  == productId
        } != null
    }

    private fun checkUpdateTime(context: Context):Boolean{
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            val lastUpdateTime = packageInfo.lastUpdateTime
            val currentTime = System.currentTimeMillis()
            Logger.logInfo("firstInstallTime:${dateFormat.format(firstInstallTime)},lastUpdateTime:${dateFormat.format(lastUpdateTime)},currentTime:${dateFormat.format(currentTime)}")
            // Both times must be over a day old; e.g. installed a week ago but updated 23 hours
            // ago returns false.
            if (firstInstallTime + INSTALL_MIN_TIME < currentTime && lastUpdateTime + INSTALL_MIN_TIME < currentTime){
                return true
            }else{
                return false
            }
        }catch (exception: Exception){
            // If the package lookup fails, the prompt is treated as not yet allowed.
            return false
        }
    }

    fun updateRemoteScore(remoteStr:String){
        if (remoteStr.isEmpty()){
            return
        }
        val remoteRateList = Gson().fromJson(remoteStr, RemoteRateList::class.java)
        val items = DatabaseUtils.scoreDao.getAllScoreItem()
        // Every product is disabled and saved first, then products listed in the remote config
        // are written back with their remote flag.
        items.forEach {
            it.remoteShow = false
            DatabaseUtils.scoreDao.updateScoreItem(it)
        }
        // Products left out of the remote list stay disabled after the reset above.
        remoteRateList.ratingConfig?.forEach{
            val database = items.firstOrNull { item ->
                item.productId == it.productId
            }
            if (database == null){
                // A product known only from the remote config starts with score 0 and is not
                // marked as shown.
                DatabaseUtils.scoreDao.insertScoreItem(ScoreItem(productId = it.productId, score = 0, remoteShow =it.enable, false))
                return@forEach
            }
            database.remoteShow = it.enable
            DatabaseUtils.scoreDao.updateScoreItem(database)
        }
        Logger.logInfo("getRemoteConfig sql size:${DatabaseUtils.scoreDao.getAllScoreItem()}")
    }

    fun notNeedRate(){
        // Every stored product is marked, so one answer stops prompts for all products.
        DatabaseUtils.scoreDao.getAllScoreItem().forEach {
            it.alreadyShow = true
            DatabaseUtils.scoreDao.updateScoreItem(it)
        }
    }


}
