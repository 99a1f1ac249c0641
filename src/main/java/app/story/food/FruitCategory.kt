/*
 * Defines a story that matches the objects apple, banana and orange or the label Fruit, reports a
 * fixed id and type, and groups pictures by month.
 */
package app.story.food

import app.story2.StoryBuilder
import com.selvovan.room.bean.story.PictureSignature
import story.personlabel.LabelMatchStory
import java.util.Calendar

class FruitCategory : LabelMatchStory {

    constructor(title: String, id: Int, minCount: Int) : super(title, id, minCount)

    override fun getMatchObjects(): List<String> {
        return listOf("apple", "banana", "orange")
    }

    override fun getMatchLabels(): List<String> {
        return listOf("Fruit")
    }

    override fun getId(): Int {
        return 421
    }

    override fun getType(): Int {
        return 2
    }

    override fun formatDate(calendar: Calendar, pictureSignature: PictureSignature): String {
        // The key comes from StoryBuilder.monthsSinceEpoch on the creation time, and the calendar
        // argument is not used.
        return StoryBuilder.monthsSinceEpoch(pictureSignature.createTime).toString()
    }
}
