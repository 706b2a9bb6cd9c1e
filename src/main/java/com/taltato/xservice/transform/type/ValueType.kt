/*
 * Turns view property values that JSON cannot carry directly into plain numbers and back. Each
 * nested object pairs a transform that produces the number with a parser that rebuilds a value
 * from it. Enum numbers are read back by indexing the enum's declared constants, so they only
 * round-trip while both ends see the same platform enum order. Interpolators keep only their class
 * and lose their parameters. The typeface and resource-id parsers have no transform: they start
 * from a font name or an id the JSON already holds.
 */
package com.taltato.xservice.transform.type

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.text.TextUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import org.json.JSONObject

/**
 * Codes for the values that JSON cannot hold as they are: enums travel as their ordinal, a time
 * interpolator as the index of its class in [TimeInterpolatorType], resources as their ids.
 * transform gives the code, parser gives the value back.
 */
class ValueType {

    object ScaleType {
        fun transform(value: ImageView.ScaleType): Int = value.ordinal

        /**
         * values() lists the constants in declaration order and is indexed directly, so a code
         * below 0 or at least the number of constants throws ArrayIndexOutOfBoundsException
         * instead of falling back to a default.
         */
        fun parser(value: Int): ImageView.ScaleType = ImageView.ScaleType.values()[value]
    }

    object TruncateAt {
        fun transform(value: TextUtils.TruncateAt): Int = value.ordinal

        /**
         * Same direct indexing as ScaleType: a code only maps back to the constant it came from
         * when both sides declare TextUtils.TruncateAt in the same order.
         */
        fun parser(value: Int): TextUtils.TruncateAt = TextUtils.TruncateAt.values()[value]
    }

    object BlendMode {
        /** The ordinal, or JSONObject.NULL for no blend mode. */
        fun transform(value: android.graphics.BlendMode?): Any = value?.ordinal ?: JSONObject.NULL

        /**
         * Takes only an Int, so the JSONObject.NULL that transform gives for a missing blend mode
         * cannot be passed here.
         */
        fun parser(value: Int): android.graphics.BlendMode = android.graphics.BlendMode.values()[value]
    }

    object PorterDuff {
        object Mode {
            fun transform(value: android.graphics.PorterDuff.Mode): Int = value.ordinal

            fun parser(value: Int): android.graphics.PorterDuff.Mode =
                android.graphics.PorterDuff.Mode.values()[value]
        }
    }

    object TimeInterpolatorType {
        /**
         * Equals what List.indexOf returns for a missing element, so transform needs no extra
         * mapping step. The match is on the exact class, so a subclass of a listed interpolator
         * also codes as -1.
         */
        const val UNKNOWN = -1

        /**
         * A class's position in this list is its code, so entries can only be appended. Inserting
         * or reordering would make stored codes name other classes. LinearInterpolator is 0 and
         * CycleInterpolator is 8.
         */
        private val types: List<Class<out TimeInterpolator>> = listOf(
            LinearInterpolator::class.java,
            AccelerateInterpolator::class.java,
            DecelerateInterpolator::class.java,
            AccelerateDecelerateInterpolator::class.java,
            AnticipateInterpolator::class.java,
            OvershootInterpolator::class.java,
            AnticipateOvershootInterpolator::class.java,
            BounceInterpolator::class.java,
            CycleInterpolator::class.java,
        )

        /** The code of the interpolator's class, or [UNKNOWN] for one outside the list. */
        fun transform(value: TimeInterpolator): Int = types.indexOf(value.javaClass)

        /** An interpolator of the coded class with its default shape; an unknown code gives a linear one. */
        fun parser(value: Int): TimeInterpolator = when (types.getOrNull(value)) {
            // Each branch builds its interpolator with default settings, so factors and tensions
            // of the coded interpolator are not restored. Code 0 and any code outside 0..8,
            // including -1 where getOrNull gives null, all reach the else branch and yield a
            // linear interpolator.
            AccelerateInterpolator::class.java -> AccelerateInterpolator()
            DecelerateInterpolator::class.java -> DecelerateInterpolator()
            AccelerateDecelerateInterpolator::class.java -> AccelerateDecelerateInterpolator()
            AnticipateInterpolator::class.java -> AnticipateInterpolator()
            OvershootInterpolator::class.java -> OvershootInterpolator()
            AnticipateOvershootInterpolator::class.java -> AnticipateOvershootInterpolator()
            BounceInterpolator::class.java -> BounceInterpolator()
            // CycleInterpolator has no no-argument constructor, so one cycle is used; an
            // interpolator coded from a three-cycle one comes back with a single cycle.
            CycleInterpolator::class.java -> CycleInterpolator(1f)
            else -> LinearInterpolator()
        }
    }

    object TypefaceType {
        /** A font family name ("sans-serif-medium", "monospace"...) as a normal-style typeface. */
        fun parser(value: String): Typeface = Typeface.create(value, Typeface.NORMAL)
    }

    object ResIdType {
        /**
         * The color state list is resolved against the context's current theme; an id with no
         * resource throws Resources.NotFoundException rather than giving null.
         */
        fun parserColorStateList(context: Context, value: Int): ColorStateList? =
            context.getColorStateList(value)

        fun parserDrawable(context: Context, value: Int): Drawable? = context.getDrawable(value)

        fun parserIcon(context: Context, value: Int): Icon = Icon.createWithResource(context, value)
    }
}
