/*
 * Enumerates the two test kinds, MT and PTT, selectable for a flow.
 */
package io.mimi.sdk.testflow.activity

enum class TestType {
    MT,
    PTT,
}
