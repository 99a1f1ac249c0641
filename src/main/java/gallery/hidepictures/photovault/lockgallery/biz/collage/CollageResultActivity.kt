/*
 * Shows an image saved by a collage or edit flow and lets the user share it, reopen it in the
 * editor, or start another collage. The launching Intent carries a CollageResultPage under
 * "pageData". bindViews reads that page, shows the one of three lazily inflated layouts that
 * matches its subtype, and starts a background lookup of the matching Medium by path.
 * onToolbarAction needs that Medium and ignores taps until the lookup has filled it. The page
 * subtype also chooses the analytics labels, and finishFlow decides which screens close after
 * handing off to the editor.
 */
package gallery.hidepictures.photovault.lockgallery.biz.collage

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.intent.ClickDebouncer
import app.dispatch.ConfigThunk
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as LiveBus
import com.google.android.material.imageview.ShapeableImageView
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.EditorPageData
import com.bramerel.edit.PageTag
import com.bramerel.edit.PageType
import com.bramerel.edit.collage.CollageActivity
import app.events.EventDispatcher
import events.CollageDoneEvent
import events.EditFinishEvent
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageResultBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultThreeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultTwoBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.deferred.MediaDatabase
import np.NPFog
import app.integrity.SignatureChecker
import app.ui.EdgeToEdgeHelper
import app.stats.AppSession
import signals.MarkOptimizedEvent
import com.bumptech.glide.signature.ObjectKey as ObjectSignature
import app.util3.ActivityStack
import tracking.GaTracker as GaEventHelper
import tracking.GaTracker as GaHelper
import kotlin.LazyThreadSafetyMode
import java.io.File

class CollageResultActivity : BaseActivity<ActivityCollageResultBinding>() {
    companion object { const val DEFAULT_FLAG = 0; const val DEFAULT_VALUE = 0 }
    /**
     * Filled from the page in bindViews; the thumbnail, the share view and the database lookup all
     * read it.
     */
    private var imagePath = ""
    /**
     * Kept as the Editor default when the Intent has no "pageData", so the Editor layout, title
     * and labels are used then.
     */
    var page: CollageResultPage = CollageResultPage.Editor("")
    /**
     * Written on an IO coroutine in bindViews and read on the main thread in onToolbarAction. It
     * stays null until the lookup returns, and also when no row matches the path; in both cases
     * toolbar taps do nothing.
     */
    private var medium: Medium? = null

    /**
     * Not synchronized, because bindViews is the only caller and runs on the main thread. Only the
     * binding that matches the page subtype is ever inflated.
     */
    private val lazyEditorBinding = lazy(LazyThreadSafetyMode.NONE) {
        LayoutCollageResultOneBinding.inflate(this.layoutInflater)
    }
    private val lazyListBinding = lazy(LazyThreadSafetyMode.NONE) {
        LayoutCollageResultTwoBinding.inflate(this.layoutInflater)
    }
    private val lazyOtherBinding = lazy(LazyThreadSafetyMode.NONE) {
        // The third layout comes from ConfigThunk kind 11 and is cast here. If that call returns
        // another type, the cast throws on first access.
        ConfigThunk(this, 11)() as LayoutCollageResultThreeBinding
    }

    /**
     * Ignores the color passed in and always turns off light navigation bar appearance.
     */
    override fun applyNavigationBarColor(navBarBgColor: Int) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
    }

    /**
     * Ignores the color passed in and always turns off light status bar appearance.
     */
    override fun applyStatusBarColor(statusBarColor: Int) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }

    override fun initViews() {

    }

    override fun bindViews(binding: ActivityCollageResultBinding) {
        // A missing extra leaves the default page in place. An extra of any other type throws on
        // the cast.
        intent.getSerializableExtra("pageData")?.let {
            page = it as CollageResultPage
            Logger.log("imagePath:$it")
            imagePath = page.getImagePath()
        }
        // List pages post only the list refresh; Editor and Other pages post both the top refresh
        // and the list refresh.
        if (page !is CollageResultPage.List) {
            LiveBus.get().with("event_refresh_top").post(true)
        }
        LiveBus.get().with("event_refresh_list").post(true)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // Removing existing children first keeps a repeated bind from stacking a second layout in
        // the container.
        binding.container.apply {
            removeAllViews()
        }
        // All three branches take the same steps on their own binding: thumbnail, share view path
        // and page, attach to the container, title, action icon. Only the title and icon resources
        // differ.
        when (page) {
            is CollageResultPage.Editor -> {
                lazyEditorBinding.apply {
                    loadThumbnail(value.shapeImage, imagePath)
                    value.shareView.filePath = imagePath
                    value.shareView.result = page
                    binding.container.addView(value.root)
                    supportActionBar?.setTitle(getString(2131886299))
                    binding.ivAction.setImageResource(2131231639)
                }
            }
            is CollageResultPage.List -> {
                lazyListBinding.apply {
                    loadThumbnail(value.shapeImage, imagePath)
                    value.shareView.filePath = imagePath
                    value.shareView.result = page
                    binding.container.addView(value.root)
                    supportActionBar?.setTitle(getString(2131886299))
                    binding.ivAction.setImageResource(2131232030)
                }
            }
            is CollageResultPage.Other -> {
                lazyOtherBinding.apply {
                    loadThumbnail(value.shapeImage, imagePath)
                    value.shareView.filePath = imagePath
                    value.shareView.result = page
                    binding.container.addView(value.root)
                    supportActionBar?.setTitle(getString(NPFog.d(2126240930)))
                    binding.ivAction.setImageResource(2131231639)
                }
            }
        }
        // The 600 ms debounce keeps quick repeated taps from calling finish more than once.
        ClickDebouncer.setOnClick(binding.ivAction, 600L) {
            finish()
        }
        // Look up the saved image in the media database off the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            // This assignment finishes after bindViews returns, so a tap made before then sees
            // medium as null.
            medium = MediaDatabase.getMediaDao(this@CollageResultActivity).findByPath(imagePath)
        }
    }

    /**
     * id is the tapped view. The page parameter is the editor PageType passed on to
     * EditorActivity, not the page field. The adjust, filter and text buttons each open the editor
     * with their own PageTag and then call finishFlow.
     */
    fun onToolbarAction(id: Int, page: PageType) {
        if (medium == null) return
        when (id) {
            R.id.iv1 -> {
                trackEditTap()
                trackEditAction("adjust")
                startActivity(
                    Intent(this, EditorActivity::class.java).putExtra(
                        "data",
                        EditorPageData.COLLAGE_RESULT(medium!!, page, PageTag.COLLAGE_RESULT_ADJUST),
                    ),
                )
                finishFlow()
            }
            R.id.iv2 -> {
                trackEditTap()
                trackEditAction("filter")
                startActivity(
                    Intent(this, EditorActivity::class.java).putExtra(
                        "data",
                        EditorPageData.COLLAGE_RESULT(medium!!, page, PageTag.COLLAGE_RESULT_FILTER),
                    ),
                )
                finishFlow()
            }
            R.id.iv3 -> {
                trackEditTap()
                trackEditAction("text")
                startActivity(
                    Intent(this, EditorActivity::class.java).putExtra(
                        "data",
                        EditorPageData.COLLAGE_RESULT(medium!!, page, PageTag.COLLAGE_RESULT_TEXT),
                    ),
                )
                finishFlow()
            }
            // On an Other page, saving closes this screen and every EditorActivity, then posts
            // EditFinishEvent carrying the PageType. On other pages it opens the editor with the
            // COLLAGE_EDIT_PHOTO tag, as the other edit buttons do.
            R.id.iv4, R.id.iv_save -> {
                trackEditTap()
                if (this.page is CollageResultPage.Other) {
                    finish()
                    ActivityStack.finishActivitiesOfClass(EditorActivity::class.java)
                    EventDispatcher.getDefault().post(EditFinishEvent().apply {
                        this.pageType = page
                    })
                } else {
                    startActivity(
                        Intent(this, EditorActivity::class.java).putExtra(
                            "data",
                            EditorPageData.COLLAGE_RESULT(medium!!, page, PageTag.COLLAGE_EDIT_PHOTO),
                        ),
                    )
                    finishFlow()
                }
            }
            // Starts a new collage. It closes this screen, CollageActivity and any
            // ImgSelectActivity, then opens a fresh ImgSelectActivity with the continue flag set
            // and page index 1.
            R.id.iv5 -> {
                AppSession.getInstance()
                Analytics.sendEvent(AppSession.getInstance(), "collage_result", "action", "result1_collage")
                finish()
                ActivityStack.finishActivitiesOfClass(CollageActivity::class.java)
                ActivityStack.finishActivitiesOfClass(ImgSelectActivity::class.java)
                val intent = Intent(this, ImgSelectActivity::class.java)
                intent.putExtra("key_is_continue", true)
                intent.putExtra("key_page_index", 1)
                startActivity(intent)
            }
        }
    }

    /**
     * Builds the label from the page subtype plus the action. For example, a List page with
     * "filter" sends "result2_edit2_filter" under "collage_result", and an Other page with
     * "filter" sends "edit_result_edit_filter" under "edit_result".
     */
    private fun trackEditAction(action: String) {
        when (page) {
            is CollageResultPage.Editor -> {
                GaEventHelper.send("collage_result", "action", "result1_edit2_$action", "SendGA: collage_result -> ", "result1_edit2_$action")
            }
            is CollageResultPage.List -> {
                GaEventHelper.send("collage_result", "action", "result2_edit2_$action", "SendGA: collage_result -> ", "result2_edit2_$action")
            }
            is CollageResultPage.Other -> {
                GaEventHelper.send("edit_result", "action", "edit_result_edit_$action", "SendGA: edit_result -> ", "edit_result_edit_$action")
            }
        }
    }

    /**
     * Uses the same page-to-label mapping as trackEditAction, but with no action suffix; each edit
     * button calls it first.
     */
    private fun trackEditTap() {
        when (page) {
            is CollageResultPage.Editor -> {
                GaHelper.send("collage_result", "action", "result1_edit", "SendGA: collage_result -> result1_edit")
            }
            is CollageResultPage.List -> {
                GaHelper.send("collage_result", "action", "result2_edit", "SendGA: collage_result -> result2_edit")
            }
            is CollageResultPage.Other -> {
                GaHelper.send("edit_result", "action", "edit_result_edit", "SendGA: edit_result -> edit_result_edit")
            }
        }
    }

    /**
     * This screen always closes. If a CollageActivity is still on the stack, it is closed and
     * EditFinishEvent is posted. Otherwise a CollageDoneEvent is posted with postSticky and 0 is
     * posted on "event_collage_result".
     */
    private fun finishFlow() {
        finish()
        if (ActivityStack.findActivityOfClass(CollageActivity::class.java) != null) {
            ActivityStack.finishActivitiesOfClass(CollageActivity::class.java)
            EventDispatcher.getDefault().post(EditFinishEvent())
        } else {
            EventDispatcher.getDefault().postSticky(CollageDoneEvent())
            LiveBus.get().with("event_collage_result").post(0)
        }
    }

    /**
     * The Glide ObjectKey is built from the file's last-modified time. A file rewritten at the
     * same path therefore gets a new signature, and the stale cached thumbnail is not reused.
     */
    private fun loadThumbnail(imageView: ShapeableImageView, path: String) {
        MediaDatabase.loadThumbnail(
            this,
            1,
            path,
            ObjectSignature(File(path).lastModified()),
            imageView,
            null
        )
    }

    /**
     * The page subtype chooses the back label, which is sent after the default back handling runs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        when (page) {
            is CollageResultPage.Editor -> {
                GaHelper.send("collage_result", "action", "result1_back", "SendGA: collage_result -> result1_back")
            }
            is CollageResultPage.List -> {
                GaHelper.send("collage_result", "action", "result2_back", "SendGA: collage_result -> result2_back")
            }
            is CollageResultPage.Other -> {
                GaHelper.send("edit_result", "action", "edit_result_back", "SendGA: edit_result -> edit_result_back")
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(null)
        SignatureChecker.verifySignature(this) // was ScreenHelper.setup (exists nowhere): the sibling screens open with this check, then edge-to-edge (GUESS)
        EdgeToEdgeHelper.enable(this) // was ScreenHelper.setup: edge-to-edge, as PrivateRecycleNewActivity/UninstallProtectionActivity (GUESS)
        // The listener always sets the root's bottom padding to zero and returns the insets
        // unchanged, so child views still receive them.
        viewBinding.run {
            ViewCompat.setOnApplyWindowInsetsListener(
                root,
            ) { view, windowInsets ->
                view.updatePadding(bottom = 0)
                windowInsets
            }
        }
    }

    override fun onDestroy() {
        // Posted on every destroy, before the superclass tears down the activity.
        EventDispatcher.getDefault().post(MarkOptimizedEvent())
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPressed, so it sends the same back tracking.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * onStart runs each time the screen becomes visible, so the show event is sent again when the
     * user returns to it.
     */
    override fun onStart() {
        super.onStart()
        when (page) {
            is CollageResultPage.Editor -> {
                GaHelper.send("collage_result", "action", "result1_show", "SendGA: collage_result -> result1_show")
            }
            is CollageResultPage.List -> {
                GaHelper.send("collage_result", "action", "result2_show", "SendGA: collage_result -> result2_show")
            }
            is CollageResultPage.Other -> {
                GaHelper.send("edit_result", "action", "edit_result_show", "SendGA: edit_result -> edit_result_show")
            }
        }
    }

    object Launcher {
        /**
         * Puts the page under "pageData", the key bindViews reads; this works because
         * CollageResultPage is Serializable.
         */
        fun start(context: Context, page: CollageResultPage) {
            val starter = Intent(context, CollageResultActivity::class.java).apply {
                putExtra("pageData", page)
            }
            context.startActivity(starter)
        }
    }
}
