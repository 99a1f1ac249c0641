/*
 * Uses the food matching from FoodCategory with a fixed id and type, and groups pictures by a
 * month count.
 */
package app.story.food

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar

class FoodMonthCategory(minCount: Int) : FoodCategory(minCount) {

    override fun getId(): Int {
        return 424
    }

    override fun getType(): Int {
        return 0
    }

    // 以1970年1月起的月份序号作为分组键
    override fun formatDate(calendar: Calendar, pictureSignature: PictureSignature): String {
        calendar.timeInMillis = pictureSignature.createTime
        // For year 1971 and month index 1, the key is 1*12+1 = 13.
        return ((calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH)).toString()
    }
}
