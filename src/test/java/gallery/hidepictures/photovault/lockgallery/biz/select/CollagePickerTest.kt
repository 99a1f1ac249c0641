package gallery.hidepictures.photovault.lockgallery.biz.select

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.BitmapImageView
import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ItemCollagePreviewBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCollageReplaceBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentEditListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.PopImgSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlPhotoVideoItemGridNewBinding
import androidx.fragment.app.FragmentContainerView
import gallery.hidepictures.photovault.lockgallery.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import app.tasks.TaskRunnable
import com.bramerel.edit.collage.CollageCallback
import com.bramerel.edit.collage.CollageEditPanelListener
import com.bramerel.edit.collage.CollageFlipListener
import com.bramerel.edit.collage.CollageHidePanelAction
import com.bramerel.edit.collage.CollageMirrorListener
import com.bramerel.edit.collage.CollagePageChangeListener
import com.bramerel.edit.collage.CollageRotateListener
import com.bramerel.edit.collage.CollageSaveReplaceListener
import com.bramerel.edit.collage.FunctionDelegateObserver
import com.bramerel.edit.collage.PieceSelectListener
import com.bramerel.edit.collage.collage.CollageViewInitializer
import com.bramerel.edit.EditorToolListTest.Companion.plainBinding
import com.bramerel.edit.EditorToolListTest
import com.bramerel.edit.collage.CollageBackListener
import app.list.ItemAdapter
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemLookupBinding
import com.lanbetec.photo.puzzle.FlipHorizontal
import android.content.Context
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import com.lanbetec.photo.puzzle.FlipVertical
import com.lanbetec.photo.puzzle.Rotation
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.setDebouncedClick
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding
import java.time.Duration
import app.deferred.MediaDatabase
import app.puzzle.ThreePieceLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageBinding
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageData
import com.lanbetec.photo.puzzle.PuzzleLayout
import app.support.StoryTaskState
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.CollageBaseActivity
import com.bramerel.edit.collage.collage.CollageViewModel
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.PageDataCache
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAction
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageListBinding
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import java.io.File
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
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

/** The collage's picker page: pictures picked from its grid and dropped from its strip, its next bar, and the collage screen opened with them, its piece menu, adjust panel and stitch tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [CollagePickerTest.PlainList::class, CollagePickerTest.PlainReplace::class, CollagePickerTest.PlainEditList::class,
    CollagePickerTest.PlainImgSelect::class, CollagePickerTest.PlainFilterRow::class, CollagePickerTest.NoGl::class, CollagePickerTest.PlainPickRow::class, FolderListActionsTest.PlainContent::class,
    FolderListActionsTest.PlainTopSelect::class, FolderListActionsTest.PlainSelectNum::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CollagePickerTest {

    /** The page's layout over plain views: its id is hidden (np.NPFog). */
    @Implements(FragmentCollageListBinding::class)
    class PlainList { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        FolderListActionsTest.Plain.of(FragmentCollageListBinding::class.java, i.context) } }

    /** The replace panel, its picture list and its folder picker over plain views (hidden layouts); the panel's sheet in its coordinator. */
    @Implements(DialogCollageReplaceBinding::class)
    class PlainReplace { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        FolderListActionsTest.Plain.of(DialogCollageReplaceBinding::class.java, i.context).apply {
            (constraintLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior = BottomSheetBehavior<View>()
            fragmentContainer.id = View.generateViewId()
            if (a) p!!.addView(root)
        } } }

    @Implements(FragmentEditListBinding::class)
    class PlainEditList { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        FolderListActionsTest.Plain.of(FragmentEditListBinding::class.java, i.context).apply { rootView.addView(FragmentContainerView(i.context).apply { id = R.id.fragmentContainer2 }) } } }

    @Implements(PopImgSelectBinding::class)
    class PlainImgSelect { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        FolderListActionsTest.Plain.of(PopImgSelectBinding::class.java, i.context).apply { if (a) p!!.addView(root) } } }

    /** A cell of the replace panel's picture grid over plain views (hidden layout). */
    @Implements(ZlPhotoVideoItemGridNewBinding::class)
    class PlainCell { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        FolderListActionsTest.Plain.of(ZlPhotoVideoItemGridNewBinding::class.java, i.context) } }

    /** A row of the filter panel's list over plain views (hidden layout). */
    @Implements(EditorItemLookupBinding::class)
    class PlainFilterRow { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plainBinding(EditorItemLookupBinding::class.java, i.context) } }

    /** A row of the picked strip: plain views under the ids its binding finds them by (its layout's id is hidden). */
    @Implements(ItemCollagePreviewBinding::class)
    class PlainPickRow { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        ItemCollagePreviewBinding.bind(ConstraintLayout(i.context).apply { addView(ImageView(context).apply { id = R.id.first_iv })
            addView(BitmapImageView(context, null).apply { id = R.id.item_collage_preview_bitmap_image }) }) } }

    /** GPUImage draws on OpenGL ES, which Robolectric lacks: the pieces' GPU previews show nothing here. */
    @Implements(GPUImage::class)
    class NoGl {
        @Implementation fun __constructor__(context: Context) = Unit
        @Implementation fun setFilter(filter: GPUImageFilter) = Unit
        @Implementation fun setImage(bitmap: Bitmap) = Unit
    }

    @Test
    fun twoPicturesPickedThenNextOpenTheCollageWithThem() {
        val page = pickedPage(listOf("a.jpg", "b.jpg", "c.jpg"), 2, 0)
        val host = page.requireActivity()
        val dir = File(host.cacheDir, "DCIM")
        // Two cells picked, then the next bar.
        assertEquals(2, page.adapter!!.itemCount)
        page.requireViewBinding().bottomLayout.performClick()

        val opened = shadowOf(host).nextStartedActivity
        val picks = listOf("c.jpg", "a.jpg").map { File(dir, it).path }
        assertEquals(CollageActivity::class.java.name, opened.component!!.className)
        assertEquals(picks, opened.getStringArrayListExtra(CollageActivity.IntentLauncher.KEY_IMAGE_PATHS))
        // The collage screen, built, not created (its onCreate ends at the app's signature check): what onCreate runs
        // before the check (its super's, with the component's injection), and the view model it then asks of its own factory.
        val collage = Robolectric.buildActivity(CollageActivity::class.java, opened).get()
        MethodHandles.privateLookupIn(CollageActivity::class.java, MethodHandles.lookup()).findSpecial(CollageBaseActivity::class.java, "onCreate",
            MethodType.methodType(Void.TYPE, Bundle::class.java), CollageActivity::class.java).invokeWithArguments(collage, null)
        assertNotNull(collage.photoEditorBuilder)
        assertNotNull(ViewModelProvider(collage)[CollageViewModel::class.java])
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"], shadows = [ViewPagerActivityTest.ColorLists::class])
    fun theStripsDeleteIconDropsItsPick() {
        val page = pickedPage(listOf("red.jpg", "blue.jpg", "green.jpg"), 0, 1, 2)
        val strip = page.requireViewBinding().recyclerView
        strip.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        strip.layout(0, 0, 400, 100)
        strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.first_iv)!!.performClick()
        assertEquals(listOf("red.jpg", "green.jpg"), page.selectedItems.map { it.media.name })
    }

    /**
     * The picker's collage page over pictures [names] (newest first) in a plain screen, its grid loaded, and the cells
     * [picks] tapped, as CollageMediaFileViewHolder hands the taps to the grid's delegate.
     */
    private fun pickedPage(names: List<String>, vararg picks: Int): CollageListFragment {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        MediaDataProvider.clearCache(null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().get()
        val dir = File(host.cacheDir, "DCIM").apply { mkdirs() }
        Thread {
            names.forEachIndexed { i, name ->
                val f = File(dir, name).apply { writeBytes(ByteArray(3)) }
                MediaDatabase.getMediaDao(host).insertMedium(Medium(null, name, f.path, dir.path, 9000L - i, 0L, 3L, Medium.TYPE_IMAGES, 0, false))
            }
        }.apply { start(); join() }
        val page = CollageListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        repeat(500) { if (page.mediaAdapter?.items?.size != names.size) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        val cells = page.mediaAdapter!!.items!!.map { it as MediaModel }
        picks.forEach { page.mediaAdapter!!.itemClickListener.onClick(ClickEvent.ClickCollageItem(MediaAction.AddAction(cells[it], it))) }
        return page
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"], shadows = [ViewPagerActivityTest.ColorLists::class])
    fun threePicturesOpenTheCollageOnAThreePieceLayout() {
        runCatching { RuntimeEnvironment.getApplication() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val picks = arrayListOf("a.jpg", "b.jpg", "c.jpg").mapTo(ArrayList()) { File(host.cacheDir, it).path }
        // The next bar's start (CollageListActions kind 0) with three picks.
        CollageActivity.IntentLauncher.start(host, picks, CollageData.EDITOR, false)
        val collage = Robolectric.buildActivity(CollageActivity::class.java, shadowOf(host).nextStartedActivity).get()
        // Built, not created: what onCreate runs before its signature check (its super's), then after it, as onCreate
        // runs them up to the puzzle view's layout; its layout over plain views (its id is hidden).
        MethodHandles.privateLookupIn(CollageActivity::class.java, MethodHandles.lookup()).findSpecial(CollageBaseActivity::class.java, "onCreate",
            MethodType.methodType(Void.TYPE, Bundle::class.java), CollageActivity::class.java).invokeWithArguments(collage, null)
        CollageActivity::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }
            .set(collage, lazyOf(FolderListActionsTest.Plain.of(ActivityCollageBinding::class.java, collage)))
        collage.setContentView(collage.binding.root)
        val model = ViewModelProvider(collage)[CollageViewModel::class.java].also { collage.viewModel = it }
        model.imagePaths.apply { clear(); addAll(collage.intent.getStringArrayListExtra("image_paths")!!) }
        model.layouts.apply { clear(); addAll(StoryTaskState.createLayoutItems(model.imagePaths.size).filterIsInstance<PuzzleLayout>()) }
        model.selectIndexLiveData.value = 0
        collage.binding.collageLayout.binding.puzzleView.setPuzzleLayout(model.getCurrentLayout())

        // The three-picture templates, as the template list shows them, and the first one on the puzzle view.
        assertEquals(List(8) { ThreePieceLayout::class.java }, model.layouts.map { it.javaClass })
        assertSame(model.layouts[0], collage.binding.collageLayout.binding.puzzleView.puzzleLayout)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "jp.co.cyberagent.android.gpuimage"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class])
    fun aTappedPieceShowsItsMenuWhoseRowsTurnFlipAndMirrorItAndBackHidesIt() {
        val collage = openedCollage()
        val piece = tap(collage, 0)
        assertTrue(collage.binding.constraintMenu.isShown)
        // The menu's rotate, flip and mirror rows, each a change of the tapped piece.
        listOf(collage.binding.linearMenuFour, collage.binding.linearMenuTwo, collage.binding.linearMenuThree).forEach { it.performClick(); idle() }
        assertEquals(listOf(Rotation(90f), FlipVertical, FlipHorizontal), piece.transformHelper.extra)
        assertEquals(listOf(90f, true, true), listOf(collage.floatValues[piece.id], collage.selectedFlags[piece.id], collage.visibleFlags[piece.id]))
        // Back hides the menu and drops the selection.
        collage.onBackPressed()
        idle()
        assertFalse(collage.binding.constraintMenu.isShown)
        assertEquals(null, collage.binding.collageLayout.binding.puzzleView.handlingPiece)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "jp.co.cyberagent.android.gpuimage"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class])
    fun theMenuEditRowShowsTheFilterPanelAndItsReplaceRowTheReplacePanel() {
        val collage = openedCollage()
        val b = collage.binding
        tap(collage, 1)
        // The edit row: the filter panel over the menu; back closes it, and the menu is back.
        b.linearMenuOne.performClick()
        idle()
        assertTrue(b.constraintContent.isShown)
        assertFalse(b.constraintMenu.isShown)
        collage.onBackPressed()
        idle()
        assertFalse(b.constraintContent.isShown)
        assertTrue(b.constraintMenu.isShown)
        // The replace row: its panel.
        b.linearMenuFive.performClick()
        idle()
        assertTrue(collage.pieceController!!.collageView!!.isShown)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "jp.co.cyberagent.android.gpuimage"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, CollagePickerTest.PlainCell::class])
    fun theReplacePanelListsARecentPictureWhoseTapTakesThePieceAndTheCollageStaysOpen() {
        val collage = openedCollage(true)
        val yellow = File(collage.cacheDir, "DCIM/yellow.jpg")
        // The blue piece, its menu's Replace: the panel lists the recent picture.
        tap(collage, 1)
        collage.binding.linearMenuFive.performClick()
        idle()
        val list = collage.supportFragmentManager.findFragmentByTag("CollageReplaceEditList")!!.childFragmentManager.findFragmentByTag("EditListFragment") as ContentFragment
        val cell = { list.mediaAdapter?.items?.filterIsInstance<MediaItem>()?.firstOrNull { it.media.path == yellow.path } }
        repeat(200) { if (cell() == null) { Thread.sleep(10); idle() } }
        // Its tap puts it in the piece; the collage stays open.
        list.mediaAdapter!!.itemClickListener.onClick(ClickEvent.ClickFileItem(cell()!!))
        val pieces = collage.binding.collageLayout.binding.puzzleView.puzzlePieces
        repeat(100) { if (pieces[1].path != yellow.path) { Thread.sleep(10); idle() } }
        assertEquals(listOf("red.jpg", "yellow.jpg", "green.jpg"), pieces.map { File(it.path).name })
        assertFalse(collage.isFinishing)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "jp.co.cyberagent.android.gpuimage"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, EditorToolListTest.PlainAdjustRow::class])
    fun theAdjustPanelClosesOnItsCancelAndOnItsConfirmWhichKeepsItsChange() {
        val collage = openedCollage()
        val b = collage.binding
        val piece = tap(collage, 0)
        val panel = collage.adjustPanelBinding
        for (close in listOf(panel.bottomPanel.homeImageview, panel.bottomPanel.downloadImageview)) {
            b.linearBottomBar.performClick()
            idle()
            assertTrue(b.linearToolbar.isShown)
            // Before the confirm: the brightness row's tap and its slider dragged to +60 (its listener, as the slider hands on its touches).
            if (close === panel.bottomPanel.downloadImageview) {
                val row = collage.adjustHelper.adjustItems.indexOfFirst { it.type == AdjustOptionType.BRIGHTNESS }
                ((panel.adjustList.findViewHolderForAdapterPosition(row) as ItemAdapter.AdapterBinding).binding as EditorItemAdjustBinding).contentLayout.performClick()
                idle()
                panel.gradientView.mListener!!.apply { onProgressStart(0); onProgressChanged(60); onProgressEnd(60) }
                idle()
            }
            close.performClick()
            idle()
            // The panel is gone and the piece menu, with the bottom bar's rows, is back.
            assertFalse(b.linearToolbar.isShown)
            assertTrue(b.constraintMenu.isShown)
        }
        assertEquals(0.06f, (piece.filters.first as FilterProperty).brightness)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "jp.co.cyberagent.android.gpuimage"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class])
    fun theStitchTabCutsThreeAreasForThreePicturesBothWays() {
        val collage = openedCollage()
        val view = collage.binding.collageLayout.binding.puzzleView
        // The stitch tab (the pager's page 1): the pictures top to bottom; then the other way, side by side (the way its
        // toggle picks, as the screen's observer of the picked way hands it on).
        val areas = { (0 until view.puzzleLayout.areaCount()).map { view.puzzleLayout.getArea(it).getAreaRect() } }
        CollagePageChangeListener(collage).onPageSelected(1)
        idle()
        assertEquals(listOf(270f, 480f, 360f), areas().map { it.height() })
        CollageMirrorListener(collage, 2).invoke(1)
        idle()
        assertEquals(listOf(1040f, 585f, 780f), areas().map { it.width() })
    }

    /**
     * The collage screen as the picker opens it on red.jpg (64x48), blue.jpg (48x64) and green.jpg (60x60): built, not created
     * (its onCreate ends at the app's signature check), what onCreate runs around the check done by hand, its layouts over
     * plain views (their ids are hidden), its pictures loaded.
     */
    private fun openedCollage(yellowInGallery: Boolean = false): CollageActivity {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        MediaDataProvider.clearCache(null)
        PageDataCache.saveEditRecentData(emptyList())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val picks = listOf(Triple("red.jpg", 64 to 48, Color.RED), Triple("blue.jpg", 48 to 64, Color.BLUE), Triple("green.jpg", 60 to 60, Color.GREEN), Triple("DCIM/yellow.jpg", 40 to 40, Color.YELLOW))
            .mapTo(ArrayList()) { (name, size, color) -> File(host.cacheDir, name).apply { parentFile!!.mkdirs(); outputStream().use {
                Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) } }.path }
        // The gallery: yellow.jpg, taken yesterday, or nothing.
        val yellow = File(picks.removeLast())
        val day = System.currentTimeMillis() - 86_400_000L
        if (yellowInGallery) Thread { MediaDatabase.getMediaDao(host).insertMedium(Medium(null, yellow.name, yellow.path, yellow.parent, day, day, yellow.length(), Medium.TYPE_IMAGES, 0, false)) }.apply { start(); join() }
        CollageActivity.IntentLauncher.start(host, picks, CollageData.EDITOR, false)
        val screen = Robolectric.buildActivity(CollageActivity::class.java, shadowOf(host).nextStartedActivity)
        val collage = screen.get()
        MethodHandles.privateLookupIn(CollageActivity::class.java, MethodHandles.lookup()).findSpecial(CollageBaseActivity::class.java, "onCreate",
            MethodType.methodType(Void.TYPE, Bundle::class.java), CollageActivity::class.java).invokeWithArguments(collage, null)
        for ((name, type) in listOf("binding\$delegate" to ActivityCollageBinding::class.java, "filterPanelBinding\$delegate" to EditorFilterPanelBinding::class.java,
            "adjustPanelBinding\$delegate" to EditorAdjustPanelBinding::class.java, "hslPanelBindingLazy" to EditorHslPanelBinding::class.java))
            CollageActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.set(collage, lazyOf(plainBinding(type, collage)))
        collage.setContentView(collage.binding.root)
        // What onCreate runs after the check, up to the menu's rows and the filter and adjust panels.
        val model = ViewModelProvider(collage)[CollageViewModel::class.java].also { collage.viewModel = it }
        model.bitmapsLiveData.observe(collage, FunctionDelegateObserver(CollageCallback(collage, 1)))
        model.imagePaths.apply { clear(); addAll(picks) }
        model.layouts.apply { clear(); addAll(StoryTaskState.createLayoutItems(picks.size).filterIsInstance<PuzzleLayout>()) }
        model.selectIndexLiveData.value = 0
        val b = collage.binding
        collage.photoEditor = collage.photoEditorBuilder.apply { editorView = b.collageLayout; mFilePaths = model.imagePaths; keepOriginal = true }.build()
        b.collageLayout.binding.puzzleView.setPuzzleLayout(model.getCurrentLayout())
        b.collageLayout.postDelayed(TaskRunnable(collage, 7), 5000L)
        b.collageLayout.setOnPieceSelectedListener(PieceSelectListener(collage))
        b.constraintMenu.gone()
        b.linearMenuOne.setDebouncedClick(500, CollageEditPanelListener(collage))
        b.linearBottomBar.setDebouncedClick(500, CollageBackListener(collage, 0))
        collage.pieceController = CollageViewInitializer(collage, b).apply { initView(collage.viewModelActivity) { CollageHidePanelAction(collage, 0).invoke() } }
        b.linearMenuFive.setDebouncedClick(500, CollageSaveReplaceListener(collage, 1))
        b.linearMenuFour.setDebouncedClick(500, CollageRotateListener(collage, 1))
        b.linearMenuThree.setDebouncedClick(500, CollageMirrorListener(collage, 1))
        b.linearMenuTwo.setDebouncedClick(500, CollageFlipListener(collage, 2))
        b.frameSix.addView(collage.filterPanelBinding.root)
        b.constraintContent.gone()
        b.frameOverlay.addView(collage.adjustPanelBinding.root)
        // The adjust panel's title, which its binding does not keep (AdjustRVHelper finds it by its id).
        (collage.adjustPanelBinding.root as ViewGroup).addView(TextView(collage).apply { id = 2131364224 })
        b.linearToolbar.gone()
        collage.adjustPanelBinding.bottomPanel.homeImageview.setDebouncedClick(500, CollageMirrorListener(collage, 0))
        collage.adjustPanelBinding.bottomPanel.downloadImageview.setDebouncedClick(500, CollageFlipListener(collage, 0))
        // Created, started and resumed (the menu's work waits for the resume), shown with the collage in a 360x780 place, and
        // the pictures' load (its 5 s fallback).
        (collage.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        screen.start().resume()
        b.collageLayout.layoutParams = b.collageLayout.layoutParams.apply { width = 360; height = 780 }
        screen.visible()
        repeat(100) { if (b.collageLayout.binding.puzzleView.puzzlePieces.size < 3) idle() }
        assertEquals(3, b.collageLayout.binding.puzzleView.puzzlePieces.size)
        return collage
    }

    /** A tap on the middle of piece [index] of the puzzle view; the piece. */
    private fun tap(collage: CollageActivity, index: Int) = collage.binding.collageLayout.binding.puzzleView.let { view ->
        val piece = view.puzzlePieces[index]
        val t = SystemClock.uptimeMillis()
        val (x, y) = piece.area.getAreaRect().run { centerX() to centerY() }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
        piece
    }

    /** Turns the main looper, its clock going on (the rows drop taps within 500 ms of the last). */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5) }
}
