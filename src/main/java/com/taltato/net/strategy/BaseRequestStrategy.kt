/*
 * Contract that each cache mode implements to turn an interceptor chain into a response.
 */
package com.taltato.net.strategy

import okhttp3.Interceptor
import okhttp3.Response

interface BaseRequestStrategy {
    fun request(chain: Interceptor.Chain):Response
}
