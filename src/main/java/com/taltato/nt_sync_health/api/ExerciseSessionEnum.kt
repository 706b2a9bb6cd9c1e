/*
 * Maps the app's own integer sport codes (`type`) to Health Connect exercise-session type
 * constants (`healthType`), one entry per sport the app knows. The mapping is many-to-one: several
 * app codes collapse onto one broader Health Connect type. It therefore converts without loss only
 * from app code to Health Connect, and going back from a stored session type cannot recover the
 * exact sport. Entries are not declared in order of their codes.
 */
package com.taltato.nt_sync_health.api

import androidx.health.connect.client.records.ExerciseSessionRecord

/**
 * `type` is the app-side sport code and `healthType` the `ExerciseSessionRecord` constant written
 * for it. A sport with no closer Health Connect type is mapped to a broader one, as the dance,
 * running, skiing and walking entries show.
 */
enum class ExerciseSessionEnum(val type: Int,val healthType: Int) {
    BADMINTON(9,ExerciseSessionRecord.EXERCISE_TYPE_BADMINTON),
    BASEBALL(58,ExerciseSessionRecord.EXERCISE_TYPE_BASEBALL),
    BASKETBALL(8,ExerciseSessionRecord.EXERCISE_TYPE_BASKETBALL),
    BIKING(5,ExerciseSessionRecord.EXERCISE_TYPE_BIKING),
    BIKING_STATIONARY(114,ExerciseSessionRecord.EXERCISE_TYPE_BIKING_STATIONARY),
    BOXING(33,ExerciseSessionRecord.EXERCISE_TYPE_BOXING),
    CALISTHENICS(78,ExerciseSessionRecord.EXERCISE_TYPE_CALISTHENICS),
    CRICKET(11,ExerciseSessionRecord.EXERCISE_TYPE_CRICKET),
    /**
     * Eight dance styles, from here through `SOCIAL_DANCE`, all map to `EXERCISE_TYPE_DANCING`, so
     * the specific style is not kept in Health Connect.
     */
    BELLY_DANCE(118,ExerciseSessionRecord.EXERCISE_TYPE_DANCING),
    JAZZ_DANCE(119,ExerciseSessionRecord.EXERCISE_TYPE_DANCING),
    LATIN_DANCE(51,ExerciseSessionRecord.EXERCISE_TYPE_DANCING),
    BALLET(54,ExerciseSessionRecord.EXERCISE_TYPE_DANCING),
    ZUMBA(52,ExerciseSessionRecord.EXERCISE_TYPE_DANCING),
    STREET_DANCE(155,ExerciseSessionRecord.EXERCISE_TYPE_DANCING),
    OTHER_DANCES(120,ExerciseSessionRecord.EXERCISE_TYPE_DANCING),
    SOCIAL_DANCE(168,ExerciseSessionRecord.EXERCISE_TYPE_DANCING),
    ELLIPTICAL(24,ExerciseSessionRecord.EXERCISE_TYPE_ELLIPTICAL),
    EXERCISE_CLASS(63,ExerciseSessionRecord.EXERCISE_TYPE_EXERCISE_CLASS),
    SOCCER(7,ExerciseSessionRecord.EXERCISE_TYPE_SOCCER),
    FENCING(84,ExerciseSessionRecord.EXERCISE_TYPE_FENCING),
    FOOTBALL_AUSTRALIAN(55,ExerciseSessionRecord.EXERCISE_TYPE_FOOTBALL_AUSTRALIAN),
    FRISBEE_DISC(67,ExerciseSessionRecord.EXERCISE_TYPE_FRISBEE_DISC),
    GOLF(69,ExerciseSessionRecord.EXERCISE_TYPE_GOLF),
    GYMNASTICS(35,ExerciseSessionRecord.EXERCISE_TYPE_GYMNASTICS),
    HANDBALL(57,ExerciseSessionRecord.EXERCISE_TYPE_HANDBALL),
    HIGH_INTENSITY_INTERVAL_TRAINING(92,ExerciseSessionRecord.EXERCISE_TYPE_HIGH_INTENSITY_INTERVAL_TRAINING),
    HIKING(26,ExerciseSessionRecord.EXERCISE_TYPE_HIKING),
    ICE_HOCKEY(36,ExerciseSessionRecord.EXERCISE_TYPE_ICE_HOCKEY),
    ICE_SKATING(76,ExerciseSessionRecord.EXERCISE_TYPE_ICE_SKATING),
    MARTIAL_ARTS(56,ExerciseSessionRecord.EXERCISE_TYPE_MARTIAL_ARTS),
    PARAGLIDING(142,ExerciseSessionRecord.EXERCISE_TYPE_PARAGLIDING),
    PILATES(44,ExerciseSessionRecord.EXERCISE_TYPE_PILATES),
    ROCK_CLIMBING(105,ExerciseSessionRecord.EXERCISE_TYPE_ROCK_CLIMBING),
    ROWING(93,ExerciseSessionRecord.EXERCISE_TYPE_ROWING),
    ROWING_MACHINE(14,ExerciseSessionRecord.EXERCISE_TYPE_ROWING_MACHINE),
    RUGBY(68,ExerciseSessionRecord.EXERCISE_TYPE_RUGBY),
    RUNNING(2,ExerciseSessionRecord.EXERCISE_TYPE_RUNNING),
    /**
     * Indoor running shares `EXERCISE_TYPE_RUNNING` with `RUNNING`, while treadmill running keeps
     * its own Health Connect type.
     */
    RUNNING_INDOOR(3,ExerciseSessionRecord.EXERCISE_TYPE_RUNNING),
    RUNNING_TREADMILL(20,ExerciseSessionRecord.EXERCISE_TYPE_RUNNING_TREADMILL),
    SAILING(130,ExerciseSessionRecord.EXERCISE_TYPE_SAILING),
    SKATING(76,ExerciseSessionRecord.EXERCISE_TYPE_SKATING),
    SKIING(34,ExerciseSessionRecord.EXERCISE_TYPE_SKIING),
    /**
     * Cross-country skiing and snowboarding are both written as `EXERCISE_TYPE_SKIING`, the same
     * type as `SKIING`.
     */
    CROSS_COUNTRY_SKIING(110,ExerciseSessionRecord.EXERCISE_TYPE_SKIING),
    SNOWBOARDING(62,ExerciseSessionRecord.EXERCISE_TYPE_SKIING),
    SNOWSHOEING(72,ExerciseSessionRecord.EXERCISE_TYPE_SNOWSHOEING),
    SOFTBALL(85,ExerciseSessionRecord.EXERCISE_TYPE_SOFTBALL),
    SQUASH(60,ExerciseSessionRecord.EXERCISE_TYPE_SQUASH),
    STAIR_CLIMBING(21,ExerciseSessionRecord.EXERCISE_TYPE_STAIR_CLIMBING),
    STAIR_CLIMBING_MACHINE(161,ExerciseSessionRecord.EXERCISE_TYPE_STAIR_CLIMBING_MACHINE),
    STRENGTH_TRAINING(19,ExerciseSessionRecord.EXERCISE_TYPE_STRENGTH_TRAINING),
    SURFING(100,ExerciseSessionRecord.EXERCISE_TYPE_SURFING),
    SWIMMING_OPEN_WATER(145,ExerciseSessionRecord.EXERCISE_TYPE_SWIMMING_OPEN_WATER),
    SWIMMING_POOL(22,ExerciseSessionRecord.EXERCISE_TYPE_SWIMMING_POOL),
    TABLE_TENNIS(10,ExerciseSessionRecord.EXERCISE_TYPE_TABLE_TENNIS),
    TENNIS(12,ExerciseSessionRecord.EXERCISE_TYPE_TENNIS),
    VOLLEYBALL(73,ExerciseSessionRecord.EXERCISE_TYPE_VOLLEYBALL),
    WALKING(1,ExerciseSessionRecord.EXERCISE_TYPE_WALKING),
    /**
     * Indoor walking is stored as plain `EXERCISE_TYPE_WALKING`, the same as `WALKING`, so the two
     * cannot be told apart once written.
     */
    INDOOR_WALK(25,ExerciseSessionRecord.EXERCISE_TYPE_WALKING),
    YOGA(15,ExerciseSessionRecord.EXERCISE_TYPE_YOGA),
    /**
     * Code 0 maps to `EXERCISE_TYPE_OTHER_WORKOUT`, the Health Connect type for workouts with no
     * more specific constant.
     */
    OTHER_WORKOUT(0,ExerciseSessionRecord.EXERCISE_TYPE_OTHER_WORKOUT)
}
