/*
 * Calls the plugin's Pigeon host API the way Dart would, by sending argument lists on its message
 * channels, then checks what reaches GMRunCoach and what comes back. The engine is built without
 * automatic plugin registration, so only NtAiCoachPlugin answers. call wraps its arguments in one
 * list and returns element 0 of the reply list. Expected plans come from calling the SDK directly
 * with the same arguments, so the test does not fix the plan's contents.
 */
package com.taltato.ai.coach

import com.belbemex.gomoreedgekit.GMRunCoach
import com.belbemex.gomoreedgekit.data.GMCoachBound
import com.belbemex.gomoreedgekit.data.GMCoachBoundFloat
import com.belbemex.gomoreedgekit.data.GMCoachUserInfo
import com.taltato.generate.AiCoachHostApi
import com.taltato.generate.NtCoachBound
import com.taltato.generate.NtCoachUserInfo
import com.taltato.generate.NtRunLesson
import com.taltato.generate.NtRunPlan
import com.taltato.generate.NtSteadyLesson
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * J14: Dart hands the runner's profile and a plan request to the coaching SDK through the plugin's
 * Pigeon API, and gets the SDK's plan back as its own messages.
 */
@RunWith(RobolectricTestRunner::class)
class NtAiCoachPluginTest {
    /**
     * The third argument turns automatic plugin registration off, so NtAiCoachPlugin is the only
     * plugin on the engine.
     */
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication(), null, false).apply { plugins.add(NtAiCoachPlugin()) }

    /**
     * Sends from the Dart-side messenger, so the plugin's host handler receives the message. The
     * handler must reply before send returns, otherwise reply!! fails the test.
     */
    private fun call(method: String, vararg args: Any?): Any? {
        var reply: List<*>? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_ai_coach.AiCoachHostApi.$method",
            AiCoachHostApi.codec
        ).send(args.toList()) { reply = it as List<*> }
        return reply!![0]
    }

    /**
     * There are two overloads because the SDK has an integer bound type and a float bound type.
     * Both become doubles in the message.
     */
    private fun nt(b: GMCoachBound) = NtCoachBound(b.upper.toDouble(), b.lower.toDouble())
    private fun nt(b: GMCoachBoundFloat) = NtCoachBound(b.upper.toDouble(), b.lower.toDouble())

    @Test
    fun profileAndRequestReachTheSdkAndItsPlanComesBack() {
        // Pigeon carries integers as Long and decimals as Double, while the SDK stores Int and
        // Float. The values 175.5, 70.25, 45.5 and 1.5 are exact in Float, so the equality check
        // that follows holds.
        assertEquals(0L, call("set", NtCoachUserInfo(30L, 1L, 175.5, 70.25, 190L, 60L, 45.5, 1.5), "now", "before"))
        // The SDK keeps the profile as the plugin handed it over.
        assertEquals(GMCoachUserInfo(30, 1, 175.5f, 70.25f, 190, 60, 45.5f, 1.5f), ReflectionHelpers.getStaticField(GMRunCoach::class.java, "userInfo"))

        val start = 1_700_000_000_000L
        val schedule = listOf(true, false, true, false, true, false, false)
        // Nine days after start: 9 × 24 × 3,600,000 ms = 777,600,000 ms.
        val leave = start + 9 * 24 * 3600_000L
        val plan = call("generate", 2L, 3L, 2L, 1L, 1L, 1L, start, schedule, listOf(leave)) as NtRunPlan

        // The SDK's own plan for the same request, in the messages Dart reads.
        val sdk = GMRunCoach.generate(2, 3, 2, 1, 1, 1, start, schedule.toBooleanArray(), longArrayOf(leave))
        // Each lesson is rebuilt field by field through steadyLesson!!, which fails if the SDK
        // returns a lesson without a steady part. Every number is widened to Long or Double, as
        // the plugin sends it.
        val expected = sdk.lessons.map { lesson ->
            val s = lesson.steadyLesson!!
            NtRunLesson(
                lesson.interval.toLong(),
                NtSteadyLesson(s.seconds.toLong(), nt(s.speedBound), nt(s.hrBound), nt(s.rpeBound), s.warmUpSeconds.toLong(),
                    s.coolDownSeconds.toLong(), nt(s.warmUpCoolDownSpeedBound), nt(s.warmUpCoolDownHRBound), nt(s.warmUpCoolDownRPEBound))
            )
        }
        assertEquals(NtRunPlan(expected, sdk.trainingInfo), plan)
    }

    @Test
    fun aProfileTheSdkRefusesIsAnsweredWithItsCode() {
        val noAge = NtCoachUserInfo(0L, 1L, 175.0, 70.0, 190L, 60L, 45.0, 1.0)
        // A profile with 0 as its first field is refused by set, and the SDK's ERROR_NOT_SET comes
        // back as a Long.
        assertEquals(GMRunCoach.ERROR_NOT_SET.toLong(), call("set", noAge, "", ""))
    }
}
