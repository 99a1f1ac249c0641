/*
 * Adds a per-instance type switch to the signature queries over picture_signature, choosing how
 * date-grouped counts and per-range lists are built. loadGroupedByDate returns one counted row per
 * date bucket, and loadListBetweenTime returns the full rows inside one DateGroup's range. Both
 * turn on case-sensitive LIKE, build raw SQL, append the label filter from getLabelList and sort
 * newest first. Type 0 groups through the object-count filter but lists through the parent; type 1
 * uses the inline person condition for both; any other value mixes the two.
 */
package app.story.query

import android.content.Context
import app.callbacks.SqlStrings
import app.callbacks.Strings
import app.database.access.StoryDataStore
import app.db.RawQuery
import app.story6.StoryHelper
import app.timegroup.DateGroup
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photo.component.artificial.story.QueryEnvironment

/**
 * objectKey, labelMode and value pass straight to SignatureQuery; labelMode reaches the SQL only
 * through appendObjectCountFilter when type is 0, and through the parent list query when type is
 * not 1.
 */
abstract class SignatureTimeQuery(objectKey: String, labelMode: Int, value: Int, val type: Int) :
    SignatureQuery<DateGroup>(objectKey, labelMode, value) {

    /**
     * Counts matching rows per strftime bucket. itemHelper is force-unwrapped, so a null store
     * throws before any SQL runs.
     */
    override fun loadGroupedByDate(itemHelper: StoryDataStore?, context: Context?, uid: Long): MutableList<StoryContent?> {
        if (this.type == 0) {
            // Run on the same store before the query so the LIKE patterns in the object and label
            // filters compare case-sensitively.
            itemHelper!!.executeQuery(context, "PRAGMA case_sensitive_like = true;").execute()
            val now = System.currentTimeMillis()
            val dateFormat = getDateFormat()
            val labelList: List<String> = getLabelList()
            val key = objectKey
            val sqlCondition = StringBuilder()
            // createTime is in milliseconds, so it is divided to seconds and read as local time;
            // with "%Y-%m-%d", a createTime of 86400000 is 1970-01-02 in UTC but lands on
            // 1970-01-01 in zones west of UTC.
            sqlCondition.append("SELECT strftime('" + dateFormat + "', createTime / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num ")
            sqlCondition.append(" FROM picture_signature WHERE ")
            StoryHelper.appendObjectCountFilter(this.labelMode, key, sqlCondition)
            // Only rows created before now with a uid strictly greater than the argument are
            // counted; passing 0 keeps every positive uid.
            sqlCondition.append("createTime < " + now + " AND uid > " + uid + " ")
            StoryHelper.appendLabelFilter(sqlCondition, labelList)
            sqlCondition.append(" GROUP BY date_group ORDER BY createTime DESC")
            val query = RawQuery(sqlCondition.toString())
            return itemHelper.getAlbumDao(context).getGroupByRaw(query)
        }
        // Every type other than 0 reaches here; the bucket format is fixed to days, and neither
        // getDateFormat nor labelMode is consulted.
        itemHelper!!.executeQuery(context, "PRAGMA case_sensitive_like = true;").execute()
        val now = System.currentTimeMillis()
        val labelList: List<String> = getLabelList()
        val key = objectKey
        val sqlCondition = SqlStrings.newBuilder(
            "labelList",
            "SELECT strftime('%Y-%m-%d', createTime / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num  FROM picture_signature WHERE ",
            labelList
        )
        if (key.isNotEmpty()) {
            // Matches the object key, or at least two body parts, or one body part together with clothing or accessories
            val sql1 = "\n            (\n                -- \u6761\u4ef61: objKey \u5339\u914d\n                (allObjects LIKE '%' || '${key}' || '%')\n                OR\n                -- \u6761\u4ef62: \u4eba\u4f53\u90e8\u4f4d\u81f3\u5c11\u4e24\u4e2a\n                (\n                    ( (allLabels LIKE '%Hair%') +\n                      (allLabels LIKE '%Mouth%') +\n                      (allLabels LIKE '%Ear%') +\n                      (allLabels LIKE '%Foot%') +\n                      (allLabels LIKE '%Toe%') +\n                      (allLabels LIKE '%Muscle%') +\n                      (allLabels LIKE '%Skin%') +\n                      (allLabels LIKE '%Hand%') +\n                      (allLabels LIKE '%Eyelash%') +\n                      (allLabels LIKE '%Beard%') +\n                      (allLabels LIKE '%Moustache%') +\n                      (allLabels LIKE '%Smile%') +\n                      (allLabels LIKE '%Laugh%')\n                    ) >= 2\n                )\n                OR\n                -- \u6761\u4ef63: \u4eba\u4f53\u90e8\u4f4d=1 \u4e14 \u670d\u9970/\u914d\u9970>=1\n                (\n                    (\n                        ( (allLabels LIKE '%Hair%') +\n                          (allLabels LIKE '%Mouth%') +\n                          (allLabels LIKE '%Ear%') +\n                          (allLabels LIKE '%Foot%') +\n                          (allLabels LIKE '%Toe%') +\n                          (allLabels LIKE '%Muscle%') +\n                          (allLabels LIKE '%Skin%') +\n                          (allLabels LIKE '%Hand%') +\n                          (allLabels LIKE '%Eyelash%') +\n                          (allLabels LIKE '%Beard%') +\n                          (allLabels LIKE '%Moustache%') +\n                          (allLabels LIKE '%Smile%') +\n                          (allLabels LIKE '%Laugh%')\n                        ) = 1\n                    )\n                    AND\n                    (\n                        (allLabels LIKE '%Tights%') +\n                        (allLabels LIKE '%Sunglasses%') +\n                        (allLabels LIKE '%Shorts%') +\n                        (allLabels LIKE '%Dress%') +\n                        (allLabels LIKE '%Swimwear%') +\n                        (allLabels LIKE '%Tie%') +\n                        (allLabels LIKE '%Sari%') +\n                        (allLabels LIKE '%Tuxedo%') +\n                        (allLabels LIKE '%Cap%') +\n                        (allLabels LIKE '%Hat%') +\n                        (allLabels LIKE '%Scarf%') +\n                        (allLabels LIKE '%Jacket%') +\n                        (allLabels LIKE '%Jewellery%') +\n                        (allLabels LIKE '%Outwear%') +\n                        (allLabels LIKE '%Blazer%') +\n                        (allLabels LIKE '%Tattoo%') +\n                        (allLabels LIKE '%Jeans%') +\n                        (allLabels LIKE '%Gown%')\n                    ) >= 1\n                )\n            )\n            "
            // trimIndent strips the blank first and last lines and the shared indentation but
            // keeps the inner line breaks, which the embedded -- SQL comments need; on a single
            // line they would swallow the time filter and GROUP BY that follow.
            sqlCondition.append(sql1.trimIndent())
            // This AND joins the person condition to the createTime clause appended next, and it
            // is added only when the block is.
            sqlCondition.append(" AND ")
        }
        sqlCondition.append(Strings.concatWithLong(now, "createTime < ", " AND uid > ").append(uid).append(" ").toString())
        StoryHelper.appendLabelFilter(sqlCondition, labelList)
        sqlCondition.append(" GROUP BY date_group ORDER BY createTime DESC")
        val query = RawQuery(sqlCondition.toString())
        return itemHelper.getAlbumDao(context).getGroupByRaw(query)
    }
    
    /**
     * For type 1, lists rows whose createTime lies within the DateGroup range, both ends
     * inclusive, and whose uid exceeds the argument, newest first.
     */
    override fun loadListBetweenTime(itemHelper: QueryEnvironment, context: Context, bean: DateGroup, uid: Long): MutableList<StoryContent> {
        if (this.type == 1) {
            // Throws ClassCastException if the environment is not a StoryDataStore, as in the
            // parent.
            itemHelper as StoryDataStore
            val time = bean.toTimeRange()
            val begin: Long = time.first
            val end: Long = time.second
            itemHelper.executeQuery(context, "PRAGMA case_sensitive_like = true;").execute()
            val labelList: List<String> = getLabelList()
            val key = objectKey
            val query = SqlStrings.newBuilder("labelList", "SELECT * FROM picture_signature", labelList)
            query.append(
                Strings.concatWithLong(begin, " WHERE createTime >= ", " AND createTime <= ").append(end)
                    .append(" AND uid > ").append(uid).append(" ").toString()
            )
            // Here the block carries its own leading AND because the uid clause already precedes
            // it, unlike the grouped query where the AND follows it.
            if (key.isNotEmpty()) {
                // Matches the object key, or at least two body parts, or one body part together with clothing or accessories
                val sql1 = "\n            AND (\n                -- \u6761\u4ef61: objKey \u5339\u914d\n                (allObjects LIKE '%' || '${key}' || '%')\n                OR\n                -- \u6761\u4ef62: \u4eba\u4f53\u90e8\u4f4d\u81f3\u5c11\u4e24\u4e2a\n                (\n                    ( (allLabels LIKE '%Hair%') +\n                      (allLabels LIKE '%Mouth%') +\n                      (allLabels LIKE '%Ear%') +\n                      (allLabels LIKE '%Foot%') +\n                      (allLabels LIKE '%Toe%') +\n                      (allLabels LIKE '%Muscle%') +\n                      (allLabels LIKE '%Skin%') +\n                      (allLabels LIKE '%Hand%') +\n                      (allLabels LIKE '%Eyelash%') +\n                      (allLabels LIKE '%Beard%') +\n                      (allLabels LIKE '%Moustache%') +\n                      (allLabels LIKE '%Smile%') +\n                      (allLabels LIKE '%Laugh%')\n                    ) >= 2\n                )\n                OR\n                -- \u6761\u4ef63: \u4eba\u4f53\u90e8\u4f4d=1 \u4e14 \u670d\u9970/\u914d\u9970>=1\n                (\n                    (\n                        ( (allLabels LIKE '%Hair%') +\n                          (allLabels LIKE '%Mouth%') +\n                          (allLabels LIKE '%Ear%') +\n                          (allLabels LIKE '%Foot%') +\n                          (allLabels LIKE '%Toe%') +\n                          (allLabels LIKE '%Muscle%') +\n                          (allLabels LIKE '%Skin%') +\n                          (allLabels LIKE '%Hand%') +\n                          (allLabels LIKE '%Eyelash%') +\n                          (allLabels LIKE '%Beard%') +\n                          (allLabels LIKE '%Moustache%') +\n                          (allLabels LIKE '%Smile%') +\n                          (allLabels LIKE '%Laugh%')\n                        ) = 1\n                    )\n                    AND\n                    (\n                        (allLabels LIKE '%Tights%') +\n                        (allLabels LIKE '%Sunglasses%') +\n                        (allLabels LIKE '%Shorts%') +\n                        (allLabels LIKE '%Dress%') +\n                        (allLabels LIKE '%Swimwear%') +\n                        (allLabels LIKE '%Tie%') +\n                        (allLabels LIKE '%Sari%') +\n                        (allLabels LIKE '%Tuxedo%') +\n                        (allLabels LIKE '%Cap%') +\n                        (allLabels LIKE '%Hat%') +\n                        (allLabels LIKE '%Scarf%') +\n                        (allLabels LIKE '%Jacket%') +\n                        (allLabels LIKE '%Jewellery%') +\n                        (allLabels LIKE '%Outwear%') +\n                        (allLabels LIKE '%Blazer%') +\n                        (allLabels LIKE '%Tattoo%') +\n                        (allLabels LIKE '%Jeans%') +\n                        (allLabels LIKE '%Gown%')\n                    ) >= 1\n                )\n            )\n            "
                query.append(sql1.trimIndent())
            }
            StoryHelper.appendLabelFilter(query, labelList)
            query.append(" ORDER BY createTime DESC")
            val query2 = RawQuery(query.toString())
            val list: MutableList<StoryContent> = itemHelper.getAlbumDao(context).getListBetweenTimeByRaw(query2)
            return list
        }
        // Type 0 and every value other than 1 take the parent query, which applies labelMode
        // through buildSignatureQuery instead of the inline person condition.
        return super.loadListBetweenTime(itemHelper, context, bean, uid)
    }
}
