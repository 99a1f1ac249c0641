/*
 * Robolectric tests that drive the clean select screen without its onCreate. Each test stores
 * media or similar groups in the database, and sets the screen's binding, list fragment and clean
 * type by hand. It then loads the data and waits for the grid's selection. The clean tests go on
 * to press the clean button, confirm the shadowed delete dialog, and check the files on disk, the
 * result intent and the rows left in the list. Static state from earlier tests is reset first: the
 * database instance, the deleting flag and the captured dialog confirm. offMain and idleUntil make
 * the background work and main-looper posts finish before each assertion.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.deferred.MediaDatabase
import app.actions.ScreenClickListener
import app.dispatch7.mediaScannerEntryDB
import app.pending.ItemRegistry
import app.gallery.model.SimilarPhoto
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultItemClickHandler
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.clean.SettingsChoicesTest
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCleanSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlPhotoVideoItemGridNewBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModelInitUIFlow1Closure1x1
import gallery.hidepictures.photovault.lockgallery.zl.views.LoadingView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment
import permission.PermissionUtil
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest

/**
 * The similar photos card opens the select screen on the scan's stored group, all but the photo to keep selected;
 * the select screen's clean button deletes the ticked large files and hands the rest back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [JunkCleanManagerTest.AnyTextResources::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SimilarSelectTest {

    /**
     * Runs the body on a new thread and joins it. The call is then synchronous, so the next line
     * sees the stored rows while the body stays off the main thread.
     */
    private fun offMain(body: () -> Unit) = Thread(body).apply { start(); join() }

    /**
     * Polls every 10 ms for up to 5 s, draining the main looper each pass so posted results
     * arrive. It returns quietly on timeout and leaves the failure to the assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theSimilarCardOpensTheSelectScreenOnTheGroupWithAllButTheKeptPhotoSelected() {
        // A first touch whose failure is swallowed; the plain call below is the one whose result
        // is used.
        runCatching { RuntimeEnvironment.getApplication() }
        // Drops the static database so it is opened again for this test's application.
        GalleryDatabase.instance = null
        val app = RuntimeEnvironment.getApplication()
        // All three photos share group 1 with values 10, 30 and 20. The rows at 104 come back
        // ordered 30, 20, 10: a, copy, near.
        offMain { app.mediaScannerEntryDB.saveSimilar(arrayListOf(SimilarPhoto(null, "near.png", "/s/near.png", 1L, 10L, 1), SimilarPhoto(null, "a.png", "/s/a.png", 1L, 30L, 1), SimilarPhoto(null, "copy.png", "/s/copy.png", 1L, 20L, 1))) }

        // The deep clean's list gets the similar card that the model posts for the stored group, and the card is tapped.
        val result = Robolectric.buildActivity(DCResultActivity::class.java).get()
        // Failures are ignored; only the adapter it sets up is needed for the tap below.
        runCatching { result.setupRecyclerView() }
        // Runs the model's init flow to completion off the main thread, so its sections hold the
        // similar card built from the stored group.
        offMain { runBlocking { CLeanModelInitUIFlow1Closure1x1(result.getCleanModel()).invoke(this) } }
        // single() throws unless the model posted exactly one section.
        result.updateItem(result.getCleanModel().sections.single())
        // Taps position 0, the only item whose id is the similar photos string.
        DCResultItemClickHandler(result, 0).invoke(result.adapter.items.single { it.id == R.string.similar_photos })
        // The tap starts an activity for result; this throws if nothing was started.
        val intent = shadowOf(result).nextStartedActivityForResult.intent

        // The select screen, as its onCreate reads the type (which it can't run here: its signature check ends the process).
        val screen = Robolectric.buildActivity(CleanSelectActivity::class.java, intent).get()
        // Mirrors onCreate's read; a missing extra gives 0, which would fail the next assertion.
        screen.cleanType = intent.getIntExtra("clean_type", 0)
        assertEquals(App.launchCounter, screen.cleanType)
        val c = screen
        // A binding from plain views in its constructor's order, since the screen's layout is
        // never inflated.
        screen._viewBinding = ActivityCleanSelectBinding(RelativeLayout(c), ConstraintLayout(c), LoadingView(c, null), ConstraintLayout(c), LinearLayout(c), CheckBox(c), TypeFaceTextView(c, null), TypeFaceTextView(c, null), FragmentContainerView(c), ConstraintLayout(c))
        val list = ContentFragment()
        screen.contentFragment = list
        // Granted before the load, as the later tests also do.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        screen.getData()
        // The fragment's state holds the rows once the load has posted them.
        idleUntil { list.stateFlowHolder.value.data != null }
        @Suppress("UNCHECKED_CAST")
        val rows = list.stateFlowHolder.value.data as List<Any>
        // filterIsInstance drops rows that are not media items before the paths are compared.
        assertEquals(listOf("/s/a.png", "/s/copy.png", "/s/near.png"), rows.filterIsInstance<MediaItem2>().map { it.media.path })

        // The list's grid shows those rows (its layout is hidden here); a reload selects in them as the screen selects a similar group.
        val grid = MediaBindingAdapter(object : AdapterDelegate {
            override fun getLabels() = emptyList<String>()
            override fun onClick(event: ClickEvent) {}
            override fun isSpanEnabled() = false
        }, null).apply { setItems(rows) }
        list.mediaAdapter = grid
        // The first load ran while the fragment had no adapter, so nothing was selected. This
        // second load selects inside the grid set just above.
        screen.getData()
        idleUntil { grid.getSelectedItems().isNotEmpty() }
        // Only a.png, the group's first row, stays unselected.
        assertEquals(listOf("/s/copy.png", "/s/near.png"), grid.getSelectedItems().map { (it as MediaItem2).media.path })
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, FolderListActionsTest.PlainContent::class,
            FolderListActionsTest.PlainTopSelect::class, SettingsChoicesTest.ShadowDeleteDialog::class])
    fun twoLargeVideosOneUntickedTheCleanButtonDeletesTheTickedOneAndHandsTheKeptOneBack() {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        // A static flag that a previous test's delete could leave set.
        DeleteHelper.isDeleting = false
        // Cleared so the wait at 163 sees only this test's dialog.
        SettingsChoicesTest.ShadowDeleteDialog.confirm = null
        val app = RuntimeEnvironment.getApplication()
        // External storage is rooted under the cache dir, so the files below are real and their
        // deletion can be checked at 168.
        ShadowEnvironment.addExternalDir(File(app.cacheDir, "storage").path)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val dir = File(Environment.getExternalStorageDirectory(), "Movies").apply { mkdirs() }
        // With their ids, so that a reload of the list from the database gives equal media.
        val videos = listOf("big.mp4", "kept.mp4").mapIndexed { i, name ->
            Medium(i + 1L, name, File(dir, name).apply { writeBytes(ByteArray(8)) }.path, dir.path, 1L, 1L, 60L shl 20, 2, 0, false)
        }
        offMain { MediaDatabase.getMediaDao(app).insertAll(videos) }
        // The large-file entry's files, queued as DCResultItemClickHandler queues them, and the intent it opens.
        ItemRegistry.getInstance().items.apply { clear(); addAll(videos) }
        val intent = Intent(app, CleanSelectActivity::class.java).putExtra("clean_type", App.cleanTypeLarge).putExtra("clean_select_activity_from_deep_clean", true)

        // The select screen behind its signature check: its binding (plain views), its bindViews (the clean button's
        // click and the list fragment, which goes to a host of its own), then what onCreate does after the check.
        val screen = Robolectric.buildActivity(CleanSelectActivity::class.java, intent).get()
        // A binding of plain views of the right types, standing in for the inflated layout.
        screen._viewBinding = FolderListActionsTest.Plain.of(ActivityCleanSelectBinding::class.java, screen)
        // Failures are ignored; what is needed is the clean button's listener and the
        // contentFragment it creates.
        runCatching { screen.bindViews(screen.requireViewBinding()) }
        // Set by bindViews; the !! fails here if bindViews stopped before creating it.
        val list = screen.contentFragment!!
        FolderListActionsTest.ListHost.screen = screen
        // The list fragment gets a started host of its own, because the screen itself is never
        // created.
        val host = Robolectric.buildActivity(FolderListActionsTest.ListHost::class.java).create().start().get()
        host.setContentView(FrameLayout(host).apply { id = R.id.fragment_container })
        // commitNow attaches the fragment at once, so its adapter exists before the load posts
        // rows.
        host.supportFragmentManager.beginTransaction().add(R.id.fragment_container, list, "ContentFragment").commitNow()
        screen.cleanType = intent.getIntExtra("clean_type", 0)
        screen.fromDeepClean = true
        @Suppress("UNCHECKED_CAST")
        PermissionUtil.launchPhotoVideo(screen, GotMediaHandler(screen, ItemRegistry.getInstance().items as ArrayList<ThumbnailItem>))
        // Both videos come in ticked.
        idleUntil { list.mediaAdapter?.getSelectedItems()?.size == 2 }

        // kept.mp4 unticked in the grid, then the clean button and the (permanent) delete dialog's confirm.
        val grid = list.mediaAdapter!!
        // single() also proves kept.mp4 appears exactly once in the grid.
        val kept = grid.items!!.filterIsInstance<MediaItem2>().single { it.media.name == "kept.mp4" }
        // A view holder over a plain item binding, so the tap goes through the grid's own click
        // path and unticks kept.mp4.
        GridMediaFileViewHolder(FolderListActionsTest.Plain.of(ZlPhotoVideoItemGridNewBinding::class.java, screen), grid).let { it.onItemClick(kept, it.itemView) }
        // A finishing host shows no progress dialog (a layout np.NPFog hides).
        host.finish()
        // Nothing happens before the dialog's callback below.
        screen.requireViewBinding().cleanButton.performClick()
        idleUntil { SettingsChoicesTest.ShadowDeleteDialog.confirm != null }
        // Passes true to the captured callback, which starts the delete.
        SettingsChoicesTest.ShadowDeleteDialog.confirm!!(true)
        // Waits for the result intent to be set, then for the list to drop the deleted row.
        idleUntil { shadowOf(screen).resultIntent != null }
        idleUntil { grid.items!!.filterIsInstance<MediaItem2>().size < 2 }

        // big.mp4 is gone from disk and kept.mp4 remains.
        assertEquals(listOf(false, true), videos.map { File(it.path).exists() })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        // One file was cleaned, and its reported size is the 62,914,560 stored on big.mp4's
        // database entry, not its 8 bytes on disk.
        assertEquals(Triple(App.cleanTypeLarge, 1, 60L shl 20), Triple(result.getIntExtra("clean_type", 0), result.getIntExtra("clean_number", 0), result.getLongExtra("clean_delete_size", 0)))
        // What the caller's large-file entry is rebuilt from, and the list the screen still shows.
        assertEquals(listOf(kept.media.path), ItemRegistry.getInstance().activeItems.map { (it as Medium).path })
        assertEquals(listOf(kept.media.path), grid.items!!.filterIsInstance<MediaItem2>().map { it.media.path })
    }

    // The similar entry's screen behind its signature check, built as the large-file test builds it, over two stored
    // groups of three photos on disk (1-3, 4-6, largest first); its load ticks all but each group's first.
    private fun similarScreen(): CleanSelectActivity {
        // The same resets and setup as the large-file test, here with no intent.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        DeleteHelper.isDeleting = false
        SettingsChoicesTest.ShadowDeleteDialog.confirm = null
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir(File(app.cacheDir, "storage").path)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        // Photo n gets group (n+2)/3 and value 10-n. So 1-3 form group 1 with values 9, 8, 7, and
        // 4-6 form group 2 with 6, 5, 4.
        offMain { app.mediaScannerEntryDB.saveSimilar(ArrayList((1..6).map { SimilarPhoto(null, "$it.jpg", File(dir, "$it.jpg").apply { writeBytes(ByteArray(8)) }.path, 1L, 10L - it, (it + 2) / 3) })) }
        // Built without an intent, so the clean type is set directly at 197 rather than read from
        // extras.
        val screen = Robolectric.buildActivity(CleanSelectActivity::class.java).get()
        screen._viewBinding = FolderListActionsTest.Plain.of(ActivityCleanSelectBinding::class.java, screen)
        runCatching { screen.bindViews(screen.requireViewBinding()) }
        FolderListActionsTest.ListHost.screen = screen
        val host = Robolectric.buildActivity(FolderListActionsTest.ListHost::class.java).create().start().get()
        host.setContentView(FrameLayout(host).apply { id = R.id.fragment_container })
        host.supportFragmentManager.beginTransaction().add(R.id.fragment_container, screen.contentFragment!!, "ContentFragment").commitNow()
        // Finished before the load so no progress dialog is shown, as in the large-file test.
        host.finish()
        screen.cleanType = App.launchCounter
        screen.getData()
        // The smart selection is 2, 3, 5 and 6: four of the six photos.
        idleUntil { screen.contentFragment!!.mediaAdapter?.getSelectedItems()?.size == 4 }
        return screen
    }

    /**
     * Names of the ticked grid rows in grid order; this throws if the fragment or adapter is
     * missing.
     */
    private fun selected(screen: CleanSelectActivity) = screen.contentFragment!!.mediaAdapter!!.getSelectedItems().map { (it as MediaItem2).media.name }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, FolderListActionsTest.PlainContent::class,
            FolderListActionsTest.PlainTopSelect::class, SettingsChoicesTest.ShadowDeleteDialog::class])
    /**
     * Both taps go through the listener set at 213.
     */
    fun theSelectAllBoxShowsTheSmartSelectionCheckedAndItsTapClearsIt() {
        val screen = similarScreen()
        val box = screen.requireViewBinding()
        // The box's row takes the click, as onCreate sets it.
        box.selectAllLayout.setOnClickListener(ScreenClickListener(screen, 1))
        // The box starts checked after the smart selection.
        assertEquals(true, box.checkBox.isChecked)
        // The first tap clears every tick.
        box.selectAllLayout.performClick()
        assertEquals(Pair(false, emptyList<String>()), Pair(box.checkBox.isChecked, selected(screen)))
        // The second tap restores the smart selection, not all six photos.
        box.selectAllLayout.performClick()
        assertEquals(Pair(true, listOf("2.jpg", "3.jpg", "5.jpg", "6.jpg")), Pair(box.checkBox.isChecked, selected(screen)))
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, FolderListActionsTest.PlainContent::class,
            FolderListActionsTest.PlainTopSelect::class, SettingsChoicesTest.ShadowDeleteDialog::class])
    fun cleaningAWholeGroupKeepsTheFirstPhotoOfTheNextGroupListed() {
        val screen = similarScreen()
        val grid = screen.contentFragment!!.mediaAdapter!!
        fun position(name: String) = grid.items!!.indexOfFirst { (it as? MediaItem2)?.media?.name == name }
        // The first group wholly ticked (its kept 1.jpg too), and 6.jpg unticked: the second group keeps 4.jpg and 6.jpg.
        grid.setItemSelected(position("1.jpg"), true)
        // Ticked now are 1, 2, 3 and 5.
        grid.setItemSelected(position("6.jpg"), false)
        screen.requireViewBinding().cleanButton.performClick()
        idleUntil { SettingsChoicesTest.ShadowDeleteDialog.confirm != null }
        SettingsChoicesTest.ShadowDeleteDialog.confirm!!(true)
        idleUntil { shadowOf(screen).resultIntent != null }
        // The list loses its deleted rows after the result is set.
        idleUntil { grid.items!!.filterIsInstance<MediaItem2>().size < 6 }
        // Negated, so true means deleted: 1, 2, 3 and 5 are gone; 4 and 6 remain.
        assertEquals(listOf(true, true, true, false, true, false), (1..6).map { !File(Environment.getExternalStorageDirectory(), "DCIM/$it.jpg").exists() })
        // Only the second group's survivors stay listed.
        assertEquals(listOf("4.jpg", "6.jpg"), grid.items!!.filterIsInstance<MediaItem2>().map { it.media.name })
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, FolderListActionsTest.PlainContent::class,
            FolderListActionsTest.PlainTopSelect::class, SettingsChoicesTest.ShadowDeleteDialog::class])
    fun cleaningTheWholeSimilarSelectionClosesTheScreen() {
        val screen = similarScreen()
        // The gallery still holds a photo (the kept 1.jpg), so a clean that leaves no group closes the screen.
        val kept = File(Environment.getExternalStorageDirectory(), "DCIM/1.jpg")
        // Inserted off the main thread, with 8 as the size, the file's real length.
        offMain { MediaDatabase.getMediaDao(screen).insertAll(listOf(Medium(1L, kept.name, kept.path, kept.parent, 1L, 1L, 8L, 1, 0, false))) }
        // The smart selection 2, 3, 5, 6 is cleaned as loaded.
        screen.requireViewBinding().cleanButton.performClick()
        idleUntil { SettingsChoicesTest.ShadowDeleteDialog.confirm != null }
        SettingsChoicesTest.ShadowDeleteDialog.confirm!!(true)
        // The loop exits once the screen finishes, or after 5 s.
        idleUntil { screen.isFinishing }
        // Only 1.jpg and 4.jpg stay on disk, one from each group.
        assertEquals(listOf(true, false, false, true, false, false), (1..6).map { File(kept.parent, "$it.jpg").exists() })
        assertEquals(true, screen.isFinishing)
    }
}
