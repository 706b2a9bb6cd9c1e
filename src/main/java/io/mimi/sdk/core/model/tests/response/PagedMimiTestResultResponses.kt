/*
 * A MimiPagedItems page holding page, total and items typed by the sealed result interface.
 */
package io.mimi.sdk.core.model.tests.response

import io.mimi.sdk.core.model.MimiPagedItems

data class PagedMimiTestResultResponses(
    override val page: Int,
    override val total: Int,
    override val items: List<MimiTestResultResponse>
) : MimiPagedItems<MimiTestResultResponse>
