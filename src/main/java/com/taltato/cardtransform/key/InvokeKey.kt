package com.taltato.cardtransform.key

class InvokeKey {


    companion object : BaseKey {

        /**
         * The method-name key and the params key are meant to be used together.
         */
        const val INVOKE_METHOD = "invoke_method"
        const val INVOKE_PARAMS = "invoke_params"
    }
}
