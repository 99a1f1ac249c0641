package scenelabel

import story.personlabel.LabelMatchStory

/**
 * Flowers: the photos of one day of the label feed with a flower or plant label, at least [size] of them.
 */
class FlowerStoryRule(size: Int) : LabelMatchStory("", 0, size) {

    override fun getType(): Int = 2

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 441

    override fun getMatchLabels(): List<String> = listOf("Flower", "Sunflower", "Petal", "Plant")

    override fun getMatchObjects(): List<String> = listOf()
}
