/*
 * Looks up framework resource ids by type and name in the "android" package, using the system
 * Resources, for dimensions, strings, booleans and drawables.
 */
package com.taltato.xhost

import android.content.res.Resources

class AndroidResourceIdLoader {
    companion object {
        fun getSystemDimenId(name: String): Int {
            return getSystemId("dimen", name)
        }
        fun getSystemStringId(name: String): Int {
            return getSystemId("string", name)
        }
        fun getSystemBoolId(name: String): Int {
            return getSystemId("bool", name)
        }
        fun getSystemDrawableId(name: String): Int {
            return getSystemId("drawable", name)
        }

        /**
         * getIdentifier returns 0 when no such resource exists, so callers must check for 0.
         */
        private fun getSystemId(type: String, name: String): Int {
            return Resources.getSystem()
                .getIdentifier(name, type, "android")
        }
    }
}
