package app.story6

import app.db.RawQuery
import app.story2.StoryBuilder

/**
 * The story queries' SQL pieces under the name the signature queries and scene loaders use; the
 * work is [StoryBuilder]'s.
 */
object StoryHelper {

    /** See [StoryBuilder.appendObjectCountFilter]: ends with " AND " when it adds anything. */
    @JvmStatic
    fun appendObjectCountFilter(labelMode: Int, objectKey: String, sql: StringBuilder) =
        StoryBuilder.appendObjectCountFilter(labelMode, objectKey, sql)

    /** See [StoryBuilder.appendLabelFilter]: " AND (allLabels LIKE ... OR ...)". */
    @JvmStatic
    fun appendLabelFilter(sql: StringBuilder, labels: List<String>?) =
        StoryBuilder.appendLabelFilter(sql, labels)

    /** See [StoryBuilder.buildSignatureQuery]; the values are bound as parameters. */
    @JvmStatic
    fun buildSignatureQuery(
        begin: Long,
        end: Long,
        uid: Long,
        objectKey: String?,
        labelMode: Int,
        labels: List<String>?
    ): RawQuery = StoryBuilder.buildSignatureQuery(begin, end, uid, objectKey, labelMode, labels)

    /** The month key of [timeMillis]; see [StoryBuilder.monthsSinceEpoch]. */
    @JvmStatic
    fun monthsSince(timeMillis: Long): Int = StoryBuilder.monthsSinceEpoch(timeMillis)
}
