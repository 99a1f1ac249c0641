package labelrule


/**
 * Trips: the photos of one day with a sight or holiday label, at least minCount of them.
 */
class TravelStoryRule(minCount: Int) : LabelStoryRule("", 0, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 222

    override fun getMatchLabels(): List<String> = listOf("Vacation", "Monument", "Bridge", "Tower", "Pier", "Statue", "Waterfall", "Lake")
}
