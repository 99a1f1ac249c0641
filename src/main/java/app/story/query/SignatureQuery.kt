/*
 * Base for story queries over picture signatures, built from an object key, a label mode and a
 * label list that each subclass supplies. It fetches stored content for one DateGroup's time range
 * and hands begin, end, uid, objectKey, labelMode and the labels to the shared query builder.
 */
package app.story.query

import android.content.Context
import app.story6.StoryHelper
import app.timegroup.DateGroup
import app.database.access.StoryDataStore
import app.db.RawQuery
import com.selvovan.room.bean.story.StoryContent
import com.lanbetec.photo.component.artificial.story.QueryEnvironment

abstract class SignatureQuery<T : DateGroup>(objectKey: String, labelMode: Int, value: Int) :
    QueryBase<T>(value) {
    val objectKey: String
    val labelMode: Int

    init {
        this.objectKey = objectKey
        this.labelMode = labelMode
    }

    override fun getDefaultMode(): Int {
        return 0
    }
    
    abstract fun getLabelList(): List<String>

    override fun loadListBetweenTime(
        helper: QueryEnvironment,
        context: Context,
        bean: T,
        uid: Long
    ): MutableList<StoryContent> {
        helper as StoryDataStore
        val time = bean.toTimeRange()
        val begin: Long = time.first
        val end: Long = time.second
        // Turns on case-sensitive LIKE before the query runs; the !! throws if executeQuery
        // returns null.
        helper.executeQuery(context, "PRAGMA case_sensitive_like = true;")!!.execute()
        val labelList: List<String> = getLabelList()
        val query: RawQuery = StoryHelper.buildSignatureQuery(begin, end, uid, this.objectKey, this.labelMode, labelList)
        val list: MutableList<StoryContent> = helper.getAlbumDao(context).getListBetweenTimeByRaw(query)
        return list
    }
    
    /**
     * Subclasses may override this strftime pattern for date buckets; the default buckets by
     * calendar day.
     */
    open fun getDateFormat(): String {
        return "%Y-%m-%d"
    }

}
