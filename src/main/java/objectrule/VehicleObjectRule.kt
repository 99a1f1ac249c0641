package objectrule

import com.selvovan.room.bean.story.PictureSignature
import java.util.Calendar
import labelrule.LabelStoryRule

/**
 * Vehicles: the photos of one period (groupMode: 0 a day, 1 a month, 2 a year) showing a car, bike,
 * boat, plane or train, and [objectKey] at least [objectCount] times when it is given.
 */
class VehicleObjectRule(objectCount: Int, minCount: Int, groupMode: Int, objectKey: String) : LabelStoryRule(objectKey, objectCount, minCount, groupMode) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 448

    override fun accept(signature: PictureSignature): Boolean =
        signature.getObjectNames().any { it.lowercase() in VEHICLES }

    private companion object {
        val VEHICLES = listOf("car", "bus", "truck", "bicycle", "motorcycle", "boat", "airplane", "train")
    }
}
