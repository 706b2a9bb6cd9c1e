/*
 * Holds the JSON body of a device authentication request, sent through Gson, whose @SerializedName
 * keys set the wire names. It carries vendor and device IDs, the app's package and
 * signing-certificate hash, challenge and attestation data, both MAC addresses and device info.
 */
package ai.fenbeno.hearable_duo_sdk.auth

import ai.fenbeno.hearable_duo_sdk.models.InternalDeviceInfo
import com.google.gson.annotations.SerializedName

/**
 * Only the challenge ID, signed payload and attestation chain may be null, and default Gson
 * settings leave null fields out of the JSON. Each property's annotation, not its Kotlin name,
 * sets its JSON key.
 */
data class EnhancedVendorDeviceAuthRequest(
    @SerializedName("vendor_id")
    val vendorId: Int,

    @SerializedName("device_id")
    val deviceId: Int,

    @SerializedName("package_name")
    val packageName: String,

    @SerializedName("signing_cert_sha256")
    val signingCertSha256: String,

    @SerializedName("challenge_id")
    val challengeId: String?,

    @SerializedName("signed_payload")
    val signedPayload: String?,

    @SerializedName("attestation_cert_chain")
    val attestationCertChain: List<String>?,

    @SerializedName("challenge_response")
    val challengeResponse: String,

    @SerializedName("phone_mac")
    val phoneMac: String,

    @SerializedName("earbuds_mac")
    val earbrudsMac: String,

    @SerializedName("device_info")
    val deviceInfo: InternalDeviceInfo
)
