/*
 * Declares suspending loads of a Personalization from a route and a Fitting, and of an
 * UpDownPreset from a Fitting, each declared to throw Exception. Two observables expose the
 * visualization and the up-down preset, each as a nullable value inside an AsyncState.
 */
package io.mimi.sdk.core.controller

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.model.MimiPersonalizationRoute
import io.mimi.sdk.core.model.personalization.Personalization
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset

interface PersonalizationController {

    val visualization: MimiObservable<AsyncState<PersonalizationVisualization?>>

    @Throws(Exception::class)
    suspend fun load(route: MimiPersonalizationRoute, fitting: Fitting): Personalization

    val upDownPresets: MimiObservable<AsyncState<UpDownPreset?>>

    @Throws(Exception::class)
    suspend fun loadUpDownPreset(fitting: Fitting): UpDownPreset
}
