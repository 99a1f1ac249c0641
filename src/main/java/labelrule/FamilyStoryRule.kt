package labelrule


/**
 * Family: the photos of one month showing at least two people with a baby, child or smile label.
 */
class FamilyStoryRule(minCount: Int) : LabelStoryRule("person", 2, minCount, 1) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 212

    override fun getMatchLabels(): List<String> = listOf("Baby", "Child", "Smile", "Sitting")
}
