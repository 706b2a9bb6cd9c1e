/*
 * Suspends the calling coroutine for 1500 milliseconds without blocking its thread, and does
 * nothing else.
 */
package com.taltato.smart.widgets.news

import kotlinx.coroutines.delay

suspend fun pauseBeforeAnimal() {
    delay(1500)
}
