/*
 * Decides, one picture at a time, whether a photo belongs to the story with id 231. matchesStory
 * first tries BaseStoryRule's own check. When that fails, it counts the picture's label names
 * against ImageTagMatcher's body and clothing tag sets, and it logs which route matched when
 * logging is enabled.
 */
package app.dispatch

import android.util.Log
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photo.component.artificial.story.ImageTagMatcher
import com.lanbetec.photo.component.artificial.story.PictureStoryManager

class SmilePartyStoryRule: BaseStoryRule() {
    override fun getPriority(): Int = 0

    override fun getId(): Int = 231

    override fun getPersonLabels(): List<String> = listOf(
        "Smile",
        "Laugh",
        "Dude",
        "Party"
    )

    /**
     * No decorate labels are supplied, and the result is an empty list rather than null.
     */
    override fun getDecorateLabels(): List<String> = emptyList()

    /**
     * Label names are mapped from allLabels afresh for each tag check, up to three times per call,
     * while the logs print the label objects themselves.
     */
    override fun matchesStory(it: StoryContent): Boolean {
        // Condition: contains person, OR two of labelsOfPersonParts,
        // OR one of labelsOfPersonParts plus one of labelsOfPersonDecorate
        if (super.matchesStory(it)) {
            if (PictureStoryManager.loggingEnabled) {
                Log.e(
                    "PersonLabelOpt",
                    "Person Label Opt, StoryId=231, contains person"
                )
            }

            // Returning here skips every tag count below.
            return true
        } else if (ImageTagMatcher.containsAtLeastTwoTags(
                it.allLabels.map { label -> label.name },
                ImageTagMatcher.bodyTags)) {
            // Two or more body tags are enough without any clothing tag.
            if (PictureStoryManager.loggingEnabled) {
                Log.e(
                    "PersonLabelOpt",
                    "Person Label Opt, StoryId=231, not contains person, " +
                            "but contains at least two of other labelsOfPersonParts, " +
                            "allLabel = ${it.allLabels}" +
                            ", labelsOfPersonParts = ${ImageTagMatcher.bodyTags}"
                )
            }

            return true
        } else if(ImageTagMatcher.containsExactlyOneTag(
                it.allLabels.map { label -> label.name },
                ImageTagMatcher.bodyTags) &&
            ImageTagMatcher.containsAnyTag(
                it.allLabels.map { label -> label.name },
                ImageTagMatcher.clothingTags)) {
            // Reached with exactly one body tag and at least one clothing tag. Two or more body
            // tags would already have matched above.
            if (PictureStoryManager.loggingEnabled) {
                Log.e(
                    "PersonLabelOpt",
                    "Person Label Opt, StoryId=231, not contains person, " +
                            "but contains one of other labelsOfPersonParts, " +
                            "and at least one of labelsOfPersonDecorate, " +
                            "allLabel = ${it.allLabels}" +
                            ", labelsOfPersonParts = ${ImageTagMatcher.bodyTags}" +
                            ", labelsOfPersonDecorate = ${ImageTagMatcher.clothingTags}"
                )
            }

            return true
        }

        if (PictureStoryManager.loggingEnabled) {
            Log.e(
                "PersonLabelOpt",
                "Person Label Opt, StoryId=231, fail to meet the condition"
            )
        }

        // A picture that fails all three checks is rejected, after a log line when logging is
        // enabled.
        return false
    }
}
