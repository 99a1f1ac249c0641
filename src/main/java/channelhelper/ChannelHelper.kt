package channelhelper

import android.app.NotificationChannel

/**
 * Builds the story notification channel ("G1Story"); StoryNotifier posts its notifications under
 * that id.
 */
object ChannelHelper {
    @JvmStatic
    fun createChannel(importance: Int, name: String): NotificationChannel =
        NotificationChannel("G1Story", name, importance)
}
