/*
 * Exposes a running-coach engine to a Flutter app: Dart calls arriving through AiCoachHostApi are
 * forwarded to GMRunCoach and GMBase, and the results are converted into the Nt* message types
 * that cross the channel. onAttachedToEngine registers this object as the host API handler and
 * initializes GoMoreEdge; onDetachedFromEngine removes the handler. set passes a user profile with
 * two checksums, setLeave passes leave days, and generate builds a run plan that is then copied
 * lesson by lesson, widening every duration to Long and every bound to Double. The class holds no
 * fields, so any state between calls lives inside the engine.
 */
package com.taltato.ai.coach

import android.os.Build

import com.belbemex.gomoreedgekit.GMBase
import com.belbemex.gomoreedgekit.GMRunCoach
import com.belbemex.gomoreedgekit.GoMoreEdge
import com.belbemex.gomoreedgekit.data.GMCoachUserInfo
import com.taltato.generate.AiCoachHostApi
import com.taltato.generate.NtCoachBound
import com.taltato.generate.NtCoachUserInfo
import com.taltato.generate.NtIntervalLesson
import com.taltato.generate.NtProgressionLesson
import com.taltato.generate.NtRunLesson
import com.taltato.generate.NtRunPlan
import com.taltato.generate.NtSteadyLesson
import com.taltato.generate.NtTempoLesson
import com.taltato.link.bluetooth.sdk.util.Logger

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Serves two channels: the typed AiCoachHostApi methods, and a plain method-call handler that
 * answers a single method name.
 */
class NtAiCoachPlugin: FlutterPlugin, MethodCallHandler, AiCoachHostApi {

  /**
   * The engine's release version is turned into a list and only its first element is returned,
   * widened to Long; an empty result yields 0. For example, a result whose first element is 3
   * returns 3 and the remaining elements are dropped.
   */
  override fun getReleaseVersion(): Long {
    return GMBase.releaseVersion().toList().getOrElse(0) { 0 }.toLong()
  }

  /**
   * Each profile field is narrowed to the Int or Float that GMCoachUserInfo takes, in the
   * constructor's positional order (age, gender, height, weight, maxHR, restingHR, vo2Max,
   * staminaLevel); swapping two arguments of the same type would still compile. The engine's
   * return value goes back to Dart as is.
   */
  override fun set(
    userInfo: NtCoachUserInfo,
    currentTrainingChecksum: String,
    lastTrainingChecksum: String
  ): Long {
    // Writes the whole profile and both checksums to the log on every call.
    Logger.i("goMore userInfo age=${userInfo.age.toInt()} gender=${userInfo.gender.toInt()} height=${userInfo.height.toFloat()}  weight=${userInfo.weight.toFloat()} maxHR = ${userInfo.maxHR.toInt()} restingHR = ${userInfo.restingHR.toInt()} vo2Max = ${userInfo.vo2Max.toFloat()} staminaLevel=${userInfo.staminaLevel.toFloat()} currentTrainingChecksum=${currentTrainingChecksum} lastTrainingChecksum=${lastTrainingChecksum}")
    return GMRunCoach.set(
      GMCoachUserInfo(userInfo.age.toInt(), userInfo.gender.toInt(),
        userInfo.height.toFloat(), userInfo.weight.toFloat(),
        userInfo.maxHR.toInt(), userInfo.restingHR.toInt(),
        userInfo.vo2Max.toFloat(), userInfo.staminaLevel.toFloat()),
      currentTrainingChecksum, lastTrainingChecksum)
  }

  /**
   * The Dart list is copied into a LongArray for the engine, and each element of the engine's
   * array is widened to Long on the way back, keeping its order.
   */
  override fun setLeave(leaveDays: List<Long>): List<Long> {
    val ret = GMRunCoach.setLeave(leaveDays.toLongArray())
    val list = mutableListOf<Long>()
    for (value in ret) {
      list.add(value.toLong())
    }
    // Hands back a read-only copy, not the mutable builder list.
    return list.toList()

  }

  /**
   * Integer arguments are narrowed to Int for the engine, while startTimestamp stays a Long; the
   * engine's plan is then rebuilt as NtRunPlan with one NtRunLesson per engine lesson, in the same
   * order.
   */
  override fun generate(
    level: Long,
    length: Long,
    frequency: Long,
    target: Long,
    currentLesson: Long,
    currentWeek: Long,
    startTimestamp: Long,
    trainingSchedule: List<Boolean>,
    leaveDays: List<Long>
  ): NtRunPlan {
    Logger.i("goMore level=${level} length=${length} frequency=${frequency} target=${target} currentLesson=${currentLesson} currentWeek=${currentWeek} startTimestamp=${startTimestamp} trainingSchedule=${trainingSchedule} leaveDays=${leaveDays}")
    // trainingSchedule and leaveDays keep their element order when copied into primitive arrays.
    val runPlan = GMRunCoach.generate(level.toInt(), length.toInt(), frequency.toInt(), target.toInt(), currentLesson.toInt(), currentWeek.toInt(), startTimestamp, trainingSchedule.toBooleanArray(), leaveDays.toLongArray())
    for (idx in 0 until runPlan.lessons.size) {
      // Logs each engine lesson with a zero-padded index, so lesson 3 appears as "[03]" and lesson
      // 12 as "[12]".
      Logger.i("goMore [${"%02d".format(idx)}]${runPlan.lessons[idx].toString()}")
    }

    val runLessonsList = mutableListOf<NtRunLesson>()
    for (runLesson in runPlan.lessons) {
      val steadyLesson = runLesson.steadyLesson
      // Each of the four lesson kinds is converted on its own and becomes null when the engine's
      // field is null; nothing here makes them mutually exclusive, so the Dart side sees whichever
      // kinds the engine filled in.
      val ntSteadyLesson: NtSteadyLesson? = if (steadyLesson != null) {
        // Every bound is copied field by field into a Double pair; for example, a lower of 2.5 and
        // an upper of 3.0 cross as 2.5 and 3.0 unchanged.
        val speedBound = NtCoachBound(
          lower = steadyLesson.speedBound.lower.toDouble(),
          upper = steadyLesson.speedBound.upper.toDouble()
        )

        val hrBound = NtCoachBound(
          lower = steadyLesson.hrBound.lower.toDouble(),
          upper = steadyLesson.hrBound.upper.toDouble()
        )

        val rpeBound = NtCoachBound(
          lower = steadyLesson.rpeBound.lower.toDouble(),
          upper = steadyLesson.rpeBound.upper.toDouble()
        )

        // The engine gives one shared bound for both warm-up and cool-down, so the same values
        // serve both phases on the Dart side even though their durations are separate.
        val warmUpSpeedBound = NtCoachBound(
          lower = steadyLesson.warmUpCoolDownSpeedBound.lower.toDouble(),
          upper = steadyLesson.warmUpCoolDownSpeedBound.upper.toDouble()
        )

        val warmUpHrBound = NtCoachBound(
          lower = steadyLesson.warmUpCoolDownHRBound.lower.toDouble(),
          upper = steadyLesson.warmUpCoolDownHRBound.upper.toDouble()
        )

        val warmUpRpeBound = NtCoachBound(
          lower = steadyLesson.warmUpCoolDownRPEBound.lower.toDouble(),
          upper = steadyLesson.warmUpCoolDownRPEBound.upper.toDouble()
        )

        NtSteadyLesson(
          seconds = steadyLesson.seconds.toLong(),
          speedBound = speedBound,
          hrBound = hrBound,
          rpeBound = rpeBound,

          warmUpSeconds = steadyLesson.warmUpSeconds.toLong(),
          coolDownSeconds = steadyLesson.coolDownSeconds.toLong(),
          warmUpCoolDownSpeedBound = warmUpSpeedBound,
          warmUpCoolDownHRBound = warmUpHrBound,
          warmUpCoolDownRPEBound = warmUpRpeBound
        )
      } else {
        null
      }

      val progressionLesson = runLesson.progressionLesson
      val ntProgressionLesson: NtProgressionLesson? = if (progressionLesson != null) {
        // A progression lesson carries lists of bounds rather than single ones; each list is
        // copied in its original order, with no check that its length matches sets or that the
        // three lists are the same length.
        val speedBounds = mutableListOf<NtCoachBound>()
        val hrBounds = mutableListOf<NtCoachBound>()
        val rpeBounds = mutableListOf<NtCoachBound>()

        for (bound in progressionLesson.speedBounds) {
          speedBounds.add(
            NtCoachBound(
              lower = bound.lower.toDouble(),
              upper = bound.upper.toDouble()
            )
          )
        }
        for (bound in progressionLesson.hrBounds) {
          hrBounds.add(
            NtCoachBound(
              lower = bound.lower.toDouble(),
              upper = bound.upper.toDouble()
            )
          )
        }
        for (bound in progressionLesson.rpeBounds) {
          rpeBounds.add(
            NtCoachBound(
              lower = bound.lower.toDouble(),
              upper = bound.upper.toDouble()
            )
          )
        }

        // A progression has cool-down bounds but no warm-up fields, unlike the other three kinds.
        val coolDownSpeedBound = NtCoachBound(
          lower = progressionLesson.coolDownSpeedBound.lower.toDouble(),
          upper = progressionLesson.coolDownSpeedBound.upper.toDouble()
        )

        val coolDownHrBound = NtCoachBound(
          lower = progressionLesson.coolDownHRBound.lower.toDouble(),
          upper = progressionLesson.coolDownHRBound.upper.toDouble()
        )

        val coolDownRpeBound = NtCoachBound(
          lower = progressionLesson.coolDownRPEBound.lower.toDouble(),
          upper = progressionLesson.coolDownRPEBound.upper.toDouble()
        )

        NtProgressionLesson(
          sets = progressionLesson.sets.toLong(),
          seconds = progressionLesson.seconds.toLong(),
          speedBounds = speedBounds,
          hrBounds = hrBounds,
          rpeBounds = rpeBounds,

          coolDownSeconds = progressionLesson.coolDownSeconds.toLong(),
          coolDownSpeedBound = coolDownSpeedBound,
          coolDownHRBound = coolDownHrBound,
          coolDownRPEBound = coolDownRpeBound
        )
      } else {
        null
      }

      val intervalLesson = runLesson.intervalLesson
      val ntIntervalLesson: NtIntervalLesson? = if (intervalLesson != null) {
        // An interval lesson alternates intense and rest phases for sets repetitions, each phase
        // with its own duration and speed, heart-rate and RPE bounds, plus a warm-up and cool-down
        // that share one set of bounds.
        val intenseSpeedBound = NtCoachBound(
          lower = intervalLesson.intenseSpeedBound.lower.toDouble(),
          upper = intervalLesson.intenseSpeedBound.upper.toDouble()
        )

        val intenseHrBound = NtCoachBound(
          lower = intervalLesson.intenseHRBound.lower.toDouble(),
          upper = intervalLesson.intenseHRBound.upper.toDouble()
        )

        val intenseRpeBound = NtCoachBound(
          lower = intervalLesson.intenseRPEBound.lower.toDouble(),
          upper = intervalLesson.intenseRPEBound.upper.toDouble()
        )

        val restSpeedBound = NtCoachBound(
          lower = intervalLesson.restSpeedBound.lower.toDouble(),
          upper = intervalLesson.restSpeedBound.upper.toDouble()
        )

        val restHrBound = NtCoachBound(
          lower = intervalLesson.restHRBound.lower.toDouble(),
          upper = intervalLesson.restHRBound.upper.toDouble()
        )

        val restRpeBound = NtCoachBound(
          lower = intervalLesson.restRPEBound.lower.toDouble(),
          upper = intervalLesson.restRPEBound.upper.toDouble()
        )

        val warmUpCoolDownSpeedBound = NtCoachBound(
          lower = intervalLesson.warmUpCoolDownSpeedBound.lower.toDouble(),
          upper = intervalLesson.warmUpCoolDownSpeedBound.upper.toDouble()
        )

        val warmUpCoolDownHrBound = NtCoachBound(
          lower = intervalLesson.warmUpCoolDownHRBound.lower.toDouble(),
          upper = intervalLesson.warmUpCoolDownHRBound.upper.toDouble()
        )

        val warmUpCoolDownRpeBound = NtCoachBound(
          lower = intervalLesson.warmUpCoolDownRPEBound.lower.toDouble(),
          upper = intervalLesson.warmUpCoolDownRPEBound.upper.toDouble()
        )

        NtIntervalLesson(
          sets = intervalLesson.sets.toLong(),
          intenseSeconds = intervalLesson.intenseSeconds.toLong(),
          intenseSpeedBound = intenseSpeedBound,
          intenseHRBound = intenseHrBound,
          intenseRPEBound = intenseRpeBound,

          restSeconds = intervalLesson.restSeconds.toLong(),
          restSpeedBound = restSpeedBound,
          restHRBound = restHrBound,
          restRPEBound = restRpeBound,

          warmUpSeconds = intervalLesson.warmUpSeconds.toLong(),
          coolDownSeconds = intervalLesson.coolDownSeconds.toLong(),
          warmUpCoolDownSpeedBound = warmUpCoolDownSpeedBound,
          warmUpCoolDownHRBound = warmUpCoolDownHrBound,
          warmUpCoolDownRPEBound = warmUpCoolDownRpeBound
        )
      } else {
        null
      }

      val tempoLesson = runLesson.tempoLesson
      val ntTempoLesson: NtTempoLesson? = if (tempoLesson != null) {
        // A tempo lesson has a second warm-up phase with bounds of its own, in addition to the
        // shared warm-up and cool-down bounds and the main tempo segment.
        val warmUp2SpeedBound = NtCoachBound(
          lower = tempoLesson.warmUp2SpeedBound.lower.toDouble(),
          upper = tempoLesson.warmUp2SpeedBound.upper.toDouble()
        )

        val warmUp2HrBound = NtCoachBound(
          lower = tempoLesson.warmUp2HRBound.lower.toDouble(),
          upper = tempoLesson.warmUp2HRBound.upper.toDouble()
        )

        val warmUp2RpeBound = NtCoachBound(
          lower = tempoLesson.warmUp2RPEBound.lower.toDouble(),
          upper = tempoLesson.warmUp2RPEBound.upper.toDouble()
        )

        val speedBound = NtCoachBound(
          lower = tempoLesson.speedBound.lower.toDouble(),
          upper = tempoLesson.speedBound.upper.toDouble()
        )

        val hrBound = NtCoachBound(
          lower = tempoLesson.hrBound.lower.toDouble(),
          upper = tempoLesson.hrBound.upper.toDouble()
        )

        val rpeBound = NtCoachBound(
          lower = tempoLesson.rpeBound.lower.toDouble(),
          upper = tempoLesson.rpeBound.upper.toDouble()
        )

        val warmUpCoolDownSpeedBound = NtCoachBound(
          lower = tempoLesson.warmUpCoolDownSpeedBound.lower.toDouble(),
          upper = tempoLesson.warmUpCoolDownSpeedBound.upper.toDouble()
        )

        val warmUpCoolDownHrBound = NtCoachBound(
          lower = tempoLesson.warmUpCoolDownHRBound.lower.toDouble(),
          upper = tempoLesson.warmUpCoolDownHRBound.upper.toDouble()
        )

        val warmUpCoolDownRpeBound = NtCoachBound(
          lower = tempoLesson.warmUpCoolDownRPEBound.lower.toDouble(),
          upper = tempoLesson.warmUpCoolDownRPEBound.upper.toDouble()
        )

        NtTempoLesson(
          warmUp2Seconds = tempoLesson.warmUp2Seconds.toLong(),
          warmUp2SpeedBound = warmUp2SpeedBound,
          warmUp2HRBound = warmUp2HrBound,
          warmUp2RPEBound = warmUp2RpeBound,

          seconds = tempoLesson.seconds.toLong(),
          speedBound = speedBound,
          hrBound = hrBound,
          rpeBound = rpeBound,

          warmUpSeconds = tempoLesson.warmUpSeconds.toLong(),
          coolDownSeconds = tempoLesson.coolDownSeconds.toLong(),
          warmUpCoolDownSpeedBound = warmUpCoolDownSpeedBound,
          warmUpCoolDownHRBound = warmUpCoolDownHrBound,
          warmUpCoolDownRPEBound = warmUpCoolDownRpeBound
        )
      } else {
        null
      }

      // The lesson's interval value is widened to Long and passed on next to the four converted
      // lesson kinds, whichever of them are null.
      runLessonsList.add(
        NtRunLesson(
          interval = runLesson.interval.toLong(),
          steadyLesson = ntSteadyLesson,
          progressionLesson = ntProgressionLesson,
          intervalLesson = ntIntervalLesson,
          tempoLesson = ntTempoLesson
        )
      )
    }

    // trainingInfo is passed through from the engine's plan without conversion.
    return NtRunPlan(lessons=runLessonsList, trainingInfo = runPlan.trainingInfo)
  }

  override fun onAttachedToEngine(
    flutterPluginBinding: FlutterPluginBinding
  ) {
    // Registers this object for every AiCoachHostApi method before the engine is initialized;
    // initialize runs on each attach.
    AiCoachHostApi.setUp(flutterPluginBinding.binaryMessenger, this)
    GoMoreEdge.initialize()
  }

  override fun onMethodCall(
    call: MethodCall,
    result: Result
  ) {
    // Only "getPlatformVersion" gets an answer, such as "Android 14"; every other method name is
    // reported as not implemented.
    if (call.method == "getPlatformVersion") {
      result.success("Android ${Build.VERSION.RELEASE}")
    } else {
      result.notImplemented()
    }

  }

  override fun onDetachedFromEngine(flutterPluginBinding: FlutterPluginBinding) {
    // Passing null removes the handlers from this messenger, so later Dart calls get no host
    // response; GoMoreEdge is not shut down here, and a later attach calls initialize again.
    AiCoachHostApi.setUp(flutterPluginBinding.binaryMessenger, null)
  }
}
