/*
 * Animation controls with empty defaults, so implementers override only the steps they need.
 */
package com.taltato.xhost.cardparser.parser

interface IAnimator {

    fun start() {}

    fun resume() {}

    fun end() {}

    fun pause() {}

    fun cancel() {}
}
