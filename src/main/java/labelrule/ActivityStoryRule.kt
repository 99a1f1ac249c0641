package labelrule


/**
 * Sport and activity days: the photos of one day with a sport label, at least minCount of them.
 */
class ActivityStoryRule(minCount: Int) : LabelStoryRule("", 0, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 221

    override fun getMatchLabels(): List<String> = listOf("Sports", "Running", "Skiing", "Surfing", "Swimming", "Dance", "Rafting", "Team")
}
