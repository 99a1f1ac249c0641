package labelrule


/**
 * Pet moments: the photos of one month with a dog, cat or pet label, at least minCount of them.
 */
class PetMomentRule(minCount: Int) : LabelStoryRule("", 0, minCount, 1) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 444

    override fun getMatchLabels(): List<String> = listOf("Dog", "Cat", "Pet")
}
