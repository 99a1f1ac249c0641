/*
 * Gives four names to one conversion: each method hands the stored labels text, null included,
 * straight to the shared parser, so all four return the same list for the same input.
 */
package converters

import com.selvovan.room.bean.story.PictureAttribute

/** Reads the picture labels column ("allLabels") in the format of [app.converters.LabelConverter]. */
object LabelListConverter {
    @JvmStatic
    fun toLabelList(value: String?): List<PictureAttribute> = app.converters.LabelConverter.parse(value)

    @JvmStatic
    fun toLabels(value: String?): List<PictureAttribute> = app.converters.LabelConverter.parse(value)

    @JvmStatic
    fun fromString(value: String?): List<PictureAttribute> = app.converters.LabelConverter.parse(value)

    @JvmStatic
    fun stringToLabels(value: String?): List<PictureAttribute> = app.converters.LabelConverter.parse(value)
}
