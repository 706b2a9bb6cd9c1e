/*
 * Singleton that hands out DAOs from several Room databases, each opened lazily with the
 * application context from AppGlobals. The first time the object is touched, its init block moves
 * device and widget rows from the old SmartDatabase into SmartVoiceDatabase, unless
 * SpUtils.isMigration is already set. Most DAOs are exposed both as a property and as a get
 * function, and the property getters are renamed for the JVM so the two don't clash. It also
 * renames a stored device to the system Bluetooth alias, which it reads through reflection.
 */
package com.taltato.database.util

import android.bluetooth.BluetoothDevice
import com.taltato.base.router.RouterFactory
import com.taltato.database.dao.DeepLinkDao
import com.taltato.database.dao.DeviceItemDao
import com.taltato.database.dao.GptItemDao
import com.taltato.database.dao.MediaSessionDao
import com.taltato.database.dao.NewsConfigDao
import com.taltato.database.dao.OTAFirmwareDao
import com.taltato.database.dao.ProductItemDao
import com.taltato.database.dao.ProfileItemDao
import com.taltato.database.dao.ScoreDao
import com.taltato.database.dao.SdkAccountDao
import com.taltato.database.dao.UserDao
import com.taltato.database.dao.WidgetItemDao
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.WidgetItem
import com.taltato.database.manager.MagicDatabase
import com.taltato.database.manager.NewsConfigDatabase
import com.taltato.database.manager.ProductDatabase
import com.taltato.database.manager.ScoreDatabase
import com.taltato.database.manager.SmartDatabase
import com.taltato.database.manager.SmartVoiceDatabase
import com.taltato.database.manager.UserDatabase
import com.taltato.database.old.DeviceDao
import com.taltato.log.util.AppGlobals

object DatabaseUtils {
    /**
     * Each DAO is built only on first access. AppGlobals.get() must already return a context by
     * then, or the !! throws.
     */
    private val productItemDao: ProductItemDao by lazy {
        ProductDatabase.getInstance(AppGlobals.get()!!).productItemDao
    }
    private val gptItemDao: GptItemDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).gptItemDao
    }
    private val deviceItemDao: DeviceItemDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).deviceItemDao
    }
    private val userItemDao: UserDao by lazy {
        UserDatabase.getInstance(AppGlobals.get()!!).userDao
    }
    private val widgetItemDao: WidgetItemDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).widgetItemDao
    }
    private val oldDeviceDao: DeviceDao by lazy {
        SmartDatabase.getInstance(AppGlobals.get()!!).deviceDao
    }
    private val firmwareItemDao: OTAFirmwareDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).getOTAFirmwareDao()
    }
    private val profileItemDao: ProfileItemDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).profileDao
    }
    private val scoreItemDao: ScoreDao by lazy {
        ScoreDatabase.getInstance(AppGlobals.get()!!).scoreDao
    }
    private val mediaSessionDao: MediaSessionDao by lazy {
        MagicDatabase.getInstance(AppGlobals.get()!!).mediaSessionDao
    }
    private val deepLinkDao: DeepLinkDao by lazy {
        MagicDatabase.getInstance(AppGlobals.get()!!).deepLinkDao
    }
    private val accountDao: SdkAccountDao by lazy {
        MagicDatabase.getInstance(AppGlobals.get()!!).accountDao
    }

    private val newsConfigDao: NewsConfigDao by lazy {
        NewsConfigDatabase.getInstance(AppGlobals.get()!!).newsConfigDao
    }

    init {
        // Moves devices and widgets from the old database into the new one
        if (!SpUtils.isMigration) {
            // Reading oldDeviceDao here opens SmartDatabase during object initialisation. So the
            // first use of any getter pays for this check, and for the migration if it runs.
            val devices = oldDeviceDao.getAll()
            if (!devices.isNullOrEmpty()) {
                // Each old row is deleted only after its copy is written, so a failure partway
                // through leaves the devices not yet inserted in the old store for the next run.
                devices.forEach {
                    val version = it.deviceVersion
                    // Only devices whose version starts with "0.6700." get a copy. For example,
                    // "0.6700.12" is copied and then deleted, while "1.2" is deleted with no copy.
                    if (version.startsWith("0.6700.")) {
                        // The old colorType is turned into a model id through the app router; the
                        // other fields are carried over as they are.
                        val deviceItem = DeviceItem(
                            it.name, it.address, false, version,
                            RouterFactory.appRouter.getOldDeviceModelId(it.colorType)
                        )
                        deviceItemDao.insertDeviceItem(deviceItem)
                    }
                    oldDeviceDao.delete(it)
                }
            }
            // Widgets are migrated whether or not any devices were found.
            val allWidget = oldDeviceDao.getAllWidget()
            if (!allWidget.isNullOrEmpty()) {
                allWidget.forEach {
                    // Each widget is deleted from the old store just after its copy is inserted,
                    // one at a time.
                    val widgetItem = WidgetItem(
                        it.appWidgetId,
                        it.address,
                        RouterFactory.appRouter.getOldDeviceModelId(it.deviceColor),
                        it.widgetTheme,
                        0
                    )
                    widgetItemDao.insertWidgetItem(widgetItem)
                    // The old widget row is removed by its appWidgetId rather than by passing the
                    // entity.
                    oldDeviceDao.delete(it.appWidgetId)
                }
            }
        }
    }

    /**
     * The property getter would compile to getGptDao(), the same JVM signature as the function
     * below. The JvmName moves it to gptDaoValue(), so Java sees both names. The same pattern
     * applies to the profile, firmware, device, widget, score and news DAOs.
     */
    val gptDao: GptItemDao
        @JvmName("gptDaoValue") get() = gptItemDao

    fun getGptDao(): GptItemDao = gptItemDao

    val profileDao: ProfileItemDao
        @JvmName("profileDaoValue") get() = profileItemDao

    fun getProfileDao(): ProfileItemDao = profileItemDao

    val firmwareDao: OTAFirmwareDao
        @JvmName("firmwareDaoValue") get() = firmwareItemDao

    fun getFirmwareDao(): OTAFirmwareDao = firmwareItemDao

    val deviceDao: DeviceItemDao
        @JvmName("deviceDaoValue") get() = deviceItemDao

    fun getDeviceDao(): DeviceItemDao = deviceItemDao

    /**
     * No function shares this getter's JVM name, so no rename is needed here or for userDao,
     * mediaDao, deepDao and sdkAccountDao.
     */
    val productDao: ProductItemDao
        get() = productItemDao

    val userDao: UserDao
        get() = userItemDao

    val widgetDao: WidgetItemDao
        @JvmName("widgetDaoValue") get() = widgetItemDao

    fun getWidgetDao(): WidgetItemDao = widgetItemDao

    fun getScoreDao(): ScoreDao {
        return scoreItemDao
    }

    val scoreDao: ScoreDao
        @JvmName("scoreDaoValue") get() = scoreItemDao

    val mediaDao: MediaSessionDao
        get() = mediaSessionDao

    val deepDao: DeepLinkDao
        get() = deepLinkDao

    val sdkAccountDao: SdkAccountDao
        get() = accountDao

    val newsDao: NewsConfigDao
        @JvmName("newsDaoValue") get() = newsConfigDao

    fun getNewsDao(): NewsConfigDao = newsConfigDao

    /**
     * Finds the stored device by MAC address and takes the first match. It renames and saves that
     * device only when the alias is non-empty and differs from the stored name. A null device, no
     * match or a null alias leaves the database untouched.
     */
    fun updateDeviceNameToAlias(device: BluetoothDevice?) {
        device?.let {
            val deviceDao: DeviceItemDao = deviceDao
            val deviceItem = deviceDao.getDeviceItem(it.address)?.firstOrNull()
            deviceItem?.apply {
                device.getBluetoothAlias()?.takeIf { alias -> alias.isNotEmpty() && this.name != alias }
                    ?.let { alias ->
                        com.taltato.base.util.Logger.i("updateDeviceNameToAlias old ${this.name} ,new $alias")
                        this.name = alias
                        deviceDao.updateDeviceItem(this)
                    }
            }
        }
    }

    /**
     * Calls BluetoothDevice.getAlias by reflection. Any exception from the lookup or the call is
     * printed, and null is returned instead. Because this extension is declared inside the object,
     * callers need DatabaseUtils in scope to use it.
     */
    fun BluetoothDevice.getBluetoothAlias(): String? {
        try {
            val getAlias = this.javaClass.getMethod("getAlias")
            getAlias.isAccessible = true
            return getAlias.invoke(this)?.toString()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
