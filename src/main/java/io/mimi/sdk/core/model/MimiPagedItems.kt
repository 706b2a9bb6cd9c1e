/*
 * Describes one page of results: its page number, the overall total and the items on this page.
 */
package io.mimi.sdk.core.model

interface MimiPagedItems<T> {
    val page: Int
    val total: Int
    val items: List<T>
}
