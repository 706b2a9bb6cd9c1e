package io.mimi.sdk.core.model.headphones

import com.squareup.moshi.Json

/**
 * Representation of a Headphone object
 *
 * @property category The headphone category name
 * @property connectionType Provide headphone connection type. See [ConnectionType]
 * @property displayIcon The headphone display icon
 * @property displayName The headphone display name
 * @property manufacturer The manufacturer of the headphones
 * @property id The unique headphone id. See [MimiHeadphoneIdentifier.model].
 * @property type The short type of the headphones
 *
 */
data class Headphone(
    @Json(name = "category")
    val category: String?,
    @Json(name = "connectionType")
    val connectionType: ConnectionType?,
    @Json(name = "displayIcon")
    val displayIcon: String?,
    @Json(name = "displayName")
    val displayName: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "manufacturer")
    val manufacturer: String?,
    @Json(name = "type")
    val type: String?
) {
    /**
     * Provide headphone connection type.
     *
     * @property type Short name of the connection type to use for identification
     */
    enum class ConnectionType(internal val type: String) {
        /**
         * Moshi maps the connectionType field through these Json names, separately from the type
         * string each constant carries.
         */
        @Json(name = "bluetooth")
        BLUETOOTH("bluetooth"),
        @Json(name = "other")
        OTHER("other"),
        @Json(name = "wired")
        WIRED("wired"),
        /**
         * ALL is a value a payload can hold alongside the real connection kinds.
         */
        @Json(name = "all")
        ALL("all")
    }
}
