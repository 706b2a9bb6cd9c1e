package com.taltato.cardtransform.key

class DefaultKey {


    /**
     * Its companion declares no constants, so it adds only the BaseKey type.
     */
    companion object : BaseKey {


    }
}
