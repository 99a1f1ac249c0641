/*
 * Selects picture_signature rows by an objKey match or by counts of body-part and clothing labels,
 * then either counts them per local day or lists them within a group's time range. queryGroups
 * produces the day buckets and queryBetweenTime fetches the rows for one group. Both limit results
 * to uid above lastUid and to labels(). Both methods are final, so subclasses vary only objKey,
 * limit and labels; dateFormat() is not read here because the day pattern is fixed in the SQL.
 */
package app.query.group

import android.content.Context
import app.timegroup.DateGroup
import app.story2.StoryBuilder
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photo.component.artificial.story.QueryEnvironment as StoryDataSource
import app.database.access.StoryDataStore as DatabaseProvider
import app.db.SignatureQuery

/**
 * 场景标签查询
 */
abstract class SceneLabelQuery(objKey: String, limit: Int, sceneType: Int) :
    BaseLabelQuery<DateGroup>(objKey, limit, sceneType) {
    /**
     * Rows are grouped by local calendar day, and that pattern is hard-coded instead of taken from
     * dateFormat().
     */
    final override fun queryGroups(
        dataSource: DatabaseProvider,
        context: Context,
        lastUid: Long,
    ): List<DateGroup> {
        dataSource.executeQuery(context, "PRAGMA case_sensitive_like = true;")
            ?.execute()
        val currentTime = System.currentTimeMillis()
        val labels = labels()
        // 不要忘记设置格式为看得出的时间
        val rawQuery = buildString {
            append(
                "SELECT strftime('%Y-%m-%d', createTime / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num  FROM picture_signature WHERE "
            )
            // With an empty objKey, the whole person block and its trailing AND are skipped, so
            // WHERE is followed directly by the time and uid conditions.
            if (objKey.isNotEmpty()) {
                // objKey is wrapped in '%' by || concatenation, so it matches anywhere in
                // allObjects. Each LIKE evaluates to 1 or 0 in SQLite, so adding them counts how
                // many listed substrings appear in allLabels. Example: Hair plus Smile sums to 2
                // and passes condition 2; Hand with Jacket gives 1 and 1 and passes condition 3;
                // Hand alone passes neither. Matching is by substring, so '%Hat%' counts any label
                // text containing Hat.
                append(
                    """
            (
                -- 条件1: objKey 匹配
                (allObjects LIKE '%' || '$objKey' || '%')
                OR
                -- 条件2: 人体部位至少两个
                (
                    ( (allLabels LIKE '%Hair%') +
                      (allLabels LIKE '%Mouth%') +
                      (allLabels LIKE '%Ear%') +
                      (allLabels LIKE '%Foot%') +
                      (allLabels LIKE '%Toe%') +
                      (allLabels LIKE '%Muscle%') +
                      (allLabels LIKE '%Skin%') +
                      (allLabels LIKE '%Hand%') +
                      (allLabels LIKE '%Eyelash%') +
                      (allLabels LIKE '%Beard%') +
                      (allLabels LIKE '%Moustache%') +
                      (allLabels LIKE '%Smile%') +
                      (allLabels LIKE '%Laugh%')
                    ) >= 2
                )
                OR
                -- 条件3: 人体部位=1 且 服饰/配饰>=1
                (
                    (
                        ( (allLabels LIKE '%Hair%') +
                          (allLabels LIKE '%Mouth%') +
                          (allLabels LIKE '%Ear%') +
                          (allLabels LIKE '%Foot%') +
                          (allLabels LIKE '%Toe%') +
                          (allLabels LIKE '%Muscle%') +
                          (allLabels LIKE '%Skin%') +
                          (allLabels LIKE '%Hand%') +
                          (allLabels LIKE '%Eyelash%') +
                          (allLabels LIKE '%Beard%') +
                          (allLabels LIKE '%Moustache%') +
                          (allLabels LIKE '%Smile%') +
                          (allLabels LIKE '%Laugh%')
                        ) = 1
                    )
                    AND
                    (
                        (allLabels LIKE '%Tights%') +
                        (allLabels LIKE '%Sunglasses%') +
                        (allLabels LIKE '%Shorts%') +
                        (allLabels LIKE '%Dress%') +
                        (allLabels LIKE '%Swimwear%') +
                        (allLabels LIKE '%Tie%') +
                        (allLabels LIKE '%Sari%') +
                        (allLabels LIKE '%Tuxedo%') +
                        (allLabels LIKE '%Cap%') +
                        (allLabels LIKE '%Hat%') +
                        (allLabels LIKE '%Scarf%') +
                        (allLabels LIKE '%Jacket%') +
                        (allLabels LIKE '%Jewellery%') +
                        (allLabels LIKE '%Outwear%') +
                        (allLabels LIKE '%Blazer%') +
                        (allLabels LIKE '%Tattoo%') +
                        (allLabels LIKE '%Jeans%') +
                        (allLabels LIKE '%Gown%')
                    ) >= 1
                )
            )
                        """.trimIndent()
                )
                // Joins the person block to the time condition, and is written only when that
                // block is.
                append(" AND ")
            }
            // uid > lastUid lets the caller continue from the last row it saw; currentTime drops
            // rows stamped in the future.
            append("createTime < $currentTime AND uid > $lastUid ")
            // appendLabelFilter writes into the same builder, after the uid condition and before
            // GROUP BY.
            StoryBuilder.appendLabelFilter(this, labels)
            append(" GROUP BY date_group ORDER BY createTime DESC")
        }
        // The DAO runs the SQL exactly as built, and nothing is filtered afterwards.
        val verifyData = dataSource.getAlbumDao(context).getGroupByRaw(SignatureQuery(rawQuery))
        return verifyData
    }

    /**
     * Lists the rows inside a group's range, newest first, applying the same person block and
     * label filter as queryGroups.
     */
    final override fun queryBetweenTime(
        dataSource: StoryDataSource,
        context: Context,
        bean: DateGroup,
        lastUid: Long,
    ): List<StoryContent> {
        // The cast throws ClassCastException if dataSource is not a DatabaseProvider.
        val db = dataSource as DatabaseProvider
        val (startTime, endTime) = bean.toTimeRange()
        // LIKE 匹配区分大小写
        db.executeQuery(context, "PRAGMA case_sensitive_like = true;")
            ?.execute()
        val labels = labels()
        val rawQuery = buildString {
            append("SELECT * FROM picture_signature")
            append(" WHERE createTime >= $startTime AND createTime <= $endTime AND uid > $lastUid ")
            // Here the block opens with its own AND, since the time and uid conditions always come
            // before it.
            if (objKey.isNotEmpty()) {
                append(
                    """
            AND (
                -- 条件1: objKey 匹配
                (allObjects LIKE '%' || '$objKey' || '%')
                OR
                -- 条件2: 人体部位至少两个
                (
                    ( (allLabels LIKE '%Hair%') +
                      (allLabels LIKE '%Mouth%') +
                      (allLabels LIKE '%Ear%') +
                      (allLabels LIKE '%Foot%') +
                      (allLabels LIKE '%Toe%') +
                      (allLabels LIKE '%Muscle%') +
                      (allLabels LIKE '%Skin%') +
                      (allLabels LIKE '%Hand%') +
                      (allLabels LIKE '%Eyelash%') +
                      (allLabels LIKE '%Beard%') +
                      (allLabels LIKE '%Moustache%') +
                      (allLabels LIKE '%Smile%') +
                      (allLabels LIKE '%Laugh%')
                    ) >= 2
                )
                OR
                -- 条件3: 人体部位=1 且 服饰/配饰>=1
                (
                    (
                        ( (allLabels LIKE '%Hair%') +
                          (allLabels LIKE '%Mouth%') +
                          (allLabels LIKE '%Ear%') +
                          (allLabels LIKE '%Foot%') +
                          (allLabels LIKE '%Toe%') +
                          (allLabels LIKE '%Muscle%') +
                          (allLabels LIKE '%Skin%') +
                          (allLabels LIKE '%Hand%') +
                          (allLabels LIKE '%Eyelash%') +
                          (allLabels LIKE '%Beard%') +
                          (allLabels LIKE '%Moustache%') +
                          (allLabels LIKE '%Smile%') +
                          (allLabels LIKE '%Laugh%')
                        ) = 1
                    )
                    AND
                    (
                        (allLabels LIKE '%Tights%') +
                        (allLabels LIKE '%Sunglasses%') +
                        (allLabels LIKE '%Shorts%') +
                        (allLabels LIKE '%Dress%') +
                        (allLabels LIKE '%Swimwear%') +
                        (allLabels LIKE '%Tie%') +
                        (allLabels LIKE '%Sari%') +
                        (allLabels LIKE '%Tuxedo%') +
                        (allLabels LIKE '%Cap%') +
                        (allLabels LIKE '%Hat%') +
                        (allLabels LIKE '%Scarf%') +
                        (allLabels LIKE '%Jacket%') +
                        (allLabels LIKE '%Jewellery%') +
                        (allLabels LIKE '%Outwear%') +
                        (allLabels LIKE '%Blazer%') +
                        (allLabels LIKE '%Tattoo%') +
                        (allLabels LIKE '%Jeans%') +
                        (allLabels LIKE '%Gown%')
                    ) >= 1
                )
            )
                        """.trimIndent()
                )
            }
            StoryBuilder.appendLabelFilter(this, labels)
            // Newest rows come first; unlike queryGroups, there is no current-time bound, only the
            // group's range.
            append(" ORDER BY createTime DESC")
        }
        return db.getAlbumDao(context).getListBetweenTimeByRaw(
            SignatureQuery(rawQuery)
        )
    }
}
