/*
 * Holds one medium's classification results: primary and secondary objects and labels, their
 * scores, and the full attribute lists. Factory.create builds an instance from a MediaItem by
 * filtering detected attributes on confidence. setLabels later fills the label fields from a
 * second list. The mutable uid also works as a marker: -1 for a non-positive media id, and -2 when
 * the first label is INVALID. Equality and hashing cover every field, including the mutable ones.
 */
package com.selvovan.room.bean.story

import app.errors.MediaItem

class StoryContent(
    var uid: Long,
    val mediumId: Long,
    val mediumPath: String,
    val createTime: Long,
    val primaryObject: String,
    val primaryObjectConfidence: Float,
    val secondaryObject: String,
    val secondaryObjectConfidence: Float,
    val allObjects: List<PictureAttribute>,
    var primaryLabel: String,
    var primaryLabelConfidence: Float,
    var secondaryLabel: String,
    var secondaryLabelConfidence: Float,
    var allLabels: List<PictureAttribute>,
    val extraInfo: String,
    val objectVersion: Int,
    val labelVersion: Int
) {

    /**
     * Always sets both label confidences to 0f, extraInfo to an empty string and the versions to
     * the current constants. Callers supply only object data and label names.
     */
    constructor(
        uid: Long,
        mediumId: Long,
        mediumPath: String,
        createTime: Long,
        primaryObject: String = "",
        primaryObjectConfidence: Float = 0f,
        secondaryObject: String = "",
        secondaryObjectConfidence: Float = 0f,
        allObjects: List<PictureAttribute> = listOf(),
        primaryLabel: String = "",
        secondaryLabel: String = "",
        allLabels: List<PictureAttribute> = listOf()
    ) : this(uid, mediumId, mediumPath, createTime,
        primaryObject, primaryObjectConfidence, secondaryObject, secondaryObjectConfidence, allObjects,
        primaryLabel, 0f, secondaryLabel, 0f, allLabels,
        "",
        OBJECT_VERSION,
        LABEL_VERSION
    )

    /**
     * Drops EMPTY entries, then takes the first two remaining entries as primary and secondary.
     * For example, [EMPTY, sky 0.9] gives primary sky 0.9, and the secondary fields get EMPTY's
     * name and score.
     */
    fun setLabels(labelList: List<PictureAttribute>) {
        val labels = labelList.filter { it != PictureAttribute.EMPTY }
        val first = labels.firstOrNull() ?: PictureAttribute.EMPTY
        val second = labels.getOrElse(1) { PictureAttribute.EMPTY }

        primaryLabel = first.name
        primaryLabelConfidence = first.score
        secondaryLabel = second.name
        secondaryLabelConfidence = second.score
        // An INVALID first label clears allLabels and, below, sets uid to -2. Any other first
        // entry keeps the filtered list.
        allLabels = if (first == PictureAttribute.INVALID) listOf() else labels

        if (first == PictureAttribute.INVALID) {
            uid = -2
        }
    }

    fun getAllLabelNames(): ArrayList<String> {
        // Keeps allLabels order and omits entries whose name is empty.
        return allLabels.map { it.name }.filter { it.isNotEmpty() } as ArrayList<String>
    }

    fun getAllObjectNames(): ArrayList<String> {
        return allObjects.map { it.name }.filter { it.isNotEmpty() } as ArrayList<String>
    }

    object Factory {
        fun create(item: MediaItem, list: ArrayList<PictureAttribute>): StoryContent {
            // Counts person entries first, since the person count picks the confidence rule below.
            val personCount = list.count { it.name == "person" }
            val categories = if (personCount == 0) {
                list.filter { it.score >= 0.75f }
            } else {
                // Non-person entries pass at 0.75. Any entry also passes at 0.8 with one person,
                // or at 0.7 with several. For example, [person 0.78, cat 0.76] keeps only cat,
                // while [person 0.72, person 0.9, dog 0.71] keeps all three.
                list.filter { (it.name != "person" && it.score >= 0.75f) || it.score >= if (personCount > 1) 0.7f else 0.8f }
            }
            // Input order decides primary and secondary. Missing ones fall back to EMPTY's name
            // and score.
            val primaryCategory = categories.firstOrNull() ?: PictureAttribute.EMPTY
            val secondCategory = categories.getOrElse(1) { PictureAttribute.EMPTY }

            return StoryContent(
                0L, item.mediaId, item.path, item.createTime,
                primaryCategory.name,
                primaryCategory.score,
                secondCategory.name,
                secondCategory.score, categories
            ).apply {
                // A non-positive media id marks the record with uid -1 instead of the default 0.
                if (item.mediaId <= 0) {
                    uid = -1
                }
            }
        }
    }


    /**
     * Combines every field with the usual multiply-by-31 scheme. Because setLabels changes the
     * labels and possibly uid, it also changes the hash.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + mediumId.hashCode()
        result = 31 * result + mediumPath.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + primaryObject.hashCode()
        result = 31 * result + primaryObjectConfidence.hashCode()
        result = 31 * result + secondaryObject.hashCode()
        result = 31 * result + secondaryObjectConfidence.hashCode()
        result = 31 * result + allObjects.hashCode()
        result = 31 * result + primaryLabel.hashCode()
        result = 31 * result + primaryLabelConfidence.hashCode()
        result = 31 * result + secondaryLabel.hashCode()
        result = 31 * result + secondaryLabelConfidence.hashCode()
        result = 31 * result + allLabels.hashCode()
        result = 31 * result + extraInfo.hashCode()
        result = 31 * result + objectVersion
        result = 31 * result + labelVersion
        return result
    }

    /**
     * Checks the same fields as hashCode, comparing confidences with compareTo rather than !=, so
     * equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryContent) return false
        if (uid != other.uid) return false
        if (mediumId != other.mediumId) return false
        if (mediumPath != other.mediumPath) return false
        if (createTime != other.createTime) return false
        if (primaryObject != other.primaryObject) return false
        if (primaryObjectConfidence.compareTo(other.primaryObjectConfidence) != 0) return false
        if (secondaryObject != other.secondaryObject) return false
        if (secondaryObjectConfidence.compareTo(other.secondaryObjectConfidence) != 0) return false
        if (allObjects != other.allObjects) return false
        if (primaryLabel != other.primaryLabel) return false
        if (primaryLabelConfidence.compareTo(other.primaryLabelConfidence) != 0) return false
        if (secondaryLabel != other.secondaryLabel) return false
        if (secondaryLabelConfidence.compareTo(other.secondaryLabelConfidence) != 0) return false
        if (allLabels != other.allLabels) return false
        if (extraInfo != other.extraInfo) return false
        if (objectVersion != other.objectVersion) return false
        return labelVersion == other.labelVersion
    }

    override fun toString(): String {
        return "PictureSignature(uid=$uid, mediumId=$mediumId, mediumPath=$mediumPath, createTime=$createTime, primaryObject=$primaryObject, primaryObjectConfidence=$primaryObjectConfidence, secondaryObject=$secondaryObject, secondaryObjectConfidence=$secondaryObjectConfidence, allObjects=$allObjects, primaryLabel=$primaryLabel, primaryLabelConfidence=$primaryLabelConfidence, secondaryLabel=$secondaryLabel, secondaryLabelConfidence=$secondaryLabelConfidence, allLabels=$allLabels, extraInfo=$extraInfo, objectVersion=$objectVersion, labelVersion=$labelVersion)"
    }

    companion object {
        /**
         * The secondary constructor stamps these into objectVersion and labelVersion.
         */
        const val OBJECT_VERSION = 1
        const val LABEL_VERSION = 1
    }
}
