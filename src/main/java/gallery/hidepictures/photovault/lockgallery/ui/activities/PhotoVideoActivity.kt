/*
 * Shows a media item opened from outside the app, either by handing it on to ViewPagerActivity or
 * by showing it alone in one PhotoFragment or VideoFragment. onCreate runs an app-signature check,
 * sets up the layout and then defers handleIntent, which does the routing. handleIntent tries
 * several ways to turn the incoming URI into a real path, and it opens the pager and finishes once
 * one of them succeeds. Otherwise it builds a Medium and shows it alone, with the fragment calling
 * back through the PagerHost methods. onResume can run handleIntent again with the saved state
 * kept in pendingSavedState.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.Menu
import android.view.MenuItem


import analytics.UsageTracker
import app.dispatch7.AppDatabases
import extensions.enterFullscreen
import extensions.enterImmersiveMode
import app.helpers.ActivityStack
import app.helpers.CursorSpanUtils
import integrity.IntegrityCheckA as IntegrityChecker
import ads.inmobi.init.ExceptionLogger
import startup.runAfterInitialization
import app.settings.Helpers
import app.intent.ActivityHelper
import app.util5.FolderFilter
import app.intent.PathUtils
import utils.getRealPathFromUri
import utils.hasPermission
import app.util5.FolderFilter.hasStoragePermission
import app.signature2.SignatureVerifier
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentHolderBinding
import gallery.hidepictures.photovault.lockgallery.screens.fragments.BaseMediaFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.ViewPagerData
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

import java.io.File
import java.util.Arrays

open class PhotoVideoActivity : SimpleActivity(), BaseMediaFragment.PagerHost {

    private val binding: FragmentHolderBinding by lazy { FragmentHolderBinding.inflate(layoutInflater) }
    private var isFromGallery: Boolean = false
    /**
     * Set only when the item is shown alone; while it is null, onOptionsItemSelected consumes
     * every menu item, including home, without acting.
     */
    private var medium: Medium? = null
    private var isVideo = false
    /**
     * Flipped by each resetPagerState call and chooses between fullscreen and immersive mode.
     */
    private var isFullScreen: Boolean = false
    /** The shown page; FullscreenVisibilityListener hands it the fullscreen state. */
    var currentFragment: BaseMediaFragment? = null
    private var uri: Uri? = null
    /**
     * Kept so that a handleIntent rerun from onResume gets the same saved state that onCreate
     * received.
     */
    private var pendingSavedState: Bundle? = null
    /**
     * When true, the next onResume that passes the permission check runs handleIntent once and
     * then clears this flag.
     */
    var needsIntentHandling = false

    /**
     * The color argument is ignored, so the navigation bar always copies whatever the status bar
     * currently has.
     */
    override fun applyNavigationBarColor(color: Int) {
        window.navigationBarColor = window.statusBarColor
    }

    override fun openMedium(path: String) {}

    override fun applyStatusBarColor(appBarColor: Int) {
        window.statusBarColor = resources.getColor(R.color.black_80)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.black_80)))
    }

    /**
     * Each route that opens ViewPagerActivity also finishes this activity; only the final
     * fallthrough keeps the item here. A VIEW action that carries no data is sent to MainActivity
     * instead.
     */
    fun handleIntent(savedInstanceState: Bundle?) {
        if (intent?.data == null && intent?.action == Intent.ACTION_VIEW) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        val data = intent.data ?: return
        uri = data

        // If decoding throws, the error is logged and the raw URI string is matched instead.
        val decodedString = try {
            Uri.decode(uri.toString())
        } catch (ex: Exception) {
            ExceptionLogger.log(ex, ex)
            uri.toString()
        }

        // For a URI that contains a hidden-folder segment, everything from "/storage/" onward is
        // used as the path, and the pager is told that the item came from the gallery.
        if (decodedString.contains("/.xgvideohider") && decodedString.contains("/storage/")) {
            this.isFromGallery = true

            val k = decodedString.indexOf("/storage/")
            if (k >= 0) {
                openViewer(decodedString.substring(k)).also { finish() }
                return
            }
        }

        if (decodedString.startsWith("content:/") && decodedString.contains("/storage/")) {
            val path = decodedString.substring(decodedString.indexOf("/storage/"))

            if (FolderFilter.pathExists(this, path, null)) {
                val extras = intent.extras ?: Bundle()
                extras.putString("real_file_path_2", path)
                intent.putExtras(extras)
            }
        }

        // For a file URI the name comes from the URI string. Otherwise it is the provider's
        // DISPLAY_NAME, and if the query fails or returns no row, it falls back to the last path
        // segment.
        var filename = if (uri!!.scheme == "file") {
            File(uri.toString()).name
        } else {
            val displayName = try {
                contentResolver.query(uri!!, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) CursorSpanUtils.getStringOrDefault(cursor, OpenableColumns.DISPLAY_NAME) else null
                }
            } catch (e: Exception) {
                null
            }
            displayName ?: uri!!.lastPathSegment.orEmpty()
        }

        if (intent.extras?.containsKey("real_file_path_2") == true) {
            val realPath = intent.extras!!.getString("real_file_path_2")
            if (realPath != null && FolderFilter.pathExists(this, realPath, null)) {
                // If either name has an extension, the pager opens only when that type passes the
                // media filter. If neither has one, the real path's name replaces filename for the
                // checks below.
                if (PathUtils.getFilenameFromPath(realPath).contains('.') || filename.contains('.')) {
                    if (isFileTypeVisible(realPath)) {
                        openViewer(realPath).also { finish() }
                        return
                    }
                } else {
                    filename = PathUtils.getFilenameFromPath(realPath)
                }
            }
        }

        // A file URI never reaches the single-item view: with an extension it is rescanned and
        // opened in the pager, and without one the method returns with nothing shown.
        if (uri!!.scheme == "file") {
            if (filename.contains('.')) {
                ActivityHelper.rescanPaths(this, arrayListOf(uri!!.path!!), null)
                openViewer(uri!!.path!!).also { finish() }
            }
            return
        }

        // react on an unknown file/broken link scheme by trying to get an absolute path from it
        var filePathGiven = getRealPathFromUri(applicationContext, uri!!) ?: ""
        val isMms = uri!!.authority == "mms"
        // This route is used only if the resolved path differs from the URI text, is not empty and
        // does not come from the "mms" authority.
        if (filePathGiven != uri.toString() && filePathGiven.isNotEmpty() && !isMms) {

            if (filename.contains('.')) {
                if (FolderFilter.pathExists(this, filePathGiven, null)) {
                    if (isFileTypeVisible(filePathGiven)) {
                        ActivityHelper.rescanPaths(this, arrayListOf(uri!!.path!!), null)
                        openViewer(filePathGiven).also { finish() }
                        return
                    }
                }
            }
        }
        // No pager route applied, so the item is shown on its own in this activity.
        // The viewer's window: edge to edge with transparent bars, before it goes immersive.
        ActivityHelper.setupSystemBars(this)
        enterImmersiveMode(this)

        val bundle = Bundle()
        val file = File(uri.toString())

        // The codes match the bits tested in isFileTypeVisible, with 16 for SVG. Video is checked
        // first, so a "video/" MIME type wins even if the name ends in ".gif"; for example,
        // "clip.mp4" gives 2.
        val type: Int
        val mimeType = intent.type ?: ""

        val isVideoMimeType = mimeType.startsWith("video/")
        val isGifMimeType = mimeType.equals("image/gif", true)
        type = when {
            PathUtils.isVideo(filename) || isVideoMimeType -> 2
            PathUtils.isGif(filename) || isGifMimeType -> 4
            PathUtils.isRawFile(filename) -> 8
            PathUtils.isSvgPath(filename) -> 16
            else -> 1
        }

        isVideo = type == 2

        // The file is built from the whole URI string, so for a content URI it does not exist and
        // File.length() reports 0.
        medium = Medium(
            null,
            filename,
            uri.toString(),
            PathUtils.getParentPath(uri!!.path!!),
            0,
            0,
            file.length(),
            type,
            0,
            false,
            0,
        )

        supportActionBar?.setTitle(medium!!.name)

        bundle.putSerializable("medium", medium)

        // After a recreation, the fragment manager restores the earlier fragment, so no new one is
        // added.
        if (savedInstanceState == null) {
            currentFragment = if (isVideo) VideoFragment() else PhotoFragment()
            currentFragment!!.pagerHost = this
            bundle.putBoolean("openWithStatus", true)
            currentFragment!!.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.photo_video_fragment_placeholder, currentFragment!!, null)
            transaction.commit()
        }
        // The listener passes system UI visibility changes on to currentFragment.
        window.decorView.setOnSystemUiVisibilityChangeListener(FullscreenVisibilityListener(this))

        UsageTracker.trackFileOpenDay(false)
    }

    /**
     * The filter is a bitmask: 1 image, 2 video, 4 GIF, 8 RAW. For example, a mask of 5 hides a
     * ".mp4" path because bit 2 is clear. Paths that match none of these checks count as visible.
     */
    fun isFileTypeVisible(path: String): Boolean {
        val visibleFileTypes = AppDatabases.getPreferences(this).getFilterMedia()
        return !((PathUtils.isImage(path) && (visibleFileTypes and 1) == 0) ||
                (PathUtils.isVideo(path) && (visibleFileTypes and 2) == 0) ||
                (PathUtils.isGif(path) && (visibleFileTypes and 4) == 0) ||
                (PathUtils.isRawFile(path) && (visibleFileTypes and 8) == 0))
    }

    /**
     * Only the show_favorites extra is copied from the incoming intent; is_view_intent is always
     * true.
     */
    fun openViewer(path: String) {
        Intent(this, ViewPagerActivity::class.java).apply {
            putExtra("show_favorites", intent.getBooleanExtra("show_favorites", false))
            putExtra("is_view_intent", true)
            putExtra("is_from_gallery", isFromGallery)
            putExtra("path", path)
            startActivity(this)
        }
    }

    override fun getViewPagerData(): ViewPagerData? {
        return null
    }

    override fun canOpenMedium(): Boolean {
        return true
    }

    override fun launchVideoPlayer(path: String) {}

    override fun setFullscreenMode(isFullscreen: Boolean) {
        if (isFullscreen) enterFullscreen(this) else enterImmersiveMode(this)
    }

    /**
     * Toggles the mode and fades the holder's image view, to alpha 0 in fullscreen and to 1
     * otherwise.
     */
    override fun resetPagerState() {
        isFullScreen = !isFullScreen
        if (isFullScreen) {
            enterFullscreen(this)
        } else {
            enterImmersiveMode(this)
        }

        val targetAlpha = if (isFullScreen) 0f else 1f
        binding.imageView.animate()
            .alpha(targetAlpha)
            .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignatureVerifier.verifySignature(this)

        // compare a slice of the app signature with the expected value
        try {
            // A 31-character slice of the certificate text is compared byte by byte with the
            // expected 31 bytes; a slice that is out of range throws and takes the catch path.
            val actual = IntegrityChecker.readCert(this).substring(1621, 1652).toByteArray()
            val expected = "adf97e435f462dfa74775bcc2c79f7c".toByteArray()
            // On even milliseconds, only a random prefix is checked: the limit is below half the
            // length, so indices 0 to the limit (at most 0 to 14) are compared, and a full match
            // leaves 134217728.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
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
                // 134217728 is 0x8000000, so the xor is zero only when the whole prefix matched; a
                // mismatch leaves 16 and fails.
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }

        setTheme(R.style.AppTheme)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        pendingSavedState = savedInstanceState
        // handleIntent is deferred through runAfterInitialization rather than called directly.
        runAfterInitialization(this, { handleIntent(savedInstanceState) }, 4)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_photo_video, menu)
        // The base activity's menu tint (the kept-out screens copy calls it updateMenuItemColors).
        tintMenuIcons(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (medium == null || uri == null) return true

        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_properties -> {
                uri?.let { currentUri ->
                    val uriString = currentUri.toString()
                    // The file is read off the main thread; the dialog is shown back on it.
                    Helpers.ensureBackgroundThread {
                        // The File is built from the URI text, so for a content URI it does not
                        // exist and the MIME type, size and resolution stay null.
                        val file = File(uriString)
                        var mimeType: String? = null
                        var length: Long? = null
                        var resolution: Point? = null
                        if (file.exists()) {
                            mimeType = PathUtils.getMimeType(file.absolutePath)
                            length = file.length()
                            resolution = PathUtils.getImageSize(file.absolutePath)
                        }

                        val itemToShow = FileProperties(
                            mPath = file.absolutePath,
                            mName = medium!!.name,
                            mMimeType = mimeType,
                            mSize = length,
                            mResolution = resolution
                        )

                        runOnUiThread { PropertiesDialog3(this, itemToShow, true) }
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Closes the viewer when an activity named ApplyFileManagerActivity is on the stack and
        // storage permission is missing.
        if (ActivityStack.hasActivityNamed("ApplyFileManagerActivity") &&
            !hasStoragePermission(this)
        ) {
            finish()
            return
        }

        if (hasPermission(2, this)) {
            if (needsIntentHandling) {
                handleIntent(pendingSavedState)
                needsIntentHandling = false
            }
        }
    }



    companion object {
        /** Unused mode that the decompiled FullscreenVisibilityListener reads before it acts (as ViewPagerActivity.defaultIndex). */
        @JvmField
        var DEFAULT_MODE = 0
    }
}
