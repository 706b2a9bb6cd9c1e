package com.taltato.ear.two.mimi

import android.app.Application
import android.os.Bundle
import com.taltato.base.router.RouterFactory
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.event.log.cpp.AppKeyUtils
import com.taltato.log.util.AppGlobals
import com.taltato.nt_ear.NtFlutterSharedPreference
import io.mimi.sdk.core.MimiConfiguration
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.controller.processing.ProcessingParameterResult
import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.controller.processing.config.dsl.mimiProcessingConfiguration
import io.mimi.sdk.core.controller.processing.config.dsl.personalization
import io.mimi.sdk.core.controller.processing.config.dsl.singlePreset

/**
 * The Mimi personalised sound of Ear(2)/Ear(2s): one processing session of the Mimi SDK whose
 * preset, intensity and on/off state go to the earbuds through [EarTwoSppProtocol].
 * The softer/recommended/richer tabs are fittings of a lower, the default and a higher tech level.
 */
object MimiManager {

    /** Tech level of the recommended fitting; softer and richer are one level below and above. */
    const val TECH_LEVEL = 4

    /** PersonalisedSoundViewModel.TYPE_RECOMMEND: the tab of the recommended fitting. */
    private const val TYPE_RECOMMEND = 1

    /** The selected tab (PersonalisedSoundViewModel.TYPE_*) by device address. */
    private val selectedTypes = HashMap<String, Int>()

    /** The application the SDK was started for; the Ear (2) and Ear (2s) routers both call [init]. */
    private var startedFor: Application? = null

    /**
     * Starts the Mimi SDK with the app's Mimi key ("clientId:clientSecret"), once for the
     * application: a second start would replace the SDK and drop its active session.
     */
    @Synchronized
    fun init(application: Application) {
        if (startedFor === application) return
        val key = AppKeyUtils.singleInstance.stringMIMIAppKeySafe(application)
        val clientId = key.substringBefore(':')
        val clientSecret = key.substringAfter(':', "")
        MimiCore.start(application, clientId, clientSecret, MimiConfiguration())
        startedFor = application
    }

    /** Whether the values just written reached the earbuds: TWSDevice.sendMessage fails only when the link is down. */
    private fun EarTwoSppProtocol.written(): Boolean = twsDevice?.isConnected == true

    private fun techLevelOf(type: Int): Int = TECH_LEVEL + (type - TYPE_RECOMMEND)

    private suspend fun activate(type: Int): ProcessingSession =
        MimiCore.processingController.activateSession(
            mimiProcessingConfiguration { personalization { singlePreset { fitting = Fitting(techLevel = techLevelOf(type)) } } }
        )

    /**
     * The active session's state for the device of [protocol] (a session is activated when none is);
     * [fromServer] reloads the preset from the Mimi server first. Null when the SDK is not started.
     */
    suspend fun getMimiData(protocol: EarTwoSppProtocol, fromServer: Boolean): MimiData? {
        return try {
            val type = selectedTypes[protocol.getAddress()] ?: TYPE_RECOMMEND
            val session = MimiCore.processingController.activeSession.state ?: activate(type)
            if (fromServer) {
                session.preset.load()
            }
            MimiData(session).apply {
                isShowSofter = !presetIsNull
                isShowRecommend = !presetIsNull
                isShowRicher = !presetIsNull
                selectedTab = type
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Turns the personalised sound on or off and sends it to the earbuds; true when the session
     * took the value and the earbuds got it.
     */
    suspend fun changeEnable(enable: Boolean, protocol: EarTwoSppProtocol): Boolean {
        val session = getMimiData(protocol, false)?.session ?: return false
        if (session.isEnabled.apply(enable) !is ProcessingParameterResult.Success) return false
        protocol.mimiEnable = enable
        return protocol.written()
    }

    /**
     * Sets the intensity from a progress of 0 to 100 and sends it to the earbuds; true when the
     * session took the value and the earbuds got it.
     */
    suspend fun changeIntensity(progress: Int, protocol: EarTwoSppProtocol): Boolean {
        val session = getMimiData(protocol, false)?.session ?: return false
        val intensity = progress / DEFAULT_VALUE.toDouble()
        if (session.intensity.apply(intensity) !is ProcessingParameterResult.Success) return false
        protocol.mimiIntensity = intensity
        return protocol.written()
    }

    /**
     * Switches to the fitting of [type] (softer, recommended, richer): a session of that fitting is
     * activated, its preset loaded and pushed to the earbuds; true when the earbuds got it. The
     * preset is always loaded: a new session starts from the preset of the previous fitting.
     */
    suspend fun changeType(isFirst: Boolean, type: Int, protocol: EarTwoSppProtocol): Boolean {
        selectedTypes[protocol.getAddress()] = type
        return try {
            val session = activate(type)
            if (session.preset.load() !is ProcessingParameterResult.Success) return false
            val preset = session.preset.value ?: return false
            protocol.mimiPresetId = preset.id
            protocol.mimiPresetPayLoad = preset.payload
            protocol.written()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Clears the hearing id that the app keeps for the Mimi user; [logout] also logs the Mimi user out.
     */
    suspend fun clearHearId(logout: Boolean = false) {
        NtFlutterSharedPreference.setMimiId(AppGlobals.get(), "")
        if (logout) {
            MimiCore.userController.logout()
        }
    }

    /** Reports the personalised sound state to the OS settings page that opened the screen. */
    fun updateSettingMimi(extras: Bundle?, enable: Boolean) {
        extras ?: return
        extras.putBoolean("KEY_VALUE_BOOLEAN", enable)
        RouterFactory.osRouter.updatePersonalSoundData(716, extras)
    }
}
