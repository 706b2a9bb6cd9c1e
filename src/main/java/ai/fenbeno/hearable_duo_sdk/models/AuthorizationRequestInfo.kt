package ai.fenbeno.hearable_duo_sdk.models

/**
 * Represents the authorization request information for an app
 */
data class AuthorizationRequestInfo(
    val packageName: String,
    val certificateSha256: String,
    val vendorId: Int,
    val deviceId: Int,
    val deviceName: String? = null
) {
    /**
     * Returns a formatted string that can be easily copied and sent via email
     */
    fun toCompactString(): String {
        // Fields are joined with "|" and tagged by key, so a reader can split on "|" and then on
        // the first ":"; a package name or certificate string containing "|" would break that
        // split.
        return "PKG:$packageName|CERT:$certificateSha256|VID:$vendorId|DID:$deviceId"
    }

    /**
     * Returns a simple contact message for the authorization request
     */
    fun toContactMessage(): String {
        // trimMargin strips everything up to each "|", and the embedded "\n|" keeps the optional
        // device-name line aligned; when deviceName is null that slot leaves an empty line
        // instead.
        return """
            |App Authorization Request
            |
            |To enable access to your Acme Audio device, please contact Acme Audio Inc with the following information:
            |
            |App Package Name: $packageName
            |Certificate SHA-256: $certificateSha256
            |Vendor ID: $vendorId
            |Device ID: $deviceId
            |${if (deviceName != null) "Device Name: $deviceName\n|" else ""}
            |Contact: partners@acme-audio.example
            |
            |Please copy this entire message and send it to Acme Audio Inc for app authorization.
        """.trimMargin()
    }
}
