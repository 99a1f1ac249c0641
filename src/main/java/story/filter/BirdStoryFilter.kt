/*
 * Narrows the parent label matcher to the "Bird" label. It then rejects any picture also labelled
 * "Duck" or "Penguin", which the animal filter handles instead.
 */
package story.filter

import com.selvovan.room.bean.story.PictureSignature
import story.personlabel.LabelMatchStory

class BirdStoryFilter(eventCode: String, minCount: Int, intervalDays: Int) :
    LabelMatchStory(eventCode, minCount, intervalDays) {

    override fun getMatchLabels(): List<String> {
        return listOf("Bird")
    }

    override fun matchesAnyLabel(
        mediaAsset: PictureSignature,
        labels: List<String>,
        labelNameList: List<String>
    ): Boolean {
        // The parent check runs first, so the exclusion only applies to pictures the parent
        // already accepted.
        if (!super.matchesAnyLabel(mediaAsset, labels, labelNameList)) return false
        val names = mediaAsset.getLabelNames()
        // Names are compared exactly, so "duck" in lower case would not exclude a picture.
        return names.none { it == "Duck" || it == "Penguin" }
    }

    override fun getType(): Int {
        return 2
    }

    override fun getId(): Int = 411
}
