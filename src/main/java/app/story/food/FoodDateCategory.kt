/*
 * Uses the food matching from FoodCategory with a fixed id and type, and groups pictures by
 * calendar day.
 */
package app.story.food

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar

class FoodDateCategory(minCount: Int) : FoodCategory(minCount) {

    override fun getId(): Int {
        return 423
    }

    override fun getType(): Int {
        return 1
    }

    override fun formatDate(calendar: Calendar, pictureSignature: PictureSignature): String {
        calendar.timeInMillis = pictureSignature.createTime
        // Calendar months start at zero, hence the +1. Fields are not padded, so day 5 of month
        // index 2 gives year-3-5.
        return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
    }
}
