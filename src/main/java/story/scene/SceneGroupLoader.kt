/*
 * Builds scene-grouped queries over picture_signature. queryBeforeTime assembles raw SQL that
 * buckets rows by the matching label and groups by that bucket. queryBetweenTime delegates to
 * loadScenesForBean, which loads rows for a single bucket and stores it in scene when rows come
 * back. setLocationFromFeeds copies scene onto the story, so it holds the last bucket that
 * produced results.
 */
package story.scene

import android.content.Context
import app.callbacks.Analytics
import app.callbacks.CallbackDispatcher
import app.codec.StringFormatter
import app.model.group.Bean
import app.model.group.SceneDateGroup
import app.query.group.BaseLabelQuery
import app.db.SignatureQuery
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.ImageStory
import app.database.access.StoryDataStore as DatabaseProvider

abstract class SceneGroupLoader: BaseLabelQuery(""){
    internal var scene: String = ""
    final override fun setLocationFromFeeds(title: ImageStory, data: List<Bean>) {
        super.setLocationFromFeeds(title, data)
        title.scene = scene
    }

    final override fun queryBeforeTime(
        db: DatabaseProvider,
        context: Context,
        timestamp: Long
    ): List<*> {
        // This makes the LIKE matching below case-sensitive for this connection.
        db.executeQuery(context,"PRAGMA case_sensitive_like = true;" )?.execute()
        val currentTimestamp = System.currentTimeMillis()
        val labelList = labels
        var sql = "SELECT COUNT(*) AS date_group, COUNT(*) AS num,"
        val sb = CallbackDispatcher.newTaggedBuilder("labelList", sql, labelList)
        if (labelList.isNotEmpty()) {
            sb.append(" CASE ")
            for (label in labelList) {
                // CASE takes the first WHEN that matches. With labels ["cat","dog"], a row whose
                // allLabels is "dog,cat" lands in 'cat'.
                sb.append(StringFormatter.concatWhenClause("WHEN allLabels LIKE '%' || '", label, "' || '%' THEN '", label, "' "))
            }
            // With an empty label list scene_group is NULL, so the GROUP BY below still finds it.
            sb.append("END AS scene_group ")
        } else {
            sb.append(" NULL AS scene_group ")
        }
        sb.append(" FROM picture_signature WHERE ")
        StoryBuilder.appendObjectCountFilter(0, "", sb)
        sql = Analytics.buildTimeClause(
            currentTimestamp,
            "createTime < ",
            " AND uid > "
        ).append(timestamp).append(" ").toString()

        sb.append(sql)
        StoryBuilder.appendLabelFilter(sb, labelList)
        // Rows are grouped by the computed scene_group alias.
        sb.append(" GROUP BY scene_group ORDER BY createTime DESC")

        val finalQuery = sb.toString()
        val query = SignatureQuery(finalQuery)
        val newFeed  = db.getAlbumDao(context).getSceneGroupByRaw(query)
        return newFeed
    }

    final override fun queryBetweenTime(
        db: DatabaseProvider,
        cxt: Context,
        obj: Bean,
        endTimestamp: Long
    ): List<*> {
        // This throws ClassCastException if obj is not a SceneDateGroup.
        return loadScenesForBean(db, cxt, obj as SceneDateGroup, endTimestamp)
    }

    fun loadScenesForBean(db: DatabaseProvider, cxt: Context, bean: SceneDateGroup, uid: Long): List<*> {
        val scene = bean.sceneGroup
        // Restricts the signature query to this one scene label.
        val labelList = listOf(scene)
        val curtime = System.currentTimeMillis()
        val query = StoryBuilder.buildSignatureQuery(0, curtime, uid, objKey, limit, labelList)
        val newFeed  = db.getAlbumDao(cxt).getSceneGroupBySignature(query)
        // keep the scene that produced results
        if(newFeed.isNotEmpty()){
            // Empty results leave the previously stored scene in place for setLocationFromFeeds.
            this.scene = scene
        }
        return newFeed
    }
}
