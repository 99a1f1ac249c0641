package gallery.hidepictures.photovault.lockgallery.clean

import adapter.SettingListAdapter
import android.app.Activity
import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import app.dispatch7.RecycleBinMoveTest
import app.dispatch7.rootFolderPath
import app.settings.PinnedFolders
import com.ga.editor.basecommon.language.LanguageUtils
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.DeleteBean
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.StoryCloseDialog
import model.SettingItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest
import prefs.PreferenceStore
import storage.FileWriter
import java.io.File

/** The settings screen's choices, stored as ZLSettingActivity.onItemClick stores them, reach the code that acts on them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsChoicesTest {

    /** The permanent-delete dialog, whose layout np.NPFog hides: it keeps the confirm it was given. */
    @Implements(DeleteWithRememberDialog2::class)
    class ShadowDeleteDialog {
        @Implementation
        fun __constructor__(activity: Activity, message: String, tip: String?, confirmTextRes: Int, isPrivate: Boolean,
                            showTips: Boolean, onCancel: () -> Unit, hasTitle: Boolean, hasTip: Boolean,
                            onConfirm: ((Boolean) -> Unit)?, cancelTextRes: Int, showCheckbox: Boolean, useDefaultStyle: Boolean) {
            confirm = onConfirm
        }
        companion object { var confirm: ((Boolean) -> Unit)? = null }
    }

    /** The story entrance's close dialog without its layout (hidden by np.NPFog); its confirm is answered by hand. */
    @Implements(StoryCloseDialog::class)
    class StoryDialogWithoutLayout : ShadowDialog() {
        @Implementation
        protected fun onCreate(savedInstanceState: Bundle?) = Unit
    }

    @After
    fun forgetTheChoices() {
        for (key in listOf("night_mode", "use_recycle_bin", "autoplay_videos", "language_index", "config_show_story")) PreferenceStore.put(null, key)
        PinnedFolders.prefs?.edit()?.remove("language_index")?.commit()
    }

    @Test
    fun eachChoiceIsWhatItsReaderAnswers() {
        // App.onCreate wraps the default crash handler (there is none under test); it then chooses
        // the language store and stops at a string np.NPFog hides.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        runCatching { RuntimeEnvironment.getApplication() }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        val app = App.instance
        val config = app.getPrefsHelper()
        // A language chosen before, and read back, gives way to the next choice.
        LanguageUtils.changeLanguage(app, 1)
        assertEquals(1, config.languageIndex)

        // Night mode on, the recycle bin off, autoplay on, and the language dialog's fourth entry.
        PinnedFolders.putInt(AppCompatDelegate.MODE_NIGHT_YES, "night_mode")
        PinnedFolders.putBoolean("use_recycle_bin", false)
        PinnedFolders.putBoolean("autoplay_videos", true)
        LanguageUtils.changeLanguage(app, 3)

        assertTrue(config.isNightMode)
        assertFalse(config.isUseRecycleBin())
        assertTrue(config.isAutoplayVideos())
        assertEquals(3, config.languageIndex)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        app.onConfigurationChanged(app.resources.configuration)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    @Config(shadows = [JunkCleanManagerTest.AnyTextResources::class, ShadowDeleteDialog::class],
        instrumentedPackages = ["gallery.hidepictures.photovault.lockgallery.ui.dialogs"])
    fun aDeleteWithTheBinOffIsForGood() {
        // App.onCreate stops at a missing default crash handler, after App.instance is set (the bin root reads it).
        runCatching { RuntimeEnvironment.getApplication() }
        PinnedFolders.putBoolean("use_recycle_bin", false)
        val host = Robolectric.buildActivity(RecycleBinMoveTest.Host::class.java).get()
        host.finish()   // its progress dialog (a hidden layout) is not shown
        val file = File(host.cacheDir, "DCIM/a.jpg").apply { parentFile!!.mkdirs(); writeText("aa") }
        var done = false

        // From the main list: not from the cleaner, the bin or the organizer.
        DeleteHelper(host, DeleteBean(false, true, false, false, 8)).confirmDelete(listOf(file.path)) { done = true }
        ShadowDeleteDialog.confirm!!(false)
        for (i in 0 until 500) { if (done) break; Thread.sleep(10); try { shadowOf(Looper.getMainLooper()).idle() } catch (e: Resources.NotFoundException) {} }

        assertTrue(done)
        assertFalse(file.exists())
        assertFalse(File(host.rootFolderPath, file.path).exists())
    }

    @Test
    @Config(shadows = [JunkCleanManagerTest.AnyTextResources::class, StoryDialogWithoutLayout::class], instrumentedPackages = ["gallery.hidepictures.photovault.lockgallery.ui.dialogs"])
    fun confirmingTheStoryCloseTurnsTheEntranceOff() {
        runCatching { RuntimeEnvironment.getApplication() }
        FileWriter.put(true, "config_show_story")
        // The story row is listed on GL ES 2 devices.
        shadowOf(App.instance.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // The screen is built, not created (its onCreate ends at the app's signature check): its list as onCreate sets it.
        val screen = Robolectric.buildActivity(ZLSettingActivity::class.java).get()
        @Suppress("UNCHECKED_CAST")
        val items = ZLSettingActivity::class.java.getDeclaredField("items").apply { isAccessible = true }.get(screen) as List<SettingItem>
        val adapter = SettingListAdapter(screen, items)
        ZLSettingActivity::class.java.getDeclaredField("mAdapter").apply { isAccessible = true }.set(screen, adapter)
        screen.refreshItems()
        var posts = 0
        LiveEventBus.get().with("event_story_switch_off").observeForever(Observer<Any?> { posts++ })

        val row = items.indexOfFirst { it.settingId == R.string.zl_action_display_story_entrance }
        screen.onItemClick(null, null, row, row.toLong())
        // The dialog's confirm button.
        (ShadowDialog.getLatestDialog() as StoryCloseDialog).onConfirm()

        assertFalse(FileWriter.getBoolean("config_show_story", true))
        assertFalse(PreferenceStore.getBoolean("config_show_story", true))
        assertFalse(adapter.getItem(row).switchOpen)
        assertEquals(1, posts)
    }

    @Test
    fun twoEventsPostedOffTheMainThreadBothArrive() {
        val got = ArrayList<Any?>()
        val channel = LiveEventBus.get().with("event_similar_photo_scan_progress")
        val observer = Observer<Any?> { got.add(it) }
        channel.observeForever(observer)
        // A scan reports its progress from its own thread.
        Thread { channel.post(40); channel.post(99) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        channel.removeObserver(observer)
        assertEquals(listOf<Any?>(40, 99), got)
    }
}
