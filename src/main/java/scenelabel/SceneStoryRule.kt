package scenelabel

import story.personlabel.LabelMatchStory

/**
 * Outdoors: the photos of one day of the label feed with a park, garden, forest, mountain or water label.
 */
class SceneStoryRule(label: String, minCount: Int, size: Int) : LabelMatchStory(label, minCount, size) {

    override fun getType(): Int = 0

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 323

    override fun getMatchLabels(): List<String> = listOf("Park", "Garden", "Forest", "Mountain", "Lake", "River", "Waterfall")

    override fun getMatchObjects(): List<String> = listOf()
}
