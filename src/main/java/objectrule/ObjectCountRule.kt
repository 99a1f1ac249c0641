package objectrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * The busy photos of one period (groupMode: 0 a day, 1 a month, 2 a year): those with more detected
 * objects than [objectCount]; at least minCount of them.
 */
class ObjectCountRule(objectCount: Int, minCount: Int, groupMode: Int, objectKey: String) : LabelStoryRule(objectKey, objectCount, minCount, groupMode) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 431

    /** Busy photos: more detected objects than [objectCount] (a guess at what the count bounds). */
    override fun accept(signature: PictureSignature): Boolean = signature.getObjectNames().size > objectCount
}
