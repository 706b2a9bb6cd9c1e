package io.mimi.sdk.core.model.config

import com.squareup.moshi.Json

/**
 * Defines the different test paradigms implemented by the SDK
 *
 * @property MT Multi-touch
 * @property PTT Push-to-talk
 * @property NONE No paradigm set
 * @property OTHER New or legacy test paradigm not handled by the SDK version that is in use in a client app
 *
 */
enum class TestParadigm {
    /**
     * The Json names are the wire values Moshi reads and writes, so renaming a constant is safe
     * but changing a name breaks existing payloads.
     */
    @Json(name = "mt")
    MT,
    @Json(name = "ptt")
    PTT,
    @Json(name = "none")
    NONE,
    @Json(name = "other")
    OTHER
}
