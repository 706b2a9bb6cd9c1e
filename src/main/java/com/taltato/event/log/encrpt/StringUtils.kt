/*
 * Builds random strings by picking each character on its own from a symbol set with SecureRandom.
 * The secondary constructors chain down to the three-argument one, which checks its arguments and
 * sets up the random source, the symbols and a fixed-length buffer that is reused on each call.
 */
package com.taltato.event.log.encrpt

import java.security.SecureRandom
import java.util.Locale
import java.util.Objects

private const val LENGTH = 21

class StringUtils {
    val upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    val lower = upper.lowercase(Locale.ROOT)
    val digits = "0123456789"
    val alphanum = upper + lower + digits

    private lateinit var random: SecureRandom
    private lateinit var symbols: CharArray
    private lateinit var buf: CharArray

    constructor() {}

    constructor(
        length: Int = LENGTH, random: SecureRandom,
        alphanum: String?
    ) {
        // A null alphanum falls back to the 62-character set of upper, lower and digits.
        var mberAlphanum = alphanum
        if (mberAlphanum == null) {
            mberAlphanum = this.alphanum
        }
        // Throws IllegalArgumentException if the length is below 1 or fewer than two symbols are
        // given.
        require(length >= 1)
        require(mberAlphanum.length >= 2)
        this.random = Objects.requireNonNull(random)
        symbols = mberAlphanum.toCharArray()
        buf = CharArray(length)
    }

    constructor(
        length: Int,
        random: SecureRandom
    ) : this(length, random, null) {
    }

    /**
     * Uses a new SecureRandom and the default symbol set.
     */
    constructor(length: Int) : this(length, SecureRandom()) {
    }

    /** Fills the buffer with random symbols and returns it as a string. */
    fun getString(): String {
        // nextInt(size) returns 0 to size-1, so each index stays in range; with 62 symbols, each
        // position has 62 choices.
        for (idx in buf.indices) buf[idx] = symbols[random.nextInt(symbols.size)]
        // String copies the buffer, so later calls that overwrite buf leave strings already
        // returned unchanged.
        return String(buf)
    }

}
