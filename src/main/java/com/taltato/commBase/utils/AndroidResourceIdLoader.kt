/*
 * Looks up framework resource ids in the android package by resource type and name.
 */
package com.taltato.commBase.utils

import android.content.res.Resources

class AndroidResourceIdLoader {
    companion object {
        fun getSystemDimenId(name: String): Int = getSystemId("dimen", name)

        fun getSystemStringId(name: String): Int = getSystemId("string", name)

        fun getSystemBoolId(name: String): Int = getSystemId("bool", name)

        fun getSystemDrawableId(name: String): Int = getSystemId("drawable", name)

        private fun getSystemId(type: String, name: String): Int {
            // Resources.getSystem() reaches only framework resources; getIdentifier returns 0 when
            // the name is unknown.
            return Resources.getSystem().getIdentifier(name, type, "android")
        }
    }
}
