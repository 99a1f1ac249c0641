/*
 * Major-label strategy with id 231 and group type 0 that accepts entries labelled Smile, Laugh,
 * Dude or Party and excludes none. It widens the inherited per-entry predicate with person
 * heuristics: an entry the inherited check rejects can still pass on person-part and decoration
 * labels. Every decision path logs its reason lazily under the same tag.
 */
package com.lanbetec.photo.component.artificial.story.strategy.strategies.visual

import com.selvovan.room.bean.story.PictureSignature as ImageEntry
import com.lanbetec.photo.component.artificial.story.LabelMatcher
import com.lanbetec.photo.component.artificial.story.PictureStoryManager

class HappyTimeStrategy : MajorLabelStrategy() {

    override val id get() = 231

    override fun groupType() = 0

    override fun majorLabels() = listOf("Smile", "Laugh", "Dude", "Party")

    override fun excludedLabels(): List<String> = emptyList()

    override fun onMajorPredicate(it: ImageEntry): Boolean {
        // When the inherited predicate accepts, the entry is accepted without the part and
        // decoration checks below.
        if (super.onMajorPredicate(it)) {
            PictureStoryManager.logLazy("PersonLabelOpt") {
                "Person Label Opt, StoryId=${id}, contains person"
            }
            return true
        }
        val labelsOfPersonParts = LabelMatcher.labelsOfPersonParts
        val labelsOfPersonDecorate = LabelMatcher.labelsOfPersonDecorate
        // Label names are taken from the entry's attributes here, rather than a precomputed label
        // list.
        val allLabel = it.attributes.map { attribute -> attribute.name }
        // Fallback rules: at least two person-part labels pass, or exactly the weaker case of one
        // part together with a decoration label; one part with no decoration returns false.
        val result = run {
            if (LabelMatcher.hasTwoParts(allLabel, labelsOfPersonParts)) {
                PictureStoryManager.logLazy("PersonLabelOpt") {
                    "Person Label Opt, StoryId=${id}, not contains person, but contains at least two of other labelsOfPersonParts, allLabel = ${it.attributes}, labelsOfPersonParts = $labelsOfPersonParts"
                }
                true
            } else if (LabelMatcher.hasOnePart(allLabel, labelsOfPersonParts) &&
                LabelMatcher.hasDecorate(allLabel, labelsOfPersonDecorate)
            ) {
                PictureStoryManager.logLazy("PersonLabelOpt") {
                    "Person Label Opt, StoryId=${id}, not contains person, but contains one of other labelsOfPersonParts, and at least one of labelsOfPersonDecorate, allLabel = ${it.attributes}, labelsOfPersonParts = $labelsOfPersonParts, labelsOfPersonDecorate = $labelsOfPersonDecorate"
                }
                true
            } else {
                PictureStoryManager.logLazy("PersonLabelOpt") {
                    "Person Label Opt, StoryId=${id}, fail to meet the condition"
                }
                false
            }
        }
        return result
    }
}
