package com.lanbetec.photo.component.artificial.story

import com.selvovan.room.bean.story.PictureAttribute

/**
 * Tells people in a photo from its image labels when the detector found no "person": two body
 * part labels are taken as a person, and so is one body part together with something worn.
 * The label lists take plain names or PictureAttribute entries (matched by name).
 */
object LabelMatcher {

    /** Labels of body parts. */
    @JvmField
    val labelsOfPersonParts: List<String> = listOf(
        "Hand", "Skin", "Muscle", "Eyelash", "Beard", "Hair", "Nail", "Ear", "Nose", "Lip",
        "Tooth", "Eye", "Leg", "Arm", "Finger",
    )

    /** Labels of things people wear. */
    @JvmField
    val labelsOfPersonDecorate: List<String> = listOf(
        "Jacket", "Hat", "Glasses", "Sunglasses", "Shoe", "Jeans", "Dress", "Tie", "Scarf",
        "Cap", "Helmet", "Bag", "Handbag", "Necklace", "Earring", "Bracelet", "Shirt", "Sleeve",
        "Swimwear", "Uniform", "Costume",
    )

    val primaryLabels: List<String> get() = labelsOfPersonParts
    val secondaryLabels: List<String> get() = labelsOfPersonDecorate

    private fun names(labels: Iterable<*>?): Set<String> =
        labels?.mapNotNull {
            when (it) {
                is PictureAttribute -> it.name
                null -> null
                else -> it.toString()
            }
        }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    /** How many of [wanted] are among [labels]. */
    @JvmStatic
    fun countMatches(labels: Iterable<*>?, wanted: Collection<String>): Int =
        names(labels).count { it in wanted }

    @JvmStatic
    fun hasTwoParts(labels: Iterable<*>?, parts: Collection<String>) = countMatches(labels, parts) >= 2

    @JvmStatic
    fun hasOnePart(labels: Iterable<*>?, parts: Collection<String>) = countMatches(labels, parts) == 1

    @JvmStatic
    fun hasDecorate(labels: Iterable<*>?, decorate: Collection<String>) = countMatches(labels, decorate) >= 1

}

/** The same person test, under the names the signature batch uses. */
object ImageTagMatcher {
    @JvmField
    val bodyTags: List<String> = LabelMatcher.labelsOfPersonParts

    @JvmField
    val clothingTags: List<String> = LabelMatcher.labelsOfPersonDecorate

    @JvmStatic
    fun containsAtLeastTwoTags(labels: Iterable<*>?, tags: Collection<String>) = LabelMatcher.hasTwoParts(labels, tags)

    @JvmStatic
    fun containsExactlyOneTag(labels: Iterable<*>?, tags: Collection<String>) = LabelMatcher.hasOnePart(labels, tags)

    @JvmStatic
    fun containsAnyTag(labels: Iterable<*>?, tags: Collection<String>) = LabelMatcher.hasDecorate(labels, tags)
}

/** The same person test, under the names the person label rules use. */
object StoryTagMatcher {
    @JvmField
    val bodyTags: List<String> = LabelMatcher.labelsOfPersonParts

    @JvmField
    val clothingTags: List<String> = LabelMatcher.labelsOfPersonDecorate

    @JvmStatic
    fun hasTwoCommonItems(labels: Iterable<*>?, tags: Collection<String>) = LabelMatcher.hasTwoParts(labels, tags)

    @JvmStatic
    fun hasExactlyOneCommonItem(labels: Iterable<*>?, tags: Collection<String>) = LabelMatcher.hasOnePart(labels, tags)

    @JvmStatic
    fun hasCommonItem(labels: Iterable<*>?, tags: Collection<String>) = LabelMatcher.hasDecorate(labels, tags)
}

/** Labels of body parts. */
val personParts: List<String> get() = LabelMatcher.labelsOfPersonParts

/** Labels of things people wear. */
val personDecorate: List<String> get() = LabelMatcher.labelsOfPersonDecorate

/** True when at least two of [wanted] are among these names. */
fun Iterable<String>.containsAtLeastTwo(wanted: Collection<String>): Boolean = LabelMatcher.hasTwoParts(this, wanted)

/** True when any of [wanted] is among these names. */
fun Iterable<String>.containsAny(wanted: Collection<String>): Boolean = LabelMatcher.hasDecorate(this, wanted)
