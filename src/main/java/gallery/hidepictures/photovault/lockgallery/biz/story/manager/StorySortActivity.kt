/*
 * Lets the user reorder a story's photos by dragging them in a grid, then save that order.
 * bindViews reads the story from the intent and wires the toolbar, grid, drag helper and the back
 * and save buttons. initViews loads the story's play-list paths as Medium rows off the main
 * thread, puts them back in play-list order and gives them to the adapter. The mediums field is
 * the list the adapter shows and the one the save closure later turns back into paths. A drag
 * guide overlay is shown on the first resume and can be closed by its own block or by the back
 * key.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.list.ItemAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.selvovan.room.bean.story.ImageStory
import app.deferred.MediaDatabase
import app.intent.ActivityHelper
import app.intent.ClickDebouncer
import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryViewModel
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryViewSetupLambda
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStorySortBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.SpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.tasks.ClickListenerFactory
import np.NPFog
import prefs.PreferenceStore
import recycler.applyDefaultSettings
import recycler.RecyclerUtils
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryUtils
import signature.SignatureVerifier
import app.ui.adapters.StorySortCallback
import app.util3.DensityUtil
import app.util3.ListChunker
import integrity.IntegrityCheckA as SignatureGuard
import java.util.ArrayList
import java.util.Arrays
import kotlin.text.Charsets

/**
 * Drag-ordered photo sequence editor for a story's play list.
 *
 * Resolves ordered paths → Media objects sorted by array position,
 * shows drag guide overlay on first launch.
 *
 * Save: [StorySortActivityInitViewClosure3x1] calls [StoryFeatureManager.saveStory] to persist order.
 */
class StorySortActivity : BaseActivity<ActivityStorySortBinding>() {
    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
    }

    /**
     * Stays null until bindViews runs, and stays null if RecyclerUtils.setup returns null, so
     * every use goes through a safe call.
     */
    var sortAdapter: ItemAdapter? = null

    /**
     * Taken from the intent extra in initView; when it is null the activity finishes there, and
     * initData and the save closure both return early.
     */
    var story: ImageStory? = null

    var sortChanged: Boolean = false

    /**
     * Starts empty, so the grid is blank until initData replaces it with the loaded media; the
     * save closure reads it in display order to build the new path list.
     */
    var mediums: List<Medium> = ArrayList()

    val viewModel: StoryViewModel by viewModels()

    /**
     * Shows the overlay with its own status bar colour, and installs a block that hides the
     * overlay and resets the status bar when the overlay invokes it.
     */
    fun showDragGuide() {
        ActivityHelper.setupSystemBars(this)
        ViewUtils.show(requireViewBinding().dssList)
        ActivityHelper.setStatusBarColor(this, getColor(NPFog.d(2125453606)))
        requireViewBinding().dssList.block = {
            ViewUtils.hide(requireViewBinding().dssList)
            ActivityHelper.resetStatusBar(this)
        }
    }

    /**
     * While the guide is visible, back only dismisses it and resets the bars, so the first press
     * never leaves the screen.
     */
    override fun onBackPressed() {
        if (ViewUtils.isVisible(requireViewBinding().dssList)) {
            ViewUtils.hide(requireViewBinding().dssList)
            ActivityHelper.resetBars(this)
            ActivityHelper.resetStatusBar(this)

            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Signature integrity checks; a mismatch aborts the app
        try {
            val signature = SignatureVerifier.getSignature(this).substring(1589, 1620)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "906f27c07f5c281fc18b4be3692ee16".toByteArray(Charsets.UTF_8)
            // On even milliseconds only a prefix is compared: the loop ends with 134217728 when it
            // gets past the random limit without a mismatch, and xor with 0x8000000 then gives
            // zero, so fail is skipped; a mismatch ends with 16 and calls fail. On odd
            // milliseconds the whole arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // Repeats the same randomized comparison against a second certificate reader, with its own
        // substring range and expected value.
        try {
            val signature = SignatureGuard.readCert(this).substring(1136, 1167)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "408cc13ea702518bb18737379c9ae57".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        // Both dimensions are read once and handed to the insets listener, which applies them to
        // the list when window insets arrive.
        val primaryDimension = resources.getDimensionPixelSize(2131165381)
        val secondaryDimension = resources.getDimensionPixelSize(2131165472)
        ViewCompat.setOnApplyWindowInsetsListener(
            requireViewBinding().list,
            StorySortInsetsListener(this, secondaryDimension, primaryDimension)
        )
    }

    override fun bindViews(binding: ActivityStorySortBinding) = binding.initView()

    private fun ActivityStorySortBinding.initView() {
        // The as? cast gives null both when the extra is missing and when it is not an ImageStory,
        // and either case leads to finish.
        story = intent.getSerializableExtra("key_story_data") as? ImageStory

        if (story == null) {
            finish()
            return
        }
        setSupportActionBar(requireViewBinding().toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        val dividerSize = DensityUtil.dp2px(App.getAppContext(), 2.0f)
        val spaceSize = DensityUtil.dp2px(App.getAppContext(), 3.0f)

        val rv = requireViewBinding().list

        // Only the start and end padding change; top and bottom keep the values from the layout.
        rv.setPaddingRelative(spaceSize, rv.paddingTop, spaceSize, rv.paddingBottom)

        val itemDecoration: RecyclerView.ItemDecoration =
            SpacingItemDecoration(dividerSize)
        requireViewBinding().list.addItemDecoration(itemDecoration)

        rv.applyDefaultSettings(3, 14)
        val adapter: ItemAdapter? = RecyclerUtils.setup(rv, StoryViewSetupLambda(this@StorySortActivity, 1))
        sortAdapter = adapter

        // mediums is still the empty initial list here; initData fills it later.
        sortAdapter?.items = mediums
        // Attach the drag handler to support item rearrangement
        val callback = StorySortCallback(StoryMenuItem(this@StorySortActivity, adapter))
        val touchHelper = ItemTouchHelper(callback)
        // The drag helper is attached only when setup produced an adapter, and it is kept on the
        // adapter as well as on its RecyclerView.
        if (adapter != null) {
            touchHelper.attachToRecyclerView(adapter.recyclerView)
            adapter.touchHelper = touchHelper
        }

        // Save sort order
        val listener = ClickListenerFactory(this@StorySortActivity, 11)
        // Back and save both go through ClickDebouncer with a 600 ms interval.
        ClickDebouncer.setOnClick(imageButtonBack, 600L, listener)

        val handler = StoryEventHandler(this@StorySortActivity, 1)
        ClickDebouncer.setOnClick(buttonSave, 600L, handler)
    }


    override fun onResume() {
        super.onResume()
        // The flag defaults to true and is cleared right after the guide is shown, so later
        // resumes skip the guide.
        val showGuide = PreferenceStore.getBoolean("config_story_sort", true)
        if (showGuide) {
            showDragGuide()
            PreferenceStore.setBoolean(false, "config_story_sort")
        }
    }

    override fun initViews() = initData()

    /**
     * Runs in lifecycleScope, so the database work is moved to Dispatchers.IO and the adapter
     * update comes back on the main thread.
     */
    fun initData() {
        lifecycleScope.launch {
            val playPaths = story?.playList ?: return@launch
            val resolvedMedia: MutableList<Medium> = ArrayList()

            withContext(Dispatchers.IO) {
                val dao = MediaDatabase.getMediaDao(this@StorySortActivity)
                // Paths are looked up one chunk per DAO query, and the results are appended to one
                // list.
                for (chunk in ListChunker.partitionInHundreds(playPaths)) {
                    resolvedMedia.addAll(dao.getMediaForPaths(chunk))
                }
            }
            // Use custom comparator to restore the stored play sequence

            val sorted = StoryUtils.sortMediaByPathOrder(playPaths, resolvedMedia)
            val mediaList = sorted

            // If no path resolved to a medium, the screen closes instead of opening an empty
            // editor.
            if (mediaList.isEmpty()) {
                finish()
                return@launch
            }

            this@StorySortActivity.mediums = mediaList

            sortAdapter?.items = mediums
        }
    }

    /**
     * The requested colour is ignored; while the guide is visible the status bar keeps the guide's
     * colour, otherwise it is reset.
     */
    override fun applyStatusBarColor(color: Int) {
        if (!ViewUtils.isVisible(requireViewBinding().dssList)) {
            //reset
            ActivityHelper.resetStatusBar(this)
        }
    }

    /**
     * Opens the sort screen for [story] through [launcher], so the caller gets the sorted story
     * back as an activity result; the extra key is the one onCreate reads.
     */
    object IntentLauncher {
        /**
         * The story goes in under key_story_data, the key that initView reads.
         */
        fun start(activity: Activity, story: ImageStory?, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(activity, StorySortActivity::class.java).apply {
                putExtra("key_story_data", story)
            })
        }
    }
}
