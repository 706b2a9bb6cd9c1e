/*
 * Reads custom view attribute values from an AttributeSet, preferring a resource reference over
 * the literal text. mapAttrs maps each styleable index to that attribute's position in the set,
 * and the get helpers take such a position as their index. Each getter asks for a resource id with
 * -1 as the "no reference" default and resolves it through the context's resources; otherwise it
 * parses the raw value, while getDrawable and getAnimator return null. getAttrId and getAnimId
 * look up an id by name in the app's own package and return 0 when none exists.
 */
package com.taltato.cardui.utils

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import android.util.AttributeSet
import android.util.TypedValue

class ResourcesHelper {

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        /**
         * Gets available attributes.
         *
         * @param attrs layout parser
         * @param map   attribute map R.styleable.*
         * @return attributes available in values array of map.
         */
        fun mapAttrs(attrs: AttributeSet?, map: Map<Int, Int>): Map<Int, Int> {
            // The result maps a styleable value to the attribute's position. For example, if map
            // holds {keyX to 2} and attribute keyX is the fifth attribute in the set, the result
            // is {2 to 4}.
            val values: MutableMap<Int, Int> = ArrayMap()
            attrs?.let {
                for (i in 0 until attrs.attributeCount) {
                    // Attributes in the android namespace are skipped even when their resource id
                    // is in map.
                    if (ANDROID_NS != attrs.getAttributeNamespace(i)) {
                        val key = attrs.getAttributeNameResource(i)
                        if (map.containsKey(key)) {
                            // The !! cannot fail because containsKey was checked. If two
                            // attributes map to the same value, the later position overwrites the
                            // earlier one.
                            values[map[key]!!] = i
                        }
                    }
                }
            }
            return values
        }

        fun getAttrId(context: Context, name: String) =
            context.resources.getIdentifier(name, "attr", context.packageName)

        fun getAnimId(context: Context, name: String) =
            context.resources.getIdentifier(name, "anim", context.packageName)

        fun getInt(
            context: Context,
            attrs: AttributeSet,
            index: Int,
            defValue: Int
        ): Int {
            // The same pattern is used by every getter below: a reference such as "@integer/x" is
            // resolved through resources, and a literal such as "5" is parsed. An absent attribute
            // yields defValue.
            val value = attrs.getAttributeResourceValue(index, -1)
            if (value != -1) return context.resources.getInteger(value)
            return attrs.getAttributeIntValue(index, defValue)
        }

        fun getBoolean(
            context: Context,
            attrs: AttributeSet,
            index: Int,
            defValue: Boolean
        ): Boolean {
            val value = attrs.getAttributeResourceValue(index, -1)
            if (value != -1) return context.resources.getBoolean(value)
            return attrs.getAttributeBooleanValue(index, defValue)
        }

        fun getFloat(
            context: Context,
            attrs: AttributeSet,
            index: Int,
            defValue: Float
        ): Float {
            val value = attrs.getAttributeResourceValue(index, -1)
            if (value != -1) {
                return context.resources.getFloat(value)
            }
            return attrs.getAttributeFloatValue(index, defValue)
        }

        fun getString(context: Context, attrs: AttributeSet, index: Int): String? {
            val value = attrs.getAttributeResourceValue(index, -1)
            if (value != -1) {
                return context.getString(value)
            }
            return attrs.getAttributeValue(index)
        }

        fun getDimension(context: Context, attrs: AttributeSet, index: Int): Float {
            val value = attrs.getAttributeResourceValue(index, -1)
            if (value != -1) {
                return context.resources.getDimension(value)
            }
            var attrValue = attrs.getAttributeValue(index)
            // The trailing letters of the raw value give the unit; a value without a unit is
            // treated as dp. For example, "16dip" becomes 16 and is scaled by display density
            // to pixels, while "16px" stays 16.
            val unit = attrValue.takeLastWhile { it.isLetter() }
            // If unit is empty, nothing is removed and the whole string is parsed as a number.
            attrValue = attrValue.substring(0, attrValue.length - unit.length) //去掉单位,统一设置为px
            // "dp", "dip" and any unrecognised suffix fall to the else branch and are scaled as
            // dp.
            val unitType = when (unit) {
                "px" -> TypedValue.COMPLEX_UNIT_PX
                "sp" -> TypedValue.COMPLEX_UNIT_SP
                "pt" -> TypedValue.COMPLEX_UNIT_PT
                "in" -> TypedValue.COMPLEX_UNIT_IN
                "mm" -> TypedValue.COMPLEX_UNIT_MM
                else -> TypedValue.COMPLEX_UNIT_DIP
            }
            // toFloat throws NumberFormatException if the text left after the unit is not a
            // number.
            return TypedValue.applyDimension(
                unitType, attrValue.toFloat(),
                context.resources.displayMetrics
            )
        }

        fun getColor(context: Context, attrs: AttributeSet, index: Int): Int {
            val value = attrs.getAttributeResourceValue(index, -1)
            if(value != -1) {
                return context.resources.getColor(value)
            }
            val attrValue = attrs.getAttributeValue(index)
            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a known colour
            // name, and throws IllegalArgumentException for anything else.
            return Color.parseColor(attrValue)
        }

        fun getDrawable(context: Context, attrs: AttributeSet, index: Int): Drawable? {
            val value = attrs.getAttributeResourceValue(index, -1)
            if (value != -1) {
                // A drawable can only come from a resource reference. Literal text in the
                // attribute gives null.
                return context.resources.getDrawable(value)
            }
            return null
        }

        fun getAnimator(context: Context, attrs: AttributeSet, index: Int): Animator? {
            val value = attrs.getAttributeResourceValue(index, -1)
            if (value != -1) {
                // Only a referenced animator resource is inflated. A literal value gives null.
                return AnimatorInflater.loadAnimator(context, value)
            }
            return null
        }

    }
}
