/*
 * Integer codes for over-the-air update states, 0 through 5, covering up to date, download and
 * transfer stages, and download error.
 */
package com.taltato.database.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

object OTAUpdateType {

    /**
     * Source-retained marker for types; nothing shown ties it to these constants.
     */
    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE

    /** 0:最新版本  */
    const val LATEST = 0
    /** 1:获取了更新信息  */
    const val DOWNLOAD = 1
    /** 2:断点下载  */
    const val BREAKPOINT_DOWNLOAD = 2
    /** 3:传输更新包  */
    const val TRANSFER = 3
    /** 4:续传升级包  */
    const val BREAKPOINT_TRANSFER = 4
    /** 5:下载出错  */
    const val DOWNLOAD_ERROR = 5
}
