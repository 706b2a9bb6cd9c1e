/*
 * Scale factor that turns a session intensity into an integer progress.
 */
package com.taltato.ear.two.mimi

const val DEFAULT_VALUE = 100F
