/*
 * Checks that ParamType.transform and ParamType.parser undo each other for the value kinds that
 * cards carry, and that InvokeInfo and ResultInfo use the same JSON shapes. roundTrip writes a
 * value with its type code and reads it back with the application context, as the host would.
 */
package com.taltato.cardtransform.type

import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import com.taltato.cardtransform.info.InvokeInfo
import com.taltato.cardtransform.info.ResultInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Card JSON values: what the app writes with transform is what the host reads back with parser. */
@RunWith(RobolectricTestRunner::class)
class ParamTypeTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun roundTrip(type: Int, value: Any): Any? =
        ParamType.parser(context, type, ParamType.transform(type, value))

    @Test
    fun enumAndInterpolatorValuesSurviveTheJsonCodes() {
        assertEquals(ImageView.ScaleType.CENTER_CROP, roundTrip(ParamType.SCALETYPE, ImageView.ScaleType.CENTER_CROP))
        assertEquals(TextUtils.TruncateAt.MARQUEE, roundTrip(ParamType.TRUNCATEAT, TextUtils.TruncateAt.MARQUEE))
        assertEquals(BlendMode.MULTIPLY, roundTrip(ParamType.BLENDMODE, BlendMode.MULTIPLY))
        assertEquals(PorterDuff.Mode.SRC_IN, roundTrip(ParamType.PORTERDUFF_MODE, PorterDuff.Mode.SRC_IN))
        // Interpolators come back as new instances, so only the class is compared.
        assertTrue(roundTrip(ParamType.TIME_INTERPOLATOR_TYPE, BounceInterpolator()) is BounceInterpolator)
        // An interpolator with no code (a path) is sent as unknown and read back as linear.
        assertEquals(ValueType.TimeInterpolatorType.UNKNOWN, ValueType.TimeInterpolatorType.transform(PathInterpolator(0.4f, 0f, 0.2f, 1f)))
        // The path interpolator is round-tripped through the same call as the bounce interpolator
        // above.
        assertTrue(roundTrip(ParamType.TIME_INTERPOLATOR_TYPE, PathInterpolator(0.4f, 0f, 0.2f, 1f)) is LinearInterpolator)
        // No blend mode is written as JSON null.
        assertEquals(JSONObject.NULL, ValueType.BlendMode.transform(null))
    }

    @Test
    fun plainValuesAreReadLeniently() {
        // A JSON integer is accepted where a float is declared and is converted: 2 gives 2.0f.
        assertEquals(2.0f, ParamType.parser(context, ParamType.FLOAT, 2))
        // JSON null for a string gives Kotlin null, not the text "null".
        assertNull(ParamType.parser(context, ParamType.STRING, JSONObject.NULL))
        // A class with no code maps to UNKNOWN_TYPE.
        assertEquals(ParamType.UNKNOWN_TYPE, ParamType.transform(java.util.Date::class.java))

        val invoke = InvokeInfo().apply {
            setInvokeMethod("setScaleType")
            // Each pair is a declared parameter class and its value. The null String still takes a
            // slot, so the array has two entries.
            setInvokeParams(ImageView.ScaleType::class.java to ImageView.ScaleType.FIT_XY, String::class.java to null)
        }
        // Each array entry is a JSON object stored as a string, so it is parsed again with
        // JSONObject(getString(i)).
        val params = invoke.jsonArray
        assertEquals(ParamType.SCALETYPE, JSONObject(params.getString(0)).getInt("param_type"))
        // The scale type is written as its ordinal.
        assertEquals(ImageView.ScaleType.FIT_XY.ordinal, JSONObject(params.getString(0)).getInt("param_value"))
        assertTrue(JSONObject(params.getString(1)).isNull("param_value"))

        // ResultInfo reads typed values by key from one JSON object.
        val result = ResultInfo.from("""{"level":3,"mode":"anc","on":true,"ratio":0.5}""")
        assertEquals(3, result.getInt("level"))
        assertEquals(0.5f, result.getFloat("ratio"), 0f)
        assertEquals("anc", result.getString("mode"))
        assertTrue(result.getBoolean("on"))
        // Missing keys give the defaults.
        assertEquals(7L, result.getLong("missing", 7L))
        assertNull(result.getString("missing"))
    }
}
