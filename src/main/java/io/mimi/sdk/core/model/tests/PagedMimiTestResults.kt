/*
 * Holds one page of test results through the shared paged-items interface.
 */
package io.mimi.sdk.core.model.tests

import io.mimi.sdk.core.model.MimiPagedItems

data class PagedMimiTestResults(
   override val page: Int,
   override val total: Int,
   override val items: List<MimiTestResult>
): MimiPagedItems<MimiTestResult>
