package app.story2

import app.db.RawQuery
import app.story.image.FeedSource
import app.story.image.StoryStrategy
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.PictureSignature
import feed.FeedItem
import java.util.Calendar

/**
 * SQL pieces for the story rules that select rows of picture_signature by an object key and a
 * list of labels, and the month key the rules group photos by.
 *
 * appendObjectCountFilter and appendLabelFilter add to a query text that the caller builds (the
 * callers hand a text buffer, so these pieces go in as text; a quote in a key or label is doubled).
 * buildSignatureQuery makes a whole query and binds its values as parameters.
 */
object StoryBuilder {

    /**
     * Adds the object condition in front of the time condition that the caller appends next, so
     * the piece ends with its own " AND ". Nothing is added when [objectKey] is empty. With a
     * [minCount] of 1 or less a row only needs [objectKey] in allObjects; above that the key
     * must occur at least [minCount] times there (e.g. two people in one photo).
     */
    @JvmStatic
    fun appendObjectCountFilter(minCount: Int, objectKey: String, sql: StringBuilder) {
        if (objectKey.isEmpty()) return
        val key = quote(objectKey)
        if (minCount <= 1) {
            sql.append("(allObjects LIKE '%' || ").append(key).append(" || '%') AND ")
        } else {
            sql.append("((LENGTH(allObjects) - LENGTH(REPLACE(allObjects, ")
                .append(key).append(", ''))) / LENGTH(").append(key).append(") >= ")
                .append(minCount).append(") AND ")
        }
    }

    /**
     * Adds " AND (...)" that keeps the rows whose allLabels contain at least one of [labels];
     * nothing when the list is empty. Matching follows the connection's LIKE case setting (the
     * callers turn case_sensitive_like on first).
     */
    @JvmStatic
    fun appendLabelFilter(sql: StringBuilder, labels: List<String>?) {
        if (labels.isNullOrEmpty()) return
        sql.append(" AND (")
        labels.forEachIndexed { index, label ->
            if (index > 0) sql.append(" OR ")
            sql.append("allLabels LIKE '%' || ").append(quote(label)).append(" || '%'")
        }
        sql.append(")")
    }

    /**
     * The rows taken from [begin] to [end] (both included) with a uid above [lastUid], that pass
     * the object condition of [objectKey]/[minCount] and carry one of [labels], newest first.
     * Every value is bound as a parameter.
     */
    @JvmStatic
    fun buildSignatureQuery(
        begin: Long,
        end: Long,
        lastUid: Long,
        objectKey: String?,
        minCount: Int,
        labels: List<String>?
    ): RawQuery {
        val sql = StringBuilder("SELECT * FROM picture_signature WHERE createTime >= ? AND createTime <= ? AND uid > ?")
        val args = arrayListOf<Any?>(begin, end, lastUid)
        if (!objectKey.isNullOrEmpty()) {
            if (minCount <= 1) {
                sql.append(" AND (allObjects LIKE '%' || ? || '%')")
                args.add(objectKey)
            } else {
                sql.append(" AND ((LENGTH(allObjects) - LENGTH(REPLACE(allObjects, ?, ''))) / LENGTH(?) >= ?)")
                args.add(objectKey)
                args.add(objectKey)
                args.add(minCount)
            }
        }
        if (!labels.isNullOrEmpty()) {
            sql.append(" AND (")
            labels.forEachIndexed { index, label ->
                if (index > 0) sql.append(" OR ")
                sql.append("allLabels LIKE '%' || ? || '%'")
                args.add(label)
            }
            sql.append(")")
        }
        sql.append(" ORDER BY createTime DESC")
        return RawQuery(sql.toString(), args.toTypedArray())
    }

    /**
     * The calendar month of [timeMillis] in the device's time zone, counted from January 1970
     * (January 1970 is 0, February 1971 is 13): photos of one month share the key.
     */
    @JvmStatic
    fun monthsSinceEpoch(timeMillis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        return (calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH)
    }

    /**
     * The story of [strategy] from the matches gathered so far in [list]: the matches are grouped
     * by [keyFn] (a day, a month...), the groups holding at least [size] pictures qualify, and the
     * largest of them (the first met on a tie) becomes the story, its pictures in time order. The
     * story's date is the local midnight of its first picture and it spans the first to the last
     * picture. No group qualifies: the empty story. [ratio] is the part of the feed read so far
     * (1 once it is all read); a group that qualifies is taken at once whatever it is.
     */
    @JvmStatic
    fun pickStory(
        strategy: StoryStrategy,
        list: List<PictureSignature>,
        size: Int,
        ratio: Float,
        keyFn: (PictureSignature) -> Any?
    ): ImageStory {
        val groups = LinkedHashMap<Any?, MutableList<PictureSignature>>()
        for (signature in list) {
            groups.getOrPut(keyFn(signature)) { ArrayList() }.add(signature)
        }
        var best: List<PictureSignature>? = null
        for (group in groups.values) {
            if (group.size >= size && group.size > (best?.size ?: 0)) best = group
        }
        if (best == null || best.isEmpty()) return ImageStory.createEmpty()
        val pictures = best.sortedWith(ImageStory.TimeComparator())
        val day = Calendar.getInstance()
        day.timeInMillis = pictures[0].createTime
        day[Calendar.HOUR_OF_DAY] = 0
        day[Calendar.MINUTE] = 0
        day[Calendar.SECOND] = 0
        day[Calendar.MILLISECOND] = 0
        val story = ImageStory.create(strategy.getType(), strategy.getId(), day.timeInMillis, pictures)
        if (story.isValid) story.setBetweenTime(pictures.first().createTime, pictures.last().createTime)
        return story
    }

    /**
     * The feed items as picture signatures, in the same order: path and time of each item, and
     * its labels (a label read as a bare name gets the full score 1); an item with a location
     * keeps it in extraInfo as "lng:lat", for setLocationFromFeeds.
     */
    @JvmStatic
    fun toSignatures(feeds: List<FeedItem>): ArrayList<PictureSignature> {
        val signatures = ArrayList<PictureSignature>(feeds.size)
        for (item in feeds) {
            val labels = item.allLabels.orEmpty().mapNotNull {
                when (it) {
                    is PictureAttribute -> it
                    is String -> if (it.isEmpty()) null else PictureAttribute(it, 1f)
                    else -> null
                }
            }
            signatures.add(
                PictureSignature(
                    uid = 0L,
                    mediumId = 0L,
                    mediumPath = item.fullPath,
                    createTime = item.dateTaken,
                    allLabels = labels,
                    extraInfo = if (item.hasLocation) "${item.lngValue}:${item.latValue}" else ""
                )
            )
        }
        return signatures
    }

    /**
     * The pictures without their near-duplicates, in their given (time) order: a picture is
     * dropped when it shows the same file as one kept, or when it was taken within
     * [SIMILAR_WINDOW_MS] of the last kept picture with the same labels (a burst of shots of one
     * scene).
     */
    @JvmStatic
    fun removeSimilarFeeds(signatures: List<PictureSignature>): ArrayList<PictureSignature> {
        val kept = ArrayList<PictureSignature>(signatures.size)
        val paths = HashSet<String>()
        var last: PictureSignature? = null
        for (signature in signatures) {
            if (!paths.add(signature.mediumPath)) continue
            val previous = last
            if (previous != null &&
                Math.abs(signature.createTime - previous.createTime) < SIMILAR_WINDOW_MS &&
                signature.allLabels.map { it.name }.toSet() == previous.allLabels.map { it.name }.toSet()
            ) continue
            kept.add(signature)
            last = signature
        }
        return kept
    }

    /**
     * The story of [source] made of [signatures] in time order, dated at the local midnight of the
     * first of them; fewer than [minCount] pictures give the empty story.
     */
    @JvmStatic
    fun createStory(source: FeedSource, signatures: List<PictureSignature>, minCount: Int): ImageStory {
        if (signatures.isEmpty() || signatures.size < minCount) return ImageStory.createEmpty()
        val pictures = signatures.sortedWith(ImageStory.TimeComparator())
        val day = Calendar.getInstance()
        day.timeInMillis = pictures[0].createTime
        day[Calendar.HOUR_OF_DAY] = 0
        day[Calendar.MINUTE] = 0
        day[Calendar.SECOND] = 0
        day[Calendar.MILLISECOND] = 0
        return ImageStory.create(source.getType(), source.getId(), day.timeInMillis, pictures)
    }

    /**
     * Gives [story] the location of the first of [signatures] that has one (the "lng:lat" that
     * toSignatures keeps in extraInfo), so that its season follows the hemisphere it was taken in.
     * No picture with a location leaves the story as it is.
     */
    @JvmStatic
    fun setLocationFromFeeds(story: ImageStory, signatures: List<PictureSignature>) {
        for (signature in signatures) {
            val match = LOCATION.matchEntire(signature.extraInfo) ?: continue
            story.setLngAndLatValue(match.groupValues[1].toFloat(), match.groupValues[2].toFloat())
            return
        }
    }

    /** Shots of the same labels taken this close together count as one (ms). */
    private const val SIMILAR_WINDOW_MS = 3000L

    private val LOCATION = Regex("(-?\\d+(?:\\.\\d+)?(?:E-?\\d+)?):(-?\\d+(?:\\.\\d+)?(?:E-?\\d+)?)")

    /** [text] as an SQL string literal. */
    private fun quote(text: String): String = "'" + text.replace("'", "''") + "'"
}
