/*
 * Receives Dart-to-native calls. setUp registers one handler per operation on a BinaryMessenger,
 * each on a channel named by a fixed base plus an optional dot-prefixed suffix, and routes the
 * decoded message to the matching NewsHostApi method. Each method answers asynchronously through a
 * Result callback, and its handler turns that result into a reply with wrapError on failure or
 * wrapResult on success. Only save and freshWidgetCategorys read an argument, taken from position
 * 0 of the incoming list, and the rest ignore the message. Passing a null api clears all ten
 * handlers, and calling setUp again replaces the handlers on the same channel names.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** NewsHostApi */
interface NewsHostApi {
    /** 获取组件标签 */
    fun categorys(callback: (Result<NewsCategorysModel?>) -> Unit)
    /** 获取进度 */
    fun progress(callback: (Result<List<Double>>) -> Unit)
    /** 播放状态 */
    fun playInfo(callback: (Result<NewsPlayInfo>) -> Unit)
    /** 播放 */
    fun play(callback: (Result<Unit>) -> Unit)
    /** 暂停 */
    fun pause(callback: (Result<Unit>) -> Unit)
    /** 保存配置 */
    fun save(model: NewsCategorysModel, callback: (Result<Unit>) -> Unit)
    /** 更新组件标签 */
    fun freshWidgetCategorys(hasConnectDevice: Boolean, callback: (Result<Unit>) -> Unit)
    /** 生成组件 */
    fun createThirdWidget(callback: (Result<Unit>) -> Unit)
    /** 判断是否支持修改组件 */
    fun isSupportModifyNothingWidget(callback: (Result<Boolean>) -> Unit)
    /** 判断是否支持快捷手势 */
    fun isSupportQuickGesture(callback: (Result<Boolean>) -> Unit)

    /**
     * Holds the shared codec and setUp; the codec is created on first access and then reused by
     * every channel that setUp builds.
     */
    companion object {
        /** The codec used by NewsHostApi. */
        val codec: MessageCodec<Any?> by lazy {
            NtNewsPigeonPigeonCodec()
        }
        /** Sets up an instance of `NewsHostApi` to handle messages through the `binaryMessenger`. */
        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, api: NewsHostApi?, messageChannelSuffix: String = "") {
            // Computed once and appended to every channel name below, so suffix "2" turns the base
            // name ending in NewsHostApi.play into one ending in NewsHostApi.play.2. It must match
            // the suffix the Dart side uses, or calls reach no handler.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            // Each run block scopes its own channelName and channel, so the ten registrations stay
            // independent while following the same pattern.
            run {
                val channelName = "dev.flutter.pigeon.news.NewsHostApi.categorys$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                // A non-null api installs a handler, and the else branch clears it, which is how
                // setUp(messenger, null) detaches an implementation.
                if (api != null) {
                    // The message is ignored because categorys takes no arguments, and no reply is
                    // sent until the implementation calls the callback.
                    channel.setMessageHandler { _, reply ->
                        api.categorys{ result: Result<NewsCategorysModel?> ->
                        val error = result.exceptionOrNull()
                            if (error != null) {
                                // On failure the exception goes to wrapError and is sent in place
                                // of data, so Dart receives an error rather than a value.
                                reply.reply(NtNewsPigeonPigeonUtils.wrapError(error))
                            } else {
                                // This can still be null on success, because the declared
                                // NewsCategorysModel? allows a null value, which wrapResult
                                // receives as is.
                                val data = result.getOrNull()
                                reply.reply(NtNewsPigeonPigeonUtils.wrapResult(data))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                // Same pattern as categorys, and the success value is the List<Double> supplied by
                // the implementation.
                val channelName = "dev.flutter.pigeon.news.NewsHostApi.progress$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.progress{ result: Result<List<Double>> ->
                        val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapError(error))
                            } else {
                                val data = result.getOrNull()
                                reply.reply(NtNewsPigeonPigeonUtils.wrapResult(data))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                // On success the NewsPlayInfo returned by the implementation is passed to
                // wrapResult unchanged.
                val channelName = "dev.flutter.pigeon.news.NewsHostApi.playInfo$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.playInfo{ result: Result<NewsPlayInfo> ->
                        val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapError(error))
                            } else {
                                val data = result.getOrNull()
                                reply.reply(NtNewsPigeonPigeonUtils.wrapResult(data))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                // A Unit result carries no data, so the success branch replies with
                // wrapResult(null) instead of reading getOrNull.
                val channelName = "dev.flutter.pigeon.news.NewsHostApi.play$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.play{ result: Result<Unit> ->
                        val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapError(error))
                            } else {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapResult(null))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                // Same no-argument, Unit-result pattern as play.
                val channelName = "dev.flutter.pigeon.news.NewsHostApi.pause$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.pause{ result: Result<Unit> ->
                        val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapError(error))
                            } else {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapResult(null))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channelName = "dev.flutter.pigeon.news.NewsHostApi.save$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    // Only here and in freshWidgetCategorys is the message read; the message must
                    // be a list whose element 0 is a NewsCategorysModel, and any other shape
                    // throws inside the handler before save runs.
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        val modelArg = args[0] as NewsCategorysModel
                        // The decoded model goes to save, and the reply waits for the save
                        // callback.
                        api.save(modelArg) { result: Result<Unit> ->
                        val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapError(error))
                            } else {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapResult(null))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channelName = "dev.flutter.pigeon.news.NewsHostApi.freshWidgetCategorys$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        // Element 0 must be a Boolean, so a message of [true] calls
                        // freshWidgetCategorys(true).
                        val hasConnectDeviceArg = args[0] as Boolean
                        api.freshWidgetCategorys(hasConnectDeviceArg) { result: Result<Unit> ->
                        val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapError(error))
                            } else {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapResult(null))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channelName = "dev.flutter.pigeon.news.NewsHostApi.createThirdWidget$separatedMessageChannelSuffix"
                // Takes no arguments and returns Unit, so the message is ignored and success
                // replies with wrapResult(null).
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.createThirdWidget{ result: Result<Unit> ->
                        val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapError(error))
                            } else {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapResult(null))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                // Returns a Boolean answer, so Result.success(false) leads to a reply of
                // wrapResult(false).
                val channelName = "dev.flutter.pigeon.news.NewsHostApi.isSupportModifyNothingWidget$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.isSupportModifyNothingWidget{ result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapError(error))
                            } else {
                                val data = result.getOrNull()
                                reply.reply(NtNewsPigeonPigeonUtils.wrapResult(data))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                // Same Boolean pattern as isSupportModifyNothingWidget.
                val channelName = "dev.flutter.pigeon.news.NewsHostApi.isSupportQuickGesture$separatedMessageChannelSuffix"
                val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.isSupportQuickGesture{ result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(NtNewsPigeonPigeonUtils.wrapError(error))
                            } else {
                                val data = result.getOrNull()
                                reply.reply(NtNewsPigeonPigeonUtils.wrapResult(data))
                            }
                        }
                    }
                } else {
                    // This is the last of the ten channels, so after setUp(messenger, null) every
                    // channel listed here has no handler.
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
