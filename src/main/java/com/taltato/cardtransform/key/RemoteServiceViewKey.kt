/*
 * Two keys for a remote view service and its bind policy; the first value is snake_case and the
 * second lowerCamel.
 */
package com.taltato.cardtransform.key

class RemoteServiceViewKey {
    companion object : BaseKey {
        const val SET_REMOTE_VIEW_SERVICE: String = "set_remote_view_service"
        const val SET_REMOTE_VIEW_SERVICE_BIND_POLICY: String = "setRemoteViewServiceBindPolicy"
    }
}
