/*
 * Picks feed pictures labeled "Cake" that also show a person, then groups them by local calendar
 * day. The filter accepts a cake picture in three ways: a "person" object, labels that pass
 * hasTwoCommonItems against StoryTagMatcher.bodyTags, or hasExactlyOneCommonItem against those
 * body tags together with hasCommonItem against clothingTags. The accepted signatures are appended
 * to the caller's photoList, which then goes to StoryBuilder.pickStory with a per-day key. Each
 * decision is logged under "PersonLabelOpt" only while PictureStoryManager.loggingEnabled is set.
 */
package story.personlabel

import android.content.Context
import android.util.Log
import app.story.image.StoryPicker
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureSignature
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.StoryTagMatcher
import java.util.Calendar

class CakeStoryRule(storyId: Int) : StoryPicker(storyId) {
    override fun getType() = 0

    override fun buildImage(
        context: Context,
        photoList: MutableList<PictureSignature>,
        storyFeed: List<PictureSignature>,
        maxFeedCount: Float
    ): ImageStory {
        // The filter keeps storyFeed's order. Pictures without the "Cake" label are rejected
        // before any person check, so the tag lookups run only for cake pictures.
        val matched = storyFeed.filter { signature ->
            val objectNames = signature.getObjectNames()
            if (signature.getLabelNames().contains("Cake") ) {
                // A detected "person" object is enough on its own. The tag checks below apply only
                // when object detection reports none.
                if (objectNames.contains("person")) {
                    if (PictureStoryManager.loggingEnabled) {
                        Log.e("PersonLabelOpt","Person Label Opt, StoryId=218, contains person")
                    }
                    true
                } else {
                    val allLabel = signature.getLabelNames()
                    val labelsOfPersonParts = StoryTagMatcher.bodyTags
                    // First fallback: the label names pass hasTwoCommonItems against the body-part
                    // tags.
                    if (StoryTagMatcher.hasTwoCommonItems(allLabel, labelsOfPersonParts)) {
                        if (PictureStoryManager.loggingEnabled) {
                            Log.e("PersonLabelOpt","Person Label Opt, StoryId=218, not contains person, but contains at least two of other labelsOfPersonParts, allLabel = $allLabel, labelsOfPersonParts = $labelsOfPersonParts")
                        }
                        true
                    } else {
                        val labelsOfPersonDecorate = StoryTagMatcher.clothingTags
                        // Second fallback: hasExactlyOneCommonItem against body-part tags must
                        // hold and hasCommonItem against clothing tags must hold as well. Either
                        // one alone falls through to the failure log and rejects the picture.
                        if (StoryTagMatcher.hasExactlyOneCommonItem(allLabel, labelsOfPersonParts) && StoryTagMatcher.hasCommonItem(allLabel, labelsOfPersonDecorate)) {
                            if (PictureStoryManager.loggingEnabled) {
                                Log.e("PersonLabelOpt","Person Label Opt, StoryId=218, not contains person, but contains one of other labelsOfPersonParts, and at least one of labelsOfPersonDecorate, allLabel = $allLabel, labelsOfPersonParts = $labelsOfPersonParts, labelsOfPersonDecorate = $labelsOfPersonDecorate")
                            }
                            true
                        } else {
                            if (PictureStoryManager.loggingEnabled) {
                                Log.e("PersonLabelOpt","Person Label Opt, StoryId=218, fail to meet the condition")
                            }
                            false
                        }
                    }
                }
            } else false
        }
        // photoList is changed in place. Matches are appended after whatever the caller already
        // put there and duplicates are not removed, so pickStory sees both.
        photoList.addAll(matched)
        // One Calendar in the default time zone is created here and reset for each signature
        // inside the key lambda, so day boundaries follow local time.
        val calendar = Calendar.getInstance()

        // The grouping key joins year, zero-based month and day with separators, so each date
        // gives its own key.
        return StoryBuilder.pickStory(this, photoList, size, maxFeedCount, { signature ->
            calendar.timeInMillis = signature.createTime
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            "$year-$month-$day"
        })
    }

    /**
     * Fixed at 218, the same StoryId printed by the diagnostic logs above.
     */
    override fun getId() = 218
}
