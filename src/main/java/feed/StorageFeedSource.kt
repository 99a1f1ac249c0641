package feed

import android.content.Context
import app.database.access.StoryDataStore
import com.selvovan.room.bean.story.PictureSignature
import com.selvovan.room.bean.story.StoryContent

/**
 * The label feed of the story generation: the stored signatures of the analysed photos (the
 * picture_signature table, with their objects and labels), a month at a time, newest first. The
 * label strategies (source type 0) pick their photos from it.
 */
class StorageFeedSource(context: Context) : MonthlyFeed<PictureSignature>() {

    private val dao = StoryDataStore().getAlbumDao(context.applicationContext)

    override fun loadMonths(before: Long): List<Pair<String, Int>> =
        dao.getGroupByLabel(MONTH_FORMAT, "", before, EVERY_UID).map { it.date to it.num }

    override fun loadItems(start: Long, end: Long): List<PictureSignature> =
        dao.getSignaturesBetweenTime(start, end, EVERY_UID).map(::toSignature)

    /** The stored row as the strategies read it. */
    private fun toSignature(row: StoryContent) = PictureSignature(
        row.uid, row.mediumId, row.mediumPath, row.createTime,
        row.primaryObject, row.primaryObjectConfidence, row.secondaryObject, row.secondaryObjectConfidence,
        row.allObjects, row.primaryLabel, row.primaryLabelConfidence, row.secondaryLabel,
        row.secondaryLabelConfidence, row.allLabels, row.extraInfo, row.objectVersion, row.labelVersion
    )

    private companion object {
        /** The queries take rows with a uid above this one: every row. */
        const val EVERY_UID = -1L
    }
}
