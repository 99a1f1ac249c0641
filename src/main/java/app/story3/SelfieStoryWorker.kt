/*
 * Builds the "Selfie" story: loadGroups lists the label's groups from the album DAO under the
 * "%Y-%m" pattern, and loadSignatures turns each group into a start/end range and fetches that
 * label's signatures inside it, capped by the same endTime.
 */
package app.story3

import android.content.Context
import app.database.access.StoryDataStore
import app.story.query.QueryBase
import app.timegroup.DateGroup
import app.timegroup.QueryBean

/**
 * 自拍 Selfie
 */
class SelfieStoryWorker(factoryId: Int) : QueryBase<DateGroup>(factoryId) {

    override fun getWorkerType(): Int {
        return 1
    }

    override fun getId(): Int {
        return 214
    }

    override fun loadGroups(
        database: StoryDataStore,
        mvdb: Context,
        endTime: Long
    ): List<QueryBean.Bean> {
        val dao = database.getAlbumDao(mvdb)
        val groups = dao.getGroupByLabel(
            "%Y-%m",
            "Selfie",
            System.currentTimeMillis(),
            endTime
        )
        return groups
    }

    override fun loadSignatures(
        database: StoryDataStore,
        mvdb: Context,
        groupBean: QueryBean,
        endTime: Long
    ): List<*> {
        // A group that is not a DateGroup throws ClassCastException here.
        val group = groupBean as DateGroup
        val (start, end) = group.toTimeRange()
        val sigs = database.getAlbumDao(mvdb).getSignaturesByLabelBetweenTime(
            start,
            end,
            endTime,
            "Selfie"
        )
        return sigs
    }
}
