/*
 * A bare View that, when clicked, hands null to one stored Consumer; the overloads only log and
 * set that consumer.
 */
package com.taltato.cardwidget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

import java.util.function.Consumer

import org.json.JSONObject

class TestView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        private const val TAG = "TestView"
    }

    private var mCallback: Consumer<JSONObject>? = null

    init {
        // The callback is cast to accept null and always receives null; with no callback set, a
        // click does nothing.
        setOnClickListener {
            (mCallback as Consumer<JSONObject?>?)?.accept(null)
        }
    }

    /**
     * one and two are only logged; each overload replaces any earlier callback.
     */
    fun setOnClick(callback: Consumer<JSONObject>, one: String, two: String) {
        Log.d(TAG, "setOnClick: one=$one, two:$two")
        mCallback = callback
    }

    fun setOnClick(callback: Consumer<JSONObject>) {
        Log.d(TAG, "setOnClick")
        mCallback = callback
    }

    fun test() {
        Log.d(TAG, "test")
    }

    fun test(s1: String, s2: String) {
        Log.d(TAG, "test: s1=$s1, s2=$s2")
    }
}
