/*
 * Exposes key strings and a signature check implemented in the native-lib library, which the
 * companion's init block loads once. Each external method used by callers has a Safe wrapper that
 * catches any Throwable, prints it, and returns "" or false. A missing library or a native error
 * therefore does not propagate to those callers. The one instance comes from a synchronized lazy
 * and is reachable by either a function or a property.
 */
package com.taltato.event.log.cpp

import android.content.Context
import kotlin.LazyThreadSafetyMode

class AppKeyUtils private constructor() {
    /**
     * AppKey
     */
    external fun stringOTAAppKey(context: Context?): String

    /**
     * AppSecret
     */
    external fun stringOTAAppSecret(context: Context?): String


    /**
     * AppKey
     */
    external fun stringSupportAppKey(context: Context?): String

    /**
     * Product Key
     */
    external fun stringSupportProductKey(context: Context?): String

    external fun stringPointAppKey(context: Context?): String

    /**
     * AppKey
     */
    external fun stringMIMIAppKey(context: Context?): String

    companion object {
        fun getSingleInstance(): AppKeyUtils {
            return instance
        }

        val singleInstance: AppKeyUtils
            @JvmName("singleInstanceValue") get() = instance

        /**
         * In SYNCHRONIZED mode, concurrent first callers block until one of them creates the
         * object, so only one instance ever exists.
         */
        private val instance: AppKeyUtils by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppKeyUtils()
        }

        init {
            try {
                // If the library cannot load, the error is only printed. Later external calls then
                // throw, and the Safe wrappers catch that.
                System.loadLibrary("native-lib")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Catching Throwable rather than Exception covers UnsatisfiedLinkError, an Error subclass
     * raised when a native method is not linked.
     */
    fun getSignaturesSha1FromCSafe(): String{
        return try {
            getSignaturesSha1FromC()
        }catch (e: Throwable){
            e.printStackTrace()
            ""
        }
    }

    fun checkSha1FromCSafe(context: Context?): Boolean{
        return try {
            checkSha1FromC(context)
        }catch (e: Throwable){
            e.printStackTrace()
            // Returns false when the native check fails or cannot run, so a thrown error reads the
            // same as a failed check.
            false
        }
    }

    fun stringPointAppKeySafe(context: Context?): String{
        return try {
            stringPointAppKey(context)
        }catch (e: Throwable){
            e.printStackTrace()
            ""
        }
    }

    fun stringOTAAppKeySafe(context: Context?): String{
        return try {
            stringOTAAppKey(context)
        }catch (e: Throwable){
            e.printStackTrace()
            ""
        }
    }

    fun stringMIMIAppKeySafe(context: Context?): String{
        return try {
            stringMIMIAppKey(context)
        }catch (e: Throwable){
            e.printStackTrace()
            ""
        }
    }

    fun stringOTAAppSecretSafe(context: Context?): String{
        return try {
            stringOTAAppSecret(context)
        }catch (e: Throwable){
            e.printStackTrace()
            ""
        }
    }

    fun stringSupportAppKeySafe(context: Context?): String{
        return try {
            stringSupportAppKey(context)
        }catch (e: Throwable){
            e.printStackTrace()
            ""
        }
    }

    fun stringSupportProductKeySafe(context: Context?): String{
        return try {
            stringSupportProductKey(context)
        }catch (e: Throwable){
            e.printStackTrace()
            ""
        }
    }

    /**
     * Sha1
     */
    external fun getSignaturesSha1FromC(): String

    /**
     * Sha1
     */
    external fun checkSha1FromC(context: Context?): Boolean
}
