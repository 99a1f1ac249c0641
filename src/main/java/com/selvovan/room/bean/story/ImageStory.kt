/*
 * Defines a Room row for a story built from a set of pictures, plus the helpers that build, copy,
 * print and sort it. The companion's create() takes picture signatures, splits the story id into
 * two category digits, collects the media paths and merges the labels. The instance methods read
 * and append tagged entries in the comma-separated extra text. CREATE_TABLE and
 * CREATE_INDEX_FOR_STORY_ID repeat the schema that the annotations declare, so a column change has
 * to be made in both places.
 */
package com.selvovan.room.bean.story

import android.util.Log
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.cache.CacheKey
import app.intent.PathUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The storyId index here has the same name and column as CREATE_INDEX_FOR_STORY_ID, which follows
 * Room's index_<table>_<column> naming.
 */
@Entity(
    tableName = ImageStory.IMAGE_LABEL_TABLE_NAME,
    indices = [Index("storyId")]
)
/**
 * The extra column holds comma-separated entries such as "lng:lat", "start:end", "scene:x" and
 * "fromUser:n". The setters only append, so after two setScene calls the getters still return the
 * first value.
 */
@Keep
class ImageStory(
    @PrimaryKey(autoGenerate = true)
    var id: Long,

    val storyId: Int,
    var createTime: Long,

    val matchDate: Long,
    val priority: Int,
    val primaryCategory: Int,
    val secondaryCategory: Int,

    var title: String,
    var subTitle: String? = null,

    @TypeConverters(ListConverter::class)
    var materialList: MutableList<String>,
    @TypeConverters(ListConverter::class)
    var playList: MutableList<String>,
    var musicKey: String,

    var cover: String,
    var recommendStatus: Int, // 0->initial 1->ready 2->read
    var recommendedDate: Long,
    var generation: Int,
    @ColumnInfo(name = "isFavorite")
    var isFavorite: Int,
    @ColumnInfo(defaultValue = "0")
    var favoriteTime: Long = 0,
    var filterName: String = "",
    var titleLocation: Int,

    @TypeConverters(ListConverter::class)
    var allLabels: List<PictureAttribute>? = null,
    var extra : String
) : Serializable {

    /**
     * Joins the two category digits into a single number: primaryCategory 3 with secondaryCategory
     * 2 gives 32.
     */
    val exactCategory
        get() = primaryCategory * 10 + secondaryCategory

    /**
     * createEmpty() uses storyId 0, so a story made by it is not valid.
     */
    val isValid: Boolean
        get() = storyId != EMPTY_STORY_ID

    /**
     * Writes the floats with their default string form. getLngAndLat later needs a dot with digits
     * on both sides of each number.
     */
    fun setLngAndLatValue(lng: Float,lat: Float){
        if(extra.isNullOrEmpty()){
            extra = "$lng:$lat"
        } else {
            extra += ",$lng:$lat"
        }
    }

    /**
     * The value goes in without escaping, so a comma in scene would end the entry early when
     * getScene reads it back.
     */
    fun setScene(scene : String){
        if(extra.isNullOrEmpty()){
            extra = "$PREFIX_SCENE$scene"
        } else {
            extra += ",$PREFIX_SCENE$scene"
        }
    }

    /**
     * Reads up to the next comma after the first "scene:" tag and returns it in lowercase. Returns
     * "" when there is no tag.
     */
    fun getScene() : String {
        val regex = Regex("$PREFIX_SCENE([^,]+)").find(extra)
        return regex?.groupValues?.get(1)?.lowercase(Locale.ENGLISH) ?: ""
    }

    fun getLngAndLat() : Pair<Float,Float> {
        // Takes the first signed decimal pair, for example "116.4:39.9" gives (116.4, 39.9).
        // Entries from setBetweenTime, "scene:" and "fromUser:" have no dots, so they are not
        // matched. Returns (0, 0) when no pair is found.
        val regex = Regex("(-?\\d+\\.\\d+):(-?\\d+\\.\\d+)").find(extra)
        return regex?.destructured?.let {
            (lng:String,lat:String) -> lng.toFloat() to lat.toFloat()
        } ?: Pair(0f,0f)
    }

    /**
     * Writes a digits:digits entry that getBetweenTime finds by its whole-entry match.
     */
    fun setBetweenTime(start :Long,end : Long){
        if(extra.isNullOrEmpty()){
            extra = "$start:$end"
        } else {
            extra += ",$start:$end"
        }
    }

    fun getBetweenTime() : Pair<Long,Long> {
        // Matches the first whole entry of digits, a colon, then digits, as added by
        // setBetweenTime. A "fromUser:" or "scene:" entry is not matched because no
        // digits come before its colon. A lng:lat pair is not matched because its dots
        // break the digit runs within the entry.
        val regex = Regex("(?:^|,)(\\d+):(\\d+)(?=,|$)").find(extra)
        // Returns (0, 0) when no entry matches, for example when extra is empty.
        return regex?.destructured?.let {
            (start:String,end:String) -> start.toLong() to end.toLong()
        } ?: Pair(0L,0L)
    }

    /** The pair of getBetweenTime(), for callers that read it as a property. */
    val betweenTime: Pair<Long, Long>
        @JvmName("betweenTimePair") get() = getBetweenTime()

    /**
     * Joins start and end with a comma, so an entry "100:200" gives "100,200" and a missing entry
     * gives "0,0".
     */
    fun getBetweenTimeText() : String {
        val betweenTime = getBetweenTime()
        return "${betweenTime.first},${betweenTime.second}"
    }

    fun setTitleFromUser(userId : Int){
        if(extra.isNullOrEmpty()){
            extra = "$PREFIX_USER_ID$userId"
        } else {
            extra += ",$PREFIX_USER_ID$userId"
        }
    }

    /**
     * Returns the text after the first "fromUser:" tag as a lowercased string, not as an Int.
     * Returns "" when there is no tag.
     */
    fun getTitleFromUser() : String {
        val regex = Regex("$PREFIX_USER_ID([^,]+)").find(extra)
        return regex?.groupValues?.get(1)?.lowercase(Locale.ENGLISH) ?: ""
    }

    /**
     * Keeps only the signatures whose mediumPath is listed in materialList, then sorts them oldest
     * first by createTime. Paths in the list with no matching signature are left out.
     */
    fun filterSource(sourceList: List<PictureSignature>): List<PictureSignature> {
        return sourceList.filter { materialList.contains(it.mediumPath) }
            .sortedWith(TimeComparator())
    }

    /**
     * Copies materialList and playList into new lists, and passes each label through its copy().
     * This means edits to the clone's lists do not reach this story. The id is kept, so saving the
     * clone refers to the same row.
     */
    fun deepClone(): ImageStory {
        return ImageStory(
            id,
            storyId,
            createTime,
            matchDate,
            priority,
            primaryCategory,
            secondaryCategory,
            title,
            subTitle,
            ArrayList(materialList),
            ArrayList(playList),
            musicKey,
            cover,
            recommendStatus,
            recommendedDate,
            generation,
            isFavorite,
            favoriteTime,
            filterName,
            titleLocation,
            allLabels?.map { it.copy() }?.toList(),
            extra
        )
    }

    override fun toString(): String {
        // Uses the device's default locale and time zone, so the printed dates depend on the
        // device.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault())
        val createDate = format.format(createTime)
        val matchDay = format.format(matchDate)
        // A recommendedDate of 0 means no recommendation yet, and it prints as an empty field
        // rather than the epoch date.
        val recommendedDay = if (recommendedDate > 0L) {
            format.format(recommendedDate)
        } else {
            ""
        }
        return StringBuilder()
            .append("Story:")
            .append("(storyId=").append(storyId)
            .append(", priority=").append(priority)
            .append(", createDate = ").append(createDate)
            .append(",matchDay = ").append(matchDay)
            .append(",title='").append(title)
            .append("', subTitle='").append(subTitle)
            .append("', recommend=").append(recommendStatus)
            .append(",recommendedDay=").append(recommendedDay)
            .append(", generation=").append(generation)
            .append(")")
            .toString()
    }

    /**
     * Orders signatures by ascending createTime, so the earliest picture comes first.
     */
    class TimeComparator : Comparator<PictureSignature> {
        override fun compare(a: PictureSignature, b: PictureSignature): Int {
            return a.createTime.compareTo(b.createTime)
        }
    }

    /**
     * Builds the key from the cover path, the creation time and the filter name joined as text:
     * "a.jpg", 17 and "" give "a.jpg17". Changing any of the three gives a new key.
     */
    val key: CacheKey
        get() = CacheKey(cover + createTime + filterName)

    /**
     * Checks run in this order, so the first matching path type decides the value: the Medium
     * TYPE_ value of the cover (2 video, 4 gif, 8 raw, 16 svg, else 1 image).
     */
    val thumbnailType: Int
        get() = when {
            PathUtils.isVideo(cover) -> 2
            PathUtils.isGif(cover) -> 4
            PathUtils.isRawFile(cover) -> 8
            PathUtils.isSvgPath(cover) -> 16
            else -> 1
        }

    /**
     * Chooses the hemisphere from the stored latitude. With no coordinates the latitude reads as
     * 0, so the northern table applies. The month comes from the zero-based Calendar.MONTH plus
     * one, in the device's default time zone.
     */
    fun getSeason(): Int{
        val lat = getLngAndLat().second
        val dateInstance = Calendar.getInstance().apply { timeInMillis = matchDate }
        val month = dateInstance.get(Calendar.MONTH) + 1
        val dayOfMonth = dateInstance.get(Calendar.DAY_OF_MONTH)
        // The 21st of March, June, September and December starts the next season. For example, 20
        // June gives spring and 21 June gives summer.
        if(lat >= 0){ //北半球
            return when (month) {
                3 -> if (dayOfMonth >= 21) STORY_SEASON_SPRING else STORY_SEASON_WINTER
                in 4..5 -> STORY_SEASON_SPRING
                6 -> if (dayOfMonth >= 21) STORY_SEASON_SUMMER else STORY_SEASON_SPRING
                in 7..8 -> STORY_SEASON_SUMMER
                9 -> if (dayOfMonth >= 21) STORY_SEASON_AUTUMN else STORY_SEASON_SUMMER
                in 10..11 -> STORY_SEASON_AUTUMN
                12 -> if (dayOfMonth >= 21) STORY_SEASON_WINTER else STORY_SEASON_AUTUMN
                in 1..2 -> STORY_SEASON_WINTER
                else -> STORY_SEASON_UNKNOWN
            }
        } else { //南半球
            // Southern seasons are the northern ones shifted by half a year. For example, 25 June
            // with latitude -33.8 gives winter.
            return when (month) {
                3 -> if (dayOfMonth >= 21) STORY_SEASON_AUTUMN else STORY_SEASON_SUMMER
                in 4..5 -> STORY_SEASON_AUTUMN
                6 -> if (dayOfMonth >= 21) STORY_SEASON_WINTER else STORY_SEASON_AUTUMN
                in 7..8 -> STORY_SEASON_WINTER
                9 -> if (dayOfMonth >= 21) STORY_SEASON_SPRING else STORY_SEASON_WINTER
                in 10..11 -> STORY_SEASON_SPRING
                12 -> if (dayOfMonth >= 21) STORY_SEASON_SUMMER else STORY_SEASON_SPRING
                in 1..2 -> STORY_SEASON_SUMMER
                else -> STORY_SEASON_UNKNOWN
            }
        }
    }

    companion object {
        const val IMAGE_LABEL_TABLE_NAME = "image_story"

        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `$IMAGE_LABEL_TABLE_NAME` ("  +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`storyId` INTEGER NOT NULL, "+
                "`createTime` INTEGER NOT NULL, "+
                "`matchDate` INTEGER NOT NULL, "+
                "`title` TEXT NOT NULL, " +
                "`subTitle` TEXT, " +
                "`priority` INTEGER NOT NULL, " +
                "`primaryCategory` INTEGER NOT NULL, " +
                "`secondaryCategory` INTEGER NOT NULL, " +
                "`materialList` TEXT NOT NULL, "+
                "`playList` TEXT NOT NULL, "+
                "`musicKey` TEXT NOT NULL, "+
                "`cover` TEXT NOT NULL, "+
                "`recommendStatus` INTEGER NOT NULL, "+
                "`recommendedDate` INTEGER NOT NULL, "+
                "`generation` INTEGER NOT NULL, "+
                "`isFavorite` INTEGER NOT NULL, "+
                "`favoriteTime` INTEGER NOT NULL DEFAULT 0, "+
                "`filterName` TEXT NOT NULL, "+
                "`titleLocation` INTEGER NOT NULL, "+
                "`allLabels` TEXT, "+
                "`extra` TEXT NOT NULL"+
                ")"

        const val CREATE_INDEX_FOR_STORY_ID =
            "CREATE INDEX IF NOT EXISTS `index_${IMAGE_LABEL_TABLE_NAME}_storyId` ON `$IMAGE_LABEL_TABLE_NAME` (`storyId`)"

        const val EMPTY_STORY_ID = 0

        /**
         * Values for recommendStatus. create() always starts a story at RECOMMEND_STATUS_INITIAL.
         */
        const val RECOMMEND_STATUS_INITIAL = 0
        const val RECOMMEND_STATUS_READY = 1
        const val RECOMMEND_STATUS_READ = 2

        const val STORY_PRIORITY_P0 = 0
        const val STORY_PRIORITY_P1 = 1
        const val STORY_PRIORITY_P2 = 2

        const val STORY_TITLE_LOCATION_DEFAULT = 0
        const val STORY_TITLE_LOCATION_TOP_CENTER = 1
        const val STORY_TITLE_LOCATION_LEFT_CENTER = 2
        const val STORY_TITLE_LOCATION_LEFT_BOTTOM = 3
        const val STORY_TITLE_LOCATION_LEFT_TOP = 4

        const val STORY_SEASON_UNKNOWN = 0
        const val STORY_SEASON_SPRING = 1
        const val STORY_SEASON_SUMMER = 2
        const val STORY_SEASON_AUTUMN = 3
        const val STORY_SEASON_WINTER = 4

        private const val PREFIX_SCENE = "scene:"

        private const val PREFIX_USER_ID = "fromUser:"

        /**
         * Maps a titleLocation value to its text name. Any value outside 1 to 4, including
         * STORY_TITLE_LOCATION_DEFAULT, gives "default".
         */
        fun categoryName(titleLocation:Int): String{
            return when(titleLocation){
                STORY_TITLE_LOCATION_TOP_CENTER -> "top_center"
                STORY_TITLE_LOCATION_LEFT_CENTER -> "left_center"
                STORY_TITLE_LOCATION_LEFT_BOTTOM -> "left_bottom"
                STORY_TITLE_LOCATION_LEFT_TOP -> "left_top"
                else -> "default"
            }
        }

        /**
         * Storyid 0 makes the result invalid, and with no content the cover is "" and createTime
         * is 0.
         */
        fun createEmpty() = create(STORY_PRIORITY_P0,0,0L, emptyList(),false)

        fun create(
            priority: Int,
            storyId: Int,
            matchDate: Long,
            contentList: List<PictureSignature>,
            printLog: Boolean = false,
        ): ImageStory {
            // Ids of 1000 and above use thousands, smaller ids use hundreds. For 1234, primary is
            // 1234/1000 = 1 and secondary is 1234/100 % 10 = 2. For 321, they are 3 and 321/10 %
            // 10 = 2.
            val key = if (storyId >= 1000) 1000 else 100
            val level1Category = storyId / key
            val level2Category = storyId / (key / 10) % 10
            // createTime comes from the first signature as passed in, which is not sorted. With no
            // content it falls back to matchDate.
            val createTime = if (contentList.isEmpty()) {
                matchDate
            } else {
                contentList.first().createTime
            }
            val materialList = ArrayList<String>(10).apply {
                contentList.forEach { content -> add(content.mediumPath) }
            }
            val cover = if (contentList.isEmpty()) "" else contentList[0].mediumPath
            // Logging is skipped for non-positive ids. It is only done on request, because it
            // walks every signature's objects and labels.
            if (storyId > 0 && printLog) {
                StringBuilder().apply {
                    append(
                        "create story id = $storyId, " +
                                "content size = ${contentList.size}" +
                                ", Signatures:"
                    )
                    contentList.forEachIndexed { index, signature ->
                        val objList = signature.allObjects.filter { it.name.isNotEmpty() && it.score > 0}
                        val labelList = signature.allLabels.filter { it.name.isNotEmpty() && it.score > 0}
                        var size = 0
                        append("{")
                        // For each signature the log adds "{objects:[a|b];labels:[path  x|y];},",
                        // leaving out any part that has no named, scored items.
                        if (objList.isNotEmpty()) {
                            size++
                            append(
                                "objects:" + objList.joinToString(separator = "|", prefix = "[", postfix = "]") {
                                    it.name
                                } + ";"
                            )
                        }
                        if (labelList.isNotEmpty()) {
                            size++
                            append(
                                "labels:" + labelList.joinToString(
                                    separator = "|",
                                    prefix = "[" + signature.mediumPath + "  ",
                                    postfix = "]"
                                ) {
                                    it.name
                                } + ";"
                            )
                        } else if (size == 1) {
                            deleteCharAt(length - 1)
                        }
                        if (size > 0) {
                            append("},")
                        } else {
                            // With neither objects nor labels, this removes the "{" just added, so
                            // the signature leaves nothing in the log.
                            deleteCharAt(length - 1)
                        }
                    }
                    // A trailing ":" means no signature wrote anything, so "empty" is added.
                    // Otherwise the final "," is removed.
                    if (last() == ':') {
                        append("empty")
                    } else {
                        deleteCharAt(length - 1)
                    }
                    Log.e("ImageStory", toString())
                    val nameList = ArrayList<String>(10).apply {
                        contentList.forEach { content -> add(content.mediumPath) }
                    }
                    Log.e(
                        "ImageStory",
                        "create story id = $storyId, fileName = ${nameList.joinToString(",")}",
                    )
                }
            }
            val allLabels = mutableListOf<PictureAttribute>()
            contentList.forEach {
                allLabels.addAll(it.allLabels)
            }
            // Keeps one label per name, the one with the highest score. For example, "sky" 0.4 and
            // "sky" 0.9 become one "sky" 0.9. groupBy keeps the order in which names first appear.
            // The !! cannot fail because every group has at least one label.
            val labelList =
                allLabels.groupBy { it.name }.mapValues { it.value.maxByOrNull { label -> label.score }!! }
                    .values.toMutableList()

            // Id 0 together with autoGenerate lets Room assign the id on insert. playList starts
            // as its own copy of materialList.
            return ImageStory(
                0,
                storyId,
                createTime,
                matchDate,
                priority = priority,
                primaryCategory = level1Category,
                secondaryCategory = level2Category,
                title = "",
                materialList = materialList,
                playList = ArrayList(materialList),
                musicKey = "",
                cover = cover,
                recommendStatus = RECOMMEND_STATUS_INITIAL,
                recommendedDate = 0,
                generation = 1,
                isFavorite = 0,
                favoriteTime = 0,
                filterName = "",
                titleLocation = STORY_TITLE_LOCATION_DEFAULT,
                allLabels = labelList,
                extra = ""
            )
        }
    }
}
