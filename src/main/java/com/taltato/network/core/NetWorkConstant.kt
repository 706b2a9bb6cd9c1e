/*
 * Holds the process-wide table of base URLs keyed by host names. initEvn fills it with either the
 * release URLs or the debug values. NetworkRepoFactory and its DynamicHostInterceptor read it
 * through URL_MAP and getHost. initEvn must run before any lookup, since the map starts empty.
 */
package com.taltato.network.core

object NetWorkConstant {
    const val HEAD_SCHEME = "SCHEME_URL"
    const val HOST_DEFAULT = "SCHEME_URL:DEFAULT"
    const val DEFAULT_HOST = "DEFAULT"
    const val HOST_OTA = "HOST_OTA"
    const val HOST_DATA_COLLECTION = "HOST_DATA_COLLECTION"
    const val HOST_ZENDESK_URL = "HOST_ZENDESK_URL"
    const val HOST_SUPPORT_URL = "HOST_SUPPORT_URL"
    const val HOST_MIMI_URL = "HOST_MIMI_URL"
    const val HOST_CMF_URL = "HOST_CMF_URL"
    const val HOST_ZENDESK_LIKE_URL = "HOST_ZENDESK_LIKE_URL"
    /**
     * Has the shape name:value with HEAD_SCHEME as the name, the header form
     * DynamicHostInterceptor reads to pick a host key.
     */
    const val HOST_ZENDESK = "SCHEME_URL:$HOST_ZENDESK_LIKE_URL"
    const val DEBUG = "DEBUG"
    var URL_MAP: HashMap<String, String> = hashMapOf()
    const val URL_CONTACT_US = "https://devicemaker.example/pages/contact-support"

    /**
     * Seconds; used for the connect, read and write timeouts of every client NetworkRepoFactory
     * builds.
     */
    const val timeOut = 60L

    var isAlphaAction: (() -> Boolean)? = null

    fun isAlpha(): Boolean {
        return (isAlphaAction?.invoke() == true)
    }


    /**
     * Stores isAlphaBlock for later isAlpha calls and picks the URL set: debugMode only when the
     * block returns true and debug is true; e.g. alpha true with debug false gives releaseMode,
     * and alpha false always gives releaseMode.
     */
    fun initEvn(debug: Boolean, isAlphaBlock: () -> Boolean) {
        isAlphaAction = isAlphaBlock
        val isAlpha = isAlphaBlock()
        if (isAlpha) {
            if (!debug) {
                releaseMode()
            } else {
                debugMode()
            }
        } else {
            releaseMode()
        }
    }

    fun releaseMode() {
        URL_MAP[DEFAULT_HOST] = "https://asset.devicemaker.example/api/"
        URL_MAP[HOST_OTA] = "https://iota.devicemaker.example/api/v2/"
        URL_MAP[HOST_DATA_COLLECTION] = "https://dc-api.devicemaker-link.example/device/"
        URL_MAP[HOST_ZENDESK_URL] = "https://helpdesk.devicemaker.example/"
        URL_MAP[HOST_SUPPORT_URL] = "https://dc-api.devicemaker-link.example/feedback/"
        URL_MAP[HOST_ZENDESK_LIKE_URL] = "https://support.devicemaker.example/"
        URL_MAP[HOST_MIMI_URL] = "https://dc-api.devicemaker-link.example/mimi/"
        URL_MAP[HOST_CMF_URL] = "https://dc-api.devicemaker-link.example/cmf/"
        URL_MAP[DEBUG] = "false"

    }

    fun debugMode() {
        URL_MAP[DEFAULT_HOST] = ""
        URL_MAP[HOST_OTA] = ""
        URL_MAP[HOST_DATA_COLLECTION] = ""
        URL_MAP[HOST_ZENDESK_URL] = ""
        URL_MAP[HOST_SUPPORT_URL] = ""
        URL_MAP[HOST_ZENDESK_LIKE_URL] = ""
        URL_MAP[HOST_MIMI_URL] = ""
        URL_MAP[HOST_CMF_URL] = ""
        URL_MAP[DEBUG] = "true"
    }

    /**
     * Unknown keys give an empty string rather than null.
     */
    fun getHost(host: String) = URL_MAP[host].orEmpty()

}
