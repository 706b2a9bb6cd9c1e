/*
 * Keeps one processing value in an observable state, persists it, and pushes it to registered
 * applicator callbacks. apply, load and synchronizeApplicators each run through observable.update,
 * which hands the update function an updater for changing the state. That update moves updateState
 * through Loading (load only) and Applying, then to Applied or Failed. Only a fully successful
 * apply replaces the value. Applicators remember their last applied value, so each pass calls only
 * those that are out of date.
 */
package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.controller.processing.MimiApplicatorResult
import io.mimi.sdk.core.controller.processing.MimiParameterApplicator
import io.mimi.sdk.core.controller.processing.MimiProcessingParameter
import io.mimi.sdk.core.controller.processing.MimiProcessingParameterDataSource
import io.mimi.sdk.core.controller.processing.ProcessingParameterApplicatorFailedException
import io.mimi.sdk.core.controller.processing.ProcessingParameterDataSourceException
import io.mimi.sdk.core.controller.processing.ProcessingParameterDataSourceUndefinedException
import io.mimi.sdk.core.controller.processing.ProcessingParameterResult
import io.mimi.sdk.core.util.Log
import kotlin.time.Duration

open class BaseProcessingParameter<T> internal constructor(
    private val defaultValue: T,
    private val readFromParamStore: (() -> T?)? = null,
    private val setInParamStore: ((T) -> Unit)? = null,
    private val dataSource: MimiProcessingParameterDataSource<T>? = null,
    private val applicatorFactory: ProcessingParameterApplicatorFactory<T> = ProcessingParameterApplicatorFactory(),
    private val tag: String? = null
) : MimiProcessingParameter<T> {

    private val log by Log

    /**
     * Declared above observable because observable's initializer reads it during construction, so
     * the store is read then; a null store or a null stored value falls back to defaultValue.
     */
    private val initialState by lazy {
        val initialValue = readFromParamStore?.invoke() ?: defaultValue
        ProcessingParameterState(
            initialValue,
            updateState = ProcessingParameterUpdateState.Applied
        )
    }
    /**
     * The param store receives the state's value on each change the observable reports, so it
     * matches what initialState reads on the next construction.
     */
    protected val observable = MimiObservable(initialState, tag).doOnChange {
        setInParamStore?.invoke(it.value)
    }

    private val allApplicators: MutableList<ProcessingParameterApplicator<T>> = mutableListOf()

    private fun logTag() = "${tag ?: hashCode()}"

    private fun logEventTag(event: String) = "ProcessingParameter(tag=${logTag()}) $event -"

    private fun logEvent(event: String, msg: String) = log.d("${logEventTag(event)} $msg")

    override val value: T
        get() = observable.state.value

    /**
     * With no data source, the state is marked Failed and nothing is loaded or applied. Otherwise
     * the state goes to Loading, the source gets the current value, and its result is applied like
     * a new value. Any exception from those steps becomes a data source failure with newValue
     * null, leaving the value as it was.
     */
    internal suspend fun loadAndApply(
        lockedUpdater: ((ProcessingParameterState<T>) -> ProcessingParameterState<T>) -> Unit
    ): ProcessingParameterResult {
        dataSource?.let { source ->
            return try {
                lockedUpdater {
                    it.copy(updateState = ProcessingParameterUpdateState.Loading)
                }
                val loaded = source.load(value)
                performApply(loaded, lockedUpdater)
            } catch (e: Exception) {
                val exception = ProcessingParameterDataSourceException(e)
                lockedUpdater {
                    it.copy(updateState = ProcessingParameterUpdateState.Failed(newValue = null, exception))
                }
                ProcessingParameterResult.Failure(exception)
            }
        } ?: run {
            val exception = ProcessingParameterDataSourceUndefinedException(
                "ProcessingParameter: (${logTag()}) is not configured with a data source"
            )
            lockedUpdater {
                it.copy(updateState = ProcessingParameterUpdateState.Failed(newValue = null, exception))
            }
            return ProcessingParameterResult.Failure(exception)
        }
    }

    /**
     * Every public operation goes through here, so its state changes use the updater that
     * observable.update passes to update.
     */
    protected suspend fun runParameterUpdate(
        updateTag: String,
        update: suspend (((ProcessingParameterState<T>) -> ProcessingParameterState<T>) -> Unit) -> ProcessingParameterResult
    ): ProcessingParameterResult {
        return observable.update(updateTag, update)
    }

    internal suspend fun applyNewValue(
        newValue: T,
        lockedUpdater: ((ProcessingParameterState<T>) -> ProcessingParameterState<T>) -> Unit
    ): ProcessingParameterResult {
        return performApply(newValue, lockedUpdater)
    }

    /**
     * Calls only applicators that are out of date with the current value, such as those added
     * since the last pass, whose latestValue is Undefined.
     */
    internal suspend fun reapplyCurrentValue(
        lockedUpdate: ((ProcessingParameterState<T>) -> ProcessingParameterState<T>) -> Unit
    ): ProcessingParameterResult {
        return performApply(observable.state.value, lockedUpdate)
    }

    // Pushes the value to every applicator that doesn't have it yet, stopping at the first failure.
    protected suspend fun performApply(
        intendedValue: T,
        lockedUpdater: ((ProcessingParameterState<T>) -> ProcessingParameterState<T>) -> Unit
    ): ProcessingParameterResult {
        // filter builds a new list before anything is applied, so an applicator removing itself
        // from allApplicators during the loop does not disturb the iteration. Example: with A at
        // Applied(0.5), B Undefined and intendedValue 0.5, only B is called.
        val outOfDateApplicators = allApplicators.filter { isOutOfDate(it, intendedValue) }
        // Applying is set even when no applicator is out of date.
        lockedUpdater {
            it.copy(updateState = ProcessingParameterUpdateState.Applying(intendedValue))
        }
        var failureException: ProcessingParameterApplicatorFailedException? = null
        outOfDateApplicators.forEach { applicator ->
            if (failureException == null) {
                // After a Failure the loop keeps iterating but calls no further applicator.
                // Applicators that already succeeded record the value themselves, so a retry
                // reaches only the failed one and those after it.
                when (val result = applicator.applyValue(intendedValue)) {
                    is MimiApplicatorResult.Failure -> {
                        failureException = ProcessingParameterApplicatorFailedException(result.reason)
                    }
                    else -> Unit
                }
            }
        }
        // On failure the state keeps its old value and records intendedValue in Failed.
        return failureException?.let { exception ->
            lockedUpdater {
                ProcessingParameterUpdateState.Failed(
                    newValue = intendedValue,
                    cause = exception
                ).let { updateState ->
                    it.copy(updateState = updateState)
                }
            }
            ProcessingParameterResult.Failure(exception)
        } ?: run {
            // Only here does value change, which also sends it to the param store.
            lockedUpdater {
                it.copy(
                    value = intendedValue,
                    updateState = ProcessingParameterUpdateState.Applied
                )
            }
            ProcessingParameterResult.Success
        }
    }

    /**
     * The new applicator starts Undefined and is not called here; it receives the value on the
     * next apply, load or synchronizeApplicators.
     */
    override fun addApplicator(
        applyTimeout: Duration,
        apply: suspend (T) -> MimiApplicatorResult
    ): MimiParameterApplicator {
        return addApplicatorImpl(ApplicatorValue.Undefined, applyTimeout, apply)
    }

    private fun addApplicatorImpl(
        applicatorValue: ApplicatorValue<out T>,
        applyTimeout: Duration,
        function: suspend (T) -> MimiApplicatorResult
    ): MimiParameterApplicator {
        // The removal callback lets the applicator's remove() take it out of allApplicators.
        val applicator = applicatorFactory.create(
            applicatorValue,
            function,
            applyTimeout
        ) { removeApplicator(it) }
        return addApplicator(applicator)
    }

    /**
     * Values are compared with !=, so an equal value counts as up to date; Undefined is always out
     * of date.
     */
    private fun isOutOfDate(applicator: ProcessingParameterApplicator<T>, outOfDateValue: T): Boolean {
        return applicator.latestValue.let { applicatorValue ->
            when (applicatorValue) {
                is ApplicatorValue.Applied -> applicatorValue.value != outOfDateValue
                ApplicatorValue.Undefined -> true
            }
        }
    }

    private fun removeApplicator(applicator: ProcessingParameterApplicator<T>) {
        allApplicators.remove(applicator)
    }

    /**
     * The applicator must implement both interfaces: the list needs applyValue and latestValue,
     * and callers receive it as MimiParameterApplicator. Adding the same one twice lists it twice.
     */
    internal fun <A> addApplicator(
        applicator: A
    ): MimiParameterApplicator
            where A : MimiParameterApplicator, A : ProcessingParameterApplicator<T> {
        allApplicators.add(applicator)
        logEvent("APPLICATOR-ADDED", "Total: ${allApplicators.size}")
        return applicator
    }

    override suspend fun apply(value: T): ProcessingParameterResult {
        return runParameterUpdate("apply") { lu -> applyNewValue(value, lu) }
    }

    override suspend fun load(): ProcessingParameterResult {
        return runParameterUpdate("load") { loadAndApply(it) }
    }

    /**
     * A null observer still registers, but its emissions are dropped; toString returns the tag
     * when one is given.
     */
    override suspend fun observe(
        tag: String?,
        observer: ((ProcessingParameterState<T>) -> Unit)?
    ) {
        observable.observe(
            object : MimiObserver<ProcessingParameterState<T>> {
                override suspend fun emit(value: ProcessingParameterState<T>) {
                    (value as ProcessingParameterState<T>).let { typedValue ->
                        observer?.invoke(typedValue)
                    }
                }

                override fun toString(): String {
                    return tag ?: super.toString()
                }
            }
        )
    }

    override suspend fun synchronizeApplicators(): ProcessingParameterResult {
        return runParameterUpdate("synchronizeApplicators") { lu -> reapplyCurrentValue(lu) }
    }

}
