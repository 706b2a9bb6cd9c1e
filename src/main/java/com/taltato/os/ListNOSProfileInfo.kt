/*
 * Pairs a device address with its profiles; toString renders only the profiles, ordered by
 * ordinal, with each one's fields joined by underscores.
 */
package com.taltato.os

import com.taltato.generate.NOSProfileInfo

class ListNOSProfileInfo(var address: String, var profileList: List<NOSProfileInfo>) {
    override fun toString(): String {
        // sortedBy returns a new list, so profileList keeps its own order.
        val profileListToString = profileList.sortedBy { it.ordinal }.map {
            "${it.checked}_${it.enable}_${it.extras}_${it.groupTitle}_${it.summary}_${it.hasDialog}_${it.key}" + "_${it.ordinal}_${it.title}_${it.visible}"
        }.toList().toString()
        return profileListToString
    }
}
