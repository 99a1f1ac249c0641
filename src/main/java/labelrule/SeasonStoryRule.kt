package labelrule


/**
 * Seasonal scenes (snow, leaves, flowers, beach) of one month, at least minCount photos.
 */
class SeasonStoryRule(minCount: Int) : LabelStoryRule("", 0, minCount, 1) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 223

    override fun getMatchLabels(): List<String> = listOf("Snow", "Iceberg", "Leaf", "Flower", "Sunflower", "Beach")
}
