package io.mimi.sdk.core.controller.processing

/**
 * The user-supplied data about a processing session
 *
 * @property techLevel Technical expertise of the patient.
 * @property info Audiologist's description for patient fitting info.
 */
data class Fitting(val techLevel: Int, val info: String? = null)
