/*
 * Runs a cleanup selection screen. onCreate reads the clean type and source flags from the intent
 * and checks the app signature. It then loads items: through the content fragment when the type
 * equals App.launchCounter, and otherwise through GotMediaHandler once the photo and video
 * permission is answered. bindViews adds a ContentFragment for Page.CLEAN and wires the debounced
 * clean button; selection changes come back through notifyItemChanged, which updates the size
 * label, the dimming and the select-all check box. onKeyDown and onDestroy share a flag so a back
 * press is reported once, and onBackPressed posts the clean counters when the screen came from
 * deep clean.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import app.actions.ScreenClickListener
import app.analytics.NorthstarEvents
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as LiveBus
import com.lanbetec.photo.component.edit.composite.view.CompositeEditAction
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCleanSelectBinding
import permission.PermissionUtil
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.CleanViewModel
import app.intent.ActivityHelper
import app.intent.ClickDebouncer
import ui.ThemeUtils
import app.intent.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import statusbar.StatusBarHelper
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import np.NPFog
import app.pending.ItemRegistry
import app.player.PlayerBundleHelper
import security.SignatureChecker
import app.media.tasks.CallbackDispatcher
import app.util4.AppHelper

class CleanSelectActivity : BaseActivity<ActivityCleanSelectBinding>(),
    MediaListView {
    /**
     * Read from the clean_type extra in onCreate, then compared with App.launchCounter to choose
     * the layout and loading path, and with the other App constants when reporting.
     */
    var cleanType = 0
    @JvmField
    var cleanNumber = 0

    /**
     * Posted as clean_delete_size alongside cleanNumber when leaving a screen opened from deep
     * clean.
     */
    @JvmField
    var cleanDeleteSize: Long = 0

    val viewModel: CleanViewModel by viewModels()
    var contentFragment: ContentFragment? = null
    /**
     * Set by onKeyDown on a back key-down and cleared in onDestroy, so a back press is reported at
     * most once.
     */
    private var backKeyPressed = false
    /**
     * When true, reportCleanEvent also logs the notification conversion event.
     */
    private var fromNotification = false
    var fromDeepClean: Boolean = false

    /**
     * Returned by getListAdapter as this view's list parameters.
     */
    val selectionHolder = MediaListParams()
    override fun getListAdapter(): MediaListParams {
        return selectionHolder
    }

    override fun onSelectionChanged2() {
    }

    override fun getRootView(): View? {
        return null
    }

    override fun getData() {
        // The similar type lists the groups that the scan stored (the first commit's handleData
        // closures read them through DatabaseFilesHelper) and hands them to the list as
        // GotMediaHandler hands the other types' items.
        if (cleanType == App.launchCounter) {
            // The producing closure runs on IO and the wrapping map closure on Main; launchIn ties
            // collection to lifecycleScope, so it is cancelled when the activity is destroyed.
            CleanSelectActivityHandleDataInlinedMapClosure(flow(CleanSelectActivityHandleDataClosure(this)).flowOn(Dispatchers.IO), this)
                .flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        }
    }

    /**
     * Sends the back-click event only when destruction follows a back key-down seen by onKeyDown;
     * resetting the flag first keeps it from being sent twice.
     */
    override fun onDestroy() {
        if (backKeyPressed) {
            backKeyPressed = false
            CleanViewModel.sendBackClickGa(cleanType)
        }

        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down half of the back key is recorded, and the event still goes to super so
        // normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            backKeyPressed = true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        StatusBarHelper.setup(this)

        // Verify the app signature against the expected value
        try {
            // Takes characters 899 to 929 of the signature, 31 characters, the length of the
            // expected string; a shorter signature makes substring throw, and the catch treats
            // that as a failure.
            val signature = SignatureChecker.getSignature(this).substring(899, 930)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "4051097d8300a04a153612842b417e3".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks the mode: on an even value only a random-length
            // prefix is compared, otherwise both byte arrays must match in full.
            if (System.currentTimeMillis() % 2 == 0L) {
                // limit falls in [0, bytes.size / 2), so with 31 bytes it is at most 14 and
                // indexes 0 through limit are compared; if bytes.size / 2 were 0, nextInt would
                // throw into the catch.
                val limit = SignatureChecker.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                // Ends with result 134217728 when every byte up to and including limit matches, or
                // with 16 at the first mismatch.
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // 134217728 equals 0x8000000, so the xor is zero only in the all-match case; a
                // mismatch leaves 16 xor 0x8000000, which is non-zero and calls fail.
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        if (intent.getBooleanExtra("PARAM_FROM_NOTIFICATION", false)) {
            fromNotification = true
        }
        val intent = intent
        cleanType = intent.getIntExtra("clean_type", 0)
        fromDeepClean = intent.getBooleanExtra("clean_select_activity_from_deep_clean", false)
        // The bottom bar with the clean button is shown for every clean type.
        ViewUtils.setVisible(requireViewBinding().bottomBar, true)

        // The similar type reads its items through the fragment. Every other type loads them once
        // the photo and video permission is answered, and the registry list must be an ArrayList
        // for the cast to succeed.
        if (cleanType == App.launchCounter) {
            // handleData reads contentFragment, so nothing loads if the fragment has not yet been
            // created by bindViews.
            handleData()
        } else {
            val items = ItemRegistry.getInstance().items as ArrayList<ThumbnailItem>
            PermissionUtil.launchPhotoVideo(this, GotMediaHandler(this, items))
        }

        // For the similar type, notifyItemChanged drives the check box, so it is made
        // non-clickable and starts checked; taps on the select-all row go to ScreenClickListener
        // instead.
        if (cleanType == App.launchCounter) {
            requireViewBinding().topBar.setBackgroundColor(
                ThemeUtils.resolveColor(2130970039, this)
            )
            requireViewBinding().checkBox.isClickable = false
            requireViewBinding().checkBox.isChecked = true
            requireViewBinding().selectAllLayout.setOnClickListener(ScreenClickListener(this, 1))
            requireViewBinding().checkBox.setOnCheckedChangeListener(CleanCheckedListener(0))
            requireViewBinding().checkBox.visibility = View.VISIBLE

            // Here the clean button wraps its content and keeps only an end margin, while the else
            // branch stretches it across the bar with equal margins on both sides.
            val layoutParams = requireViewBinding().cleanButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.marginStart = 0
            layoutParams.marginEnd = resources.getDimensionPixelSize(2131166000)
        } else {
            // The other types hide the select-all row entirely, so only the clean button remains
            // in the bar.
            ViewCompat.setBackground(
                requireViewBinding().topBar, getDrawable(NPFog.d(2124537417))
            )
            requireViewBinding().selectAllLayout.visibility = View.GONE
            val layoutParams = requireViewBinding().cleanButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Guess: the obfuscated field 'S' read as constrainedWidth (the width now fills the parent).
            layoutParams.constrainedWidth = false
            layoutParams.marginStart = resources.getDimensionPixelSize(2131165836)
            layoutParams.marginEnd = resources.getDimensionPixelSize(2131165836)
        }
        // Before any selection the size reads zero and both labels are dimmed to half, the same
        // state notifyItemChanged sets when i is 0.
        requireViewBinding().sizeText.text = "(0 B)"
        requireViewBinding().sizeText.alpha = 0.5f
        requireViewBinding().cleanText.alpha = 0.5f
        // Clears tags left in the shared registry, if any, so an earlier screen's set does not
        // carry over.
        ItemRegistry.getInstance().tags?.clear()
    }

    /**
     * The emitted registry list serves only as a trigger: map ignores it and asks the fragment to
     * load with true. A null contentFragment makes map yield null, so nothing loads.
     */
    private fun handleData() {
        flow {
            emit(ItemRegistry.getInstance().items)
        }.flowOn(Dispatchers.IO)
            .map { contentFragment?.loadData(true) }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    override fun initViews() {}

    /**
     * The 600 ms debounce stops repeated taps from firing CallbackDispatcher more than once within
     * that window. commitAllowingStateLoss lets the fragment be added even after state was saved,
     * though the transaction is then not kept across a restore.
     */
    override fun bindViews(binding: ActivityCleanSelectBinding) {
        ClickDebouncer.setOnClick(requireViewBinding().cleanButton, 600L,
            CallbackDispatcher(this, 4)
        )
        contentFragment = ContentFragment().apply {
            arguments = bundleOf("which_page" to Page.CLEAN)
        }
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container, contentFragment!!, "ContentFragment"
        ).commitAllowingStateLoss()
    }

    override fun clearSelection() {
    }

    override fun refresh() {
    }

    override fun reload() {
    }

    /**
     * Sums media.size over the selected entries, each of which must be a MediaItem for the cast;
     * for example, sizes of 1,000 and 2,500 give 3,500, which is formatted into the label. An i of
     * 0 dims both labels, and any other value shows them at full opacity.
     */
    override fun notifyItemChanged(i: Int, selectedReal: List<Any>) {
        selectedReal?.let {

            val mSize =
                it.map { any -> (any as MediaItem).media.size }.sum()
            requireViewBinding().sizeText.text = "(${AppHelper.formatBytesLocalized(mSize)})"
        }

        if (i == 0) {
            requireViewBinding().sizeText.alpha = 0.5f
            requireViewBinding().cleanText.alpha = 0.5f
        } else {
            requireViewBinding().sizeText.alpha = 1f
            requireViewBinding().cleanText.alpha = 1f
        }

        // Checked when every group with several items has all but its first item (the one kept) selected
        var flag = true
        contentFragment?.currentItems()?.let {
            if (it.isNotEmpty()) {
                // Entries that are not NewThumbnailSection always pass, so only sections decide; a
                // single failing section unchecks the box.
                val flag2 = it.all {
                    if (it is NewThumbnailSection) {
                        val mediaItem = it.childes
                        // A section counts as done when it has at most one item, or when every
                        // item except the first is enabled and the first is not (as
                        // selectFilesBySection and invertSelection select). With three items, two
                        // enabled plus a disabled first one passes, while all three enabled fails.
                        mediaItem.size <= 1 || mediaItem.count { it.enabled } == mediaItem.size - 1 && !mediaItem.first().enabled
                    } else {
                        true
                    }
                }
                if (!flag2) flag = false
            }
        }

        requireViewBinding().checkBox.isChecked = flag
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // A result for request 2002 makes the fragment reload with false.
        if (requestCode == 2002) {
            contentFragment?.loadData(false)
        }
    }

    /**
     * Always returns true. With stayOnPage the deleted items are handled here; otherwise the back
     * event is sent and the screen closes through onBackPressed, which may also post the
     * deep-clean result.
     */
    override fun onCancelSelect(list: ArrayList<*>?, stayOnPage: Boolean): Boolean {
        if (stayOnPage) {
            handleCancelSelect(list)
        } else {
            CleanViewModel.sendBackClickGa(cleanType)
            onBackPressed()
        }
        return true
    }

    /**
     * A null or empty list does nothing. Otherwise the deletion flow runs on IO, and catch routes
     * its errors to CleanSelectActivityHandleCancelSelectClosure4 instead of letting them end the
     * launched coroutine.
     */
    private fun handleCancelSelect(list: ArrayList<*>?) {
        if (list.isNullOrEmpty()) return
        // The deleted media (list) come off a copy of the list and are counted; the result is set
        // (DeleteResultCollector) and the list takes the copy, or the screen ends when it is empty.
        @Suppress("UNCHECKED_CAST")
        CombiningFlow(0, TransformingFlow(flow { handleCancelSelectFlow(this, this@CleanSelectActivity, list as List<Medium>, HashSet()) }, this)
            .flowOn(Dispatchers.IO), this)
            .catch(CleanSelectActivityHandleCancelSelectClosure4())
            .launchIn(lifecycleScope)
    }

    /**
     * Maps cleanType to one type name for a northstar event; a value matching none of the four
     * constants sends nothing, and if two constants shared a value the earlier branch would win.
     */
    fun reportCleanEvent() {
        if (fromNotification) {
            PlayerBundleHelper.logAndFlush("notice_clean", "action", "notice_clean_convert", "SendGA: notice_clean -> notice_clean_convert")
        }

        val cType = cleanType
        if (cType == App.launchCounter) {
            val bundle = Bundle()
            bundle.putString("type", "similar")
            NorthstarEvents.sendNorthstarEvent(bundle)
        } else if (cType == App.cleanTypeLarge) {
            val bundle = Bundle()
            bundle.putString("type", "large")
            NorthstarEvents.sendNorthstarEvent(bundle)
        } else if (cType == App.cleanTypeScreenshot) {
            val bundle = Bundle()
            bundle.putString("type", "screenshot")
            NorthstarEvents.sendNorthstarEvent(bundle)
        } else if (cType == App.cleanTypeBin) {
            val bundle = Bundle()
            bundle.putString("type", "bin")
            NorthstarEvents.sendNorthstarEvent(bundle)
        }
    }

    /**
     * super runs first, then the three counters go to the event_clean_rcmd_form_deep_clean channel
     * wrapped in an Intent.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromDeepClean) {
            LiveBus.get().with("event_clean_rcmd_form_deep_clean").post(Intent().apply {
                putExtra("clean_number", cleanNumber)
                putExtra("clean_type", cleanType)
                putExtra("clean_delete_size", cleanDeleteSize)
            })
        }
    }

    /**
     * The given color is ignored; the navigation bar copies the status bar's current color.
     */
    override fun applyNavigationBarColor(i: Int) {
        window.navigationBarColor = window.statusBarColor
    }

    /**
     * The color argument is ignored, and the system bars are set up by ActivityHelper.
     */
    override fun applyStatusBarColor(i: Int) {
        ActivityHelper.setupSystemBars(this)
    }

    /**
     * The listener is not called here; it is passed in a CompositeEditAction that
     * ViewUtils.doOnLayout runs with the top bar.
     */
    override fun setOnCountChangedListener(l: (Int) -> Unit) {
        requireViewBinding().topBar.let {
            ViewUtils.doOnLayout(
                CompositeEditAction(3, l, this), it
            )
        }
    }

    override fun resetView() {
    }

    /**
     * Each resume logs one show event chosen by comparing cleanType with fixed values; any value
     * matching none of the first three, including the default 0, logs the screenshot event.
     */
    override fun onResume() {
        super.onResume()
        cleanType.let {
            if (it == 2131886671) {
                PlayerBundleHelper.logAndSend("clean_similar", "action", "similar_show")
            } else if (it == 2131887218) {
                PlayerBundleHelper.logAndSend("clean_bigvideo","action","bigvideo_show")
            } else if (it == 2131886466) {
                PlayerBundleHelper.logAndSend("clean_bin", "action", "bin_show")
            } else {
                PlayerBundleHelper.logAndSend("clean_screenshot","action","screenshot_show")
            }
        }
    }

    companion object {
        const val DEFAULT_CLEAN_TYPE = 0
        // The Java callers' names for [DEFAULT_CLEAN_TYPE].
        const val DEFAULT_TYPE = DEFAULT_CLEAN_TYPE
        /**
         * Also 0, the same value onCreate falls back to when the clean_type extra is missing.
         */
        const val REQUEST_CODE = DEFAULT_CLEAN_TYPE
    }
}
