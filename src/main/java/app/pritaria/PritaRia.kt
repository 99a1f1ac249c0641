/*
 * Configures a date-grouped picture query whose id, label list, variant number and date format
 * depend on the constructor's variant, and passes threshold, groupId and label on to
 * DateGroupQuery. For variant 1, raw SQL against picture_signature replaces the superclass
 * lookups. queryGroups counts matching rows per local calendar day, and queryBetweenTime lists the
 * rows in one group's time range. Both keep only rows whose allLabels text holds objKey at least
 * limit times, and other variants defer both queries to the superclass.
 */
package app.pritaria

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import app.model.group.Bean
import app.timegroup.DateGroup
import com.selvovan.room.bean.story.StoryContent
import app.query.group.DateGroupQuery
import com.lanbetec.photo.component.artificial.story.QueryEnvironment as StoryDataSource
import app.database.access.StoryDataStore as DatabaseProvider

class PritaRia(
    threshold: Int,
    groupId: Int,
    val variant: Int,
    label: String,
) : DateGroupQuery(label, threshold, groupId) {
    
    override fun getId(): Int = when (variant) {
        0 -> 4416
        else -> 441
    }
    override fun labels(): List<String> = when (variant) {
        0 -> listOf("Dress", "Cap", "Blazer")
        else -> listOf("Car")
    }
    override fun variant(): Int = when (variant) {
        0 -> 1
        else -> 2
    }
    override fun dateFormat(): String = when (variant) {
        // Variant 0 uses a year-month pattern, while other variants keep the superclass format.
        0 -> "%Y-%m"
        else -> super.dateFormat()
    }
    
    /**
     * This entry takes the generic provider and Bean. Variant 1 casts both and routes to the
     * override below, and other variants go to the superclass version with the Bean cast to
     * DateGroup, which throws if it is not one.
     */
    fun queryBetweenTime(source: DatabaseProvider, context: Context, bean: Bean, minUid: Long): List<Any?> {
        return when (variant) {
            1 -> queryBetweenTime(source as StoryDataSource, context, bean as DateGroup, minUid)
            else -> super.queryBetweenTime(source, context, bean as DateGroup, minUid)
        }
    }
    
    override fun queryBetweenTime(source: StoryDataSource, context: Context, bean: DateGroup, minUid: Long): List<StoryContent> {
        when (variant) {
            1 -> {
                val provider = source as DatabaseProvider
                // Both ends of the group's time range are inclusive in the SQL below.
                val timeRange = bean.toTimeRange()
                val startDate = timeRange.first
                val endDate = timeRange.second
                val queryLabel = objKey
                
                val sql = StringBuilder()
                sql.append("SELECT * FROM picture_signature")
                
                sql.append(" WHERE createTime >= ${startDate}")
                sql.append(" AND createTime <= ${endDate}")
                sql.append(" AND uid > ${minUid} ")
                
                // keeps rows whose allLabels contains the label at least minCount times
                if (queryLabel.isNotEmpty()) {
                    // Example: with objKey Car and allLabels Car,Car,Bus, the lengths 11 and 5
                    // give (11 - 5) / 3 = 2, so the row passes when limit is 2 or less. SQLite's
                    // integer division drops any partial match.
                    sql.append(" AND (LENGTH(allLabels) - LENGTH(REPLACE(allLabels, '${queryLabel}', ''))) / LENGTH('${queryLabel}') >= ${limit}")
                }
                
                sql.append(" ORDER BY createTime DESC")
                
                val sqSql = sql.toString()
                val odLabel = SimpleSQLiteQuery(sqSql)
                
                val albumDao = provider.getAlbumDao(context)
                return albumDao.getListBetweenTimeByRaw(odLabel)
            }
            else -> return super.queryBetweenTime(source, context, bean, minUid)
        }
    }
    
    override fun queryGroups(source: DatabaseProvider, context: Context, minUid: Long): List<DateGroup> {
        when (variant) {
            1 -> {
                // Case-sensitive LIKE is switched on for the connection before grouping, and the
                // ?. call skips execute when executeQuery returns null.
                source.executeQuery(context, "PRAGMA case_sensitive_like = true;")?.execute()
                
                val currentTime = System.currentTimeMillis()
                val queryLabel = objKey
                
                val sql = StringBuilder()
                // createTime holds milliseconds, so it is divided by 1000 before strftime turns it
                // into a local-time day string that serves as the group key, with num counting the
                // rows per day.
                sql.append("SELECT strftime('%Y-%m-%d', createTime / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num ")
                sql.append(" FROM picture_signature WHERE ")
                
                // With an empty objKey, the label test and its AND are left out, so the WHERE
                // clause starts directly at the time filter.
                if (queryLabel.isNotEmpty()) {
                    sql.append("(LENGTH(allLabels) - LENGTH(REPLACE(allLabels, '${queryLabel}', ''))) / LENGTH('${queryLabel}') >= ${limit}")
                    sql.append(" AND ")
                }
                
                // Rows whose createTime is at or after the current clock time are excluded.
                sql.append("createTime < ${currentTime} AND uid > ${minUid} ")
                sql.append(" GROUP BY date_group ORDER BY createTime DESC")
                
                val sqSql = sql.toString()
                val odLabel = SimpleSQLiteQuery(sqSql)
                
                val albumDao = source.getAlbumDao(context)
                return albumDao.getGroupByRaw(odLabel)
            }
            else -> return super.queryGroups(source, context, minUid)
        }
    }
    
}
