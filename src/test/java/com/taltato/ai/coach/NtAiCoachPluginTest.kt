package com.taltato.ai.coach

import android.content.Context
import com.taltato.generate.AiCoachHostApi
import com.taltato.generate.NtCoachUserInfo
import com.taltato.generate.NtRunPlan
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J14: Dart sets the runner's profile and gets a run plan from the coaching SDK. */
@RunWith(RobolectricTestRunner::class)
class NtAiCoachPluginTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    private fun call(engine: FlutterEngine, method: String, args: List<Any?>?): List<*> {
        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_ai_coach.AiCoachHostApi.$method",
            AiCoachHostApi.codec
        ).send(args) { reply = it }
        return reply as List<*>
    }

    @Test
    fun profileThenPlan() {
        val engine = FlutterEngine(context, null, false)
        engine.plugins.add(NtAiCoachPlugin())

        val user = NtCoachUserInfo(30L, 1L, 175.0, 70.0, 190L, 60L, 45.0, 1.0)
        assertEquals(listOf(0L), call(engine, "set", listOf(user, "a", "b")))

        val schedule = listOf(true, false, true, false, true, false, false)
        val plan = call(engine, "generate", listOf(2L, 2L, 3L, 1L, 0L, 0L, 0L, schedule, emptyList<Long>()))[0] as NtRunPlan
        assertEquals(6, plan.lessons.size)
        val first = plan.lessons.first().steadyLesson!!
        // Heart-rate bounds come from the profile's maximum heart rate (60-75 %).
        assertEquals(142.0, first.hrBound.upper, 0.0)
        assertEquals(114.0, first.hrBound.lower, 0.0)
        assertTrue(first.speedBound.upper > first.speedBound.lower)
    }
}
