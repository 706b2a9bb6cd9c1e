/*
 * True when any entry in results has a non-null error; false if results is empty.
 */
package io.mimi.sdk.profile.results.utils

import io.mimi.sdk.core.model.tests.MimiTestResult

internal fun MimiTestResult.hasError(): Boolean = results.any { it.error != null }
