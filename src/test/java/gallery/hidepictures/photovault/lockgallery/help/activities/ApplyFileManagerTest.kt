/*
 * Drives the all-files access screen in Robolectric. screen() starts it the way the welcome
 * screen's start listener does, access() sets the MANAGE_EXTERNAL_STORAGE app-op for this app, and
 * back() presses back and drains the main looper. The first test checks that back without access
 * shows the why dialog, that the text link moves the screen to its second stage, and that back
 * then, or once access is granted, opens the main screen and finishes. The second checks that
 * ManagerOpenActivity opens the main screen once, whether the grant is seen by its poll or on the
 * result from system settings.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityApplyFileManagerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogWhyApplyFileManagerBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeStartClickListener
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog
import gallery.hidepictures.photovault.lockgallery.zl.ZLMainActivity
import gallery.hidepictures.photovault.lockgallery.zl.activities.ManagerOpenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest
import java.io.File
import java.time.Duration

/** The all-files access screen as the welcome screen opens it; its layout and the why dialog's are hidden (np.NPFog). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [JunkCleanManagerTest.AnyTextResources::class, ApplyFileManagerTest.PlainScreen::class, ApplyFileManagerTest.PlainWhy::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ApplyFileManagerTest {

    /**
     * Robolectric routes the binding's static inflate here, so the screen gets a root layout plus
     * a button, text and image views built in code, passed in the constructor's order.
     */
    @Implements(ActivityApplyFileManagerBinding::class)
    class PlainScreen {
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater): ActivityApplyFileManagerBinding = inflater.context.let { c ->
                ActivityApplyFileManagerBinding(RelativeLayout(c), Button(c), TextView(c), ImageView(c), ImageView(c), RelativeLayout(c), TextView(c))
            }
        }
    }

    /**
     * Same for the why dialog: a linear root, a button, an image and six separate text views.
     */
    @Implements(DialogWhyApplyFileManagerBinding::class)
    class PlainWhy {
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DialogWhyApplyFileManagerBinding = inflater.context.let { c ->
                val text = { TypeFaceTextView(c, null) }
                DialogWhyApplyFileManagerBinding(LinearLayout(c), TypeFaceButton(c, null), ImageView(c), text(), text(), text(), text(), text(), text())
            }
        }
    }

    /** The screen as the welcome screen's start opens it without all-files access. */
    private fun screen(): ApplyFileManagerActivity {
        // The welcome screen's signature checks stay; its start button's listener is run by hand.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).get()
        // onClick(null) runs the start action directly; the assert below reads the intent it
        // recorded.
        WelcomeStartClickListener(welcome).onClick(null)
        val intent: Intent = shadowOf(welcome).nextStartedActivity
        assertEquals(ApplyFileManagerActivity::class.java.name, intent.component?.className)
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views and back dispatcher are live.
        return Robolectric.buildActivity(ApplyFileManagerActivity::class.java, intent).setup().get()
    }

    /**
     * Sets the app-op for this uid and package that the all-files access check reads; MODE_ERRORED
     * denies it and MODE_ALLOWED grants it.
     */
    private fun access(mode: Int) = App.instance.getSystemService(AppOpsManager::class.java)!!
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), App.instance.packageName, mode)

    private fun back(screen: ApplyFileManagerActivity) {
        screen.onBackPressedDispatcher.onBackPressed()
        // Runs whatever the back handler posted, such as showing the dialog, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertOpensMain(screen: ApplyFileManagerActivity) {
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backWithoutAccessExplainsAndTheWhyLinkLeadsOn() {
        runCatching { RuntimeEnvironment.getApplication() }
        // Environment.isExternalStorageManager reads the first storage volume.
        ShadowEnvironment.addExternalDir(File(App.instance.cacheDir, "storage").path)
        access(AppOpsManager.MODE_ERRORED)
        val screen = screen()

        back(screen)
        // ShadowDialog records the most recently shown dialog.
        val why = ShadowDialog.getLatestDialog()
        assertTrue(why is WhyApplyFileManagerDialog && why.isShowing)
        // The screen stays open while the dialog explains the request.
        assertFalse(screen.isFinishing)
        why.dismiss()

        // After the dialog is dismissed, tapping the text moves the screen to its second stage and
        // shows a new why dialog, a different instance from the first.
        screen.binding.textView.performClick()
        assertTrue(screen.secondStage)
        assertNotSame(why, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog() is WhyApplyFileManagerDialog)
        ShadowDialog.getLatestDialog().dismiss()
        // In the second stage, back no longer explains and opens the main screen instead.
        back(screen)
        assertOpensMain(screen)

        // A fresh screen started without access is granted it before back, and back then goes
        // straight to the main screen.
        val granted = screen()
        access(AppOpsManager.MODE_ALLOWED)
        back(granted)
        assertOpensMain(granted)
    }

    @Test
    fun aGrantSeenByTheManagePagesPollOpensTheMainScreenOnceAndClosesThePage() {
        runCatching { RuntimeEnvironment.getApplication() }
        ShadowEnvironment.addExternalDir(File(App.instance.cacheDir, "storage").path)
        access(AppOpsManager.MODE_ERRORED)
        // Started while access is denied, so the page's poll has a grant to wait for.
        val page = Robolectric.buildActivity(ManagerOpenActivity::class.java).setup().get()

        access(AppOpsManager.MODE_ALLOWED)
        // Advances the main looper's clock so the page's posted poll runs and sees the grant.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))

        // The latest start first: the main screen, over this page brought back from the system settings
        // (not started afresh: a fresh copy would poll and relaunch in turn).
        assertEquals(ZLMainActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        // The earlier start is this page brought back to the front, which the reorder flag marks.
        val back = shadowOf(page).nextStartedActivity
        assertEquals(ManagerOpenActivity::class.java.name, back.component?.className)
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        assertTrue(page.isFinishing)

        // A grant heard on the return from the system settings, before the poll's tick, does the same once.
        access(AppOpsManager.MODE_ERRORED)
        val returned = Robolectric.buildActivity(ManagerOpenActivity::class.java).setup().get()
        // The intent this call records is the one receiveResult answers below.
        returned.startForResult(returned, 1013)
        val settings = shadowOf(returned).nextStartedActivity
        access(AppOpsManager.MODE_ALLOWED)
        // Access is already allowed when RESULT_OK arrives, so the page acts on the result before
        // any poll tick.
        shadowOf(returned).receiveResult(settings, android.app.Activity.RESULT_OK, null)
        assertTrue(returned.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(ZLMainActivity::class.java.name, shadowOf(returned).nextStartedActivity.component?.className)
        // A second read returning null shows that the poll did not start the main screen again
        // after the result did.
        assertEquals(null, shadowOf(returned).nextStartedActivity)
    }
}
