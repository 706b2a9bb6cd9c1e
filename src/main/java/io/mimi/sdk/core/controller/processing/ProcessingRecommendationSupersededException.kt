/*
 * Extends CancellationException, which coroutines treat as cancellation rather than failure;
 * requires a message.
 */
package io.mimi.sdk.core.controller.processing

import java.util.concurrent.CancellationException

class ProcessingRecommendationSupersededException(message: String) : CancellationException(message)
