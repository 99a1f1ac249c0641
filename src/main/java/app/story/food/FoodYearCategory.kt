/*
 * Uses the food matching from FoodCategory with a fixed id and type, and groups pictures by year.
 */
package app.story.food

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar

class FoodYearCategory(minCount: Int) : FoodCategory(minCount) {

    override fun getId(): Int {
        return 425
    }

    override fun getType(): Int {
        return 0
    }

    override fun formatDate(calendar: Calendar, pictureSignature: PictureSignature): String {
        // The caller's calendar is overwritten, so the year follows its time zone.
        calendar.timeInMillis = pictureSignature.createTime
        return calendar.get(Calendar.YEAR).toString()
    }
}
