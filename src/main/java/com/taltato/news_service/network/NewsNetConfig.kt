/*
 * Supplies the request key and the server URLs by reading them from the SecurityLib instance named
 * news_service on every call. The inherited NetModuleConfig helper is then used with that URL to
 * build the API.
 */
package com.taltato.news_service.network

import android.content.Context
import com.taltato.net.NetModuleConfig
import com.taltato.security.sdk.SecurityLib

/**
 * @description 网络请求配置类
 *
 */
object NewsNetConfig: NetModuleConfig() {

    /**
     * 获取服务器接口请求加密key
     */
    fun getServerApiKey(context: Context): String {
        // NewsNetworkManager.buildHeaders combines this value with a timestamp and hashes the
        // result into the auth header.
        return SecurityLib.getInstance("news_service").fetchKey1(context)
    }

    /**
     * 请求服务器 Url 地址
     */
    fun getServerUrl(context: Context): String {
        return SecurityLib.getInstance("news_service").fetchKey2(context)
    }

    /**
     * 请求服务器 Url 地址 测试版本
     */
    fun getTestServerUrl(context: Context): String {
        return SecurityLib.getInstance("news_service").fetchKey3(context)
    }
}
