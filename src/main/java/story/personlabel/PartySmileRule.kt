/*
 * Decides whether a picture fits a smile and party story, and also accepts pictures that show a
 * person only through body and clothing tags. matches first returns the parent's verdict if it is
 * true. Otherwise it tests label names with hasTwoCommonItems against StoryTagMatcher.bodyTags, or
 * with hasExactlyOneCommonItem against those tags plus hasCommonItem against clothingTags. Each
 * outcome is logged under "PersonLabelOpt" while PictureStoryManager.loggingEnabled is set.
 */
package story.personlabel

import android.util.Log
import com.selvovan.room.bean.story.PictureSignature
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.StoryTagMatcher

class PartySmileRule : BaseLabelRule() {
    override fun getPriority() = 0

    /**
     * Fixed at 231, the StoryId printed by the logs in matches.
     */
    override fun getId() = 231

    override fun getMatchLabels(): List<String> {
        return listOf("Smile", "Laugh", "Dude", "Party")
    }

    override fun getExcludedLabels(): List<String> {
        return listOf()
    }

    override fun matches(it: PictureSignature): Boolean {
        // A parent match returns at once. The fallbacks below can only add pictures the parent
        // rejected, never remove ones it accepted.
        if (super.matches(it)) {
            if (PictureStoryManager.loggingEnabled) {
                Log.e("PersonLabelOpt","Person Label Opt, StoryId=231, contains person")
            }
            return true
        }
        val labelsOfPersonParts = StoryTagMatcher.bodyTags
        // Label names are mapped from allLabels. The same mapping is rebuilt before each later
        // check and gives identical contents each time.
        val aLabelName = it.allLabels.map { pictureAttribute ->
            pictureAttribute.name
        }
        if (StoryTagMatcher.hasTwoCommonItems(aLabelName, labelsOfPersonParts)) {
            if (PictureStoryManager.loggingEnabled) {
                Log.e("PersonLabelOpt","Person Label Opt, StoryId=231, not contains person, but contains at least two of other labelsOfPersonParts, allLabel = ${it.allLabels}, labelsOfPersonParts = $labelsOfPersonParts")
            }
            return true
        }
        val labelsOfPersonDecorate = StoryTagMatcher.clothingTags
        val anotherLabelName = it.allLabels.map { pictureAttribute ->
            pictureAttribute.name
        }
        // A single body-part tag is not enough on its own; a clothing tag is also required, or
        // control falls through to the failure log.
        if (StoryTagMatcher.hasExactlyOneCommonItem(anotherLabelName, labelsOfPersonParts)) {
            val yetAnotherLabelName = it.allLabels.map { pictureAttribute ->
                pictureAttribute.name
            }
            if (StoryTagMatcher.hasCommonItem(yetAnotherLabelName, labelsOfPersonDecorate)) {
                if (PictureStoryManager.loggingEnabled) {
                    Log.e("PersonLabelOpt","Person Label Opt, StoryId=231, not contains person, but contains one of other labelsOfPersonParts, and at least one of labelsOfPersonDecorate, allLabel = ${it.allLabels}, labelsOfPersonParts = $labelsOfPersonParts, labelsOfPersonDecorate = $labelsOfPersonDecorate")
                }
                return true
            }
        }
        if (PictureStoryManager.loggingEnabled) {
            Log.e("PersonLabelOpt","Person Label Opt, StoryId=231, fail to meet the condition")
        }
        return false
    }
}
