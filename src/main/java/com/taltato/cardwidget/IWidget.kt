/*
 * Requires a react delay from implementers; both send overloads do nothing by default.
 */
package com.taltato.cardwidget

import android.os.Message

interface IWidget {
    fun getReactDelay(): Long
    fun send(msg: Message) {}
    fun send(r: Runnable) {}
}
