/*
 * Groups picture_signature rows into scenes by which label first appears in allLabels, then loads
 * the rows of one chosen scene. querySceneGroups builds raw SQL with a CASE over labelList and
 * runs it through the album DAO. queryByBean sets scene only when its query returns rows.
 * fillStory copies scene onto each ImageStory after the parent has filled it.
 */
package app.story4

import android.content.Context
import app.callbacks.SqlStrings
import app.callbacks.Strings
import app.database.access.StoryDataStore
import app.db.RawQuery
import app.story.query.SignatureQuery
import app.story6.StoryHelper
import app.timegroup.DateSceneGroup
import com.selvovan.room.bean.story.ImageStory

abstract class SceneGroupLoader : SignatureQuery<DateSceneGroup>("") {
    var scene: String = ""
    final override fun fillStory(imageStory: ImageStory, list: List<*>) {
        super.fillStory(imageStory, list)
        imageStory.scene = scene
    }
    final override fun querySceneGroups(store: StoryDataStore, context: Context, uid: Long): List<DateSceneGroup> {
        // the label LIKE matching below is case-sensitive
        store.rawQuery(context, "PRAGMA case_sensitive_like = true;").execute()
        // One timestamp bounds createTime, so rows created while the query runs are left out.
        val t = System.currentTimeMillis()
        val labelList = labelList
        val sql = SqlStrings.newBuilder("labelList", "SELECT COUNT(*) AS date_group, COUNT(*) AS num,", labelList)
        if (labelList.isNotEmpty()) {
            sql.append(" CASE ")
            // WHEN clauses are tested in list order. Example: with labels a and b, a row whose
            // allLabels contains both is grouped under a.
            for (label in labelList) {
                sql.append("WHEN allLabels LIKE '%' || '")
                    .append(label).append("' || '%' THEN '")
                    .append(label).append("' ")
            }
            sql.append("END AS scene_group ")
        } else {
            // With no labels, every row falls into a single NULL group.
            sql.append(" NULL AS scene_group ")
        }
        sql.append(" FROM picture_signature WHERE ")
        StoryHelper.appendObjectCountFilter(0, "", sql)
        sql.append(Strings.concatWithLong(t, "createTime < ", " AND uid > "))
            .append(uid)
            .append(" ")
        StoryHelper.appendLabelFilter(sql, labelList)
        val sb = sql.append(" GROUP BY scene_group ORDER BY createTime DESC").toString()
        return store.getAlbumDao(context).getSceneGroupByRaw(RawQuery(sb))
    }
    fun queryByBean(
        store: StoryDataStore,
        context: Context,
        bean: DateSceneGroup,
        uid: Long
    ): List<*> {
        val sceneGroup = bean.sceneGroup
        val sq = StoryHelper.buildSignatureQuery(0L, System.currentTimeMillis(), uid, objectKey, labelMode, listOf(sceneGroup))
        val result = store.getAlbumDao(context).getSignaturesByRaw(sq)
        // An empty result leaves scene at its earlier value.
        if (result.isNotEmpty()) {
            scene = sceneGroup
        }
        return result
    }
}
