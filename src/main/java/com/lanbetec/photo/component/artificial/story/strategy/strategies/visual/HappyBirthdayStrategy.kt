/*
 * Builds a birthday story by keeping images whose full label set contains "Cake" and that also
 * show signs of a person, then grouping them by calendar day. onProcess appends the accepted
 * entries to the caller's target list and hands that list to StoryGrouper.build together with
 * minSize, maxSize and calendarTime. The grouping key is a year-month-day string, so entries from
 * the same day share a group. The id 218 and group type 0 are fixed, and 1 is passed to the parent
 * constructor.
 */
package com.lanbetec.photo.component.artificial.story.strategy.strategies.visual

import android.content.Context
import grouper.StoryGrouper
import com.selvovan.room.bean.story.PictureSignature as ImageEntry
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.LabelMatcher
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import java.util.Calendar

class HappyBirthdayStrategy : VisualStrategy(1) {

    override val id get() = 218

    override fun groupType() = 0

    override fun onProcess(
        context: Context,
        target: MutableList<ImageEntry>,
        objects: List<ImageEntry>,
        calendarTime: Float
    ): ImageStory {
        val labelsOfPersonParts = LabelMatcher.labelsOfPersonParts
        val labelsOfPersonDecorate = LabelMatcher.labelsOfPersonDecorate
        // Accepted entries are appended, so anything already in target stays and is grouped too.
        target.addAll(objects.filter {
            val labels = it.labels
            val allLabels = it.allLabels
            // Person checks run in order and the first that passes wins: "person" in labels (the
            // direct list, not allLabels), then at least two person-part labels, then one part
            // plus a decoration label; each outcome is logged lazily with its reason.
            if ("Cake" in allLabels) {
                if (labels.contains("person")) {
                    PictureStoryManager.logLazy("PersonLabelOpt") {
                        "Person Label Opt, StoryId=${this@HappyBirthdayStrategy.id}, contains person"
                    }
                    true
                } else if (LabelMatcher.hasTwoParts(allLabels, labelsOfPersonParts)) {
                    PictureStoryManager.logLazy("PersonLabelOpt") {
                        "Person Label Opt, StoryId=${this@HappyBirthdayStrategy.id}, not contains person, but contains at least two of other labelsOfPersonParts, allLabel = $allLabels, labelsOfPersonParts = $labelsOfPersonParts"
                    }
                    true
                } else if (LabelMatcher.hasOnePart(allLabels, labelsOfPersonParts) &&
                    LabelMatcher.hasDecorate(allLabels, labelsOfPersonDecorate)
                ) {
                    PictureStoryManager.logLazy("PersonLabelOpt") {
                        "Person Label Opt, StoryId=${this@HappyBirthdayStrategy.id}, not contains person, but contains one of other labelsOfPersonParts, and at least one of labelsOfPersonDecorate, allLabel = $allLabels, labelsOfPersonParts = $labelsOfPersonParts, labelsOfPersonDecorate = $labelsOfPersonDecorate"
                    }
                    true
                } else {
                    PictureStoryManager.logLazy("PersonLabelOpt") {
                        "Person Label Opt, StoryId=${this@HappyBirthdayStrategy.id}, fail to meet the condition"
                    }
                    false
                }
            } else false
        })

        // One Calendar instance is reused by every key computation, so the lambda overwrites its
        // time on each call.
        val calendar = Calendar.getInstance()
        return StoryGrouper.build(
            this,
            target,
            minSize,
            maxSize,
            calendarTime
        ) {
            // Calendar.MONTH is zero-based, hence the +1: a MONTH value of 2 with DATE 5 gives
            // "YYYY-3-5", with no zero padding.
            calendar.timeInMillis = it.time
            "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH] + 1}-${calendar[Calendar.DATE]}"
        }
    }
}
