package com.taltato.cardtransform.key

/**
 * Constant names here are camelCase and equal their string values, so renaming a constant does not
 * change the key sent.
 */
class PointsProgressKey {
    companion object : BaseKey {
        /**
         * Set Max progress
         */
        const val setMaxProgress: String = "setMaxProgress"

        /**
         * Set current progress
         */
        const val setProgress: String = "setProgress"

        /**
         * Set the Column count of the points progress
         */
        const val setColumnCount: String = "setColumnCount"

        /**
         * Set the raw count of the points progress
         */
        const val setRawCount: String = "setRawCount"

        /**
         * Set the progress color
         */
        const val setProgressColor: String = "setProgressColor"

        /**
         * Set the finished point color
         */
        const val setTrackColor: String = "setTrackColor"

        /**
         * Set the end percentage color
         */
        const val setPercentageColor: String = "setPercentageColor"
    }
}
