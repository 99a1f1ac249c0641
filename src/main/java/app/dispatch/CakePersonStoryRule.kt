/*
 * Selects the feed pictures labelled "Cake" that also show a person, appends them to the caller's
 * list and builds one grouped story from that whole list through StoryHelper. Each picture runs
 * through an ordered chain of checks, from a detected "person" object down to body and clothing
 * tag counts from ImageTagMatcher. The first check that holds keeps the picture.
 */
package app.dispatch

import android.content.Context
import android.util.Log
import app.story6.StoryHelper
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photo.component.artificial.story.ImageTagMatcher
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import java.util.Calendar

/**
 * sampleCount goes to BaseStoryBuilder and is read back as the inherited sampleCount when the
 * story is built.
 */
class CakePersonStoryRule(sampleCount: Int) : BaseStoryBuilder(sampleCount) {

    override fun getPriority(): Int = 0

    override fun getId(): Int = 218

    /**
     * sourceItems is modified. Matches are appended after whatever it already holds, and addAll
     * keeps duplicates, so an item already present ends up in the story twice.
     */
    override fun createStory(
        context: Context,
        sourceItems: MutableList<StoryContent>,
        feedList: List<StoryContent>,
        currentTime: Float
    ): ImageStory {
        // Keeps pictures labelled "Cake" that also show a person:
        // a detected "person" object, OR two of labelsOfPersonParts,
        // OR one of labelsOfPersonParts plus one of labelsOfPersonDecorate
        val sourcePaths = mutableListOf<StoryContent>()
        for (signature in feedList) {
            val objectNames = signature.getAllObjectNames()
            // Pictures without the "Cake" label are skipped before any person check or logging.
            if (signature.getAllLabelNames().contains("Cake")) {
                val labelNames = signature.getAllLabelNames()
                // A detected person object is enough on its own. The label-based checks below run
                // only when it is missing.
                if (objectNames.contains("person")) {
                    if (PictureStoryManager.loggingEnabled) {
                        Log.e(
                            "PersonLabelOpt",
                            "Person Label Opt, StoryId=218, contains person"
                        )
                    }

                } else if (ImageTagMatcher.containsAtLeastTwoTags(labelNames, ImageTagMatcher.bodyTags)) {
                    // Two or more body tags are enough even without any clothing tag.
                    if (PictureStoryManager.loggingEnabled) {
                        Log.e(
                            "PersonLabelOpt",
                            "Person Label Opt, StoryId=218, not contains person, " +
                                    "but contains at least two of other labelsOfPersonParts, " +
                                    "allLabel = ${labelNames}" +
                                    ", labelsOfPersonParts = ${ImageTagMatcher.bodyTags}"
                        )
                    }

                } else if(ImageTagMatcher.containsExactlyOneTag(labelNames, ImageTagMatcher.bodyTags) &&
                    ImageTagMatcher.containsAnyTag(labelNames, ImageTagMatcher.clothingTags)) {
                    // Reached only with exactly one body tag plus a clothing tag. A Cake picture
                    // with one body tag and no clothing tag goes to the else branch and is
                    // dropped.
                    if (PictureStoryManager.loggingEnabled) {
                        Log.e(
                            "PersonLabelOpt",
                            "Person Label Opt, StoryId=218, not contains person, " +
                                    "but contains one of other labelsOfPersonParts, " +
                                    "and at least one of labelsOfPersonDecorate, " +
                                    "allLabel = ${labelNames}" +
                                    ", labelsOfPersonParts = ${ImageTagMatcher.bodyTags}" +
                                    ", labelsOfPersonDecorate = ${ImageTagMatcher.clothingTags}"
                        )
                    }

                } else {
                    if (PictureStoryManager.loggingEnabled) {
                        Log.e(
                            "PersonLabelOpt",
                            "Person Label Opt, StoryId=218, fail to meet the condition"
                        )
                    }
                    // meets none of the conditions
                    continue
                }
                // Reached only from the three matching branches, because the else branch leaves
                // with continue.
                sourcePaths.add(signature)
            }
        }

        sourceItems.addAll(sourcePaths)
        // The story is built from all of sourceItems, not just this call's matches, and each call
        // makes a fresh Calendar for the date formatter.
        return StoryHelper.buildGroupedStory(
            rule = this,
            sourcePaths = sourceItems,
            sampleCount = sampleCount,
            currentTime = currentTime,
            dateFormatter = SwitchLambda(Calendar.getInstance(), 0)
        )
    }
}
