package objectrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * Animals: the photos of one period (groupMode: 0 a day, 1 a month, 2 a year) showing an animal.
 */
class AnimalObjectRule(objectCount: Int, minCount: Int, groupMode: Int, objectKey: String) : LabelStoryRule(objectKey, objectCount, minCount, groupMode) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 449

    override fun accept(signature: PictureSignature): Boolean =
        signature.getObjectNames().any { it in ANIMALS }

    private companion object {
        /** The animal object names of AnimalStoryFilter and the pet and bird ones. */
        val ANIMALS = listOf(
            "dog", "cat", "bird", "horse", "sheep", "cow", "elephant", "bear", "zebra", "giraffe",
            "cattle", "insect", "duck", "turtle", "crocodile"
        )
    }
}
