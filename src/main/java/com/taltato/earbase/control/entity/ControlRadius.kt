/*
 * Lists four positions, each paired with an integer code from 0 to 3.
 */
package com.taltato.earbase.control.entity

public enum class ControlRadius(val direction: Int) {
    NONE(0), HEAD(1), CENTER(2), END(3)
}
