/*
 * Internal test kind; Moshi maps the JSON values mt and ptt to MT and PTT.
 */
package io.mimi.sdk.core.model.tests.response

import com.squareup.moshi.Json

internal enum class MimiTestResultResponseType {
    @Json(name = "mt")
    MT,

    @Json(name = "ptt")
    PTT
}
