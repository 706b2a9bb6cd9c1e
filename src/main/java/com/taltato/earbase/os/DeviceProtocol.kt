package com.taltato.earbase.os

/**
 * These values are private to this file and cannot be seen elsewhere in the package.
 */
private const val DEBUG_ZERO = 0

private const val DEBUG_ONE = 1

private const val DEBUG_FIVE = 5

private const val DEBUG_THREE = 3

private const val DEBUG_FOUR = 4
