package labelrule

import android.content.Context
import app.database.access.StoryDataStore
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.PictureSignature
import com.selvovan.room.bean.story.StoryContent
import functions.RuleBase
import java.util.Calendar

/**
 * Base of the label story generators of PictureStoryWorker: the analysed photos in the label store
 * (picture_signature) that carry [objectKey] at least [objectCount] times (no object condition when
 * it is empty) and one of [getMatchLabels] (no label condition when the list is empty), grouped by
 * [groupMode] (0 a day, 1 a month, 2 a year; see [groupKey]). The newest group that still holds
 * minCount photos once near-duplicates are dropped is the story.
 *
 * Guessed from the worker's calls: the 3-argument rules pass (objectKey, objectCount, minCount) as
 * LabelMatchStory does; the 4-argument ones (objectCount, minCount, groupMode, objectKey), the third
 * being 0..2 and the fourth a key such as "Car" or "person".
 */
abstract class LabelStoryRule(
    val objectKey: String,
    val objectCount: Int,
    minCount: Int,
    val groupMode: Int = 0
) : RuleBase(minCount) {

    /** Label names a photo must carry one of; compared exactly, case included. */
    open fun getMatchLabels(): List<String> = emptyList()

    /** A further test of one photo of the query, after the object and label conditions. */
    open fun accept(signature: PictureSignature): Boolean = true

    /** The group of a photo: its day, month or year by [groupMode]. */
    open fun groupKey(calendar: Calendar, signature: PictureSignature): String {
        calendar.timeInMillis = signature.createTime
        return when (groupMode) {
            1 -> "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH]}"
            2 -> "${calendar[Calendar.YEAR]}"
            else -> "${calendar[Calendar.YEAR]}-${calendar[Calendar.DAY_OF_YEAR]}"
        }
    }

    /** Every label rule is one of the photo-label stories (source type 2, as the label filters). */
    override fun getType(): Int = 2

    override fun loadStories(context: Context, provider: StoryDataStore): List<Any?> {
        // Labels are matched in their exact case, as SignatureQuery does before its label query.
        provider.executeQuery(context, "PRAGMA case_sensitive_like = true;")?.execute()
        val query = StoryBuilder.buildSignatureQuery(
            0L, System.currentTimeMillis(), EVERY_UID, objectKey, objectCount, getMatchLabels()
        )
        val calendar = Calendar.getInstance()
        // The rows come newest first, so the groups do too.
        val groups = LinkedHashMap<String, MutableList<PictureSignature>>()
        for (row in provider.getAlbumDao(context).getListBetweenTimeByRaw(query)) {
            val signature = toSignature(row)
            if (!accept(signature)) continue
            groups.getOrPut(groupKey(calendar, signature)) { ArrayList() }.add(signature)
        }
        for (group in groups.values) {
            if (group.size < minCount) continue
            val pictures = StoryBuilder.removeSimilarFeeds(group.asReversed())
            if (pictures.size >= minCount) return pictures
        }
        return emptyList()
    }

    /** The stored row as the rules read it (as StorageFeedSource reads it). */
    protected fun toSignature(row: StoryContent) = PictureSignature(
        row.uid, row.mediumId, row.mediumPath, row.createTime,
        row.primaryObject, row.primaryObjectConfidence, row.secondaryObject, row.secondaryObjectConfidence,
        row.allObjects, row.primaryLabel, row.primaryLabelConfidence, row.secondaryLabel,
        row.secondaryLabelConfidence, row.allLabels, row.extraInfo, row.objectVersion, row.labelVersion
    )

    private companion object {
        /** The query takes rows with a uid above this one: every row. */
        const val EVERY_UID = -1L
    }
}
