package gallery.hidepictures.photovault.lockgallery.zl.receivers

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.admin.DeviceAdminReceiver
import android.content.Intent
import android.net.Uri
import android.os.Looper
import extensions.getPrefs
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.notification.GalleryNotifier
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment

/** The manifest's receivers take the broadcasts the system sends them, and do their jobs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReceiversTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("the receiver's job did not finish")
    }

    @Test
    fun aMountedCardIsStoredAndTheListsAreRefreshed() {
        // App.onCreate stops at a string whose id np.NPFog hides (README, "The start"); its
        // receivers are registered from the manifest before that.
        runCatching { RuntimeEnvironment.getApplication() }
        val context = App.getAppContext()
        // A removable card: the app's files directory on it marks its root as a second volume.
        val card = File(RuntimeEnvironment.getTempDirectory().create("storage").toFile(), "1A2B-3C4D")
        ShadowEnvironment.setExternalStoragePublicDirectory(card.toPath())
        context.getPrefs().setTreeUri("")
        val refresh = GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            MediaDataProvider.flow.first { it == RefreshDataEvent(124) }
        }

        // The system's intent carries the card's file uri, which the manifest's filter takes.
        // Robolectric registers manifest receivers by their actions alone, so the intent is sent
        // to the receiver that the package manager resolves it to.
        val mounted = Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(card))
        val receiver = context.packageManager.queryBroadcastReceivers(mounted, 0).single().activityInfo.name
        assertEquals(SDCardReceiver::class.java.name, receiver)
        context.sendBroadcast(mounted.setClassName(context, receiver))
        waitFor { refresh.isCompleted }

        assertEquals(card.path, context.getPrefs().treeUri)
    }

    @Test
    fun theEnergyReminderPostsItsNotification() {
        runCatching { RuntimeEnvironment.getApplication() }
        val context = GalleryNotifier.context
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.cancelAll()
        val posted = shadowOf(manager)

        App.getAppContext().sendBroadcast(Intent("gallery.hidepictures.photovault.lockgallery.zl.reminder.positive.energy"))
        shadowOf(Looper.getMainLooper()).idle()

        // Each of its three texts goes out under id 10 and opens the main screen.
        val notification = posted.getNotification(10)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun theSystemEnablingTheAdminTurnsTheProtectionOn() {
        runCatching { RuntimeEnvironment.getApplication() }
        DeviceManagerReceiver.status = DeviceManagerReceiver.STATUS_UNKNOWN

        App.getAppContext().sendBroadcast(Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED))
        shadowOf(Looper.getMainLooper()).idle()
        val status = DeviceManagerReceiver.status
        DeviceManagerReceiver.status = DeviceManagerReceiver.STATUS_UNKNOWN

        assertEquals(DeviceManagerReceiver.STATUS_ENABLED, status)
    }
}
