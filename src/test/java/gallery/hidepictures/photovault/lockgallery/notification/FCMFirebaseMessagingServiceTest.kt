/*
 * Drives one story push from end to end. It stores a story in the Room database and sends the
 * broadcast Google Play services would send. It then waits for Firebase's receiver to start the
 * messaging-event service and runs that service by hand. Last, it reads the single posted
 * notification and checks that its content intent opens the story player with the stored story and
 * the push's subtitle. Both waits idle the main looper and poll up to 100 times, 50 ms apart,
 * because the receiver and the service post their work.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.ImageStoryBean
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A story push, delivered as Firebase Messaging delivers it, becomes a notification that opens the story. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FCMFirebaseMessagingServiceTest {

    @Test
    fun aStoryPushNotifiesWithItsStory() {
        // App.onCreate stops at a string whose id np.NPFog hides (README, "The start").
        runCatching { RuntimeEnvironment.getApplication() }
        // This context is read only after the lazy application has been created.
        val context = App.getAppContext()
        // Clearing the singleton means the next getInstance call builds the database afresh for
        // this test.
        GalleryDatabase.instance = null
        val story = ImageStory(id = 0L, storyId = 7, createTime = 1L, matchDate = 1L, priority = 0, primaryCategory = 0,
            secondaryCategory = 0, title = "Trip", materialList = mutableListOf("/s/a.jpg"), playList = mutableListOf("/s/a.jpg"),
            musicKey = "m", cover = "/s/a.jpg", recommendStatus = 1, recommendedDate = 0L, generation = 1, isFavorite = 0,
            titleLocation = 0, extra = "")
        var id = 0L
        // Room refuses queries on the main thread, so the insert runs on its own thread and join
        // waits for it. single() takes the one row id that was generated.
        val insert = Thread { id = GalleryDatabase.getInstance(context).storyDao().insertStories(listOf(story)).single() }
        insert.start()
        insert.join()
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java))

        // Google Play services broadcasts a high-priority push (flagged foreground) to Firebase's
        // receiver, which starts the app's messaging service through its MESSAGING_EVENT filter;
        // the service takes the push queued for it.
        val app = context as Application
        // key_id carries the stored row's id as text, and story_subtitle carries the text the test
        // expects back as subTitle. The message id is derived from the row id.
        context.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("google.message_id", "m-$id")
            .putExtra("channel_id", "G1Story")
            .putExtra("key_id", id.toString())
            .putExtra("story_subtitle", "Lisbon"))
        var start: Intent? = null
        // The loop idles up to 100 times, 50 ms apart (about five seconds), until Firebase's
        // receiver has asked for the messaging-event service.
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            start = shadowOf(app).allStartedServices.firstOrNull { it.action == "com.google.firebase.MESSAGING_EVENT" }
            if (start != null) break
            Thread.sleep(50)
        }
        // The system starts the service that the intent resolves to.
        assertEquals(FCMFirebaseMessagingService::class.java.name, context.packageManager.resolveService(start!!, 0)?.serviceInfo?.name)
        // The captured start intent is handed to a service that Robolectric builds. startCommand
        // passes flags 0 and start id 1.
        Robolectric.buildService(FCMFirebaseMessagingService::class.java, start).create().startCommand(0, 1)
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (posted.allNotifications.isNotEmpty()) break
            Thread.sleep(50)
        }

        // single() requires exactly one notification. savedIntent is the intent wrapped in its
        // PendingIntent.
        val open = shadowOf(posted.allNotifications.single().contentIntent).savedIntent
        assertEquals(StoryPlayerActivity::class.java.name, open.component?.className)
        // The story travels as a Serializable ImageStoryBean under "imageStoryKey".
        val shown = (open.getSerializableExtra("imageStoryKey") as ImageStoryBean).imageStory!!
        // A matching id shows the service loaded the row that key_id named.
        assertEquals(id, shown.id)
        assertEquals("Lisbon", shown.subTitle)
    }
}
