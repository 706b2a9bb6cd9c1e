/*
 * Sends native-to-Dart notifications, one for play status and one for progress, over a channel
 * built per call from a fixed base name plus an optional dot-prefixed suffix. The argument is
 * wrapped in a one-element list and encoded with the shared codec, which is created lazily. The
 * reply drives the callback. A list longer than one element becomes an NtNewsFlutterError built
 * from its first three entries, any other list means success, and a reply that is not a list
 * becomes a connection error.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class NewsFlutterApi(
    private val binaryMessenger: BinaryMessenger,
    private val messageChannelSuffix: String = ""
) {
    companion object {
        /** The codec used by NewsFlutterApi. */
        val codec: MessageCodec<Any?> by lazy {
            NtNewsPigeonPigeonCodec()
        }
    }
    /** 播放状态变化 */
    fun playStatusChanged(infoArg: NewsPlayInfo, callback: (Result<Unit>) -> Unit)
    {
        // Suffix "tv" gives a name ending in "playStatusChanged.tv", while an empty suffix leaves
        // the base name unchanged, so instances with different suffixes reach different Dart
        // handlers.
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channelName = "dev.flutter.pigeon.news.NewsFlutterApi.playStatusChanged$separatedMessageChannelSuffix"
        val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
        channel.send(listOf(infoArg)) {
            if (it is List<*>) {
                if (it.size > 1) {
                    callback(Result.failure(NtNewsFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
                } else {
                    callback(Result.success(Unit))
                }
            } else {
                callback(Result.failure(NtNewsPigeonPigeonUtils.createConnectionError(channelName)))
            } 
        }
    }
    /** 进度 */
    fun progressChanged(progressArg: List<Double>, callback: (Result<Unit>) -> Unit)
    {
        val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
        val channelName = "dev.flutter.pigeon.news.NewsFlutterApi.progressChanged$separatedMessageChannelSuffix"
        val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
        channel.send(listOf(progressArg)) {
            if (it is List<*>) {
                if (it.size > 1) {
                    callback(Result.failure(NtNewsFlutterError(it[0] as String, it[1] as String, it[2] as String?)))
                } else {
                    callback(Result.success(Unit))
                }
            } else {
                callback(Result.failure(NtNewsPigeonPigeonUtils.createConnectionError(channelName)))
            } 
        }
    }
}
