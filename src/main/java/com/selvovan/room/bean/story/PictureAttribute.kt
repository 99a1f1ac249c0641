package com.selvovan.room.bean.story

import java.io.Serializable

/**
 * object category construct by name and score. name means of label. score means of confidence.
 */
data class PictureAttribute(
        val name: String,
        val score: Float
) : Serializable {
    companion object {

        @JvmField
        val EMPTY = PictureAttribute("", 0f)
        /**
         * This differs from EMPTY only by its score of -1. setLabels and PictureSignature rely on
         * that difference.
         */
        @JvmField
        val UNKNOWN = PictureAttribute("", -1f)

        /**
         * The mark of a picture left out of stories (a screenshot): UNKNOWN under the name the
         * story code reads.
         */
        @JvmField
        val INVALID = UNKNOWN

        /** A screenshot is reported as the single INVALID mark instead of its labels. */
        @JvmField
        val SCREEN_SHOT = INVALID

        /** A picture with no label (or too small to label) is reported as the single EMPTY mark. */
        @JvmField
        val EMPTY_IMAGE = EMPTY

        @JvmStatic
        fun convertFromString(s: String): PictureAttribute = parse(s)

        /**
         * @param value e.g "airplane,0.942387"
         */
        fun parse(value: String): PictureAttribute {
            // A name containing a comma splits into more parts, and only the first part is kept as
            // the name. Example: "a,b,0.5" gives name "a" and fails on "b".
            val list = value.split(",")
            return try {
                PictureAttribute(
                        list[0],
                        list[1].toFloat()
                )
            } catch (e: Exception) {
                // A missing score or an unparsable float falls back to a value equal to EMPTY,
                // since data class equality compares name and score.
                PictureAttribute("", 0f)
            }
        }
    }

    fun toConvertString(): String {
        return "$name,$score"
    }

    override fun toString(): String {
        return "ObjectCategory(name='$name', score=$score)"
    }
}
