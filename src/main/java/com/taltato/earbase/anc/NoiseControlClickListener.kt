/*
 * Callbacks for noise control tab and level taps, each reporting the tapped index and its command
 * value.
 */
package com.taltato.earbase.anc

interface NoiseControlClickListener {

    fun onClickTab(index: Int, command: Int)

    fun onClickLevel(index: Int, command: Int)
}
