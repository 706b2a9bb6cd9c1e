/*
 * Pairs one product row with its list of event rows as one plain value.
 */
package com.taltato.event.log.database.entity

data class ProductWithEvents(
    val product: ProductEntity,
    val event: List<EventEntity>
)
