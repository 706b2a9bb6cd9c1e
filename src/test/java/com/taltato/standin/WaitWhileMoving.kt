/*
 * Polls a progress reading and a done test in a loop, re-arming an idle deadline whenever the
 * reading changes. The short form supplies a step that idles the main looper and sleeps 10 ms; the
 * long form takes any step.
 */
package com.taltato.standin

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done], for as long as the work keeps moving: each time what
 * [progress] reads changes (a status, a count of packets answered), the deadline moves on to
 * [idleMillis] from then. A slow machine only takes longer; it fails when the work stands still.
 */
fun waitWhileMoving(idleMillis: Long, progress: () -> Any?, done: () -> Boolean) =
    waitWhileMoving(idleMillis, progress, { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }, done)

/** As above, with [step] (e.g. a turn that lets the app's clock go) in place of a plain turn of the main looper. */
fun waitWhileMoving(idleMillis: Long, progress: () -> Any?, step: () -> Unit, done: () -> Boolean) {
    var last = progress()
    var deadline = System.currentTimeMillis() + idleMillis
    while (!done()) {
        val now = progress()
        // The comparison uses equals. A progress value that is a new object on every read without
        // structural equality would always count as moving and never time out.
        if (now != last) {
            last = now
            deadline = System.currentTimeMillis() + idleMillis
        }
        // done is tested before this check, so finished work returns at once. With idleMillis 500
        // and a count stuck at 3, this throws about 500 ms after the count last changed, with
        // "still at 3" in the message.
        check(System.currentTimeMillis() < deadline) { "no progress for $idleMillis ms, still at $last" }
        step()
    }
}
