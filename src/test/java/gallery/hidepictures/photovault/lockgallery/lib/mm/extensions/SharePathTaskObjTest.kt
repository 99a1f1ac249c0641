/*
 * Checks that sharing several paths starts a chooser that wraps one ACTION_SEND_MULTIPLE intent.
 * Its streams are content uris under the app's provider authority, in the order of the paths, with
 * read permission granted. The test registers a target activity for images, runs the task once and
 * reads the chooser from the activity's started-activity queue.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Sharing several files: each goes out as a uri of the app's FileProvider in one chooser. */
@RunWith(RobolectricTestRunner::class)
class SharePathTaskObjTest {

    @Test
    fun sharesEveryFileThroughTheAppsFileProvider() {
        // setup() takes the activity through create, start and resume, so it is a live screen that
        // can start the chooser.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // mkdirs creates the nested DCIM/Trips folder first, so the two files written next are
        // real files on external storage.
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM/Trips").apply { mkdirs() }
        val paths = arrayListOf(File(dir, "a.jpg").apply { writeText("a") }.path, File(dir, "b.jpg").apply { writeText("b") }.path)
        val target = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.target"; name = "Target" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*"), target)

        SharePathTaskObj(paths, activity, activity.packageName).invoke()

        // The started activity is the chooser, and the share intent itself travels inside it as
        // EXTRA_INTENT.
        @Suppress("DEPRECATION")
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uris = shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        // lastPathSegment is the file name at the end of each uri, for example "a.jpg", so this
        // checks both the files and their order.
        assertEquals(listOf("a.jpg", "b.jpg"), uris.map { it.lastPathSegment })
        // toSet collapses the two authorities, so both uris must carry the single authority
        // "<package>.provider".
        assertEquals(setOf("${activity.packageName}.provider"), uris.map { it.authority }.toSet())
        // The flag lets the receiving app read the uris it is given.
        assertTrue(shared.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
