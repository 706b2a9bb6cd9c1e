package com.taltato.lib.aidlflow.service

import com.taltato.lib.aidlflow.ICoroutineCallback
import com.taltato.lib.aidlflow.util.Logger
import kotlinx.coroutines.Job

/**
 * Tracks connected clients and their running request jobs; every method is synchronized on this
 * instance.
 */
class ClientManager {
  private val clientId2ClientMap = mutableMapOf<Long, ClientData>()

  companion object {
    // Shared across instances, so ids stay unique process-wide; it is only incremented inside the
    // synchronized addClient.
    private var idCount = 0L
  }

  /**
   * Data class representing a connected AIDL-Flow client.
   *
   * @property id The client id returned by the service.
   * @property version The client's level user to make sure client is compatible with service or not.
   * @property packageName The client's package name, just for informative, do not use it to match a client.
   * @property callback The AIDL callback interface used to send responses back to the client.
   * @property jobMap The active support flow [kotlinx.coroutines.Job]s associated with this client.
   */
  data class ClientData(
    val id: Long,
    val version: Long,
    val packageName: String,
    val callback: ICoroutineCallback,
    val jobMap: MutableMap<Long, Job> = mutableMapOf()
  )

  @Synchronized
  fun addClient(version: Long, packageName: String,  callback: ICoroutineCallback): ClientData {
    /**
     * Ids start at 0 and are never reused while the process lives.
     */
    val clientData = ClientData(idCount++, version, packageName, callback)
    clientId2ClientMap[clientData.id] = clientData
    Logger.d("addClient: $clientData")
    return clientData
  }

  @Synchronized
  fun getClient(id: Long): ClientData? {
    return clientId2ClientMap[id]
  }

  @Synchronized
  fun getAllClients(): List<ClientData> {
    return clientId2ClientMap.values.toList()
  }

  @Synchronized
  fun removeClient(id: Long): Boolean {
    Logger.d("removeClient: client = $id")
    // A missing id returns false without touching any jobs.
    if (!clientId2ClientMap.containsKey(id)) return false
    // Active jobs of the removed client are cancelled so no work keeps running for it.
    clientId2ClientMap.remove(id)?.run {
      if (jobMap.isNotEmpty()) {
        jobMap.forEach { (_, job) ->
          if (job.isActive) {
            job.cancel()
          }
        }
        jobMap.clear()
      }
    }
    return true
  }

  @Synchronized
  fun addRequest(clientId: Long, requestId: Long, job: Job): Boolean {
    Logger.d("addRequest: client(request) = $clientId($requestId)")
    // Reusing a request id replaces the stored job without cancelling the old one.
    getClient(clientId)?.apply {
      jobMap[requestId] = job
    } ?: run {
      Logger.e("Can not find client id: $clientId")
      return false
    }
    return true
  }

  @Synchronized
  fun removeRequest(clientId: Long, requestId: Long): Boolean {
    Logger.d("removeRequest: client(request) = $clientId($requestId)")
    // Returns false when either the client or the request id is unknown.
    getClient(clientId)?.apply {
      jobMap[requestId]?.let {
        if (it.isActive) {
          it.cancel()
        }
        jobMap.remove(requestId)
      } ?: run {
        Logger.e("Can not find the job, request id: $requestId")
        return false
      }
    } ?: run {
      Logger.e("Can not find client id: $clientId")
      return false
    }
    return true
  }

  @Synchronized
  fun containsClient(id: Long): Boolean {
    val ret = clientId2ClientMap.contains(id)
    Logger.d("containsClient: client = $id -> $ret")
    return ret
  }

  @Synchronized
  fun containsRequest(clientId: Long, requestId: Long): Boolean {
    val ret = getClient(clientId)?.jobMap?.get(requestId) != null
    Logger.d("containsRequest: client(request) = $clientId($requestId) -> $ret")
    return ret
  }

  @Synchronized
  fun clearAllClients() {
    // Drops all clients without cancelling their jobs.
    clientId2ClientMap.clear()
  }
}
