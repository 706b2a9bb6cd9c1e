/*
 * Logs any uncaught coroutine exception through Logger with an AidlFlowClient prefix, and neither
 * rethrows nor cancels anything.
 */
package com.taltato.lib.aidlflow

import com.taltato.lib.aidlflow.util.Logger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the context key; CoroutineExceptionHandler.Key makes coroutines use this
 * element as their handler.
 */
class AidlFlowClientExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.e("AidlFlowClient uncaught: $exception")
    }
}
