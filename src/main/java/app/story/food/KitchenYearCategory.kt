/*
 * Defines a story that matches the labels Cookware and bakeware or Kitchen, reports a fixed id and
 * type, and groups pictures by creation year.
 */
package app.story.food

import com.selvovan.room.bean.story.PictureSignature
import story.personlabel.LabelMatchStory
import java.util.Calendar

class KitchenYearCategory : LabelMatchStory {

    constructor(title: String, id: Int, minCount: Int) : super(title, id, minCount)

    override fun getMatchLabels(): List<String> {
        return listOf(
            "Cookware and bakeware",
            "Kitchen"
        )
    }

    /**
     * Returns 422 whatever id was passed to the constructor.
     */
    override fun getId(): Int {
        return 422
    }

    override fun getType(): Int {
        return 2
    }

    override fun formatDate(calendar: Calendar, pictureSignature: PictureSignature): String {
        // The caller's calendar is overwritten, so the year follows its time zone.
        calendar.timeInMillis = pictureSignature.createTime
        return calendar.get(Calendar.YEAR).toString()
    }
}
