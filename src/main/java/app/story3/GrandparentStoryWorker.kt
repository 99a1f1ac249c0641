/*
 * Builds the "Grandparent" story the same way as the baby and selfie workers, but with the "%Y"
 * pattern instead of "%Y-%m": loadGroups lists the label's groups from the album DAO, and
 * loadSignatures maps each group to a start/end range and fetches the label's signatures in it,
 * capped by endTime.
 */
package app.story3

import android.content.Context
import app.database.access.StoryDataStore
import app.story.query.QueryBase
import app.timegroup.DateGroup
import app.timegroup.QueryBean

class GrandparentStoryWorker(factoryId: Int) : QueryBase<DateGroup>(factoryId) {

    override fun getWorkerType(): Int {
        return 1
    }

    override fun getId(): Int {
        return 216
    }

    override fun loadGroups(
        database: StoryDataStore,
        mvdb: Context,
        endTime: Long
    ): List<QueryBean.Bean> {
        val dao = database.getAlbumDao(mvdb)
        val groups = dao.getGroupByLabel(
            "%Y",
            "Grandparent",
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
        val group = groupBean as DateGroup
        val (start, end) = group.toTimeRange()
        // The label here must equal the one in loadGroups, or groups and signatures are drawn from
        // different sets.
        val sigs = database.getAlbumDao(mvdb).getSignaturesByLabelBetweenTime(
            start,
            end,
            endTime,
            "Grandparent"
        )
        return sigs
    }
}
