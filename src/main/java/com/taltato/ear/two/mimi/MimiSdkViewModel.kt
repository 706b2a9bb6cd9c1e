/*
 * Connects the Mimi SDK session to the device protocol and to a locally stored Mimi id. On
 * creation it fetches the Mimi data on the IO dispatcher. On the main thread it then registers
 * three applicators, for intensity, enabled state and preset, which copy each new value onto
 * protocol. Each adds a Play score when the new value differs from the one read at start. It then
 * observes the SDK user and keeps the stored Mimi id in step with the server. The applicators are
 * kept in applicatorList so onCleared can detach them when the view model ends.
 */
package com.taltato.ear.two.mimi

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.two.base.BaseViewModel
import com.taltato.ear.two.core.api.EarTwoRepo
import com.taltato.earbase.score.GooglePlayScoreUtil
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.network.core.ApiResult
import com.taltato.nt_ear.NtFlutterSharedPreference
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.controller.processing.MimiApplicatorResult
import io.mimi.sdk.core.controller.processing.MimiParameterApplicator
import io.mimi.sdk.core.model.MimiUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

class MimiSdkViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * Holds the handles returned by addApplicator. It is filled once in init and emptied in
     * onCleared, so the session stops calling into a cleared view model.
     */
    private val applicatorList = ArrayList<MimiParameterApplicator>()
    /**
     * The pending delayed intensity write. It is replaced on each intensity change, so at most one
     * write is waiting.
     */
    private var intensityJob: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // If this returns null, no applicators are registered, but the user observer below
            // still starts.
            val mimiData = MimiManager.getMimiData(protocol, isFirst)

            withContext(Dispatchers.Main) {
                mimiData?.let {
                    // These start values are read once, and every later change is compared with
                    // them, not with the previous change. Example: start 0.5, a change to 0.7 adds
                    // a score, and a change back to 0.5 adds none.
                    val lastIntensity = it.session.intensity.value
                    val lastMimiEnable = it.session.isEnabled.value
                    val lastPreset = it.session.preset.value
                    val lastMimiPresetId = lastPreset?.id
                    isFirst = false
                    // Stops a second set of applicators from being registered on the same
                    // instance.
                    if (applicatorList.isEmpty()) {
                        applicatorList.add(
                            it.session.intensity.addApplicator(1.seconds) { intensity ->
                                Logger.d("MimiManager intensity $intensity")
                                intensityJob?.cancel()
                                // Only the latest intensity change is written to the device after a short delay
                                intensityJob = viewModelScope.launch(Dispatchers.IO) {
                                    // Example: changes at 0 ms and 100 ms cancel the first job, so
                                    // only the second value is written, at about 300 ms.
                                    delay(200)
                                    protocol.mimiIntensity = intensity
                                    if (intensity != lastIntensity) {
                                        val productId =
                                            IOTDeviceManager.getProductByMacAddress(SpUtils.getSelectDeviceMac())?.productId
                                                ?: ""
                                        GooglePlayScoreUtil.addScore(true, productId)
                                    }
                                }
                                // Success is reported at once, before the delayed write has run.
                                MimiApplicatorResult.Success
                            }
                        )
                        applicatorList.add(
                            it.session.isEnabled.addApplicator(1.seconds) { isEnable ->
                                Logger.d("MimiManager setMimiEnable $isEnable")
                                protocol.mimiEnable = isEnable
                                // Every enable change is sent as event personal_sound_mimi with
                                // value 1 or 0, even when it matches the start value.
                                AppBuriedPointUtils.reportData(
                                    EventParams(
                                        "personal_sound_mimi",
                                        if (isEnable) "1" else "0",
                                        "int"
                                    )
                                )
                                if (isEnable != lastMimiEnable) {
                                    val productId =
                                        IOTDeviceManager.getProductByMacAddress(SpUtils.getSelectDeviceMac())?.productId
                                            ?: ""
                                    GooglePlayScoreUtil.addScore(true, productId)
                                }
                                MimiApplicatorResult.Success
                            }
                        )
                        applicatorList.add(
                            it.session.preset.addApplicator(1.seconds) { preset ->
                                Logger.i("mimi setMimiPresetId ${preset?.id}, payload:${preset?.payload}")
                                // A null preset, id or payload leaves the earlier protocol value
                                // in place.
                                preset?.id?.let {
                                    protocol.mimiPresetId = it
                                }
                                preset?.payload?.let{
                                    protocol.mimiPresetPayLoad = it
                                }
                                val state = MimiCore.userController.mimiUser.state
                                val anonymousId = state.value?.anonymousId
                                // If the SDK user has no anonymous id when a preset arrives, the
                                // stored hear id is cleared through MimiManager.
                                if (anonymousId.isNullOrEmpty()) {
                                    Logger.i("mimi clearHearId")
                                    MimiManager.clearHearId()
                                }
                                // A change to or from a null preset also counts as a difference
                                // here.
                                if (preset?.id != lastMimiPresetId) {
                                    val productId =
                                        IOTDeviceManager.getProductByMacAddress(SpUtils.getSelectDeviceMac())?.productId
                                            ?: ""
                                    GooglePlayScoreUtil.addScore(true, productId)
                                }
                                MimiApplicatorResult.Success
                            }
                        )
                    }
                }
            }
            val userController = MimiCore.userController
            // Runs for each user state the SDK emits, including states whose value is null.
            userController.mimiUser.observe(object : MimiObserver<AsyncState<MimiUser?>> {
                override suspend fun emit(value: AsyncState<MimiUser?>) {
                    val anonymousId = value.value?.anonymousId
                    Logger.i("MimiManager sdk mimi anonymousId $anonymousId")
                    val cacheMimiId = NtFlutterSharedPreference.getMimiId(AppGlobals.get())
                    // With no cached id at all, nothing happens, so the server is not updated on
                    // that path.
                    cacheMimiId?.let {
                        // Example: cached abc with incoming abc, or with incoming null, resets the
                        // cache to an empty string and stops. Cached empty with incoming xyz goes
                        // on to the server update.
                        if (anonymousId == cacheMimiId || anonymousId.isNullOrEmpty()) {
                            Logger.i("MimiManager sdk mimi anonymousId $anonymousId,clear cache")
                            if (it.isNotEmpty()) {
                                NtFlutterSharedPreference.setMimiId(AppGlobals.get(), "")
                            }
                            return
                        }
                        Logger.i("MimiManager cache mimiId is NULL,update to server $anonymousId")
                        // The server is only updated when a current email is stored.
                        NtFlutterSharedPreference.getCurrentEmail()?.let { it ->
                            val ret =
                                EarTwoRepo.refreshMimiAnonymousId(
                                    anonymousId,
                                    it
                                )
                            // The cache is written only after a successful call, so a failed call
                            // leaves it unchanged and a later emission can try again.
                            if (ret is ApiResult.Success) {
                                NtFlutterSharedPreference.setMimiId(
                                    AppGlobals.get(),
                                    anonymousId
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches each applicator from its session value. Clearing the list afterwards keeps the
        // list from holding handles that were already removed.
        applicatorList.forEach {
            it.remove()
        }
        applicatorList.clear()
    }

}
