/*
 * Declares a file-private constant naming the test interruption finish event.
 */
package io.mimi.sdk.testflow.analytics

private const val TEST_INTERRUPTION_FINISH = "Test Interruption Finish"
