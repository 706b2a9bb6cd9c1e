package com.taltato.net.utils

import android.text.TextUtils
import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.EMPTY_REQUEST

object RequestMethodTransferUtils {

    /** Turns a POST request of a cache api into a GET request.
     *    The body is kept on the new request and the language parameter is moved into the url.
     * @param originRequest Request
     * @return Request
     */
    @Throws(IOException::class)
    fun maybeTransferPostToGet(originRequest: Request): Request {
        // Only non-GET requests marked with a non-empty is-cache-api header and carrying a body
        // whose method requires one are converted.
        if (originRequest.method != "GET"
            && !TextUtils.isEmpty(originRequest.headers["is-cache-api"])
            && isPostMethodValid(originRequest)
        ) {
            // method("GET", null) is required because the builder rejects a body on GET; the body
            // is put back by reflection afterwards.
            val cacheApiBuilder = originRequest.newBuilder().method("GET", null)
                .url(getCacheUrl(originRequest))
            saveRequestBody(cacheApiBuilder, originRequest.body)
            val newRequest = cacheApiBuilder.build()
            // Falls back to the original request if the rebuilt one lost its body.
            if (isModifiedGETMethodValid(newRequest)) {
                return newRequest
            }
        }
        return originRequest
    }

    /** Restores a cache api request that was turned into GET back to POST.
     * @param originRequest Request
     * @return Request
     */
    fun maybeTransferGetToPost(originRequest: Request): Request {
        // Only a marked request that is not already POST and still holds a body is turned back
        // into POST.
        if (originRequest.method == "POST"
            || TextUtils.isEmpty(originRequest.headers["is-cache-api"])
        ) return originRequest
        if (isModifiedGETMethodValid(originRequest))
            return originRequest.newBuilder().method("POST", originRequest.body).build()
        return originRequest
    }

    /** Checks whether a non-GET cache api request has no body;
     * if so, a POST request with an empty body is created.
     * @param originRequest Request
     * @return Request
     */
    fun checkIsCreateDefaultBody(originRequest: Request): Request {
        // A marked non-GET request without a required body gets an empty POST body, so the later
        // POST to GET conversion has a body to keep.
        if (originRequest.method != "GET"
            && !TextUtils.isEmpty(originRequest.headers["is-cache-api"])
            && !isPostMethodValid(originRequest)
        ) {
            NetApiDebugUtil.d("${originRequest.url} has a empty request body!")
            return originRequest.newBuilder().method("POST", EMPTY_REQUEST)
                .build()
        }
        return originRequest
    }


    @Throws(IOException::class)
    fun maybeTransferPostToGet(originResponse: Response): Response {
        if (originResponse.request.method != "GET"
            && !TextUtils.isEmpty(originResponse.request.headers["is-cache-api"])
        ) {
            val cacheApiBuilder = originResponse.request.newBuilder()
                .method("GET", null)
            saveRequestBody(cacheApiBuilder, originResponse.request.body)
            return originResponse.newBuilder()
                .request(cacheApiBuilder.url(getCacheUrl(originResponse.request)).build())
                .removeHeader("Pragma")
                .build()
        }
        return originResponse
    }
}
