/*
 * A single key, "result", held in a BaseKey companion object.
 */
package com.taltato.xservice.transform.key

class ResultKey {
    companion object: BaseKey {
        const val RESULT = "result"
    }
}
