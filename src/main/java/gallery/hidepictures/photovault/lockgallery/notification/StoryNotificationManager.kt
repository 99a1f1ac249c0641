/*
 * Schedules story push notifications through a remote push endpoint. pushMessaging checks the
 * network and the preference gates, then launches on the main-thread scope under the isPushing
 * guard. That launch loads the ready recommended stories, keeps up to three with recommendStatus 1
 * and passes them to getRecommendStoryMain. buildJson waits for the token from awaitToken, pairs
 * the stories with send times 3, 8 and 15 days out from getNotifyTime, and wraps the payload
 * through buildCommonJson, which encrypts it on the IO dispatcher and adds the version and
 * package. cancelMessaging posts a token-only payload built the same way, and the builders signal
 * failure by returning an empty string.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import appcontext.AppContextHolder
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryTitleManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import com.ga.editor.basecommon.baseUtil.NetworkUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import prefs.PreferenceStore
import app.cache.util.ColorResolver
import time.toTime
import gallery.hidepictures.photovault.lockgallery.notification.FcmTokenHelper.awaitToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Story推送通知
object StoryNotificationManager {

    /**
     * MainScope pairs the main dispatcher with a SupervisorJob, so one failed push launch does not
     * cancel the scope for later launches.
     */
    val scope: CoroutineScope = MainScope()

    /**
     * Read once, when the object is first touched; Android's JSONObject.put drops a key whose
     * value is null, so a null versionName leaves "version" out of the envelope.
     */
    private val versionName: String? = App.AppUtils.getAppContext().packageManager.getPackageInfo(App.AppUtils.getAppContext().packageName, 0).versionName

    /**
     * Nullable; buildCommonJson returns an empty string when it is null.
     */
    private val packageName: String? = App.AppUtils.getAppContext().packageName

    /**
     * Resolved once at object initialisation, so a later language change does not update
     * channelName.
     */
    private val appName = ColorResolver.getString(R.string.google_app_name)

    val channelName: String get() = appName

    /**
     * Set and cleared only inside pushMessaging's launches, where it keeps a second push from
     * starting while one is still running.
     */
    var isPushing = false

    /**
     * Expects at least one story: an empty list passes the token check and then throws on index 0.
     * With fewer than three stories the first one fills the gaps, so a single story yields three
     * entries with the same story_id at 3, 8 and 15 days.
     */
    suspend fun buildJson(firstStories: List<ImageStory>, isTest: Boolean): String {
        // A null token becomes an empty string and ends the build before any story is read.
        val token = (awaitToken() as String?).orEmpty()
        if (token.isEmpty()) {
            return ""
        }
        val defaultStory = firstStories[0]
        // 多张图，取2,3张
        val first = defaultStory
        val second = if (firstStories.size >= 2) firstStories[1] else defaultStory
        val third = if (firstStories.size >= 3) firstStories[2] else defaultStory
        val firstTitle = StoryTitleManager.getStoryTitle(first)
        val firstSubTitle = StoryTitleManager.resolveSubTitle(first)
        val secondTitle = StoryTitleManager.getStoryTitle(second)
        val secondSubTitle = StoryTitleManager.resolveSubTitle(second)
        val thirdTitle = StoryTitleManager.getStoryTitle(third)
        val thirdTitleSubTitle = StoryTitleManager.resolveSubTitle(third)
        val array = JSONArray().apply {
            put(JSONObject().apply {
                put("story_id", first.storyId) //storyId
                put("key_id", first.id)
                put("story_title", firstTitle)   //热点Story的文案标题
                put("story_subtitle", firstSubTitle)     //热点Story的文案副标题
                put("channel_id", "G1Story")
                // pushtime and story_delay_day must carry the same day count; in the test modes
                // getNotifyTime gives special offsets only for 3, 8 and 15.
                put("pushtime", getNotifyTime(3, isTest))
                put("story_delay_day", 3)
            })
            put(JSONObject().apply {
                put("story_id", second.storyId) //storyId
                put("key_id", second.id)
                put("story_title", secondTitle)   //热点Story的文案标题
                put("story_subtitle", secondSubTitle)     //热点Story的文案副标题
                put("channel_id", "G1Story")
                put("pushtime", getNotifyTime(8, isTest))
                put("story_delay_day", 8)
            })
            put(JSONObject().apply {
                put("story_id", third.storyId) //storyId
                put("key_id", third.id)
                put("story_title", thirdTitle)   //热点Story的文案标题
                put("story_subtitle", thirdTitleSubTitle)     //热点Story的文案副标题
                put("channel_id", "G1Story")
                put("pushtime", getNotifyTime(15, isTest))
                put("story_delay_day", 15)
            })
        }

        // The token travels inside the payload that is encrypted, next to the story array.
        val dataJson = JSONObject().apply {
            put("data", array)
            put("token", token)
        }.toString()
        Logger2.log("198版本 推送延迟消息dataJson: $dataJson")
        return buildCommonJson(dataJson)
    }

    suspend fun buildCommonJson(dataJson: String): String {
        // A non-null local shadows the property for the rest of the method.
        val packageName = this.packageName ?: return ""

        // Encryption runs on the IO dispatcher, so callers on the main scope are not blocked.
        val dataStr = withContext(Dispatchers.IO) {
            encryptData(dataJson)
        }
        // encryptData gives an empty string when the cipher fails; that is a failure too.
        if (dataStr.isEmpty()) return ""

        // Only "data" is encrypted; the mode, version and package fields stay readable in the
        // outer object.
        val buildCommonJson = JSONObject().apply {
            put("modetype", "1")
            put("version", versionName)
            put("pkg", packageName)
            put("data", dataStr)
        }.toString()

        Logger2.log("198版本 buildCommonJson: $buildCommonJson")
        return buildCommonJson
    }

    /**
     * Returns true only for a 2xx status. An empty cancel payload returns false without sending
     * anything, and an IOException from the call is not caught here.
     */
    suspend fun cancelMessaging(): Boolean {
        val dataJson = buildCancelJson()
        if (dataJson.isEmpty()) {
            return false
        }
        val body = dataJson.toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://push-api.example/fcmbull/closemsg")
            .post(body)
            .addHeader("Content-Type", "application/json")
            .build()
        Logger2.log("198版本 取消推送的链接是: " + "https://push-api.example/fcmbull/closemsg")
        return execute(request, returnBody = true)
    }

    // 在IO线程执行请求
    private suspend fun execute(request: Request, returnBody: Boolean): Boolean = withContext(Dispatchers.IO) {
        // A new client is built for each call; use closes the response, and only the status code
        // is read.
        OkHttpClient().newCall(request).execute().use { response ->
            response.isSuccessful
        }
    }

    /**
     * Same token gate and envelope as buildJson, but the payload holds only the token.
     */
    suspend fun buildCancelJson(): String {
        val token = (awaitToken() as String?).orEmpty()
        if (token.isEmpty()) {
            return ""
        }
        val dataJson: String = JSONObject().apply {
            put("token", token)
        }.toString()
        Logger2.log("198版本 取消之前的推送dataJson 包含token: $dataJson")
        return buildCommonJson(dataJson)
    }

    /**
     * isTest is passed on as immediately, and getRecommendStoryMain is called on the main
     * dispatcher. If no story has status 1, nothing further happens.
     */
    suspend fun getRecommendStory(isTest: Boolean) {
        val result = PictureStoryManager.getAllReadyRecommendStories(App.AppUtils.getAppContext())

        val finalList = result.filter {
            it.recommendStatus == 1
        }
        if (finalList.isEmpty()) {
            return
        }
        // 最多取前3张
        val first = if (finalList.size >= 3) finalList.subList(0, 3) else finalList
        withContext(Dispatchers.Main) {
            getRecommendStoryMain(recommendStory = first, immediately = isTest)
        }
    }


    /**
     * Works in three modes: isTest gives offsets of 2, 5 and 8 seconds; the test switcher gives 30
     * seconds, 5 minutes and 10 minutes; otherwise the time is anchored to the time of day stored
     * as the notification grant time. In both test modes, any other day value gives now plus 60
     * seconds.
     */
    fun getNotifyTime(day: Int, isTest: Boolean): Long {
        if (isTest) {
            return if (day == 3) {
                val time = System.currentTimeMillis() + 2_000
                Logger2.log("198版本 2s后发送通知的时间是: ${formatTime(time)}")
                time
            } else if (day == 8) {
                val time = System.currentTimeMillis() + 5_000
                Logger2.log("198版本 5后发送通知的时间是: ${formatTime(time)}")
                time
            } else if (day == 15) {
                val time = System.currentTimeMillis() + 8_000

                Logger2.log("198版本 8s后发送通知的时间是: ${formatTime(time)}")
                time
            } else {
                System.currentTimeMillis() + 60_000
            }
        } else {
            if (PreferenceStore.getBoolean("story_notify_test_switcher", false)) {
                return if (day == 3) {
                    val time = System.currentTimeMillis() + 30_000
                    Logger2.log("198版本 30s后发送通知的时间是: ${formatTime(time)}")
                    time
                } else if (day == 8) {
                    val time = System.currentTimeMillis() + 300_000
                    Logger2.log("198版本 5min后发送通知的时间是: ${formatTime(time)}")
                    time
                } else if (day == 15) {
                    val time = System.currentTimeMillis() + 600_000

                    Logger2.log("198版本 10min后发送通知的时间是: ${formatTime(time)}")
                    time
                } else {
                    System.currentTimeMillis() + 60_000
                }
            }
            // A value of 0 counts as unset: the first call stores the current time, so every later
            // schedule reuses that time of day.
            var grantTime: Long = PreferenceStore.getLong("notification_grant_time")
            if (grantTime == 0L) {
                grantTime = System.currentTimeMillis()
                PreferenceStore.putLong(grantTime, "notification_grant_time")
            }
            if (day == 3) {
                // The locale only affects the log line below.
                val locale = try {
                    LanguageUtils.getLocale(AppContextHolder.get())
                } catch (e: Exception) {
                    Locale.ENGLISH
                }
                val formatDate = SimpleDateFormat("yyyy-MM-dd,H:mm ", locale).format(Date(grantTime))
                Logger2.log("198版本 getNotifyTime grantTime: $formatDate")
            }

            // Only the hour and minute of the grant time are used; its date is ignored.
            val hour = Calendar.getInstance().apply { timeInMillis = grantTime }.get(Calendar.HOUR_OF_DAY)
            val minute = Calendar.getInstance().apply { timeInMillis = grantTime }.get(Calendar.MINUTE)

            val currentTime = System.currentTimeMillis()
            val currentCalendar = Calendar.getInstance().apply {
                timeInMillis = currentTime
            }
            val currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = currentCalendar.get(Calendar.MINUTE)

            // 当前时间比notification_grant_time大
            val nextDayTime: Long
            // With a grant time of 14:20 and the current time 16:00, the next slot is tomorrow at
            // 14:20. At 09:00 it is today at 14:20. An equal minute counts as passed, so it moves
            // to the next day.
            if (currentHour > hour || (currentHour == hour && currentMinute >= minute)) {
                val nextCalendar = Calendar.getInstance().apply {   //取得明天的日历对象
                    timeInMillis = currentTime
                    add(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                }
                // Adding delayMillis back to currentTime just gives nextCalendar's time; seconds
                // and milliseconds carry over from now because only the hour and minute are set.
                val delayMillis = nextCalendar.timeInMillis - currentTime
                nextDayTime = currentTime + delayMillis
            } else {
                // 没有超过notification_grant_time，就当天
                val nextCalendar = Calendar.getInstance().apply {
                    timeInMillis = currentTime
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                }
                val delayMillis = nextCalendar.timeInMillis - currentTime
                nextDayTime = currentTime + delayMillis
            }
            // Adds day times a fixed 24 hours. From 16:00 with a grant time of 14:20 and day 8,
            // this gives 14:20 nine days later.
            var pushTime = nextDayTime + 86400000L * day   //取得未来第day天的时间戳


            // 早于8时或晚于22时则修正为10:00，晚于22时的顺延到第二天
            val isNextDay = Calendar.getInstance().apply { timeInMillis = pushTime }.get(Calendar.HOUR_OF_DAY) >= 22

            var pushHour = Calendar.getInstance().apply { timeInMillis = pushTime }.get(Calendar.HOUR_OF_DAY)
            var pushMinute = Calendar.getInstance().apply { timeInMillis = pushTime }.get(Calendar.MINUTE)

            // Between 8:00 and 21:59 the minute is rounded down to :00 or :30, so 14:20 becomes
            // 14:00 and 14:45 becomes 14:30. Any other hour becomes 10:00.
            if (pushHour < 22 && pushHour >= 8) {
                if (pushMinute >= 30) {
                    pushMinute = 30
                } else {
                    pushMinute = 0
                }
            } else {
                pushHour = 10
                pushMinute = 0
            }
            // Times from 8:00 to 8:29 snap to 8:00 and then move here to 10:00; 8:40 stays at
            // 8:30.
            if (pushHour == 8 && pushMinute == 0) {
                pushHour = 10
                pushMinute = 0
            }
            // Seconds and milliseconds of pushTime are kept as they were.
            val warpTime = Calendar.getInstance().apply {
                timeInMillis = pushTime
                set(Calendar.HOUR_OF_DAY, pushHour)
                set(Calendar.MINUTE, pushMinute)
            }
            // A computed 23:10 becomes 10:00 on the same date plus one day, so the push is at
            // 10:00 next morning. A computed 03:00 becomes 10:00 on the same day, with no extra
            // day.
            pushTime = warpTime.timeInMillis + (if (isNextDay) 86400000L else 0) // 需要顺延时加上一天

            // The logged value is warpTime, so it does not include the extra day added for times
            // at 22:00 or later.
            if (day == 3) {
                Logger2.log("198版本 3天后发送时间: ${warpTime.timeInMillis.toTime()}")
            }
            if (day == 8) {
                Logger2.log("198版本 8天后发送时间: ${warpTime.timeInMillis.toTime()}")
            }
            if (day == 15) {
                Logger2.log("198版本 15天后发送时间: ${warpTime.timeInMillis.toTime()}")
            }
            return pushTime
        }
    }

    /**
     * Used only by the test-mode logs and formats with the default locale.
     */
    private fun formatTime(time: Long): String {
        val formatDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
        return formatDate
    }

    /**
     * JvmStatic lets Java callers call it on the class, without going through the INSTANCE field.
     */
    @JvmStatic
    fun pushMessaging(isTest: Boolean) {
        // Without a connection nothing is launched and isPushing is left untouched.
        val hasInternet = NetworkUtils.isConnected(App.AppUtils.getAppContext())
        if (!hasInternet) {
            return
        }

        // Catches exceptions that escape a launch, such as one rethrown from getRecommendStory
        // after the finally block has cleared isPushing, and logs them.
        val handler = CoroutineExceptionHandler { _, ex ->
            ErrorLogger.log(ex)
        }
        // The test path skips both preference gates below.
        if (isTest) {
            scope.launch(handler) {
                // This check and set run on the main-thread scope, so two launches can't both pass
                // the check between suspensions. The flag is reset even if getRecommendStory
                // throws.
                if (isPushing) {
                    return@launch
                }
                isPushing = true
                try {
                    getRecommendStory(isTest)
                } finally {
                    isPushing = false
                }
            }
        } else {
            // config_show_story defaults to true; a stored false stops the push, and a stored true
            // for story_additional_send_notify also stops it.
            val needPush = PreferenceStore.getBoolean("config_show_story", true)
            if (!needPush) {
                return
            }
            if (PreferenceStore.getBoolean("story_additional_send_notify", false)) {
                return
            }
            // Same guarded launch as the test path, with isTest false, so getNotifyTime uses the
            // grant-time schedule unless the test switcher is on.
            scope.launch(handler) {
                if (isPushing) {
                    return@launch
                }
                isPushing = true
                try {
                    getRecommendStory(isTest)
                } finally {
                    isPushing = false
                }
            }
        }
    }
}
