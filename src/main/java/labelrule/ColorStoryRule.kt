package labelrule


/**
 * Colourful moments: the photos of one day with a rainbow, balloon, firework or neon label.
 */
class ColorStoryRule(minCount: Int) : LabelStoryRule("", 0, minCount) {

    // Story id guessed: a story id of StoryTitleManager that no rule of the tree had.
    override fun getId(): Int = 442

    override fun getMatchLabels(): List<String> = listOf("Rainbow", "Balloon", "Fireworks", "Neon")
}
