package com.taltato.nt_sync_health.api

import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata

/**
 * The [Device] and [Metadata] attached to records this app writes into Health Connect.
 * Every record is attributed to [watchDevice]; the factory is picked by how the data was
 * produced ([autoRecorded], [activelyRecorded] or [manualEntry]).
 */
internal object HealthConnectMetadata {
    /**
     * Created once and shared by every metadata factory, so all written records carry the same
     * watch device type.
     */
    val watchDevice: Device = Device(type = Device.TYPE_WATCH)

    fun autoRecorded(): Metadata = Metadata.autoRecorded(device = watchDevice)

    /**
     * With a client id, Health Connect keeps only the record with the highest clientRecordVersion
     * for that id, so a rewrite needs an equal or higher version to take effect.
     */
    fun autoRecorded(clientRecordId: String, clientRecordVersion: Long): Metadata =
        Metadata.autoRecorded(
            device = watchDevice,
            clientRecordId = clientRecordId,
            clientRecordVersion = clientRecordVersion,
        )

    fun activelyRecorded(): Metadata = Metadata.activelyRecorded(device = watchDevice)

    fun manualEntry(): Metadata = Metadata.manualEntry(device = watchDevice)
}
