package labelrule


/**
 * Celebrations: the photos of one day with a party, cake or firework label, at least minCount of them.
 */
class CelebrationStoryRule(minCount: Int) : LabelStoryRule("", 0, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 211

    override fun getMatchLabels(): List<String> = listOf("Party", "Fireworks", "Balloon", "Cake", "Graduation", "Christmas")
}
