package com.lanbetec.photo.component.artificial.story

import android.content.Context
import android.os.Build
import com.lanbetec.photo.component.artificial.story.process.processor.ProcessorDetectStatus
import android.os.MessageQueue
import android.util.Log
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.dispatch4.ImageStoryDao
import com.lanbetec.photo.component.artificial.story.work.PictureStoryWorker
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import z4.ProcessCallback
import java.util.Calendar

/**
 * Entry point of the picture story feature: the debug switches and log helpers shared by the
 * story pipeline, the day arithmetic its pools use, the state the detector and the processors
 * share while a round runs, and the story reads of the screens (through the image_story DAO).
 */
object PictureStoryManager {

    private const val TAG = "PictureStory"
    private const val WORK_NAME = "picture_story_work"
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    @JvmField
    val instance: PictureStoryManager = this

    /** The one debug switch; the other debug names read it. */
    @JvmField
    @Volatile
    var loggingEnabled: Boolean = false

    /** Set once the object detector model failed to come (the detector then stays off). */
    @Volatile
    var running: Boolean = false

    /** Set while, or after, a detect round could not go on; processors stop waiting on it. */
    @Volatile
    var inProgress: Boolean = false

    /** When set, no more stories are handed out as recommendations. */
    @Volatile
    var stopRecommend: Boolean = false

    /** Test mode makes each worker run log and treat every threshold as reached. */
    @Volatile
    var testMode: Boolean = false
        private set

    /** Receives a message and its level whenever a processor declines to run. */
    @JvmField
    var blackListListener: ((String, Int) -> Unit)? = null

    /** Callbacks waiting for the next detect round; the worker takes the newest one. */
    @JvmField
    val pendingWork1: MutableList<ProcessCallback> = java.util.Collections.synchronizedList(ArrayList())

    /** Device models on which the on-device detector is known to fail. */
    @JvmField
    val blackListModels: MutableSet<String> = HashSet()

    // ---- logging ----

    @JvmStatic
    fun logMessage(tag: String, message: String) {
        if (loggingEnabled) Log.e(tag, message)
    }

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        if (loggingEnabled) Log.d(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        if (loggingEnabled) Log.i(tag, message)
    }

    /** The message is built only when logging is on. */
    fun log(tag: String, message: () -> String) {
        if (loggingEnabled) Log.i(tag, message())
    }

    fun logLazy(tag: String, message: () -> String) {
        if (loggingEnabled) Log.e(tag, message())
    }

    @JvmStatic
    fun logException(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun debugPrint(tag: String, value: Any?) {
        if (loggingEnabled) Log.e(tag, value.toString())
    }

    fun enterTestMode() {
        testMode = true
        loggingEnabled = true
    }

    // ---- state shared by the pipeline ----

    /** True once enough newly detected pictures came in to make a new round of stories worth it. */
    fun isNewMediaThresholdReached(threshold: Int): Boolean =
        testMode || ProcessorDetectStatus.isGenerationIterate(threshold)

    fun isInBlackList(): Boolean {
        val model = Build.MODEL ?: return false
        return blackListModels.any { it.equals(model, ignoreCase = true) }
    }

    // ---- days ----

    @JvmStatic
    fun getStartOfDay(calendar: Calendar): Long {
        val c = calendar.clone() as Calendar
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    @JvmStatic
    fun getTodayStartMillis(): Long = getStartOfDay(Calendar.getInstance())

    /** The start of this calendar day one year back (29 February falls on 28 February). */
    @JvmStatic
    fun getLastYearSameDayStartMillis(calendar: Calendar): Long {
        val c = calendar.clone() as Calendar
        c.add(Calendar.YEAR, -1)
        return getStartOfDay(c)
    }

    /**
     * The start of the calendar day of [calendar] in every earlier year from the year of [since]
     * on, newest first; days before [since] itself are left out.
     */
    @JvmStatic
    fun getSameDayTimestampsSince(calendar: Calendar, since: Long): List<Long> {
        val sinceDayStart = getStartOfDay(Calendar.getInstance().apply { timeInMillis = since })
        val result = ArrayList<Long>()
        val c = calendar.clone() as Calendar
        while (true) {
            c.add(Calendar.YEAR, -1)
            val dayStart = getStartOfDay(c)
            if (dayStart < sinceDayStart) break
            result.add(dayStart)
        }
        return result
    }

    /** The days that share the calendar day of [time], from its year up to last year. */
    @JvmStatic
    fun getMatchDateRange(calendar: Calendar, time: Long): List<Long> {
        val result = ArrayList<Long>()
        val c = Calendar.getInstance().apply { timeInMillis = time }
        val lastYear = calendar.get(Calendar.YEAR) - 1
        while (c.get(Calendar.YEAR) <= lastYear) {
            result.add(getStartOfDay(c))
            c.add(Calendar.YEAR, 1)
        }
        return result
    }

    // ---- stories ----

    private fun storyDao(context: Context): ImageStoryDao =
        ImageStoryDao(GalleryDatabase.getInstance(context.applicationContext))

    suspend fun getAllStories(context: Context): List<ImageStory> = withContext(Dispatchers.IO) {
        storyDao(context).getStories()
    }

    suspend fun getStoryById(context: Context, id: Int): ImageStory? = withContext(Dispatchers.IO) {
        storyDao(context).getStoryByIntId(id)
    }

    suspend fun getFavoriteStories(context: Context): List<ImageStory> = withContext(Dispatchers.IO) {
        storyDao(context).getFavoriteStories()
    }

    /** Every story that was ever recommended (ready or read). */
    suspend fun getAllRecommendStories(context: Context): List<ImageStory> = withContext(Dispatchers.IO) {
        if (stopRecommend) emptyList() else storyDao(context).getRecommendedStories()
    }

    /** The stories recommended for today. */
    suspend fun getAllReadyRecommendStories(context: Context): List<ImageStory> = withContext(Dispatchers.IO) {
        if (stopRecommend) emptyList()
        else storyDao(context).getRecommendedStoriesOn(getTodayStartMillis(), emptyList())
    }

    /** The stories recommended on earlier days. */
    suspend fun getRecommendStoriesBeforeDay(context: Context): List<ImageStory> = withContext(Dispatchers.IO) {
        val todayStart = getTodayStartMillis()
        if (stopRecommend) emptyList()
        else storyDao(context).getRecommendedStories().filter { it.recommendedDate < todayStart }
    }

    /**
     * Starts the story worker once the main thread goes idle, so the work never competes with the
     * first frames of a screen. It runs once: queueIdle returns false.
     */
    class StoryWorkScheduler(
        private val context: Context,
        private val input: Data = Data.EMPTY,
    ) : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            try {
                val request = OneTimeWorkRequest.Builder(PictureStoryWorker::class.java)
                    .setInputData(input)
                    .build()
                WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
            } catch (e: Exception) {
                logException("schedule story work failed", e)
            }
            return false
        }
    }
}
