/*
 * Saves the calibration result as a profile, waits 2000 ms, then reads the device's remote profile
 * and reports it to Flutter as COMPLETED. The graph values go into a TelvazaProfileGraph. The
 * profile id and processing flag join it in a TelvazaProfile, which CalibrationCompleteStatusJob
 * sends on the Main dispatcher.
 */
package com.taltato.telvaza.view

import com.telvaza.aspen.Aspen
import com.telvaza.aspen.Gender
import com.telvaza.aspen.ICalibrationResult
import com.taltato.base.util.Logger
import com.taltato.generate.TelvazaProfile
import com.taltato.generate.TelvazaProfileGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CalibrationCompleteJob(private  val result: ICalibrationResult, private  val viewModel: AudidoViewModel) {
    suspend operator fun invoke() {
        Aspen.getManager()
            .profileService
            .saveProfile("hhhh", 30L, Gender.MAN, result)
        // The remote profile is read only after this fixed pause.
        delay(2000)
        viewModel.btManager?.deviceService?.profileCapability?.remoteProfile?.let {

            // The graph lists are converted element by element to Double to fit
            // TelvazaProfileGraph.
            val leftList = it.profileGraph.left.map { it.toDouble() }

            val rightList = it.profileGraph.right.map { it.toDouble() }

            val frequenciesList = it.profileGraph.frequencies.map { it.toDouble() }

            val profileGraph = TelvazaProfileGraph(
                leftValues = leftList,
                rightValues = rightList,
                frequencyValues = frequenciesList
            )


            val ntProfileData = TelvazaProfile(

                id = it.id,

                processingOn = viewModel.btManager?.deviceService?.profileCapability?.processingOn()?: false,

                graph = profileGraph

            )

            withContext(Dispatchers.Main) {
               CalibrationCompleteStatusJob(viewModel, ntProfileData).invoke()
            }

        } ?: run {
            Logger.i("${viewModel.TAG} Calibration complete profile is null")
        }
    }
}
