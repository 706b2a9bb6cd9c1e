/*
 * Assigns integer codes to parameter types and converts between codes, classes and values. Codes
 * come from a running counter in declaration order, so BOOLEAN is 0, BYTE is 1, and so on up to
 * ICON at 16. parser(Int) turns a code into a Class, and parser(Context, Int, Any?) turns a value
 * into the runtime object, using ValueType helpers for the enum and resource kinds. The two
 * transform overloads run the other way, from a class to its code and from an object through the
 * matching ValueType helper.
 */
package com.taltato.cardtransform.type

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.text.TextUtils
import android.widget.ImageView
import org.json.JSONObject

class ParamType {
    companion object {

        /**
         * Lies outside the counter's range: transform(Class) returns it for unmatched classes,
         * while parser(Int) throws on it.
         */
        const val UNKNOWN_TYPE = -1

        /**
         * parser param type && value.
         */

        var index = 0
        val BOOLEAN = index++
        val BYTE = index++
        val CHARSEQUENCE = index++
        val DOUBLE = index++
        val FLOAT = index++
        val INTEGER = index++
        val LONG = index++
        val SHORT = index++
        val STRING = index++

        val SCALETYPE = index++
        val TRUNCATEAT = index++
        val BLENDMODE = index++
        val PORTERDUFF_MODE = index++

        val TIME_INTERPOLATOR_TYPE = index++

        val COLOR_STATE_LIST = index++
        val DRAWABLE = index++
        val ICON = index++

        fun parser(typeIndex: Int): Class<*> {
            // Any code not listed, including UNKNOWN_TYPE, throws UnsupportedOperationException.
            // Kotlin's Boolean::class.java, Int::class.java and the other number types give
            // primitive classes such as int, not boxed ones.
            when (typeIndex) {
                ParamType.BOOLEAN -> return Boolean::class.java
                ParamType.BYTE -> return Byte::class.java
                ParamType.CHARSEQUENCE -> return CharSequence::class.java
                ParamType.DOUBLE -> return Double::class.java
                ParamType.FLOAT -> return Float::class.java
                ParamType.INTEGER -> return Int::class.java
                ParamType.LONG -> return Long::class.java
                ParamType.SHORT -> return Short::class.java
                ParamType.STRING -> return String::class.java

                ParamType.SCALETYPE -> return ImageView.ScaleType::class.java
                ParamType.TRUNCATEAT -> return TextUtils.TruncateAt::class.java

                ParamType.BLENDMODE -> return BlendMode::class.java
                ParamType.PORTERDUFF_MODE -> return PorterDuff.Mode::class.java

                ParamType.TIME_INTERPOLATOR_TYPE -> return TimeInterpolator::class.java

                ParamType.COLOR_STATE_LIST -> return ColorStateList::class.java
                ParamType.DRAWABLE -> return Drawable::class.java
                ParamType.ICON -> return Icon::class.java

                else -> throw UnsupportedOperationException("Error parse param type. typeIndex: $typeIndex")
            }
        }

        fun parser(context: Context, typeIndex: Int, value: Any?): Any? {
            when (typeIndex) {
                // The value is cast with "as Int", so a null or non-Int value throws before
                // ValueType is called.
                ParamType.SCALETYPE -> return ValueType.ScaleType.parser(value as Int)
                ParamType.TRUNCATEAT -> return ValueType.TruncateAt.parser(value as Int)

                ParamType.BLENDMODE -> return ValueType.BlendMode.parser(value as Int)
                ParamType.PORTERDUFF_MODE -> return ValueType.PorterDuff.Mode.parser(value as Int)

                ParamType.TIME_INTERPOLATOR_TYPE -> return ValueType.TimeInterpolatorType.parser(value as Int)

                // These three also pass the Context to the ValueType.ResIdType helpers along with
                // the Int value.
                ParamType.COLOR_STATE_LIST -> return ValueType.ResIdType.parserColorStateList(context, value as Int)
                ParamType.DRAWABLE -> return ValueType.ResIdType.parserDrawable(context, value as Int)
                ParamType.ICON -> return ValueType.ResIdType.parserIcon(context, value as Int)

                // Numbers may arrive as Int or Double, and both become Float: 2 gives 2.0f and 0.5
                // gives 0.5f. Any other type, including null, makes the Double cast throw.
                ParamType.FLOAT -> return when (value) {
                    is Int -> value.toFloat()
                    else -> (value as Double).toFloat()
                }

                else -> {
                    // Primitives, strings and unknown codes all land here and are returned
                    // unchanged, unlike parser(Int), which throws on unknown codes. The exceptions
                    // are Kotlin null, JSONObject.NULL, and any value whose toString equals
                    // JSONObject.NULL's, which all become null; that last check also turns the
                    // plain String "null" into null.
                    if (value == null) return null
                    if (value == JSONObject.NULL) return null
                    if (JSONObject.NULL.toString() == value.toString()) return null
                    return value
                }
            }
        }

        /**
         * transform param type && value.
         */

        fun transform(classType: Class<*>): Int {
            // Matching uses Class equality. A boxed class such as java.lang.Integer, a concrete
            // Drawable subclass, or any unlisted class therefore yields UNKNOWN_TYPE rather than
            // throwing. For example, transform(Int::class.java) returns INTEGER, which is 5.
            when (classType) {
                Boolean::class.java -> return ParamType.BOOLEAN
                Byte::class.java -> return ParamType.BYTE
                CharSequence::class.java -> return ParamType.CHARSEQUENCE
                Double::class.java -> return ParamType.DOUBLE
                Float::class.java -> return ParamType.FLOAT
                Int::class.java -> return ParamType.INTEGER
                Long::class.java -> return ParamType.LONG
                Short::class.java -> return ParamType.SHORT
                String::class.java -> return ParamType.STRING

                ImageView.ScaleType::class.java -> return ParamType.SCALETYPE
                TextUtils.TruncateAt::class.java -> return ParamType.TRUNCATEAT

                BlendMode::class.java -> return ParamType.BLENDMODE
                PorterDuff.Mode::class.java -> return ParamType.PORTERDUFF_MODE

                TimeInterpolator::class.java -> return ParamType.TIME_INTERPOLATOR_TYPE

                ColorStateList::class.java -> return ParamType.COLOR_STATE_LIST
                Drawable::class.java -> return ParamType.DRAWABLE
                Icon::class.java -> return ParamType.ICON

                else -> return ParamType.UNKNOWN_TYPE
            }
        }

        /**
         * Only SCALETYPE, TRUNCATEAT, BLENDMODE, PORTERDUFF_MODE and TIME_INTERPOLATOR_TYPE go
         * through ValueType, and each casts the value first, so a mismatched object throws. Every
         * other code returns the value as is, including COLOR_STATE_LIST, DRAWABLE and ICON, which
         * parser builds from an Int.
         */
        fun transform(typeIndex: Int, value: Any): Any {
            return when (typeIndex) {
                ParamType.SCALETYPE -> ValueType.ScaleType.transform(value as ImageView.ScaleType)
                ParamType.TRUNCATEAT -> ValueType.TruncateAt.transform(value as TextUtils.TruncateAt)
                ParamType.BLENDMODE -> ValueType.BlendMode.transform(value as BlendMode)
                ParamType.PORTERDUFF_MODE -> ValueType.PorterDuff.Mode.transform(value as PorterDuff.Mode)

                ParamType.TIME_INTERPOLATOR_TYPE -> ValueType.TimeInterpolatorType.transform((value as TimeInterpolator))

                else -> value
            }
        }
    }
}
