/*
 * Scroll orientation and duration keys, on a companion that implements no interface.
 */
package com.taltato.cardtransform.key

class ScrollKey {
    companion object {
        const val ORIENTATION: String = "orientation"

        /**
         * @optional
         */
        const val DURATION: String = "duration"
    }
}
