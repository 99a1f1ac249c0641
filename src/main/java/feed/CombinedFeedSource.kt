package feed

import app.story.image.StoryStrategy

/**
 * The story strategies of one generation run in batches (StoryGenerationProcessor): strategies
 * that follow each other with the same source type ([StoryStrategy.getType]) form one batch, so
 * with the list sorted by type each batch reads one feed. [position] is the next batch.
 */
class CombinedFeedSource(strategies: List<StoryStrategy>) {

    private val batches: List<List<StoryStrategy>> = buildList {
        var current = ArrayList<StoryStrategy>()
        for (strategy in strategies) {
            if (current.isNotEmpty() && current.last().type != strategy.type) {
                add(current)
                current = ArrayList()
            }
            current.add(strategy)
        }
        if (current.isNotEmpty()) add(current)
    }

    var position = 0

    fun hasNext(): Boolean = position < batches.size

    fun next(): List<StoryStrategy> {
        if (!hasNext()) throw NoSuchElementException()
        return batches[position++]
    }
}
