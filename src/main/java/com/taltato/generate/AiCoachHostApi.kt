/*
 * Declares the host-side coach operations that Flutter can call, and connects each one to its own
 * BasicMessageChannel. setUp registers one handler per method, with the channel named after the
 * method plus an optional suffix. Each handler unpacks the positional argument list and calls the
 * implementation. It then replies with a one-element list holding the result, or with the list
 * built by wrapError if the call throws. Passing a null api clears every handler, so the same call
 * both installs and removes the bindings.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface AiCoachHostApi {
  /**
   * Takes no arguments, so its handler ignores the incoming message.
   */
  fun getReleaseVersion(): Long
  /** 设置用户信息 */ 
  fun set(userInfo: NtCoachUserInfo, currentTrainingChecksum: String, lastTrainingChecksum: String): Long
  /** 设置休假 */ 
  fun setLeave(leaveDays: List<Long>): List<Long>
  /** 生成训练 */ 
  fun generate(level: Long, length: Long, frequency: Long, target: Long, currentLesson: Long, currentWeek: Long, startTimestamp: Long, trainingSchedule: List<Boolean>, leaveDays: List<Long>): NtRunPlan

  companion object { 
    /** The codec used by AiCoachHostApi. */ 
    val codec: MessageCodec<Any?> by lazy {NtAiCoachPigeonCodec() }

    /** Sets up an instance of `AiCoachHostApi` to handle messages through the `binaryMessenger`. */ 
    @JvmOverloads 

    fun setUp(binaryMessenger: BinaryMessenger, api: AiCoachHostApi?, messageChannelSuffix: String = "") { 
      // With suffix "left" the channel name ends in ".getReleaseVersion.left"; an empty suffix
      // leaves the base names unchanged.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""     

      run { 
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ai_coach.AiCoachHostApi.getReleaseVersion$separatedMessageChannelSuffix", codec) 
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              // A success reply carries the result as the list's only element.
              listOf(api.getReleaseVersion())
            } catch (exception: Throwable) {
              // Catching Throwable rather than Exception means errors thrown by the implementation
              // still produce a reply.
              NtAiCoachPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          // Clearing the handler lets a call to setUp with a null api tear down an earlier
          // registration on this channel.
          channel.setMessageHandler(null)
        }
      }       

      run { 
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ai_coach.AiCoachHostApi.set$separatedMessageChannelSuffix", codec) 
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val userInfoArg = args[0] as NtCoachUserInfo
            val currentTrainingChecksumArg = args[1] as String
            val lastTrainingChecksumArg = args[2] as String
            val wrapped: List<Any?> = try {
              listOf(api.set(userInfoArg, currentTrainingChecksumArg, lastTrainingChecksumArg))
            } catch (exception: Throwable) {
              NtAiCoachPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }       

      run { 
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ai_coach.AiCoachHostApi.setLeave$separatedMessageChannelSuffix", codec) 
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The decoded leave-day list is handed to the implementation as is, with no copy or
            // validation here.
            val leaveDaysArg = args[0] as List<Long>
            val wrapped: List<Any?> = try {
              listOf(api.setLeave(leaveDaysArg))
            } catch (exception: Throwable) {
              NtAiCoachPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }       

      run { 
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ai_coach.AiCoachHostApi.generate$separatedMessageChannelSuffix", codec) 
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // All nine arguments are read strictly by position, so their order must match
            // generate's parameter order on the Dart side.
            val levelArg = args[0] as Long
            val lengthArg = args[1] as Long
            val frequencyArg = args[2] as Long
            val targetArg = args[3] as Long
            val currentLessonArg = args[4] as Long
            val currentWeekArg = args[5] as Long
            val startTimestampArg = args[6] as Long
            // Because of type erasure, this cast checks only that the value is a List, not that
            // its elements are Booleans.
            val trainingScheduleArg = args[7] as List<Boolean>
            val leaveDaysArg = args[8] as List<Long>
            val wrapped: List<Any?> = try {
              listOf(api.generate(levelArg, lengthArg, frequencyArg, targetArg, currentLessonArg, currentWeekArg, startTimestampArg, trainingScheduleArg, leaveDaysArg))
            } catch (exception: Throwable) {
              NtAiCoachPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }     
    }
  }
}
