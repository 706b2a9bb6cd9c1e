/*
 * Runs recommendations one at a time on a single coroutine that drains a channel, mapping each to
 * an action and invoking it while holding processingMutex. Callers of process hand items to that
 * loop. A DisableProcessing recommendation first cancels the running coroutine and channel, then
 * starts a fresh loop and channel before it is sent, so it runs ahead of anything queued before
 * it.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.controller.processing.ProcessingRecommendationSupersededException
import io.mimi.sdk.core.internal.processing.recommendation.action.RecommendationAction
import io.mimi.sdk.core.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class RecommendationProcessorImpl(
    private val recommendationActionMapper: RecommendationActionMapper,
    private val dispatcher: CoroutineDispatcher,
) : RecommendationProcessor {

    private val log by Log

    /**
     * Handle of the consumer loop, replaced each time the loop is restarted after a supersede.
     */
    private var job: Job? = null

    /**
     * Serializes the supersede check and restart, so concurrent callers of process cannot both
     * tear down and rebuild the loop at once.
     */
    private val submittingMutex = Mutex()
    private val processingMutex = Mutex()

    /**
     * A rendezvous channel with no buffer, so send suspends until the loop takes the item. It is a
     * var because a supersede swaps in a new one.
     */
    private var channel = Channel<Recommendation>()

    init {
        initializeRecommendationProcessor()
    }

    private fun initializeRecommendationProcessor() {
        job = CoroutineScope(dispatcher).launch {
            // Runs until this channel or the job is cancelled, and handles items strictly in
            // arrival order.
            for (recommendation in channel) {
                processingMutex.withLock {
                    processRecommendation(recommendation)
                }
            }
        }
    }

    override suspend fun process(recommendation: Recommendation) {
        log.d("Processing Recommendation requested: $recommendation")

        submittingMutex.withLock {
            // For example, DisableProcessing yields true, so the old loop is cancelled and a new
            // one started before the item is sent. Every other type goes straight to sending.
            val supersedeExistingRecommendations = shouldSupersedeExistingRecommendations(recommendation)
            if (supersedeExistingRecommendations) {
                cancelExistingRecommendations(supersededBy = recommendation)
                initializeRecommendationProcessor()
            }
        }

        log.d("Processing Recommendation queued: $recommendation")

        // This send happens outside submittingMutex and suspends until the loop is free to receive
        // the item.
        sendToProcessor(recommendation)
    }

    private suspend fun sendToProcessor(recommendation: Recommendation) {
        channel.send(recommendation)
    }

    private fun cancelExistingRecommendations(supersededBy: Recommendation) {
        job?.let {
            // Job.cancel only accepts a CancellationException. This one therefore surfaces inside
            // a running action's suspending calls and is caught in runRecommendationAction.
            it.cancel(ProcessingRecommendationSupersededException("Processing recommendation(s) superseded by: $supersededBy"))
            log.d("Processing of existing Recommendations cancelled due to $supersededBy")
        }
        // Items not yet taken from the old channel never reach the new loop. Later sends go to the
        // replacement channel.
        channel.cancel()
        channel = Channel()
    }

    private fun shouldSupersedeExistingRecommendations(recommendation: Recommendation): Boolean =
        when (recommendation) {
            is Recommendation.DisableProcessing -> true
            else -> false
        }

    private suspend fun processRecommendation(recommendation: Recommendation) {
        val action = recommendationActionMapper.map(recommendation)
        log.d("Processing recommendation: $recommendation by performing action: $action")
        runRecommendationAction(recommendation, action)
    }

    private suspend fun runRecommendationAction(recommendation: Recommendation, action: RecommendationAction) {
        try {
            val start = System.currentTimeMillis()
            action.invoke()
            // Elapsed wall-clock milliseconds. For example, a start of 1000 and an end of 1250
            // gives 250.
            val took = System.currentTimeMillis() - start

            log.d("Successfully applied recommendation: $recommendation, took: ${took}ms")
        } catch (e: ProcessingRecommendationFailedException) {
            log.i("Unable to apply recommendation: $recommendation", e)
        } catch (e: ProcessingRecommendationSupersededException) {
            // Reached when a supersede cancels the loop mid-action. The exception is logged, not
            // rethrown.
            log.i("Recommendation(s): $recommendation was superseded. ${e.message}")
        } catch (e: Exception) {
            // Any other exception is logged rather than thrown, so it does not end the loop.
            log.e("FATAL: Unable to apply recommendation: $recommendation", e)
        }
    }
}
