/*
 * Ear-symmetry verdict of a test result, built from the response enum by fromResponse.
 */
package io.mimi.sdk.core.model.tests

import io.mimi.sdk.core.model.tests.response.MimiTestResultEarSymmetryResponse

enum class MimiTestResultEarSymmetry {
    LEFT,
    RIGHT,
    EQUAL,
    UNKNOWN,
    ;

    companion object {
        /**
         * Each response value maps to the constant of the same name, and a null response becomes
         * UNKNOWN. The when has no else, so a new response constant stops compilation until it is
         * mapped here.
         */
        internal fun fromResponse(response: MimiTestResultEarSymmetryResponse?): MimiTestResultEarSymmetry {
            return when (response) {
                null -> UNKNOWN
                MimiTestResultEarSymmetryResponse.LEFT -> LEFT
                MimiTestResultEarSymmetryResponse.RIGHT -> RIGHT
                MimiTestResultEarSymmetryResponse.EQUAL -> EQUAL
            }
        }
    }
}
