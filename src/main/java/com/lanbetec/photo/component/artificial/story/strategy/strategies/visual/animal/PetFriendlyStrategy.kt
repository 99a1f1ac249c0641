/*
 * Collects signatures that either carry a pet keyword or have a label named cat or dog, appends
 * them to picList and groups them by timeKey of their timestamp. The priority is 0, while the
 * animal world strategy uses 1.
 */
package com.lanbetec.photo.component.artificial.story.strategy.strategies.visual.animal

import android.content.Context
import grouping.StoryGrouper
import com.selvovan.room.bean.story.PictureSignature as ImageEntry
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.strategy.strategies.visual.VisualStrategy
import java.util.ArrayList

class PetFriendlyStrategy : VisualStrategy(3) {

    override fun getPriority(): Int {
        return 0
    }

    private val petLabels = listOf("cat", "dog")

    /**
     * Keywords are compared exactly and capitalized ("Dog"), while label names are compared in
     * lowercase ("dog"), so each list suits only its own source.
     */
    private val petKeywords = listOf("Pet", "Dog", "Cat")

    override fun buildStory(context: Context, picList: MutableList<ImageEntry>, signatures: List<ImageEntry>,
                                     threshold: Float): ImageStory {
        val list = ArrayList<ImageEntry>()
        // The keyword test runs first, and the label names are built only when no keyword matches.
        list.addAll(signatures.filter { it: ImageEntry ->
            it.keywords().any { petKeywords.contains(it) } ||
                    it.labelAttributes.map { it.name }.filter(String::isNotEmpty).any { petLabels.contains(it) }
        })
        picList.addAll(list)
        return StoryGrouper.groupStories(this, picList, threshold) { StoryGrouper.timeKey(it.timestamp) }
    }

    override fun getId(): Int {
        return 414
    }
}
