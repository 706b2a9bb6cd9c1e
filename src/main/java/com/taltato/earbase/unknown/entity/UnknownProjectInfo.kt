package com.taltato.earbase.unknown.entity

/**
 * Unknown耳机的配置信息实体类
 */
data class UnknownProjectInfo(
    val modelId: String,
    val fastPairId: String,
    val leftImageUrl: String?, // 左耳成品图
    val rightImageUrl: String?, // 右耳成品图
    val globalImageUrl: String?, // 整体成品图
    val name: String?, // 设备名称
    val isAssign: Int? = null
)
