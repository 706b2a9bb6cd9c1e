package com.taltato.earbase.unknown.entity

/**
 * 白名单配置缓存
 */
data class WhiteListConfigCache(
    val productId:String,
    val configs:List<UnknownFunction>,
    val deviceType: Int? = null,
    val updateTime: Long = System.currentTimeMillis() // 配置更新时间
)
