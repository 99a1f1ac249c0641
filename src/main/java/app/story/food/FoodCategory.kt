/*
 * Provides the shared matching for the food stories and a fixed list of food labels. Matching
 * keeps only confident primary and secondary names, then applies rules for pictures with a person
 * or with only animals. The three date subclasses add an id, a type and a grouping key.
 */
package app.story.food

import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.PictureSignature
import story.personlabel.LabelMatchStory

/**
 * An empty title and id 0 go to the parent; each subclass returns its own id from getId.
 */
abstract class FoodCategory constructor(minCount: Int) : LabelMatchStory("", 0,minCount) {

    /**
     * Every picture passes this check, whatever its contents.
     */
    override fun meetsMinCount(it: PictureSignature): Boolean {
        return true
    }
    
    override fun getMatchObjects(): List<String> {
        return listOf()
    }

    override fun getMatchLabels(): List<String> {
        return listOf(
            "Hot dog",
            "Pizza",
            "Flesh",
            "Fast food",
            "Food",
            "Sushi",
            "Vegetable",
            "Supper",
            "Lunch",
            "Meal"
        )
    }

    override fun matchesAnyLabel(pictureSignature: PictureSignature, matchObjects: List<String>, matchLabels: List<String>): Boolean {
        // Each name needs confidence strictly above 0.75: a Pizza label at 0.75 is dropped, and at
        // 0.8 it is kept.
        val objScore = 0.75f
        val labelScore = 0.75f
        val pictureAttributeList = listOf(
            PictureAttribute(
                pictureSignature.primaryObject,
                pictureSignature.primaryObjectConfidence
            ),
            PictureAttribute(
                pictureSignature.secondaryObject,
                pictureSignature.secondaryObjectConfidence
            ),
        ).filter { it.score > objScore }.map { it.name }

        val pictureAttributeList2 = listOf(
            PictureAttribute(
                pictureSignature.primaryLabel,
                pictureSignature.primaryLabelConfidence
            ),
            PictureAttribute(
                pictureSignature.secondaryLabel,
                pictureSignature.secondaryLabelConfidence
            ),
        ).filter { it.score > labelScore }.map { it.name }

        // With nothing to match against, the picture is accepted before the confidence and
        // exclusion rules run.
        val allEmpty = matchObjects.isEmpty() && matchLabels.isEmpty()
        if (allEmpty) {
            return true
        }

        // At least one confident object must be in matchObjects, or one confident label in
        // matchLabels; otherwise the picture is rejected.
        val anyMatch =
            (pictureAttributeList.isNotEmpty() && pictureAttributeList.any { matchObjects.contains(it) })
                    || (pictureAttributeList2.isNotEmpty() && pictureAttributeList2.any { matchLabels.contains(it) })

        if (!anyMatch) {
            return false
        }
        // The rules below read the name lists from getObjectNames and getLabelNames, and no
        // confidence filter is applied to them here.
        val objectsInPicture = pictureSignature.getObjectNames()
        // Without a person, a picture is rejected when every object is in the small-animal list.
        // Objects cat and dog are rejected, while cat and bowl are kept.
        val labelsInPictureSignature = pictureSignature.getLabelNames()
        //如果是人的话
        if (objectsInPicture.contains("person")) {
            //标签中有匹配的食物标签，且不含"Flesh"
            return labelsInPictureSignature.filter { it in matchLabels }.let {
                // With a person, a picture with labels Pizza and Flesh is rejected, and one with
                // Pizza alone is accepted.
                it.isNotEmpty() && !it.contains("Flesh")
            }
        }

        //如果图片中的物体全部都是小动物，则不属于美食范围
        val objs = listOf(
            "cat",
            "dog",
            "bird",
            "fish",
            "hamster",
            "rabbit",
            "turtle",
            "lizard",
            "snake",
            "guinea pig",
            "ferret",
            "frog",
            "hermit crab",
            "gerbil",
            "chinchilla",
            "hedgehog",
            "sugar glider"
        )
        // Kept if there are no objects or at least one object is not an animal.
        return objectsInPicture.isEmpty() || objectsInPicture.filter { it in objs }.size != objectsInPicture.size
    }

}
