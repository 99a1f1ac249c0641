/*
 * Handles incoming push messages, acting only on data payloads whose channel_id is "G1Story". For
 * those it logs the payload and a delivery event, then stops if the config_show_story preference
 * is off. Otherwise a coroutine moves to the IO dispatcher, checks that stories exist, and parses
 * key_id. Missing title and subtitle fall back to the date one year back, formatted in the app
 * locale. It loads the story row by that id and hands it to StoryNotifier with a title. New tokens
 * are only logged.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import ads.loader.AdHelper
import android.text.TextUtils
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryTitleManager
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle.AppContextHolder
import app.util.compat.Logger2
import app.player.PlayerBundleHelper
import prefs.PreferenceStore
import app.stats.AppSession

class FCMFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The token is only written to the log, not stored or sent anywhere.
     */
    override fun onNewToken(token: String) {
        Logger2.validateMessage("New FCM token: $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        val channelId = data["channel_id"]

        // Any other channel value, or a payload with no channel_id key, falls through and nothing
        // happens.
        if (channelId == "G1Story") {
            val keyValuesList = mutableListOf<String>()
            // For example, channel_id=G1Story and key_id=5 give the lines "channel_id : G1Story"
            // and "key_id : 5", in the map's iteration order.
            for ((key, value) in data) {
                keyValuesList.add("$key : $value")
            }
            val content = keyValuesList.joinToString("\n")
            Logger2.validateContent("198版本 接收到FCM消息: $content")

            AppSession.getApp()
            // The delivery event is sent before the preference check, so it is counted even when
            // story notifications are switched off.
            AdHelper.logSimpleEvent(
                AppSession.getApp(),
                "story_notice",
                "action",
                "notice_story_deliver"
            )

            AppSession.getApp()
            val aDayBefore = data["story_delay_day"]
            // An unset preference reads as true, so notifications stay enabled by default.
            if (!PreferenceStore.getBoolean("config_show_story", true)) {
                return
            }

            val exceptionHandler = FcmExceptionHandler(CoroutineExceptionHandler.Key)
            // The database and story queries run on the IO dispatcher, not on the main thread that
            // launches the coroutine.
            MainScope().launch(exceptionHandler) {
                withContext(Dispatchers.IO) {
                    val context = App.getAppContext()
                    val allStories = PictureStoryManager.getAllStories(context)
                    // With no stories on the device, no notification is shown and no show event is
                    // logged.
                    if (allStories.isEmpty()) {
                        return@withContext
                    }

                    val storyId = data["story_id"]?.toIntOrNull() ?: -1L
                    // A missing or non-numeric key_id becomes -1, which the check below rejects.
                    val id = data["key_id"]?.toLongOrNull() ?: -1L
                    // Without story_title, the fallback is today's date minus one year, in "MMM d,
                    // yyyy" pattern with the app locale's month name.
                    val storyTitle = data["story_title"] ?: run {
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.YEAR, -1)
                        val stTime = calendar.time
                        SimpleDateFormat(
                            "MMM d, yyyy",
                            getAppLocale()
                        ).format(stTime)
                    }
                    val storySubTitle = data["story_subtitle"] ?: run {
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.YEAR, -1)
                        val stTime = calendar.time
                        SimpleDateFormat(
                            "MMM d, yyyy",
                            getAppLocale()
                        ).format(stTime)
                    }
                    Logger2.validateContent("198版本 接收到FCM消息，storyId: $storyId, id: $id, storyTitle: $storyTitle, storySubTitle: $storySubTitle")

                    // Only a non-negative key_id gets past here, so the show event below is logged
                    // just for usable ids.
                    if (id < 0) {
                        return@withContext
                    }

                    PlayerBundleHelper.logAndFlush(
                        "story_notice",
                        "action",
                        "notice_story_show",
                        "SendGA: story_notice -> notice_story_show"
                    )

                    // 从数据库查询Story图片数据
                    val story = GalleryDatabase.getInstance(App.getAppContext())
                        .storyDao().getStoryById(id)
                    // When no row matches the id, the one-year-back date string is passed as the
                    // title.
                    if (story == null) {
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.YEAR, -1)
                        val stTime = calendar.time
                        val date = SimpleDateFormat(
                            "MMM d, yyyy",
                            getAppLocale()
                        ).format(stTime)
                        StoryNotifier.showStoryNotification(story, date)
                    } else {
                        // The stored title is replaced by the StoryTitleManager value, not by the
                        // payload's story_title.
                        val title = StoryTitleManager.getStoryTitle(story)
                        story.title = title
                        // An empty subtitle, or the literal text "null", falls back to the freshly
                        // set title.
                        story.subTitle =
                            if (TextUtils.isEmpty(storySubTitle) || storySubTitle == "null") {
                                story.title
                            } else {
                                storySubTitle
                            }
                        // The payload title, or its date fallback, goes to the notifier separately
                        // from story.title.
                        StoryNotifier.showStoryNotification(story, storyTitle)
                    }
                }
            }
        }
    }
}

// Uses the app's language setting, falling back to English when it can't be resolved.
private fun getAppLocale(): Locale {
    val application = AppContextHolder.getApplication()
    return try {
        LanguageUtils.getLocale(application)
    } catch (e: Exception) {
        Locale.ENGLISH
    }
}
