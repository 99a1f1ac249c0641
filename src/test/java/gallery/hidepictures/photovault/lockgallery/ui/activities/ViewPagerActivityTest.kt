package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.text.format.DateFormat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.Date
import android.media.ExifInterface
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.viewbinding.ViewBinding
import app.deferred.MediaDatabase
import app.dispatch7.rootFolderPath
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.activities.MiscActionDispatcher
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediumBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogUnlockFilesDialogLayoutBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import app.ui3.SnackBarView
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActionHandler
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.xmlpull.v1.XmlPullParser
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest
import media.MediaItem
import models.FileDirItem
import format.SizeFormatter
import app.helpers.DateRangeFormatter
import java.io.File

/** The viewer's jobs under its hidden layout: its menu, delete to the gallery's bin, rotate, move, details, open with, and the list's slideshow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [ViewPagerActivityTest.HiddenLayouts::class, ViewPagerActivityTest.ColorLists::class],
    instrumentedPackages = ["androidx.core.content.res"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ViewPagerActivityTest {

    /** Notes the bindings whose layouts np.NPFog hides, as the screen's dialogs ask for them. */
    @Implements(LayoutInflater::class)
    class HiddenLayouts {
        @RealObject lateinit var real: LayoutInflater

        @Implementation
        fun inflate(resource: Int, root: ViewGroup?, attach: Boolean): View = try {
            reflector(Inflater::class.java, real).inflate(resource, root, attach)
        } catch (e: Resources.NotFoundException) {
            asked += Throwable().stackTrace.first { it.className.endsWith("Binding") }.className.substringAfterLast('.')
            throw e
        }

        @ForType(LayoutInflater::class)
        interface Inflater { @Direct fun inflate(resource: Int, root: ViewGroup?, attach: Boolean): View }

        companion object { val asked = ArrayList<String>() }
    }

    companion object {
        /** The viewer as a list opens it for a selection ([started]), its layout in plain views: its tick on the page in view, then back. */
        fun tickAndBack(started: Intent): ViewPagerActivity {
            val controller = Robolectric.buildActivity(ViewPagerActivity::class.java, started)
            val viewer = controller.get()
            ViewPagerActivity::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }
                .set(viewer, lazyOf(FolderListActionsTest.Plain.of(ActivityMediumBinding::class.java, viewer)))
            controller.create()
            viewer.binding.selectTopBar.ivSelect.performClick()
            viewer.onBackPressed()
            return viewer
        }
    }

    /** The properties dialog in plain views (np.NPFog hides its layout), its rows' container in the table. */
    @Implements(DialogPropertiesBinding::class)
    class PlainProperties { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        FolderListActionsTest.Plain.of(DialogPropertiesBinding::class.java, i.context).apply { table.addView(TableLayout(i.context).apply { id = R.id.shimmer }) } } }

    /**
     * Color lists read the framework's way: this build's androidx R class has no lStar index (the
     * API 29 framework lacks it), which the compat reader asks for.
     */
    @Implements(ColorStateListInflaterCompat::class)
    class ColorLists {
        companion object {
            @JvmStatic @Implementation
            fun createFromXml(r: Resources, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList =
                ColorStateList.createFromXml(r, parser, theme)
        }
    }

    private lateinit var dir: File

    @Before
    fun setUp() {
        // App.onCreate stops at a string np.NPFog hides, after App.instance is set.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        HiddenLayouts.asked.clear()
        // Environment.isExternalStorageManager reads the first storage volume.
        ShadowEnvironment.addExternalDir(File(App.getAppContext().cacheDir, "storage").path)
        dir = File(App.getAppContext().cacheDir, "DCIM/Trip").apply { mkdirs() }
        // The bin's move and its restore each fix their bin root once a process: both are read here, so they agree.
        App.getAppContext().let { it.rootFolderPath + MediaDatabase.recycleBinPath(it) }
    }

    /** A view or binding of the screen from its widest constructor. */
    private fun make(type: Class<*>, context: Context): Any =
        if (ViewBinding::class.java.isAssignableFrom(type)) type.constructors.maxBy { it.parameterCount }
            .let { c -> c.newInstance(*c.parameterTypes.map { make(it, context) }.toTypedArray()) }
        else runCatching { type.getConstructor(Context::class.java).newInstance(context) }
            .getOrElse { type.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(context, Robolectric.buildAttributeSet().build()) }

    /** A photo file with its row, as the gallery lists it. */
    private fun photo(name: String, bitmap: Bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), type: Int = Medium.TYPE_IMAGES): Medium {
        val file = File(dir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val medium = Medium(null, name, file.path, dir.path, 1L, 1L, file.length(), type, 0, false)
        background { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(medium) }
        return medium
    }

    /** The gallery's bin as its screen lists it. */
    private fun binList(): List<String> {
        var listed: List<String> = emptyList()
        background { listed = MediaFetcher(App.getAppContext()).loadMedia("recycle_bin", false, ArrayList(), false, HashMap(), false, 15).map { it.path } }
        return listed
    }

    private fun background(task: () -> Unit) = Thread(task).apply { start(); join() }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            Thread.sleep(10)
            try { shadowOf(Looper.getMainLooper()).idle() } catch (e: Resources.NotFoundException) {}
        }
    }

    /**
     * The viewer as a folder's list opens it (MediaListMenuListener's slideshow row): the list under "dataList" in
     * the object cache; or, with [vault], as the private viewer of that vault folder, handed no list.
     */
    private fun viewer(media: List<Medium>, slideshow: Boolean = false, vault: Long? = null): ViewPagerActivity {
        if (vault == null) ObjectCache.getInstance().put(media, "dataList")
        val intent = Intent().putExtra("path", media[0].path).putExtra("slideshow_start_on_enter", slideshow)
        vault?.let { intent.putExtra("is_private", true).putExtra("folder_id", it) }
        val controller = Robolectric.buildActivity(ViewPagerActivity::class.java, intent)
        val viewer = controller.get()
        ViewPagerActivity::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }
            .set(viewer, lazyOf(make(ActivityMediumBinding::class.java, viewer)))
        controller.create()
        return viewer
    }

    @Test
    fun aGrantInSelectModeWithThePositionAtTheListsEndKeepsTheViewerUp() {
        val viewer = viewer(listOf(photo("a.png")))
        // The pager's id, which its layout gives it: the pages are redone for the grant.
        viewer.binding.viewPager.id = View.generateViewId()
        viewer.isSelectMode = true
        // The position just past the list, as after its last page left it.
        viewer.currentPosition = 1
        // The storage permission's answer (kind 0) reads no page past the list.
        ViewPagerActionHandler(viewer, 0).invoke(true)
    }

    @Test
    fun theMenusRenameAndTheCopyActionOpenTheRenameDialogAndTheFolderPicker() {
        val viewer = viewer(listOf(photo("a.png"), photo("b.png")))
        shadowOf(viewer).clickMenuItem(R.string.menu_rename)
        idleUntil { HiddenLayouts.asked.isNotEmpty() }
        runCatching { viewer.binding.bottomActions.copyLayout.performClick() }
        assertEquals(listOf("DialogRenameItemBinding", "DialogDirectoryPickerBinding"), HiddenLayouts.asked)
    }

    @Test
    fun aDeletedPhotoGoesToTheGallerysBinWithItsRowMarked() {
        val a = photo("a.png")
        val b = photo("b.png")
        val viewer = viewer(listOf(a, b))
        // Finishing, so that the progress dialogs (layouts np.NPFog hides) are not shown.
        viewer.finish()
        // The delete dialog's answer (not for good); its layout is hidden too.
        ViewPagerActionHandler(viewer, 2).invoke(false)
        val binned = File(viewer.rootFolderPath, a.path)
        idleUntil { binned.exists() && !File(a.path).exists() }
        assertTrue(File(b.path).exists())
        var deleted: List<Medium> = emptyList()
        background { deleted = MediaDatabase.getMediaDao(viewer).getDeletedMedia() }
        assertEquals(listOf("recycle_bin${a.path}"), deleted.map { it.path })
        assertTrue(deleted[0].deletedTS > 0)

        // Listed in the bin; its restore is the bin bar's (below).
        assertEquals(listOf(binned.path), binList())
    }

    /** [medium] moved to the bin by the viewer's delete; the viewer on the bin's copy, as the bin opens it. */
    private fun inBin(medium: Medium): ViewPagerActivity {
        val viewer = viewer(listOf(medium))
        viewer.finish()
        ViewPagerActionHandler(viewer, 2).invoke(false)
        val binned = File(viewer.rootFolderPath, medium.path)
        idleUntil { binned.exists() && !File(medium.path).exists() }
        return viewer(listOf(Medium(null, medium.name, binned.path, binned.parent!!, 1L, 1L, binned.length(), Medium.TYPE_IMAGES, 0, false)))
    }

    @Test
    @Config(shadows = [JunkCleanManagerTest.AnyTextResources::class])
    fun inTheBinTheBottomBarRestoresOrDeletesForGood() {
        val a = photo("a.png")
        val b = photo("b.png")
        val binA = inBin(a)
        val binB = inBin(b)
        ShadowStatFs.registerStats(dir, 100, 100, 100)
        binA.finish()
        binA.binding.bottomButtons.firstTextView.performClick()
        idleUntil { File(a.path).exists() }
        assertTrue(File(a.path).exists())

        // Its delete asks first (a dialog whose layout and message np.NPFog hide); the answer deletes for good.
        runCatching { binB.binding.bottomButtons.secondTextView.performClick() }
        assertEquals(listOf("DialogDeleteBinding"), HiddenLayouts.asked)
        binB.finish()
        ViewPagerActionSupplier(binB, 1).invoke()
        idleUntil { binList().isEmpty() }
        assertEquals(emptyList<String>(), binList())
        assertTrue(File(a.path).exists())
        // Nor is its row left marked (the albums list counts the bin from rows).
        var rows: List<Medium> = listOf(b)
        idleUntil { background { rows = MediaDatabase.getMediaDao(binB).getDeletedMedia() }; rows.isEmpty() }
        assertEquals(emptyList<String>(), rows.map { it.path })
    }

    @Test
    fun aRotateBy90WritesTheTurnedPhoto() {
        val medium = photo("wide.png", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        val viewer = viewer(listOf(medium))
        shadowOf(viewer).clickMenuItem(R.string.rotation)
        // The photo is written in the background: one read half-way through it counts as not yet turned.
        fun turned(): Boolean = runCatching {
            val bitmap = BitmapFactory.decodeFile(medium.path) ?: return false
            bitmap.width == 48 && bitmap.height == 64 ||
                ExifInterface(medium.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) == ExifInterface.ORIENTATION_ROTATE_90
        }.getOrDefault(false)
        idleUntil { turned() }
        assertTrue(turned())
    }

    @Test
    fun thePagesTitleIsTheDateAndTimeOfThePhoto() {
        val viewer = viewer(listOf(photo("a.png")))
        val bar = viewer.supportActionBar!!
        idleUntil { bar.subtitle != null }
        // The photo's row says it was taken at 1 ms past the epoch.
        assertEquals(DateFormat.getDateFormat(viewer).format(Date(1L)), bar.title.toString())
        assertEquals(DateFormat.getTimeFormat(viewer).format(Date(1L)), bar.subtitle)
    }

    @Test
    fun thePrivateViewerPagesTheVaultFoldersRows() {
        val vault = listOf(photo("v1.png"), photo("v2.png"), photo("v3.png")).onEach { it.isPrivate = true; it.folderId = 7L }
        vault[2].folderId = 8L
        background { vault.forEach { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(it) } }
        val viewer = viewer(vault, vault = 7L)
        idleUntil { viewer.mediaList.isNotEmpty() }
        assertEquals(setOf(vault[0].path, vault[1].path), viewer.mediaList.map { it.path }.toSet())
    }

    @Test
    fun theBarsTakeTheWindowInsetsAndTheBottomActionsFollowFullscreen() {
        val viewer = viewer(listOf(photo("a.png"), photo("b.png")))
        val b = viewer.binding
        val bottom = listOf(b.bottomActions.root, b.bottomButtons.root)
        bottom.forEach { it.layoutParams = ViewGroup.MarginLayoutParams(1, 1).apply { bottomMargin = 9 } }
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build()
        fun dispatch() = (bottom + b.toolbar).forEach { ViewCompat.dispatchApplyWindowInsets(it, insets) }
        dispatch()
        assertEquals(24, b.toolbar.paddingTop)
        assertEquals(listOf(0, 0), bottom.map { (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin })
        assertEquals(View.VISIBLE, b.bottomActions.root.visibility)
        viewer.setFullscreenMode(true)
        dispatch()
        assertEquals(View.GONE, b.bottomActions.root.visibility)
    }

    @Test
    fun aResizeFromTheMenuWritesThePictureAtTheAskedSize() {
        val medium = photo("big.png", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        val viewer = viewer(listOf(medium))
        shadowOf(viewer).clickMenuItem(R.string.viewer_menu_resize)
        idleUntil { HiddenLayouts.asked.isNotEmpty() }
        assertEquals(listOf("DialogResizeImageWithPathBinding"), HiddenLayouts.asked)
        // The size dialog's confirm (its layout is hidden) hands on 32x24, not as a copy; the confirm sheet's button goes on.
        ResizeConfirmHandler(viewer, medium.path).invoke(true, Point(32, 24), false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm)!!.performClick()
        idleUntil { runCatching { BitmapFactory.decodeFile(medium.path)?.width == 32 }.getOrDefault(false) }
        val resized = BitmapFactory.decodeFile(medium.path)
        assertEquals(listOf(32, 24), listOf(resized.width, resized.height))
    }

    @Test
    fun theViewersPlayOpensThePlayerOnItsVideosAndPlayingKeepsTheClipsRow() {
        val media = listOf(photo("a.mp4", type = Medium.TYPE_VIDEOS), photo("b.png"), photo("c.mp4", type = Medium.TYPE_VIDEOS))
        val viewer = viewer(media)
        idleUntil { viewer.getCurrentMedium() != null }
        viewer.playVideo()
        val started = shadowOf(viewer).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals(media[0].path, started.getStringExtra("nfm4Tugj"))
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(media[0].path, media[2].path), (ObjectCache.getInstance().cache["playList"] as List<MediaItem>).map { it.path })
        // What the player runs for each clip it prepares (XPlayer.prepareVideo; its layout np.NPFog hides).
        background { MiscActionDispatcher(media[0].path, 1).invoke() }
        var row: Medium? = null
        background { row = MediaDatabase.getMediaDao(viewer).findByPath(media[0].path) }
        assertEquals(media[0].path, row?.path)
    }

    @Test
    fun aSlideshowFromAFoldersListShowsTheHandedOverList() {
        val media = listOf(photo("1.png"), photo("2.png"), photo("3.png"))
        val viewer = viewer(media, slideshow = true)
        assertEquals(media.map { it.path }, viewer.mediaList.map { it.path })
        assertEquals(3, viewer.binding.viewPager.adapter!!.count)
        // The slideshow dialog's confirm starts it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.firstButton)!!.performClick()
        assertTrue(viewer.isSlideshowRunning)
    }

    @Test
    fun aMoveFromTheViewerTakesTheGalleryRowToTheNewPath() {
        val a = photo("a.png")
        val viewer = viewer(listOf(a, photo("b.png")))
        val target = File(dir.parentFile, "Four").apply { mkdirs() }
        // The pager's pages are fragments, which need its id (the hidden layout gives it one).
        viewer.binding.viewPager.id = View.generateViewId()
        // What the folder picker (its layout np.NPFog hides) hands on for a move (showMoveDialog).
        val items = arrayListOf(FileDirItem(a.path, a.name, false, 0, a.size, a.modified))
        viewer.copyMoveFilesToAddDialog(null, items, dir.path, target.path, false, false, true) { d, k, s -> CopyMoveResult(viewer, a.path, false, items)(d, k, s) }
        val moved = File(target, a.name).path
        var row: Medium? = null
        idleUntil { background { row = MediaDatabase.getMediaDao(viewer).findByPath(moved) }; row != null }
        assertEquals(moved, row?.path)
    }

    @Test
    @Config(shadows = [PlainProperties::class])
    fun theDetailsShowTheFilesTotalSizeAndFillTheirRows() {
        val medium = photo("a.jpg")
        val viewer = viewer(listOf(medium))
        idleUntil { viewer.getCurrentMedium() != null }
        viewer.binding.bottomActions.detailsLayout.performClick()
        // A row's value, or null while the row is hidden (nothing to show) or absent.
        fun value(row: Int) = ShadowDialog.getLatestDialog()?.findViewById<View>(row)?.takeIf { it.visibility == View.VISIBLE }
            ?.findViewById<TextView>(R.id.property_value)?.text?.toString()
        val rows = listOf(R.id.properties_size_field, R.id.propertyDateTakenLabel, R.id.propertyAlbumLabel, R.id.propertyLastModifiedLabel)
        idleUntil { rows.map { value(it) }.let { it[0] != null && "\u2026" !in it } }
        // Extended details (the default) show the modified date as a date range.
        val modified = DateRangeFormatter.format(viewer, File(medium.path).lastModified().toString())
        assertEquals(listOf(SizeFormatter.format(File(medium.path).length()), "", null, modified), rows.map { value(it) })
    }

    @Test
    fun openWithSendsAViewTypedWithTheFilesMimeType() {
        val viewer = viewer(listOf(photo("a.jpg")))
        idleUntil { viewer.getCurrentMedium() != null }
        shadowOf(viewer).clickMenuItem(R.string.viewer_menu_open_with)
        var sent: Intent? = null
        idleUntil { sent = shadowOf(viewer).nextStartedActivity; sent != null }
        val view = sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent!!
        assertEquals(listOf(Intent.ACTION_VIEW, "image/jpeg"), listOf(view.action, view.type))
    }

    /** A photo locked into vault folder 7 under a stored (hashed) name, from [original] in the folder. */
    private fun vaulted(original: String, stored: String = "5d41402a") = photo(stored).apply { isPrivate = true; folderId = 7L; originalPath = File(dir, original).path
        background { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(this) } }

    @Test
    fun theVaultViewersShareSendsTheFileUnderItsOriginalName() {
        val medium = vaulted("beach.png")
        val viewer = viewer(listOf(medium), vault = 7L)
        idleUntil { viewer.getCurrentMedium() != null }
        val target = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.target"; name = "Target" } }
        shadowOf(viewer.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("image/png"), target)
        viewer.binding.bottomActions.shareLayout.performClick()
        idleUntil { shadowOf(viewer).peekNextStartedActivity() != null }
        @Suppress("DEPRECATION")
        val uri = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        viewer.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)!!.use { it.moveToFirst(); assertEquals("beach.png", it.getString(0)) }
        assertArrayEquals(File(medium.path).readBytes(), viewer.contentResolver.openInputStream(uri)!!.readBytes())
    }

    @Implements(DialogUnlockFilesDialogLayoutBinding::class)
    class PlainUnlock { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = FolderListActionsTest.Plain.of(DialogUnlockFilesDialogLayoutBinding::class.java, i.context) } }

    @Test
    @Config(shadows = [PlainUnlock::class, gallery.hidepictures.photovault.lockgallery.biz.main.MainScreenTest.PlainProgressBinding::class])
    fun theVaultViewersUnlockShowsItsSnackBar() {
        val medium = vaulted("back.png")
        vaulted("other.png", "7e2f9b1c")
        // Room for the file where it goes back (the unlock checks the free space first).
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100, 100, 100)
        val viewer = viewer(listOf(medium), vault = 7L)
        // The pager's id, which its layout gives it: the pages are redone once the file has left.
        viewer.binding.viewPager.id = View.generateViewId()
        idleUntil { viewer.getCurrentMedium() != null }
        viewer.binding.bottomActions.hideLayout.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is UnlockConfirmDialog }
        (ShadowDialog.getLatestDialog() as UnlockConfirmDialog).viewLayout.secondButton.performClick()
        idleUntil { File(medium.originalPath).exists() && viewer.window.decorView.findViewById<View>(R.id.snack_root_view) != null }
        assertTrue(File(medium.originalPath).exists())
        assertTrue(viewer.window.decorView.findViewById<View>(R.id.snack_root_view) is SnackBarView)
    }
}
