package gallery.hidepictures.photovault.lockgallery.zl.utils

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Environment
import android.os.StatFs
import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A due reminder is posted only when notifications are allowed, and opens its screen with its type and plans. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationHelperTest {

    @Test
    fun theStorageReminderIsPostedOnlyWithPermissionAndCarriesItsPlan() {
        // App.onCreate stops at a string whose id np.NPFog hides (README, "The start"); App.instance
        // is set by then, which the helper reads.
        runCatching { RuntimeEnvironment.getApplication() }
        val context = NotificationHelper.context
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun show() = NotificationHelper.showNotification(
            NotificationPlan.PLAN_D, NotificationPlan.PLAN_E, NotificationType.MEMORY, CleanResultActivity::class.java)

        show()
        assertEquals(0, posted.allNotifications.size)

        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        show()
        val notification = posted.allNotifications.single()
        // Plan D posts a plain notification whose title is the reminder's own text: the clean
        // title with the free space.
        val free = StatFs(Environment.getDataDirectory().absolutePath).run { blockSizeLong * availableBlocksLong }
        assertEquals(context.getString(R.string.notif_clean_clean_title, SizeFormatter.format(free)),
            notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(CleanResultActivity::class.java.name, intent.component?.className)
        assertEquals(true, intent.getBooleanExtra("PARAM_FROM_NOTIFICATION", false))
        assertEquals("memory", intent.getStringExtra("PARAM_NOTIFICATION_TYPE"))
        assertEquals("d", intent.getStringExtra("PARAM_NOTIFICATION_ABT"))
        assertEquals("e", intent.getStringExtra("PARAM_NOTIFICATION_ABT_FOR_S"))
    }
}
