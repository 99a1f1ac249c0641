/*
 * Defines a story that matches pictures labelled Bread, Cake, Cookie or Pie, reports a fixed id
 * and type, and groups matches by the year of each picture's creation time.
 */
package app.story.food

import com.selvovan.room.bean.story.PictureSignature
import story.personlabel.LabelMatchStory
import java.util.Calendar

class BakeryYearCategory: LabelMatchStory {

    constructor(title: String, id: Int, minCount: Int) : super(title, id, minCount)

    override fun getMatchLabels(): List<String> {
        return listOf("Bread","Cake","Cookie","Pie")
    }

    override fun getId(): Int {
        return 426
    }

    override fun getType(): Int {
        return 1
    }

    override fun formatDate(calendar: Calendar, pictureSignature: PictureSignature): String {
        // The caller's calendar is overwritten, so the year follows that calendar's time zone.
        calendar.timeInMillis = pictureSignature.createTime
        return calendar.get(Calendar.YEAR).toString()
    }
}
