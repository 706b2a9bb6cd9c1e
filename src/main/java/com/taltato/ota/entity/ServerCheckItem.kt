/*
 * Holds a device's server-side update info and decides whether the server version counts as an
 * update. compareVersion splits both dotted version strings into ints, reading unparsable parts as
 * 0, and compares product, version, build and flag fields; checkFile compares a given MD5 against
 * the server's value.
 */
package com.taltato.ota.entity

class ServerCheckItem(
    val deviceAddress: String,
    val serverVersion: String? = "0",
    val serverFileSize: String? = "0",
    val serverFileMd5: String? /*最新版本md5*/ = "",
    //当前版本
    val deviceVersion:String? = "",
    val serverFileUrl: String? = ""
) {

    /**
     * Null or non-numeric sizes give 0, for example "abc" becomes 0.
     */
    val serverFileSize_2:Long
        get() {
            return try {
                serverFileSize?.toLong() ?: 0
            }catch (t:Throwable) {
                0
            }
        }

    //版本比较
    fun compareVersion(): Boolean {
        if(serverVersion.isNullOrEmpty() || serverVersion == "0")
            return false
        val serverVersionList = serverVersion.split(".").map {
            try {
                it.toInt() ?: 0
            } catch (t:Throwable) {
                0
            }
        }

        // A server version with three or fewer parts, such as "1.2.3", is never an update.
        if(serverVersionList.size <= 3)
            return false

        // A device with no version takes any server version that passed the checks above.
        if(deviceVersion.isNullOrEmpty())
            return true
        val deviceVersionList = deviceVersion.split(".").map {
            try {
                it.toInt() ?: 0
            } catch (t:Throwable) {
                0
            }
        }

        if(serverVersionList.size <= 3)//不符合规则直接跳过
            return true
        /**
         *  A.BCC.D.E形式 A：产品ID，B1C：基带版本，D：build版本，E：版本标识, BC表示版本号
         * 产品相同 并且 （产品版本更新  或者  build和版本标识相同时进行版本比较）
         */
        val serverVersion_A: Int = serverVersionList[INDEX_A]
        val serverVersion_B = serverVersionList[INDEX_BCC]
        val serverVersion_D = serverVersionList[INDEX_D]
        val serverVersion_E = serverVersionList[INDEX_E]
        // Missing device parts default to 0, so device "1.5" reads as 1.5.0.0.
        val deviceVersion_A= deviceVersionList.getOrElse(index = INDEX_A){ 0}
        val deviceVersion_B = deviceVersionList.getOrElse(index = INDEX_BCC){ 0}
        val deviceVersion_D = deviceVersionList.getOrElse(index = INDEX_D){ 0}
        val deviceVersion_E = deviceVersionList.getOrElse(index = INDEX_E){ 0}
        return serverVersion_A == deviceVersion_A &&
                (serverVersion_B > deviceVersion_B ||
                        (serverVersion_B == deviceVersion_B && serverVersion_D == deviceVersion_D && serverVersion_E > deviceVersion_E))
    }


    /**
     * Case-sensitive string match; a null serverFileMd5 never matches.
     */
    fun checkFile(fileMd5: String) = serverFileMd5 == fileMd5

    companion object {
        //版本号规则：
        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3
    }
}
