/*
 * Decides whether a picture qualifies for story 232 and logs which rule accepted or rejected it. A
 * picture counts only when its timestamp is before a cutoff fixed at construction (midnight today,
 * one year back). It must also pass one of three tests: the parent's default match, at least two
 * person-part labels, or exactly one person-part label plus a person-decoration label.
 */
package com.lanbetec.photo.component.artificial.story.strategy.strategies.visual

import com.selvovan.room.bean.story.PictureSignature as ImageEntry
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.containsAny
import com.lanbetec.photo.component.artificial.story.containsAtLeastTwo
import com.lanbetec.photo.component.artificial.story.personDecorate
import com.lanbetec.photo.component.artificial.story.personParts
import java.util.Calendar

class OldTimeStrategy : MatchingStrategy() {
    /**
     * Computed once in init, so a long-lived instance keeps the cutoff from the day it was built.
     */
    private val cutoffTime: Long

    override fun getPriority() = 1

    override fun getId(): Int {
        return 232
    }

    init {
        // Midnight of today, one year back
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        // For example, built on 10 Mar 2024 at 15:30, the cutoff becomes 10 Mar 2023 00:00:00.000.
        cal.add(Calendar.YEAR, -1)
        cutoffTime = cal.timeInMillis
    }

    /**
     * The three tests run in order and the first that passes returns true. Each repeats the strict
     * check timestamp < cutoff, so a picture taken exactly at the cutoff always fails.
     */
    override fun matchesPicture(it: ImageEntry): Boolean {
        val matchesDefault = super.matchesPicture(it)
        val cutoff = cutoffTime
        val timestamp = it.timestamp
        if (matchesDefault && timestamp < cutoff) {
            PictureStoryManager.log("PersonLabelOpt") { "Person Label Opt, StoryId=${getId()}, contains person" }
            return true
        }
        val labelsOfPersonParts = personParts

        // Compares label names only and ignores any other label data.
        if (it.allLabels.map { label -> label.name }.containsAtLeastTwo(labelsOfPersonParts) && timestamp < cutoff) {
            PictureStoryManager.log("PersonLabelOpt") { "Person Label Opt, StoryId=${getId()}, not contains person, but contains at least two of other labelsOfPersonParts, allLabel = ${it.allLabels}, labelsOfPersonParts = $labelsOfPersonParts" }
            return true
        }
        val labelsOfPersonDecorate = personDecorate
        // Counts label entries rather than distinct names, so two labels with the same person-part
        // name give a count of 2.
        val count = it.allLabels.count { label -> labelsOfPersonParts.contains(label.name) }
        // Requires exactly one person-part label. A count of two or more was already accepted
        // above only if containsAtLeastTwo agreed, so such pictures can still end up rejected
        // here.
        if (count == 1
            && it.allLabels.map { label -> label.name }.containsAny(labelsOfPersonDecorate)
            && timestamp < cutoff
        ) {
            PictureStoryManager.log("PersonLabelOpt") { "Person Label Opt, StoryId=${getId()}, not contains person, but contains one of other labelsOfPersonParts, and at least one of labelsOfPersonDecorate, allLabel = ${it.allLabels}, labelsOfPersonParts = $labelsOfPersonParts, labelsOfPersonDecorate = $labelsOfPersonDecorate" }
            return true
        }
        PictureStoryManager.log("PersonLabelOpt") { "Person Label Opt, StoryId=${getId()}, fail to meet the condition" }
        return false
    }

    /**
     * Adds nothing and only forwards to the parent implementation.
     */
    override fun matchByObjectsAndLabels(
        pictureSignature: ImageEntry,
        matchObjects: List<String>,
        matchLabels: List<String>
    ): Boolean {
        return super.matchByObjectsAndLabels(pictureSignature, matchObjects, matchLabels)
    }
}
