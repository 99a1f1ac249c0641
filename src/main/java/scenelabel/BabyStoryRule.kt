package scenelabel

import com.selvovan.room.bean.story.PictureSignature
import story.personlabel.LabelMatchStory
import java.util.Calendar

/**
 * Baby: the photos of one month of the label feed with the label "Baby" (the label BabyStoryWorker
 * queries), at least [size] of them.
 */
class BabyStoryRule(size: Int) : LabelMatchStory("", 0, size) {

    override fun getType(): Int = 1

    // Story id 215: the baby story of StoryTitleManager and BabyStoryWorker.
    override fun getId(): Int = 215

    override fun getMatchLabels(): List<String> = listOf("Baby")

    override fun getMatchObjects(): List<String> = listOf()

    /** One story is one month, as BabyStoryWorker groups by "%Y-%m". */
    override fun formatDate(calendar: Calendar, pictureSignature: PictureSignature): String {
        calendar.timeInMillis = pictureSignature.createTime
        return "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH]}"
    }
}
