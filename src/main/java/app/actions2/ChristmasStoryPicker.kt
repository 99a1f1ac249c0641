/*
 * Builds a holiday story from feed pictures taken on 25 December or labeled with a Christmas
 * keyword. buildImage filters feedList, appends the matches to the caller's list and hands that
 * list to StoryBuilder.pickStory with a year-month-day key taken from each picture's createTime.
 */
package app.actions2

import app.story2.StoryBuilder
import app.story.image.StoryPicker
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import android.content.Context
import java.util.Calendar

class ChristmasStoryPicker(limit: Int) :
    StoryPicker(limit) {
    override fun getId(): Int {
        return 515
    }

    override fun getType(): Int {
        return 0
    }

    override fun isSelected(): Boolean {
        return true
    }

    override fun buildImage(
        context: Context,
        list: MutableList<PictureSignature>,
        feedList: List<PictureSignature>,
        sortDirection: Float
    ): ImageStory {
        // One Calendar in the default time zone serves both the filter and the key function, and
        // each use overwrites its time first.
        val calendar = Calendar.getInstance()
        val keywords = listOf("Santa claus", "Christmas")
        val arrayList = ArrayList<PictureSignature>()
        feedList.forEach { signature ->
            calendar.timeInMillis = signature.createTime
            val isChristmasMonth = calendar.get(Calendar.MONTH) == Calendar.DECEMBER
            // && binds tighter than ||, so a picture dated 25 December of any year matches
            // whatever its labels. A picture labeled exactly "Christmas" matches on any date, and
            // label matching is case-sensitive.
            if (isChristmasMonth && calendar.get(Calendar.DAY_OF_MONTH) == 25 || (signature.getLabelNames().isNotEmpty() && signature.getLabelNames().any {
                    it in keywords
                })
            ) {
                arrayList.add(signature)
            }
        }
        list.addAll(arrayList)
        // MONTH is zero-based, hence the +1, and parts are not zero-padded, so 5 December 2023
        // gives 2023-12-5.
        return StoryBuilder.pickStory(this, list, this.size, sortDirection) { signature ->
            calendar.timeInMillis = signature.createTime
            "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
        }
    }

}
