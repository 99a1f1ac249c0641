package gallery.hidepictures.photovault.lockgallery.biz.story

import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import prefs.Prefs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Small helpers of the story (memories) screens: event keys of story themes, day arithmetic for
 * the recommended date, ordering of a story's media, and the themed stories picked for today.
 */
object StoryUtils {
    private const val THEMED_LIST_KEY = "story_themed_list"
    private const val THEMED_DAY_KEY = "story_themed_list_day"

    /** The story id as event text; a minus sign, not allowed in event names, becomes "_". */
    @JvmStatic
    fun formatNumberKey(storyId: Int): String = storyId.toString().replace('-', '_')

    /** True when [time] is on the current calendar day. */
    @JvmStatic
    fun isToday(time: Long): Boolean = getDayRelation(time, System.currentTimeMillis()) == 0

    /**
     * Calendar days from the day of [time] to the day of [now]: 0 the same day, 1 the next day,
     * negative when [time] is later.
     */
    @JvmStatic
    fun getDayRelation(time: Long, now: Long): Int {
        val start = startOfDay(time)
        val end = startOfDay(now)
        return Math.round((end - start).toDouble() / DAY_MS).toInt()
    }

    private const val DAY_MS = 24L * 60 * 60 * 1000

    private fun startOfDay(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 12)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Noon keeps a daylight saving shift from moving the day.
        return calendar.timeInMillis
    }

    /**
     * The strings of [items] in the order they have in [order]; strings that [order] lacks follow
     * at the end in their own order.
     */
    @JvmStatic
    fun sortStringsByOrder(order: List<String>, items: List<String>): MutableList<String> {
        val index = HashMap<String, Int>(order.size)
        order.forEachIndexed { i, s -> index.putIfAbsent(s, i) }
        return items.sortedBy { index[it] ?: Int.MAX_VALUE }.toMutableList()
    }

    /** The media of [media] in the order of their paths in [paths]; the rest follow at the end. */
    @JvmStatic
    fun sortMediaByPathOrder(paths: List<String>, media: List<Medium>): List<Medium> {
        val index = HashMap<String, Int>(paths.size)
        paths.forEachIndexed { i, s -> index.putIfAbsent(s, i) }
        return media.sortedBy { index[it.path] ?: Int.MAX_VALUE }
    }

    /**
     * The themed stories picked earlier today: their ids are saved comma-separated under
     * "story_themed_list" with the day under "story_themed_list_day". Another day, or nothing
     * saved, gives an empty list, so that a new pick is made.
     */
    @JvmStatic
    suspend fun loadThemedStories(): List<ImageStory> {
        val day: String = Prefs.get("", THEMED_DAY_KEY)
        if (day != formatDayKey(System.currentTimeMillis())) return emptyList()
        val ids: String = Prefs.get("", THEMED_LIST_KEY)
        if (ids.isEmpty()) return emptyList()
        val context = App.getAppContext()
        val stories = PictureStoryManager.getAllStories(context)
        val wanted = ids.split(',').mapNotNull { it.trim().toLongOrNull() }
        val byId = stories.associateBy { it.id }
        return wanted.mapNotNull { byId[it] }
    }
}

/** The day of [time] as saved with the themed story pick, e.g. "20261214". */
fun formatDayKey(time: Long): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(time))

/** True when this time in milliseconds is on the current calendar day. */
fun Long.isToday(): Boolean = StoryUtils.isToday(this)
