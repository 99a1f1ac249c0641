package app.story.food

import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.PictureSignature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The food story of a day: labelled meals make it; people with meat and pets alone don't. */
@RunWith(RobolectricTestRunner::class)
class FoodDateCategoryTest {

    private fun at(day: Int, hour: Int) = Calendar.getInstance().apply { set(2024, Calendar.MAY, day, hour, 0, 0) }.timeInMillis

    private fun picture(id: Long, time: Long, objects: List<String>, vararg labels: String) = PictureSignature(
        0L, id, "/s/DCIM/$id.jpg", time,
        allObjects = objects.map { PictureAttribute(it, 0.9f) },
        primaryLabel = labels[0], primaryLabelConfidence = 0.9f,
        allLabels = labels.map { PictureAttribute(it, 0.9f) })

    @Test
    fun theDayWithEnoughMealsMakesTheStory() {
        val pictures = listOf(
            picture(2, at(3, 13), listOf("bowl"), "Lunch"),
            picture(1, at(3, 9), listOf("bowl", "cup"), "Food"),
            // A person with "Flesh" among the food labels, and a dish that shows only a pet, are not meals.
            picture(3, at(3, 10), listOf("person"), "Meal", "Flesh"),
            picture(4, at(3, 11), listOf("cat"), "Food"),
            // Only one meal on the 4th: not enough for a story of two.
            picture(5, at(4, 12), listOf("plate"), "Pizza"),
            // A label under the 0.75 confidence doesn't count.
            PictureSignature(0L, 6, "/s/DCIM/6.jpg", at(3, 20), allObjects = listOf(PictureAttribute("bowl", 0.9f)),
                primaryLabel = "Food", primaryLabelConfidence = 0.5f, allLabels = listOf(PictureAttribute("Food", 0.5f))))
        val story = FoodDateCategory(2).buildImage(RuntimeEnvironment.getApplication(), ArrayList(), pictures, 0f)
        assertEquals(423, story.storyId)
        assertEquals(listOf("/s/DCIM/1.jpg", "/s/DCIM/2.jpg"), story.materialList)

        val none = FoodDateCategory(3).buildImage(RuntimeEnvironment.getApplication(), ArrayList(), pictures, 0f)
        assertFalse(none.isValid)
    }

    @Test
    fun aMealWithNoDetectedObjectsCountsAndASugarGliderAloneDoesNot() {
        val pictures = listOf(
            picture(1, at(3, 9), emptyList(), "Food"),
            picture(2, at(3, 13), listOf("sugar glider"), "Food"))
        val story = FoodDateCategory(1).buildImage(RuntimeEnvironment.getApplication(), ArrayList(), pictures, 0f)
        assertEquals(listOf("/s/DCIM/1.jpg"), story.materialList)
    }
}
