package scenelabel

import story.personlabel.LabelMatchStory

/**
 * Things: the photos of one day of the label feed with a toy, statue, comics or porcelain label.
 */
class ObjectLabelRule(label: String, minCount: Int, size: Int) : LabelMatchStory(label, minCount, size) {

    override fun getType(): Int = 2

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 322

    override fun getMatchLabels(): List<String> = listOf("Toy", "Statue", "Comics", "Porcelain", "Musical instrument")

    override fun getMatchObjects(): List<String> = listOf()
}
