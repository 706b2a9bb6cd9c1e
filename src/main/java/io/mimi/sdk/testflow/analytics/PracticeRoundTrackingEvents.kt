/*
 * Declares a file-private constant naming the test practice finish event.
 */
package io.mimi.sdk.testflow.analytics

private const val TEST_PRACTICE_FINISH = "Test Practice Finish"
