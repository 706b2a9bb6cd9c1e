/*
 * Declares two file-private constants naming the headphone setup check and selection events.
 */
package io.mimi.sdk.testflow.analytics

private const val TEST_SETUP_HEADPHONES_CHECK_SET = "Test Setup Headphones Check Set"
private const val TEST_SETUP_HEADPHONES_SELECTION = "Test Setup Headphones Selection"
