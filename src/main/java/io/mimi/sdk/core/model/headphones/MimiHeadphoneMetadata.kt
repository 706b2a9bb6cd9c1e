package io.mimi.sdk.core.model.headphones

/**
 * Headphone id together with its connection type
 */
data class MimiHeadphoneMetadata(val id: String, val connectionType: Headphone.ConnectionType)
