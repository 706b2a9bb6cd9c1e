/*
 * Lists the two hearing test kinds, MT and PTT.
 */
package io.mimi.sdk.core.model.tests

enum class MimiTestType {
    MT,
    PTT
}
