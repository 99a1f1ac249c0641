/*
 * Robolectric tests that drive the gallery's home screen (MainActivity) and its manual sort screen
 * through their real handlers, then check the albums listed, the files on disk and the rows in the
 * media and file databases. Each test seeds pictures under the emulated external storage, inserts
 * their rows with offMain, builds the home with screen() (directly or through home()), and polls
 * the outcome with waitFor, which runs the main looper while the screen's background loads finish.
 * The nested @Implements classes replace binding inflates with views built in code, and each test
 * lists in its @Config the ones its path reaches. setUp clears the gallery database singleton and
 * the provider's cache. tearDown destroys every controller screen() recorded, removes the sort and
 * view preferences the tests change, and deletes the 16-character vault files they leave.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.Manifest
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.WorkManager
import androidx.work.WorkInfo
import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperDirectory
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout.BottomActionType
import gallery.hidepictures.photovault.lockgallery.biz.view.HomeLoadingHeader
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.VideoDurationWorker
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView
import org.junit.Assert.assertEquals
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.business.main.MainMoreActionHandler
import gallery.hidepictures.photovault.lockgallery.databinding.DialogRenameItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogTitleBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView
import org.junit.Assert.assertFalse
import org.junit.After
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
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.time.Duration
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ItemMainPopMenuBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainBottomBinding
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import android.os.Bundle
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeColumnsBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.DragSortCallback
import com.airbnb.lottie.LottieAnimationView
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDragSortBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeSortingBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutDragSortGuideBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainGridItemBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyAppCompatCheckbox
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton
import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortGuideView
import gallery.hidepictures.photovault.lockgallery.ss.views.MySquareImageView
import prefs.PreferenceStore
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.VaultFileScreenTest

/**
 * The main screen's jobs through the handlers its onCreate and callbacks build. Its layout's id is
 * hidden (np.NPFog), so the screen is created over a binding of plain views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainScreenTest {

    /** The lock's progress dialog over plain views: its layout's id is hidden (np.NPFog). */
    @Implements(DialogDeleteProgressBinding::class)
    class PlainProgressBinding {
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDeleteProgressBinding {
                // Every view is built on the inflater's context, so the dialog that inflates the
                // binding owns them.
                val c = inflater.context
                // TypeFaceTextView is built with an AttributeSet, and an empty one built once
                // serves both text views.
                val attrs = Robolectric.buildAttributeSet().build()
                // The views go in the order the binding's constructor takes them: the root layout,
                // an image, the progress bar and two text views. None is attached to the root.
                return DialogDeleteProgressBinding(LinearLayout(c), ImageView(c), ProgressBar(c), TypeFaceTextView(c, attrs), TypeFaceTextView(c, attrs))
            }
        }
    }

    /** The "more" menu and its rows over plain views: their layouts' ids are hidden (np.NPFog). */
    @Implements(LayoutMainBottomBinding::class)
    class PlainPopMenu {
        /**
         * Only the one-argument inflate overload is replaced, which is the overload the "more"
         * menu reaches. Its rows are looked up through contentLayout.
         */
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater) = LayoutMainBottomBinding(NestedScrollView(inflater.context), LinearLayout(inflater.context))
        }
    }

    /**
     * Every row of the "more" menu is built from this binding. The tests click a row by calling
     * performClick on a child of the menu's contentLayout.
     */
    @Implements(ItemMainPopMenuBinding::class)
    class PlainPopMenuRow {
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater): ItemMainPopMenuBinding = inflater.context.let {
                // The root, icons, switch and text view are passed in the constructor's order. The
                // text view gets an empty attribute set.
                ItemMainPopMenuBinding(ConstraintLayout(it), AppCompatImageView(it), SwitchCompat(it), AppCompatImageView(it),
                    TypeFaceTextView(it, Robolectric.buildAttributeSet().build()), AppCompatImageView(it))
            }
        }
    }

    /** The bin's delete confirm without its layout (np.NPFog hides it); its answer goes through its onConfirm. */
    @Implements(DeleteConfirmDialog::class)
    class PlainDeleteConfirm : ShadowDialog() {
        /**
         * The no-op onCreate skips the dialog's own layout setup, so none of its views are looked
         * up. The delete tests answer the dialog by calling onConfirm directly. Because the shadow
         * extends ShadowDialog, ShadowDialog.getLatestDialog still returns the shown dialog.
         */
        @Implementation
        protected fun onCreate(savedInstanceState: Bundle?) = Unit
    }

    /** The columns dialog over plain views (its layout's id is hidden): the buttons carry the ids the dialog checks. */
    @Implements(DialogChangeColumnsBinding::class)
    class PlainColumns {
        /**
         * This replaces the one-argument inflate that the columns dialog uses.
         */
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater): DialogChangeColumnsBinding = inflater.context.let { c ->
                val attrs = Robolectric.buildAttributeSet().build()
                // A single RadioGroup holds all five buttons, so checking one unchecks the others.
                val group = RadioGroup(c)
                // Five buttons get consecutive ids: i runs 0 to 4, so b[0] gets the base id and
                // b[4] gets the base plus 4. Each button adds itself to the group.
                val b = (0..4).map { i -> MyCompatRadioButton(c, attrs).apply { id = 2131362289 + i; group.addView(this) } }
                // The root, an image, a title text view, the five buttons and the group go in the
                // binding constructor's order.
                DialogChangeColumnsBinding(RelativeLayout(c), ImageView(c), TypeFaceTextView(c, attrs), b[0], b[1], b[2], b[3], b[4], group)
            }
        }
    }

    /** The sort dialog over plain views (its layout's id is hidden): the options carry the ids SortDialog compares. */
    @Implements(DialogChangeSortingBinding::class)
    class PlainSorting {
        /**
         * This replaces the one-argument inflate of the sort dialog.
         */
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater): DialogChangeSortingBinding = inflater.context.let { c ->
                val attrs = Robolectric.buildAttributeSet().build()
                // There are two groups, one for the sort field and one for the direction, both
                // under one LinearLayout. The dialog's findViewById can then reach every option
                // and button from the ScrollView root.
                val order = RadioGroup(c); val sort = RadioGroup(c); val box = LinearLayout(c).apply { addView(order); addView(sort) }
                // Each radio takes the id the caller gives and joins the given group, so only one
                // option per group stays checked.
                fun radio(id: Int, group: RadioGroup) = MyCompatRadioButton(c, attrs).apply { this.id = id; group.addView(this) }
                // The buttons join the box so findViewById can find R.id.secondButton, which
                // sortByName clicks.
                fun button(id: Int) = TypeFaceButton(c, attrs).apply { this.id = id; box.addView(this) }
                // Arguments follow the binding's constructor order. Both groups are also passed as
                // binding fields, next to the options they hold.
                DialogChangeSortingBinding(ScrollView(c).apply { addView(box) }, button(R.id.firstButton), button(R.id.secondButton),
                    radio(R.id.sort_ascending, sort), radio(R.id.order_date_taken, order), radio(R.id.sortDescending, sort),
                    radio(R.id.orderLastModified, order), radio(R.id.orderName, order), sort, radio(R.id.orderPath, order),
                    radio(R.id.orderRandom, order), radio(R.id.orderSize, order), order, MyAppCompatCheckbox(c, attrs), ImageView(c))
            }
        }
    }

    /** The manual sort's screen and its grid rows over plain views (their layouts' ids are hidden). */
    @Implements(ActivityDragSortBinding::class)
    class PlainDragSort {
        /**
         * This replaces the one-argument inflate that DragSortActivity uses for its screen.
         */
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater): ActivityDragSortBinding = inflater.context.let { c ->
                val list = RecyclerView(c)
                // The same RecyclerView is the root's child and the binding's only list field.
                // drag.binding.sortList is therefore the view that gets measured and laid out in
                // the sort test.
                ActivityDragSortBinding(ConstraintLayout(c).apply { addView(list) }, DragSortGuideView(c, null), list, Toolbar(c, null, 0))
            }
        }
    }

    /**
     * This is the guide overlay of the manual sort screen, built as a ConstraintLayout with a
     * Lottie view and a text view.
     */
    @Implements(LayoutDragSortGuideBinding::class)
    class PlainDragGuide {
        /**
         * A static inflate is needed, as in the other shadows.
         */
        companion object {
            /**
             * The three-argument overload is replaced. The parent and attach flag are ignored, so
             * the root is not attached to any parent.
             */
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = inflater.context.let { c ->
                LayoutDragSortGuideBinding(ConstraintLayout(c), LottieAnimationView(c), TypeFaceTextView(c, Robolectric.buildAttributeSet().build()))
            }
        }
    }

    /**
     * This is the grid row the manual sort list binds for each folder.
     */
    @Implements(ZlMainGridItemBinding::class)
    class PlainGridItem {
        /**
         * A static inflate stands in for the binding's own.
         */
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ZlMainGridItemBinding = inflater.context.let { c ->
                fun text() = TypeFaceTextView(c, Robolectric.buildAttributeSet().build())
                // The images, Lottie view and three text views go in the constructor's order. The
                // list needs these rows to create view holders for
                // findViewHolderForAdapterPosition.
                ZlMainGridItemBinding(LinearLayout(c), ImageView(c), ImageView(c), text(), ImageView(c), ImageView(c), MySquareImageView(c),
                    ImageView(c), LottieAnimationView(c), text(), ImageView(c), text())
            }
        }
    }

    /**
     * This runs before every test, ahead of any screen, database or file work the test does.
     */
    @Before
    fun setUp() {
        // App.onCreate stops at a string whose id np.NPFog hides (README, "The start"); App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        // The gallery database singleton and the media provider's cache are cleared, so a test
        // does not start with the previous test's instance or cached lists.
        GalleryDatabase.instance = null
        MediaDataProvider.clearCache(null)
    }

    /**
     * Every controller screen() builds is recorded here, so tearDown can destroy each one even
     * when its test fails partway.
     */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /**
     * The screens end (they leave EventBus), and the vault's files go: PrivateBackup keeps the vault directory of the test that first loaded
     * it, and a later backup test reads that directory (MediaBackupTest.handOver).
     */
    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        // The settings store outlives the test's application: the sort picked here goes.
        PreferenceStore.put(null, "directory_sort_order")
        // So does the app's "Prefs" store (AppConfig keeps the first one it read): the files view goes.
        AppConfig.getInstance(App.getAppContext()).prefs.edit().remove("pic_mode").apply()
        // Only names exactly 16 characters long are deleted, which covers the vault files these
        // tests write. listFiles returns null when the directory is missing, and ?. then skips the
        // loop.
        PrivateFolderManager.getPrivateDirectory().listFiles { file -> file.name.length == 16 }?.forEach { it.delete() }
    }

    /** Room refuses queries on the main thread, as the app runs them off it. */
    private fun <T> offMain(body: () -> T): T {
        // The result stays null until the worker thread sets it. After join it is always set,
        // because runCatching catches any throwable from the body.
        var result: Result<T>? = null
        // runCatching wraps the body's value or exception, so a failure inside the worker thread
        // reaches the caller instead of being lost on that thread.
        val thread = Thread { result = runCatching(body) }
        thread.start()
        // join blocks the caller until the body finishes, so offMain returns only after the
        // database call has completed.
        thread.join()
        // getOrThrow rethrows the body's exception on the calling thread, so a failing query fails
        // the test there.
        return result!!.getOrThrow()
    }

    /** Runs the main thread until [done] holds: the screen reads its list and runs its checks off it. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is 20 seconds of wall clock, counted from the first check.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // When the deadline passes, check throws IllegalStateException with "timed out", which
            // fails the test.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The main thread's clock runs on too, for the steps it posts with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The short sleep gives the screen's background threads real time to run between
            // looper idles.
            Thread.sleep(10)
        }
    }

    /**
     * The screen as the system creates it: the inflate of its hidden layout fails and onCreate goes on
     * with this binding (the toolbar without its default style, whose title colours read android:lStar).
     */
    private fun screen(): MainActivity {
        // buildActivity creates the activity object but runs no lifecycle, so the binding can be
        // set before onCreate.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The controller is recorded before create, so tearDown destroys it even if create throws.
        screens.add(controller)
        val a = controller.get()
        val attrs = Robolectric.buildAttributeSet().build()
        fun text() = TypeFaceTextView(a, attrs)
        // The binding is built from plain views in the order of ActivityMainBinding's constructor,
        // including the refresh layout, the MyRecyclerView and the toolbar the tests read later.
        // The toolbar is built with a default style attribute of 0.
        a._viewBinding = ActivityMainBinding(
            ConstraintLayout(a), LinearLayout(a), FloatDataView(a, attrs), MyRecyclerView(a, attrs), ImageView(a),
            ImageView(a), ViewStub(a), View(a), ViewStub(a), LinearLayout(a), LinearLayout(a), FastStickView(a, attrs),
            HomeLoadingHeader(a, attrs), SmartRefreshLayout(a), Toolbar(a, null, 0), FrameLayout(a), text(), text(), text(),
            View(a), View(a), View(a), ImageView(a)
        )
        // Only create runs. The screen is never started or resumed, so anything it does later in
        // its lifecycle stays out of these tests.
        controller.create()
        return a
    }

    /**
     * The name and parent come from the path, and parent!! throws for a path with no parent
     * directory. The remaining fields are fixed for every row, and callers that need a date
     * override modified with copy.
     */
    private fun medium(path: String) =
        Medium(null, File(path).name, path, File(path).parent!!, 10L, 20L, 5L, 1, 0, false)

    /**
     * Albums of different dates show in the home's sort; two locked from the select bar stay gone through
     * the reload that a changed sort makes; a pull to refresh shows an album that appeared; 4 columns picked give 4.
     */
    @Test
    @Config(shadows = [JunkCleanManagerTest.AnyTextResources::class, PlainProgressBinding::class, PlainPopMenu::class,
        PlainPopMenuRow::class, PlainColumns::class, ViewPagerActivityTest.ColorLists::class])
    /**
     * This test walks four steps on one screen: the initial date sort, a lock of two albums, a
     * change of sort, a pull to refresh and a column change. Each step waits for the list the
     * previous step produces.
     */
    fun theHomeAlbumsFollowTheSortStayFreshAfterALockAndAPullAndTakeThePickedColumns() {
        val context = App.getAppContext()
        // The duration worker is marked as already running, as in the lock test below, whose
        // comment gives the reason.
        VideoDurationWorker.isWorking = true
        // Reading pictures needs the media read permissions, so both are granted before the screen
        // loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val root = Environment.getExternalStorageDirectory()
        // Each album is a directory under the external root holding count pictures named 1.jpg and
        // up. Every picture is written with the album name as its content and inserted with the
        // given modified time.
        fun album(name: String, count: Int, modified: Long) = offMain {
            val dir = File(root, name).apply { mkdirs() }
            (1..count).forEach { MediaDatabase.getMediaDao(context).insertMedium(medium(File(dir, "$it.jpg").apply { writeText(name) }.path).copy(modified = modified)) }
        }
        album("Road Trip", 4, 1000L); album("Beach Trip", 3, 2000L); album("Receipts", 2, 3000L); album("Family", 1, 4000L)
        val screen = screen()
        // The home's items are reduced to the directories under the external root and then to
        // their names. Entries such as favorites or the recycle bin have other paths and drop out.
        fun albums() = screen.selectedItems.filterIsInstance<WrapperDirectory>().map { it.directory }.filter { it.path.startsWith(root.path) }.map { it.name }
        waitFor { albums() == listOf("Family", "Receipts", "Beach Trip", "Road Trip") }

        screen.enterSelectMode()
        val adapter = screen.mediaAdapter!!
        // Each index is looked up by album name in the adapter's items, and that item is marked
        // selected.
        listOf("Receipts", "Beach Trip").forEach { n -> adapter.setItemSelected(adapter.items!!.indexOfFirst { it is WrapperDirectory && it.directory.name == n }, true) }
        screen.bottomActions!!.onActionClick(BottomActionType.LOCK)
        // After the lock, only the two albums left unlocked remain, still newest first.
        waitFor { albums() == listOf("Family", "Road Trip") }
        // The "Sort by" row's end: date, oldest first.
        screen.config.prefs.edit().putInt("directory_sort_order", 2).apply()
        // Once this call has run, the list is reloaded with sort order 2. Oldest first, Road Trip
        // (1000) now comes before Family (4000).
        MainCameraAction(screen, 4).invoke()
        waitFor { albums() == listOf("Road Trip", "Family") }

        // New gets one picture with modified 5000, the newest, so in the oldest-first order it
        // should come last.
        album("New", 1, 5000L)
        // The pull: the refresh listener that the screen set on its layout.
        val layout = screen.requireViewBinding().refreshLayout
        (SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(layout) as OnRefreshListener).onRefresh(layout)
        // After the pull, the reload lists New after Road Trip (1000) and Family (4000), because
        // 5000 is the latest time.
        waitFor { albums() == listOf("Road Trip", "Family", "New") }

        val menu = MenuBuilder(screen)
        // onCreateOptionsMenu fills the menu, so findItem can return the screen's own "more" item.
        screen.onCreateOptionsMenu(menu)
        screen.onOptionsItemSelected(menu.findItem(R.id.menu_more))
        // The fifth row (index 4) of the "more" menu is clicked, and it opens the columns dialog
        // that the next line fetches.
        screen.popMenuDialog!!.bottomBinding.value.contentLayout.getChildAt(4).performClick()
        val columns = (ShadowDialog.getLatestDialog() as ChangeColumnsDialog).columnsBinding
        // The pick is made on the dialog's third radio button field. The assertion below expects 4
        // columns from it.
        columns.radioButton3.performClick()
        columns.titleView.performClick()
        // The grid's span count is read straight from the recycler's GridLayoutManager.
        assertEquals(4, (screen.requireViewBinding().recyclerView.layoutManager as GridLayoutManager).spanCount)
    }

    /** The "Sort by" row's dialog, then a manual sort, then the dialog again: the home's albums follow the one picked last. */
    @Test
    @Config(shadows = [JunkCleanManagerTest.AnyTextResources::class, PlainPopMenu::class, PlainPopMenuRow::class, PlainSorting::class,
        PlainDragSort::class, PlainDragGuide::class, PlainGridItem::class, ViewPagerActivityTest.ColorLists::class, VaultFileScreenTest.AnyColor::class])
    /**
     * The choice made last wins. Sorting by name gives the alphabetical order, the manual sort
     * then puts Family first, and sorting by name again restores the alphabetical order.
     */
    fun theSortByDialogAndAManualSortEachGiveTheHomeTheirOrder() {
        val context = App.getAppContext()
        VideoDurationWorker.isWorking = true
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val root = Environment.getExternalStorageDirectory()
        offMain {
            // Each album holds a single 1.jpg, and the modified times again rise from Road Trip to
            // Family.
            listOf("Road Trip" to 1000L, "Beach Trip" to 2000L, "Receipts" to 3000L, "Family" to 4000L).forEach { (name, modified) ->
                val file = File(File(root, name).apply { mkdirs() }, "1.jpg").apply { writeText(name) }
                MediaDatabase.getMediaDao(context).insertMedium(medium(file.path).copy(modified = modified))
            }
        }
        val screen = screen()
        fun albums() = screen.selectedItems.filterIsInstance<WrapperDirectory>().map { it.directory }.filter { it.path.startsWith(root.path) }.map { it.name }
        // This is the default newest-first order by modified time.
        waitFor { albums() == listOf("Family", "Receipts", "Beach Trip", "Road Trip") }
        val menu = MenuBuilder(screen)
        screen.onCreateOptionsMenu(menu)
        // The menu is opened again before each row click, because a clicked row closes it (the
        // recycle bin test asserts the same).
        fun moreRow(row: Int) {
            screen.onOptionsItemSelected(menu.findItem(R.id.menu_more))
            screen.popMenuDialog!!.bottomBinding.value.contentLayout.getChildAt(row).performClick()
        }
        // Row 0 opens the sort dialog. The name option, ascending and the second button are
        // clicked on the latest dialog, found by the ids the PlainSorting shadow gave them.
        fun sortByName() {
            moreRow(0)
            val dialog = ShadowDialog.getLatestDialog()
            listOf(R.id.orderName, R.id.sort_ascending, R.id.secondButton).forEach { dialog.findViewById<View>(it).performClick() }
        }
        sortByName()
        // In ascending name order, Beach Trip comes before Family, Receipts and Road Trip.
        waitFor { albums() == listOf("Beach Trip", "Family", "Receipts", "Road Trip") }

        // The manual sort: Family dragged to the front, the screen closed, the home pulled to refresh.
        moreRow(1)
        // Row 1 starts DragSortActivity. The intent the home started is used to build the sort
        // screen and run it through setup.
        val drag = Robolectric.buildActivity(DragSortActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Idling the main looper lets the sort screen fill its list before it is laid out.
        shadowOf(Looper.getMainLooper()).idle()
        val list = drag.binding.sortList
        // The list is measured and laid out at 1080x1920. Until then it has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val from = list.findViewHolderForAdapterPosition(drag.data.indexOfFirst { it.name == "Family" })!!
        // onMove is called with Family's holder and the holder at position 0. From Beach Trip,
        // Family, Receipts, Road Trip, moving Family to 0 gives Family, Beach Trip, Receipts, Road
        // Trip.
        DragSortCallback(drag.data, DragSortActivity.DragSortListener(drag)).onMove(list, from, list.findViewHolderForAdapterPosition(0)!!)
        // The sort screen is left with the back action, and the home is then refreshed by hand to
        // reload its albums.
        drag.onBackPressed()
        val layout = screen.requireViewBinding().refreshLayout
        (SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(layout) as OnRefreshListener).onRefresh(layout)
        // The home now shows the manual order, with Family first and the rest in the order they
        // had.
        waitFor { albums() == listOf("Family", "Beach Trip", "Receipts", "Road Trip") }

        sortByName()
        // Sorting by name again puts the home back in alphabetical order, with Family second.
        waitFor { albums() == listOf("Beach Trip", "Family", "Receipts", "Road Trip") }
    }

    /** The manual sort's screen recreated (a rotation): it still shows the folders the home handed over, and closing saves their order. */
    @Test
    @Config(shadows = [PlainDragSort::class, PlainDragGuide::class, PlainGridItem::class, ViewPagerActivityTest.ColorLists::class, VaultFileScreenTest.AnyColor::class])
    fun theManualSortKeepsItsFoldersWhenItsScreenIsRecreated() {
        // The two folders are put in ObjectCache under "data_directory". The sort screen reads
        // that cache, as the assertion after recreate shows.
        ObjectCache.getInstance().put(listOf(FolderItem(path = "/s/Family", name = "Family"), FolderItem(path = "/s/Receipts", name = "Receipts")), "data_directory")
        val controller = Robolectric.buildActivity(DragSortActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate runs a full destroy and create cycle on the same controller, as a rotation
        // does.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val drag = controller.get()
        // The new instance still lists both folders in the order they were cached.
        assertEquals(listOf("/s/Family", "/s/Receipts"), drag.data.map { it.path })
        drag.closePage()
        // closePage saves the folder paths as a JSON array of strings under
        // "directory_custom_sort" in the screen's prefs.
        assertEquals("[\"/s/Family\",\"/s/Receipts\"]", drag.config.prefs.getString("directory_custom_sort", ""))
        // The saved order is removed so it does not carry over to other tests that share the prefs
        // store.
        drag.config.prefs.edit().remove("directory_custom_sort").apply()
        controller.destroy()
    }

    /**
     * This test checks that each old vault file ends up in the new vault with its own content,
     * even when the new vault already holds a file of the same name.
     */
    @Test
    fun theStartupMigrationMovesEveryOldVaultFileEvenOneWhoseNameTheNewVaultHolds() {
        val context = App.getAppContext()
        // All-files access (Environment.isExternalStorageManager) reads the first storage volume.
        ShadowEnvironment.addExternalDir(File(context.cacheDir, "storage").path)
        // The all-files access op is set to allowed for this app's uid and package, so the
        // migration's access check passes.
        context.getSystemService(android.app.AppOpsManager::class.java)!!.setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            android.os.Process.myUid(), context.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        // The database is marked as not migrated, so the migration does its work.
        MediaDatabase.getInstance(context).setMigrated(false)
        val old = File(context.getExternalFilesDir(null), "private").apply { mkdirs() }
        // Two 16-character names are used, each file holding its own name as its content. tearDown
        // deletes vault files with names of this length.
        val files = listOf("aaaaaaaaaaaaaaaa", "bbbbbbbbbbbbbbbb").map { File(old, it).apply { writeText(it) } }
        val vault = File(Environment.getExternalStorageDirectory(), ".xgvideohider/.private").apply { mkdirs() }
        // The new vault already has a file named like the first old file, with different content.
        File(vault, files[0].name).writeText("left by an earlier run")
        // As MainViewModelRecoveryClosure launches it on the home's start.
        offMain { kotlinx.coroutines.runBlocking { MainViewModelInitMigrateDataOutClosure(context, MainViewModel()).invoke(this) } }
        // Each vault file's content equals its old file's name, which was that file's content. The
        // file already in the vault was replaced by the moved one.
        assertEquals(files.map { it.name }, files.map { File(vault, it.name).readText() })
        // Neither file is left at the old location.
        assertFalse(files.any { it.exists() })
    }

    @Test
    fun theIdleStepEnqueuesTheDurationWorkerAndRegistersAVaultFileTheDatabaseLacks() {
        val context = App.getAppContext()
        // The app is WorkManager's configuration provider.
        val workManager = WorkManager.getInstance(context)
        // Work left by earlier tests is cancelled, and the returned future is waited on so the
        // cancellation has finished before the count below.
        workManager.cancelAllWork().result.get()
        // The duration worker is marked as not running here, where other tests mark it as running.
        VideoDurationWorker.isWorking = false
        // A vault file without its row: the backup check finds the vault and its records apart.
        val lost = File(PrivateFolderManager.getPrivateDirectory(), "0123456789abcdef")
        lost.parentFile!!.mkdirs()
        lost.writeText("jpeg")

        screen()
        // The screen's posted steps run on the idled main looper, including the work request.
        shadowOf(Looper.getMainLooper()).idle()

        val work = workManager.getWorkInfosByTag(VideoDurationWorker::class.java.name).get()
        // Cancelled work is left out, so only the request this screen made counts, and exactly one
        // is expected.
        assertEquals(1, work.count { it.state != WorkInfo.State.CANCELLED })
        // Registering the file happens on background threads, so the file DAO is polled until a
        // group's fullPath equals the file's path.
        waitFor { offMain { AppDatabases.getFileDao(context).getAllGroups().any { it.fullPath == lost.path } } }
    }

    @Test
    @Config(shadows = [ViewPagerActivityTest.ColorLists::class])
    fun aSearchForANameShowsOnlyTheAlbumsThatMatch() {
        offMain {
            val media = MediaDatabase.getMediaDao(App.getAppContext())
            // Three pictures make three albums: Camera, Trips and Trip photos.
            media.insertMedium(medium("/s/DCIM/Camera/a.jpg"))
            media.insertMedium(medium("/s/Pictures/Trips/b.jpg"))
            media.insertMedium(medium("/s/Pictures/Trip photos/c.jpg"))
        }
        val screen = screen()
        fun albums() = screen.selectedItems.filterIsInstance<WrapperDirectory>().map { it.directory }
            .filterNot { it.path == "favorites" || it.path == "recycle_bin" }.map(FolderItem::name)
        waitFor { albums().size == 3 }

        val menu = MenuBuilder(screen)
        screen.onCreateOptionsMenu(menu)
        val search = menu.findItem(R.id.action_search)
        // The search item is expanded before the query is set on its SearchView.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("trip", false)

        waitFor { albums().size == 2 }
        // The query "trip" matches Trips and Trip photos, whose names start with a capital, and
        // not Camera. The match therefore ignores case.
        assertEquals(setOf("Trips", "Trip photos"), albums().toSet())
    }

    /**
     * The album's pictures are selected through their album: the pictures' own lock asks for the
     * vault folder in ListOptionsDialog, whose views are bound by hidden ids (np.NPFog).
     */
    @Test
    @Config(shadows = [JunkCleanManagerTest.AnyTextResources::class, PlainProgressBinding::class])
    fun twoPicturesSelectedOnTheMainScreenAndLockedAreInTheVault() {
        // This test locks two pictures by selecting their album.
        val context = App.getAppContext()
        // As when the duration worker already ran in this process: its one-time metadata refresh
        // writes back whole media rows read before the lock (refreshMediaMetadata), racing it.
        VideoDurationWorker.isWorking = true
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // Both pictures are written under DCIM/Camera, with each file's content being its own
        // name.
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        val pictures = listOf("a.jpg", "b.jpg").map { File(dir, it).apply { writeText(it) } }
        offMain { pictures.forEach { MediaDatabase.getMediaDao(context).insertMedium(medium(it.path)) } }
        val screen = screen()
        // The album only appears once the screen's background load has read the two rows.
        waitFor { screen.selectedItems.any { it is WrapperDirectory && it.directory.path == dir.path } }

        screen.enterSelectMode()
        val adapter = screen.mediaAdapter!!
        // The Camera album is selected by its path, and the LOCK action then locks both of its
        // pictures.
        adapter.setItemSelected(adapter.items!!.indexOfFirst { it is WrapperDirectory && it.directory.path == dir.path }, true)
        screen.bottomActions!!.onActionClick(BottomActionType.LOCK)

        // The lock finishes off the main thread, so the private media rows are polled until both
        // exist.
        waitFor { offMain { MediaDatabase.getMediaDao(context).getPrivateMedia().size == 2 } }
        val vault = offMain { MediaDatabase.getMediaDao(context).getPrivateMedia() }
        // Each vault row's originalPath is the path the picture had before the lock.
        assertEquals(pictures.map { it.path }.toSet(), vault.map { it.originalPath }.toSet())
        // The lock also removes the pictures from their original place.
        assertFalse(pictures.any { it.exists() })
    }

    /**
     * The recycle bin row of the "more" menu opens MediaListActivity for the bin and closes the
     * menu.
     */
    @Test
    @Config(shadows = [PlainPopMenu::class, PlainPopMenuRow::class, ViewPagerActivityTest.ColorLists::class])
    fun theRecycleBinPickedFromTheMoreMenuOpensInTheListScreen() {
        val screen = screen()
        val menu = MenuBuilder(screen)
        screen.onCreateOptionsMenu(menu)
        screen.onOptionsItemSelected(menu.findItem(R.id.menu_more))

        // The rows in the handler's order: the recycle bin is the last.
        val rows = screen.popMenuDialog!!.bottomBinding.value.contentLayout
        // The last row is found from the child count, so the click still hits the bin if rows are
        // added ahead of it.
        rows.getChildAt(rows.childCount - 1).performClick()

        // The list is started for a result, so it is read through nextStartedActivityForResult and
        // not nextStartedActivity.
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaListActivity::class.java.name, opened.intent.component!!.className)
        // The "directory" extra carries "recycle_bin", which the list screen is given to show the
        // bin.
        assertEquals("recycle_bin", opened.intent.getStringExtra("directory"))
        assertFalse(screen.popMenuDialog!!.isShowing)
    }

    /**
     * Robolectric only applies shadows to instrumented classes, so the dialogs package is listed
     * to let PlainDeleteConfirm replace DeleteConfirmDialog's onCreate.
     */
    @Test
    @Config(instrumentedPackages = ["gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
        shadows = [PlainDeleteConfirm::class, JunkCleanManagerTest.AnyTextResources::class, PlainProgressBinding::class, ViewPagerActivityTest.ColorLists::class])
    fun twoOfThreePicturesDeletedFromTheHomeGoToTheBinWithTheirRowsMarked() {
        val context = App.getAppContext()
        // The delete flag is cleared before the delete starts, as home() also does.
        DeleteHelper.isDeleting = false
        // All-files access (Environment.isExternalStorageManager) reads the first storage volume.
        ShadowEnvironment.addExternalDir(File(context.cacheDir, "storage").path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM/Bin").apply { mkdirs() }
        val pictures = listOf("a.jpg", "b.jpg", "c.jpg").map { File(dir, it).apply { writeText(it) } }
        offMain { pictures.forEach { MediaDatabase.getMediaDao(context).insertMedium(medium(it.path)) } }
        val screen = screen()
        // Only the first two of the three pictures are passed for deletion. The third stays as the
        // control.
        screen.handleDeleteFilesOrFolders(pictures.take(2).map { MediaItem2(medium(it.path), false) })
        // The bin's confirm, "for good" unticked.
        (ShadowDialog.getLatestDialog() as DeleteConfirmDialog).onConfirm(false)

        // Each picture's bin location is the bin path with the original absolute path appended
        // under it. For example, DCIM/Bin/a.jpg ends up under the bin path followed by its full
        // original path.
        val binned = pictures.take(2).map { File(MediaDatabase.recycleBinPath(context), it.path) }
        // The two deleted pictures must exist in the bin and be gone from DCIM/Bin, while c.jpg
        // must still be in place.
        waitFor { binned.all { it.exists() } && pictures.take(2).none { it.exists() } && pictures[2].exists() }
        waitFor { offMain { MediaDatabase.getMediaDao(context).getDeletedMedia() }.size == 2 }
        val rows = offMain { MediaDatabase.getMediaDao(context).getDeletedMedia() }
        // Each marked row's path is "recycle_bin" prefixed straight onto the original path.
        assertEquals(pictures.take(2).map { "recycle_bin" + it.path }.toSet(), rows.map { it.path }.toSet())
    }

    /** The rename dialog over plain views (its layout's id is hidden, np.NPFog); the last one made is kept for its input and OK. */
    @Implements(DialogRenameItemBinding::class)
    class PlainRename { companion object { var last: DialogRenameItemBinding? = null
        @JvmStatic @Implementation fun inflate(i: LayoutInflater) = FolderListActionsTest.Plain.of(DialogRenameItemBinding::class.java, i.context).also { last = it } } }

    /**
     * One MyTextView is passed as both the root and the title of the title binding.
     */
    @Implements(DialogTitleBinding::class)
    class PlainTitle { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        MyTextView(i.context, Robolectric.buildAttributeSet().build()).let { DialogTitleBinding(it, it) } } }

    /**
     * This is a getter, so each use reads the external storage directory again after any external
     * dir a test added.
     */
    private val root get() = Environment.getExternalStorageDirectory()

    /**
     * The home over four albums (Road Trip the oldest, Family the newest) of two pictures each, b1.jpg in Beach Trip's, once it
     * lists them, or their [files].
     */
    private fun home(files: Boolean = false): MainActivity {
        // There are four albums dated 1000 to 4000. Each gets its first letter in lower case plus
        // "1.jpg", and a "2.jpg". Beach Trip therefore holds b1.jpg and 2.jpg.
        val albums = arrayOf("Road Trip" to 1000L, "Beach Trip" to 2000L, "Receipts" to 3000L, "Family" to 4000L)
        // pic_mode is true when files is true, and the home then lists files instead of albums.
        // tearDown removes this pref.
        AppConfig.getInstance(App.getAppContext()).prefs.edit().putBoolean("pic_mode", files).apply()
        VideoDurationWorker.isWorking = true
        DeleteHelper.isDeleting = false
        ShadowEnvironment.addExternalDir(File(App.getAppContext().cacheDir, "storage").path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // All eight pictures are written and inserted in one background run, each row carrying its
        // album's modified time.
        offMain { albums.forEach { (name, modified) -> listOf("${name[0].lowercase()}1.jpg", "2.jpg").forEach {
            val file = File(File(root, name).apply { mkdirs() }, it).apply { writeText(name) }
            MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(medium(file.path).copy(modified = modified)) } } }
        val screen = screen()
        // The wait only ends once the home shows more than four items, whether those are albums
        // plus other entries or files.
        waitFor { screen.selectedItems.size > albums.size }
        return screen
    }

    /**
     * This extension keeps only the album names under the external root, in the order they are
     * listed.
     */
    private fun MainActivity.albums() = selectedItems.filterIsInstance<WrapperDirectory>().map { it.directory }.filter { it.path.startsWith(root.path) }.map { it.name }

    /** Select mode with the album (or, the files shown, the file) named [name] picked. */
    private fun MainActivity.pick(name: String) {
        // Select mode is entered before the selection, and pick runs this step again on every
        // call.
        enterSelectMode()
        // The index matches either an album by name or a file by name. indexOfFirst returns -1
        // when nothing matches.
        mediaAdapter!!.setItemSelected(mediaAdapter!!.items!!.indexOfFirst {
            (it as? WrapperDirectory)?.directory?.name == name || (it as? WrapperFile)?.medium?.name == name }, true)
    }

    @Test
    @Config(shadows = [ViewPagerActivityTest.ColorLists::class])
    fun anAlbumPinnedFromTheSelectBarSortsFirstUntilItIsUnpinned() {
        // This test uses the home's default newest-first order.
        val screen = home()
        waitFor { screen.albums() == listOf("Family", "Receipts", "Beach Trip", "Road Trip") }
        screen.pick("Road Trip")
        // Once pinned, Road Trip moves to the front even though it is the oldest album.
        screen.bottomActions!!.onActionClick(BottomActionType.PIN)
        waitFor { screen.albums().firstOrNull() == "Road Trip" }
        screen.pick("Road Trip")
        // Once unpinned, Road Trip falls back to its date place, which is last.
        screen.bottomActions!!.onActionClick(BottomActionType.UNPIN)
        waitFor { screen.albums().lastOrNull() == "Road Trip" }
    }

    @Test
    @Config(shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, PlainRename::class, PlainTitle::class])
    fun aFileRenamedFromTheHomesMoreRowTakesItsRowAndListedName() {
        // The home lists files here, so pick finds b1.jpg in Beach Trip.
        val screen = home(true)
        screen.pick("b1.jpg")
        PlainRename.last = null
        // The action number passed is the same one the album rename test uses. The rename dialog's
        // binding is awaited next.
        MainMoreActionHandler(screen, 0).invoke(2131887326)
        waitFor { PlainRename.last != null }
        // The input is given without an extension, and the file is expected to end up as
        // shore.jpg, keeping its .jpg.
        PlainRename.last!!.clearInput.setText("shore")
        PlainRename.last!!.bottomButtons.secondButton.performClick()
        val shore = File(root, "Beach Trip/shore.jpg")
        // Both the renamed file and its media row under the new path must exist.
        waitFor { shore.exists() && offMain { MediaDatabase.getMediaDao(App.getAppContext()).findByPath(shore.path) } != null }
        waitFor { screen.selectedItems.any { (it as? WrapperFile)?.medium?.name == "shore.jpg" } }
        // The old name must not be listed anymore once the new one shows.
        assertFalse(screen.selectedItems.any { (it as? WrapperFile)?.medium?.name == "b1.jpg" })
    }

    @Test
    @Config(shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, PlainRename::class, PlainTitle::class])
    fun anAlbumRenamedFromTheHomesMoreRowOpensItsDialogAndIsRenamed() {
        // The home lists albums here, so pick selects the Receipts album.
        val screen = home()
        screen.pick("Receipts")
        PlainRename.last = null
        MainMoreActionHandler(screen, 0).invoke(2131887326)
        waitFor { PlainRename.last != null }
        PlainRename.last!!.clearInput.setText("Bills")
        val listed = screen.selectedItems.filterIsInstance<WrapperDirectory>().single { it.directory.name == "Receipts" }.directory
        PlainRename.last!!.bottomButtons.secondButton.performClick()
        // Receipts' r1.jpg must now be under Bills, and the old directory must be gone.
        waitFor { File(root, "Bills/r1.jpg").exists() && !File(root, "Receipts").exists() }
        // The albums read again after the rename (not the listed one, renamed in place): the new name with its pictures, no old one.
        waitFor { screen.selectedItems.any { it is WrapperDirectory && it.directory !== listed && it.directory.name == "Bills" && it.directory.mediaCnt == 2 } }
        assertFalse("Receipts" in screen.albums())
    }

    /** The album [name] deleted from the select bar, its confirm ("for good" unticked) answered. */
    private fun MainActivity.deleteAlbum(name: String) {
        // The dialog record is reset, so the wait below only sees the confirm shown for this
        // delete.
        ShadowDialog.reset()
        pick(name)
        bottomActions!!.onActionClick(BottomActionType.DELETE)
        // The confirm shows after the DELETE action, so the dialog is polled until it has been
        // shown.
        waitFor { ShadowDialog.getLatestDialog() is DeleteConfirmDialog }
        (ShadowDialog.getLatestDialog() as DeleteConfirmDialog).onConfirm(false)
    }

    @Test
    @Config(instrumentedPackages = ["gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
        shadows = [PlainDeleteConfirm::class, JunkCleanManagerTest.AnyTextResources::class, PlainProgressBinding::class, ViewPagerActivityTest.ColorLists::class])
    /**
     * After the delete, the home drops the album and leaves select mode.
     */
    fun anAlbumDeletedFromTheSelectBarLeavesTheHomesAlbumsAndTheSelectMode() {
        val screen = home()
        screen.deleteAlbum("Road Trip")
        // list() returns null once the directory is gone, and isNullOrEmpty covers both an emptied
        // directory and a removed one.
        waitFor { File(root, "Road Trip").list().isNullOrEmpty() }
        waitFor { "Road Trip" !in screen.albums() && !screen.isSelectModeActive }
    }

    @Test
    @Config(instrumentedPackages = ["gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
        shadows = [PlainDeleteConfirm::class, JunkCleanManagerTest.AnyTextResources::class, PlainProgressBinding::class, ViewPagerActivityTest.ColorLists::class])
    /**
     * This test checks that after one delete has finished, a second delete on the same screen
     * still shows its confirm and runs.
     */
    fun aSecondDeleteOnTheHomeAsksAndDeletesToo() {
        val screen = home()
        screen.deleteAlbum("Road Trip")
        waitFor { File(root, "Road Trip").list().isNullOrEmpty() }
        // The first delete's end: select mode is left.
        waitFor { !screen.isSelectModeActive }
        // The second delete is only started once select mode has been left. deleteAlbum then waits
        // for a new confirm dialog.
        screen.deleteAlbum("Receipts")
        waitFor { File(root, "Receipts").list().isNullOrEmpty() }
    }
}
