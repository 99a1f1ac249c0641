/*
 * Shows two pages in a ViewPager2 with a tab indicator: on the first page a picked medium goes to
 * the editor, and a camera action first gets the CAMERA permission. Data loads once the lifecycle
 * reaches STARTED, and the view model's directory and pager flows are collected with
 * collectLatest. Camera permission progress lives in activity fields that
 * onRequestPermissionsResult, onStart and onWindowFocusChanged all read and clear. The capture
 * path survives recreation through the saved state, and handlePhoto runs a flow over it in
 * lifecycleScope. onCreate gives the saved directory to the view model before super.onCreate, then
 * runs two certificate comparisons before editor setup and the collage result observer.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import analytics.FireBaseDataEventHelper
import app.dispatch4.EventDispatcher
import integrity.IntegrityCheckA as SignatureCheck
import com.bramerel.edit.PageType
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import app.dialogs.CameraPermissionDialog
import events.CollageDoneEvent as CollageEvent
import events.PageTypeEvent
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.launchOnState
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycle
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProviderObserver
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityImgSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.CancelableDialog
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.LogHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.MagicIndicatorPageListener
import keyboard.hideSoftKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowKt_EmittersOnCompletionInlinedUnsafeFlowClosure
import kotlinx.coroutines.flow.FlowKt_EmittersOnStartInlinedUnsafeFlowClosure
import kotlinx.coroutines.flow.FlowKt_ErrorsCatchInlinedUnsafeFlowClosure
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import ui.animated.AdPlaylistFactory
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import np.NPFog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resources.Strings as ResHelper
import integrity.IntegrityCheckA as PackageSignature
import java.util.Arrays

class ImgSelectActivity : BaseActivity<ActivityImgSelectBinding>(), MediaListView,
    SelectionListener {

    /**
     * Set only when a permission request is sent and read back in onRequestPermissionsResult; it
     * is never cleared, so a later result for request 1002 invokes the same dispatcher again.
     */
    var permissionCallback: EventDispatcher? = null
    var pendingDialogHelper: CancelableDialog? = null
    var cameraDialog: CameraPermissionDialog? = null
    /**
     * When true, the next onStart or focus gain with CAMERA granted clears it and continues the
     * camera flow once.
     */
    var waitingForCameraPermission = false
    /**
     * Lets the first denial with no rationale pass silently; only a second such denial reports
     * false to the callback.
     */
    var cameraPermissionAsked = false
    /**
     * elapsedRealtime of the last menu click that was accepted, the base of the 500 ms window.
     */
    var lastClickTime = 0L
    /**
     * Written to the saved state under "key_current_dir" and passed to handleSafPermission;
     * onCreate reads the saved value into a local of the same name, so this field keeps its
     * initial value.
     */
    var recentPhotosPath = "recent_photos_path"
    /**
     * An empty value means no capture is pending, and handlePhoto then returns at once.
     */
    var photoPath: String = ""

    val vm: ImgSelectViewModel by viewModels()

    override fun provideViewBinding(): ActivityImgSelectBinding {
        return ActivityImgSelectBinding.inflate(layoutInflater)
    }

    /** The Java callers' name for this screen's binding. */
    fun getActivityBinding(): ActivityImgSelectBinding = requireViewBinding()

    val tabTitles = listOf(
        ResHelper.getString(R.string.select_front_photo),
        ResHelper.getString(R.string.select_back_photo)
    )

    // The two tab pages (edit list, collage list) that ImgSelectPagerAdapter hands out.
    val cachedValue by lazy(LazyThreadSafetyMode.NONE, AdPlaylistFactory(14))

    /**
     * Starts as HOME, is replaced only by a non-null PageTypeEvent, and is passed on to the editor
     * in canSelectMedium.
     */
    var currentPageType = PageType.HOME

    val mediaListAdapter = MediaListParams()

    /**
     * getData and getFolderData run each time the lifecycle reaches STARTED; collectLatest cancels
     * a handler that is still running when a newer value arrives.
     */
    override fun initViews() {
        launchOnState(Lifecycle.State.STARTED) {
            getData()
            vm.getFolderData(null)
        }
        observeWithLifecycle {
            vm.dirFlow.collectLatest(ImgSelectActivityInitDataClosure2x1(this@ImgSelectActivity))
        }
        observeWithLifecycle {
            vm.viewPagerStream.collectLatest(ImgSelectActivityInitDataClosure3x1(this@ImgSelectActivity))
        }
    }

    /**
     * dirFlow must hold a non-null String here; a null or other type makes the cast throw.
     */
    override fun getData() {
        vm.refreshPage(vm.dirFlow.value as String)
    }

    override fun getListAdapter() = mediaListAdapter
    override fun getRootView() = null
    override fun getSelectedCount(): Int {
        return viewBinding.vp.measuredHeight
    }

    override fun reload() {
    }

    override fun refresh() {
    }

    override fun notifyDataChanged() {
    }

    override fun notifyItemChanged(pos: Int, list: List<Any>) {
        if (pos > 0) {
            resources.getColor(NPFog.d(2125454572))
        } else {
            resources.getColor(NPFog.d(2125454560))
        }
    }

    override fun resetView() {

    }

    override fun clearSelection() {

    }

    /**
     * The super result is ignored, so no folder can be selected on this screen.
     */
    override fun isDirSelectable(folder: FolderItem): Boolean {
        super.isDirSelectable(folder)
        return false
    }

    override fun bindViews(viewBinding: ActivityImgSelectBinding) {
        val activityImgSelectBinding = viewBinding as ActivityImgSelectBinding

        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""

        viewBinding.vp.registerOnPageChangeCallback(ImagePageChangeCallback(this))

        viewBinding.vp.adapter = ImgSelectPagerAdapter(this)
        //        预加载两个界面
        viewBinding.vp.offscreenPageLimit = 2
        // With swiping off, pages change only through setCurrentItem calls such as the intent
        // index below and PageTypeEvent.
        viewBinding.vp.isUserInputEnabled = false

        val indicator = viewBinding.indicator
        val navigator = CommonNavigator(this)
        // 0.25 places the selected tab about a quarter of the indicator's width from the left edge
        // when it scrolls.
        navigator.scrollPivotX = 0.25f
        navigator.adapter = ImgSelectTabAdapter(this)
        indicator.navigator = navigator
        viewBinding.vp.registerOnPageChangeCallback(MagicIndicatorPageListener(indicator))

        // A missing extra gives 0, the first page.
        val index = intent.getIntExtra("key_page_index", 0)
        viewBinding.vp.setCurrentItem(index)

        // A missing extra gives false.
        vm.selectionFlag = intent.getBooleanExtra("key_is_continue", false)
        // A global flag on MediaDataProvider, cleared each time this screen binds its views.
        MediaDataProvider.isAddNewDataPaused = false
        // The provider's lifecycle observer (data/MediaDataProviderObserver, the closure's name in the tree; nothing else uses it): marks the owner destroyed with this screen.
        lifecycle.addObserver(MediaDataProviderObserver())
    }

    /**
     * Request 1001: RESULT_OK runs handlePhoto, RESULT_CANCELED does nothing, and any other code,
     * for example 2, runs handlePhoto and then logs the code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the camera capture
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                handlePhoto()
            } else if (resultCode != RESULT_CANCELED) {
                handlePhoto()
                LogHelper.log("take photo fail , resultCode = $resultCode")
            }
        }
    }

    /**
     * Runs on the main thread, always returns the pager to page 0, and keeps the old page type
     * when the event carries none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PageTypeEvent) {
        viewBinding.vp.setCurrentItem(0)
        event.pageType?.let {
            currentPageType = it
        }
    }

    /**
     * A null event is ignored; any other event reloads the folder data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CollageEvent?) {
        event?.apply {
            vm.getFolderData(null)
        }
    }

    /**
     * Example: an accepted click at 10,000 ms, then another at 10,300 ms; 300 < 500, so the second
     * is consumed doing nothing and lastClickTime stays 10,000.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Ignore repeated clicks within 500 ms
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - lastClickTime < 500L) {
            return true
        }
        lastClickTime = elapsedRealtime
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only request 1002 matters, and an empty result array counts as denied. Granted calls back
     * true. Denied with rationale does nothing. Denied with no rationale sets
     * cameraPermissionAsked the first time and calls back false only on later denials.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this, Manifest.permission.CAMERA
        )
        var granted = false
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            granted = true
        }
        if (requestCode == 1002 && !showRationale && !granted) {
            if (cameraPermissionAsked) {
                permissionCallback?.invoke(granted)
            } else {
                cameraPermissionAsked = true
            }
        } else if (requestCode == 1002 && granted) {
            permissionCallback?.invoke(true)
        }
    }

    /**
     * Only the first page logs and opens the editor with the current page type; the medium is
     * always reported as selectable.
     */
    override fun canSelectMedium(medium: Medium): Boolean {
        if (viewBinding.vp.currentItem == 0) {
            FireBaseDataEventHelper.logAndFlush(
                "home_edit",
                "action",
                "photo_select_click",
                "SendGA: home_edit -> photo_select_click"
            )
            BottomActionHelper.editFile(this, medium, currentPageType)
        }
        return true
    }

    override fun onPageScrolled(pos: Int) {
        hideSoftKeyboard()
    }

    /**
     * Does nothing while the camera dialog shows. With permission held, the dispatcher is invoked
     * at once and not stored. Otherwise it is kept in permissionCallback for the result of request
     * 1002.
     */
    override fun onSelectionChanged() {
        FireBaseDataEventHelper.logAndFlush(
            "home_edit",
            "action",
            "camera_click",
            "SendGA: home_edit -> camera_click"
        )
        val helper = cameraDialog
        if (helper != null && helper.isShowing) {
            return
        }
        val callback = EventDispatcher(this, 4)
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            callback.invoke(true)
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CAMERA), 1002
            )
            permissionCallback = callback

        }

    }

    /**
     * The flag is cleared before onSelectionChanged so the camera flow is not started twice. The
     * show event is logged on every start, including returns from other screens.
     */
    override fun onStart() {
        super.onStart()
        if (waitingForCameraPermission &&
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // 设置标志为false，避免重复拉起
            waitingForCameraPermission = false

            onSelectionChanged()
        }
        FireBaseDataEventHelper.logAndFlush(
            "home_edit",
            "action",
            "photo_select_show",
            "SendGA: home_edit -> photo_select_show"
        )
    }

    /**
     * onStart runs before window focus and clears the same flag once permission is granted, so
     * this branch acts only when the flag is still set after onStart.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (waitingForCameraPermission && hasFocus &&
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            waitingForCameraPermission = false
            handleSafPermission(recentPhotosPath, ImgSelectPicker(this))
        }
    }

    /**
     * Always false; this screen rejects batch selection.
     */
    override fun selectItems(selectedItems: ArrayList<*>, isSelect: Boolean): Boolean {
        return false
    }

    override fun setOnCountChangedListener(listener: (Int) -> Unit) {}

    /**
     * photoPath is saved so that a capture result arriving after the process is recreated can
     * still find the file, and the current directory so that the same folder loads again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString("key_photo_path", photoPath)
            putString("key_current_dir", recentPhotosPath)
        }
    }

    /**
     * Only the photo path is restored here; the directory is read in onCreate instead. A missing
     * key keeps the empty path.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val path = savedInstanceState.getString("key_photo_path")
        if (path != null) {
            photoPath = path
        }
    }

    /**
     * flowOn applies to the stages above it, so the source and its onStart step run on Main, the
     * first map on IO and the second map on Main. catch and onCompletion run in lifecycleScope,
     * which cancels the work when the activity is destroyed.
     */
    fun handlePhoto() {
        if (photoPath.isEmpty()) return
        val photoFlow = flow(ImgSelectActivityHandlePhotoClosure(this))
        val started = FlowKt_EmittersOnStartInlinedUnsafeFlowClosure(
            ImgSelectActivityHandlePhotoClosure2(true, this),
            photoFlow
        )
        val startedOnMain = started.flowOn(Dispatchers.Main)
        val mapped = ImgSelectActivityHandlePhotoInlinedMapClosure(startedOnMain, this)
            .flowOn(Dispatchers.IO)
        val mappedOnMain = ImgSelectActivityHandlePhotoInlinedMapClosure2(mapped, this)
            .flowOn(Dispatchers.Main)
        val caught = FlowKt_ErrorsCatchInlinedUnsafeFlowClosure(
            mappedOnMain,
            ImgSelectActivityHandlePhotoClosure5(this)
        )
        FlowKt_EmittersOnCompletionInlinedUnsafeFlowClosure(
            caught,
            ImgSelectActivityHandlePhotoClosure6(this)
        ).launchIn(lifecycleScope)
    }

    /**
     * The logged event depends on the page, then the default back handling runs.
     */
    override fun onBackPressed() {
        if (viewBinding.vp.currentItem == 0) {
            FireBaseDataEventHelper.logAndFlush(
                "home_edit",
                "action",
                "back_click",
                "SendGA: home_edit -> back_click"
            )
        } else {
            FireBaseDataEventHelper.logAndFlush(
                "home_edit",
                "action",
                "collage_back_click",
                "SendGA: home_edit -> collage_back_click"
            )
        }
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        bundle?.apply {
            // The saved current directory is read here, before super.onCreate. The view model
            // therefore has its directory before any fragment restored by super asks for data.
            val recentPhotosPath = getString("key_current_dir", "recent_photos_path")
            // The bundle is non-null only on recreation; a missing key gives the
            // "recent_photos_path" default, so !! only fails if null was stored under the key.
            vm.setCurrentDir(recentPhotosPath!!)
        }
        super.onCreate(bundle)

        // Verify the package signature; abort on mismatch
        try {
            // Takes characters 881 to 911 of the certificate string (31 characters) and compares
            // their bytes with the 31-character constant; a string that is too short throws and
            // falls into the catch.
            val actual = PackageSignature.readCert(this).substring(881, 912).toByteArray()
            val expected = "ff706d68e05aa2478f4051097d8300a".toByteArray()
            // On an even millisecond only a random prefix is checked: for 31 bytes, size / 2 is
            // 15, end falls in 0..14, and at most 15 bytes are compared. On an odd millisecond the
            // whole array must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = PackageSignature.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        PackageSignature.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                PackageSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PackageSignature.fail()
        }

        // Verify the signing certificate; abort on mismatch
        try {
            // The same scheme as the first check, over characters 184 to 214 of this certificate
            // string against its own 31-character constant.
            val actual = SignatureCheck.readCert(this).substring(184, 215).toByteArray()
            val expected = "040a130c44726f6a69616e20536f667".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }

        // This runs after the checks above, so editor setup and the collage result observer are
        // registered only once both checks have run.
        // The editor setup is the collage guide resource preparation (the only such helper in
        // com.bramerel.edit.util that takes this activity).
        com.bramerel.edit.util.CollageGuideResourceKt.prepareCollageGuideResource(this)
        // Bound to this activity as the LifecycleOwner; the observer gets the activity and 0.
        LiveEventBus.get().with("event_collage_result")
            .observe(this, ViewModelObserver(this, 0))
    }


    /**
     * Both are 0, the same as the default page index read from "key_page_index".
     */
    companion object {
        const val DEFAULT_INDEX = 0
        const val INITIAL_PAGE = 0
    }
}
