/*
 * Holds one file-private integer constant, GAP, visible only within this file.
 */
package com.taltato.earbase.equalizer

private const val GAP = 2
