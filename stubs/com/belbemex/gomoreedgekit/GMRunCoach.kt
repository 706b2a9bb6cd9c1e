// Stand-in for the GoMore edge SDK's run coach (an unpublished native coaching SDK), written from the app's
// callers: it keeps the runner's profile and leave days and lays out a plain plan from the request; the SDK's
// own training model is not rebuilt.
package com.belbemex.gomoreedgekit

import com.belbemex.gomoreedgekit.data.GMCoachBound
import com.belbemex.gomoreedgekit.data.GMCoachBoundFloat
import com.belbemex.gomoreedgekit.data.GMCoachUserInfo
import com.belbemex.gomoreedgekit.data.GMRunLesson
import com.belbemex.gomoreedgekit.data.GMRunPlan
import com.belbemex.gomoreedgekit.data.GMSteadyLesson

object GMRunCoach {
    const val ERROR_NOT_SET = -1

    private var userInfo: GMCoachUserInfo? = null
    private val leaveDays = sortedSetOf<Long>()

    /** Keeps the profile; 0 when accepted, [ERROR_NOT_SET] for a profile with no age or heart rate. */
    fun set(info: GMCoachUserInfo, currentTrainingChecksum: String, lastTrainingChecksum: String): Long {
        if (info.age <= 0 || info.maxHR <= 0) return ERROR_NOT_SET.toLong()
        userInfo = info
        return 0
    }

    /** Adds leave days (day timestamps) and returns all that are kept, in order. */
    fun setLeave(days: LongArray): LongArray {
        leaveDays.addAll(days.toList())
        return leaveDays.toLongArray()
    }

    /**
     * One steady lesson for each scheduled weekday of each of the [length] weeks, from [currentWeek] on, skipping
     * leave days; [ERROR_NOT_SET] before a profile is set.
     */
    fun generate(
        level: Int, length: Int, frequency: Int, target: Int, currentLesson: Int, currentWeek: Int,
        startTimestamp: Long, trainingSchedule: BooleanArray, leaveDays: LongArray
    ): GMRunPlan {
        val info = userInfo ?: return GMRunPlan(errorCode = ERROR_NOT_SET)
        val dayMillis = 24L * 60 * 60 * 1000
        val skipped = leaveDays.toSet() + this.leaveDays
        val lessons = mutableListOf<GMRunLesson>()
        for (week in currentWeek until length) {
            for (day in trainingSchedule.indices) {
                val timestamp = startTimestamp + (week * 7L + day) * dayMillis
                if (!trainingSchedule[day] || timestamp in skipped || lessons.size >= frequency * length) continue
                val hr = GMCoachBound(upper = info.maxHR * 75 / 100, lower = info.maxHR * 60 / 100)
                lessons.add(
                    GMRunLesson(
                        interval = week * 7 + day,
                        steadyLesson = GMSteadyLesson(
                            seconds = (20 + 5 * level + week) * 60,
                            speedBound = GMCoachBoundFloat(upper = 2.5f + level * 0.2f, lower = 2.0f + level * 0.2f),
                            hrBound = hr, rpeBound = GMCoachBound(upper = 5, lower = 3),
                            warmUpSeconds = 300, coolDownSeconds = 300,
                            warmUpCoolDownSpeedBound = GMCoachBoundFloat(upper = 2.0f, lower = 1.5f),
                            warmUpCoolDownHRBound = GMCoachBound(upper = info.maxHR * 60 / 100, lower = info.maxHR * 50 / 100),
                            warmUpCoolDownRPEBound = GMCoachBound(upper = 3, lower = 1)
                        ),
                        progressionLesson = null, intervalLesson = null, tempoLesson = null
                    )
                )
            }
        }
        return GMRunPlan(lessons = lessons.drop(currentLesson), trainingInfo = "level=$level;target=$target;weeks=$length")
    }
}
