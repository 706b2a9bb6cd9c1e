/*
 * Offers a companion function that forwards a Context to FirebaseMessageUtil.init without needing
 * an instance.
 */
package com.taltato.global

import android.content.Context
import com.google.firebase.messaging.FirebaseMessageUtil

class FirebaseInit {

    companion object {

        /**
         * 此方法用于初始化Context
         */
        fun initContext(context: Context) {
            FirebaseMessageUtil.init(context)
        }
    }


}
