/*
 * A single result key on a BaseKey companion.
 */
package com.taltato.cardtransform.key

class ResultKey {
    companion object : BaseKey {
        const val RESULT: String = "result"
    }
}
