/*
 * Runs the connect handshake for an AidlFlowClient and resumes the connect call suspended on its
 * continuation. On success it stores the binder, links death, records versions, registers for a
 * client id and publishes the interface. Any failure resumes the waiter with the exception, then
 * cleans up.
 */
package com.taltato.lib.aidlflow

import android.content.ComponentName
import android.os.IBinder

import com.taltato.lib.aidlflow.util.Logger

import java.util.LinkedHashMap

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * invoke when onServiceConnected
 */
internal class OnServiceConnectedCoroutine(
    private val name: ComponentName,
    private val service: IBinder?,
    private val client: AidlFlowClient
) {
    suspend operator fun invoke() {
        Logger.d("onServiceConnected: $name")
        try {
            val serviceBinder = service
                ?: throw IllegalStateException("service binder is null")
            client.serviceBinder = serviceBinder
            // If the binder is already dead, linkToDeath throws and the catch path runs.
            serviceBinder.linkToDeath(client.serviceDeathRecipient, 0)

            val iService = ICoroutineInterface.Stub.asInterface(serviceBinder)
            client.serviceVersion.set(iService.serviceVersion)

            val clientId = iService.register(
                client.clientVersion,
                client.context.packageName,
                LinkedHashMap(),
                client.mainCallback
            )
            client.clientId.set(clientId)
            Logger.d("onServiceConnected.clientId: $clientId")
            // The interface is set last, only after the client id is stored.
            client.serviceInterface = iService
            // getAndSet(null) takes the continuation once; if none is waiting, nothing is resumed.
            client.connectContinuation.getAndSet(null)?.resume(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            client.connectContinuation.getAndSet(null)?.resumeWithException(e)
            client.cleanConnection()
        }
    }

}
