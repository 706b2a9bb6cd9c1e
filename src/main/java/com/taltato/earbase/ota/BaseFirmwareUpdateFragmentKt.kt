/*
 * Holds a single file-private Long constant, visible only within this file.
 */
package com.taltato.earbase.ota

private const val DELAY = 10L
