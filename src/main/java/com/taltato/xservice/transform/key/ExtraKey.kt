/*
 * Three string keys in a BaseKey companion; INFO_EXTRA holds "bundle", not "info_extra".
 */
package com.taltato.xservice.transform.key

class ExtraKey {

    companion object : BaseKey {
        const val INFO_LABEL = "info_label"
        const val INFO_STATUS = "info_status"
        const val INFO_EXTRA = "bundle"
    }


}
