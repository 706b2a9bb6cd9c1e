/*
 * Maps the parameter types this code supports to integer codes and converts values in both
 * directions. The class pair, parser(typeIndex) and transform(classType), turns a code into a Java
 * Class and a Class back into a code. The value pair, parser(context, typeIndex, value) and
 * transform(typeIndex, value), handles enum, interpolator and resource types: it turns an Int code
 * into a live object through ValueType helpers, or hands a live object to ValueType for
 * transforming. Codes are read from this companion's constants, so the numbering here must stay in
 * step with every stored or sent code.
 */
package com.taltato.xservice.transform.type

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
        private var index = 0
        /**
         * index is still 0 when read, so codes run from BOOLEAN = 0 to ICON = 16.
         */
        val BOOLEAN = index
        val BYTE = index + 1
        val CHARSEQUENCE = index + 2
        val DOUBLE = index + 3
        val FLOAT = index + 4
        val INTEGER = index + 5
        val LONG = index + 6
        val SHORT = index + 7
        val STRING = index + 8
        val SCALETYPE = index + 9
        val TRUNCATEAT = index + 10
        val BLENDMODE = index + 11
        val PORTERDUFF_MODE = index + 12
        val TIME_INTERPOLATOR_TYPE = index + 13


        /**
         * These three are resource-backed: their values arrive as Int resource ids and need a
         * Context to resolve.
         */
        val COLOR_STATE_LIST = index + 14
        val DRAWABLE = index + 15
        val ICON = index + 16
        const val UNKNOWN_TYPE = -1


        init {
            // Advance past the last assigned type so further types get fresh values
            index = ICON + 1
        }

        /**
         * Numeric and boolean codes resolve to Java primitive classes, so INTEGER gives int rather
         * than java.lang.Integer. The !! cannot fail for these Kotlin primitives. Any code outside
         * 0..16, including UNKNOWN_TYPE, throws.
         */
        fun parser(typeIndex: Int): Class<*> {
            return when (typeIndex) {
                BOOLEAN -> Boolean::class.javaPrimitiveType!!
                BYTE -> Byte::class.javaPrimitiveType!!
                CHARSEQUENCE -> CharSequence::class.java
                DOUBLE -> Double::class.javaPrimitiveType!!
                FLOAT -> Float::class.javaPrimitiveType!!
                INTEGER -> Int::class.javaPrimitiveType!!
                LONG -> Long::class.javaPrimitiveType!!
                SHORT -> Short::class.javaPrimitiveType!!
                STRING -> String::class.java
                SCALETYPE -> ImageView.ScaleType::class.java
                TRUNCATEAT -> TextUtils.TruncateAt::class.java
                BLENDMODE -> BlendMode::class.java
                PORTERDUFF_MODE -> PorterDuff.Mode::class.java
                TIME_INTERPOLATOR_TYPE -> TimeInterpolator::class.java
                COLOR_STATE_LIST -> ColorStateList::class.java
                DRAWABLE -> Drawable::class.java
                ICON -> Icon::class.java
                else -> {
                    throw UnsupportedOperationException("Error parse param type.")
                }
            }
        }

        /**
         * For enum, interpolator and resource codes the value must be an Int, so a null or non-Int
         * value fails the cast. Every other code passes its value through, apart from the null
         * check below.
         */
        fun parser(context: Context, typeIndex: Int, value: Any?): Any? {
            return when (typeIndex) {
                SCALETYPE -> {
                    ValueType.ScaleType.parser(value as Int)
                }

                TRUNCATEAT -> {
                    ValueType.TruncateAt.parser(value as Int)
                }

                BLENDMODE -> {
                    ValueType.BlendMode.parser(value as Int)
                }

                PORTERDUFF_MODE -> {
                    ValueType.PorterDuff.Mode.parser(value as Int)
                }

                TIME_INTERPOLATOR_TYPE -> {
                    ValueType.TimeInterpolatorType.parser(value as Int)
                }

                // Resource ids are resolved against the given context, so results follow that
                // context's resources.
                COLOR_STATE_LIST -> {
                    ValueType.ResIdType.parserColorStateList(context, value as Int)
                }

                DRAWABLE -> {
                    ValueType.ResIdType.parserDrawable(context, value as Int)
                }

                ICON -> {
                    ValueType.ResIdType.parserIcon(context, value as Int)
                }

                else -> {
                    // Treats Kotlin null, the JSON null marker, and any value whose text is "null"
                    // as absent. For example, the String "null" for a STRING code returns null.
                    if (value == null || value == JSONObject.NULL || JSONObject.NULL.toString() == value.toString()) {
                        return null
                    }
                    return value
                }
            }
        }

        /**
         * Matching uses exact class equality, so a boxed java.lang.Integer or a Drawable subclass
         * falls through to UNKNOWN_TYPE instead of INTEGER or DRAWABLE.
         */
        fun transform(classType: Class<*>): Int {
            if (classType == Boolean::class.javaPrimitiveType!!) {
                return BOOLEAN
            } else if (classType == Byte::class.javaPrimitiveType!!) {
                return BYTE
            } else if (classType == CharSequence::class.java) {
                return CHARSEQUENCE
            } else if (classType == Double::class.javaPrimitiveType!!) {
                return DOUBLE
            } else if (classType == Float::class.javaPrimitiveType!!) {
                return FLOAT
            } else if (classType == Int::class.javaPrimitiveType!!) {
                return INTEGER
            } else if (classType == Long::class.javaPrimitiveType!!) {
                return LONG
            } else if (classType == Short::class.javaPrimitiveType!!) {
                return SHORT
            } else if (classType == String::class.java) {
                return STRING
            } else if (classType == ImageView.ScaleType::class.java) {
                return SCALETYPE
            } else if (classType == TextUtils.TruncateAt::class.java) {
                return TRUNCATEAT
            } else if (classType == BlendMode::class.java) {
                return BLENDMODE
            } else if (classType == PorterDuff.Mode::class.java) {
                return PORTERDUFF_MODE
            } else if (classType == TimeInterpolator::class.java) {
                return TIME_INTERPOLATOR_TYPE
            } else if (classType == ColorStateList::class.java) {
                return COLOR_STATE_LIST
            } else if (classType == Drawable::class.java) {
                return DRAWABLE
            } else if (classType == Icon::class.java) {
                return ICON
            } else {
                return UNKNOWN_TYPE

            }
        }

        /**
         * The value must be an instance of the type the code names, or the cast throws
         * ClassCastException.
         */
        fun transform(typeIndex: Int, value: Any): Any {
            return when (typeIndex) {
                SCALETYPE -> {
                    ValueType.ScaleType.transform(value as android.widget.ImageView.ScaleType)
                }

                TRUNCATEAT -> {
                    ValueType.TruncateAt.transform(value as TextUtils.TruncateAt)
                }

                BLENDMODE -> {
                    ValueType.BlendMode.transform(value as android.graphics.BlendMode)
                }

                PORTERDUFF_MODE -> {
                    ValueType.PorterDuff.Mode.transform(value as android.graphics.PorterDuff.Mode)
                }

                TIME_INTERPOLATOR_TYPE -> {
                    ValueType.TimeInterpolatorType.transform(value as TimeInterpolator)
                }

                else -> {
                    // Primitive, string and resource-backed codes have no branch here, so those
                    // values come back unchanged.
                    value
                }
            }
        }
    }
}
