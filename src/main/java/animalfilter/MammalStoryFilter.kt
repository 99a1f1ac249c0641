package animalfilter

import story.personlabel.LabelMatchStory

/**
 * Mammals (not the pets or horses, which have their own filters): the photos of one day of the label
 * feed with a wild or farm mammal object or label.
 */
class MammalStoryFilter(label: String, minCount: Int, size: Int) : LabelMatchStory(label, minCount, size) {

    override fun getType(): Int = 2

    // Story id 412: the free id between the bird (411) and animal (413) filters; guessed.
    override fun getId(): Int = 412

    override fun getMatchLabels(): List<String> = listOf("Bear", "Monkey", "Squirrel", "Elephant", "Zebra", "Giraffe")

    override fun getMatchObjects(): List<String> = listOf("bear", "elephant", "zebra", "giraffe", "sheep", "cow")
}
