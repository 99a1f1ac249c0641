/*
 * Shows one photo or video that another app hands over in an intent. onCreate checks the app's
 * signing certificate twice, sets up the layout and asks MediaLauncher for access. If access is
 * granted, handleIncomingUri runs at once; if not, pendingOpenAfterResume is set and onResume
 * retries once permission 2 is present. handleIncomingUri either forwards a resolved file path to
 * ViewPagerActivity through openViewer and finishes, or builds a Medium from the uri and hosts a
 * PhotoFragment or GalleryFragment itself. The fields uri, medium, isVideo, isFromGallery and
 * savedInstanceState carry that state between these steps, and the menu handler and fragment
 * callbacks read it.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import app.callbacks.CallbackDispatcher
import com.lanbetec.photoeditor.view.PhotoActionTask
import app.cursor.getStringOrEmpty
import app.events.Analytics
import app.events.ErrorLogger
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentHolderBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.MediaLauncher
import gallery.hidepictures.photovault.lockgallery.ui.fragments.BaseFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments.GalleryFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments.ViewPagerData
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.deferred.MediaDatabase
import app.deferred.ShareHelper
import signature.SignatureVerifier as IntegrityGuard
import app.util3.ActivityStack
import java.io.File
import java.util.Arrays
import np.NPFog
import security.signature.SignatureGuard

/**
 * Acts as the callback target of the one fragment it hosts, so callbacks that navigate between
 * items do nothing here.
 */
open class PhotoVideoActivity : SimpleActivity(), BaseFragment.ViewerCallbacks {
    val binding by lazy { FragmentHolderBinding.inflate(layoutInflater) }

    /**
     * Stays null until handleIncomingUri builds it, and onOptionsItemSelected ignores items until
     * then.
     */
    var medium: Medium? = null
    /**
     * Flipped by finishViewer to track whether the system bars and image are currently hidden.
     */
    var uiHidden = false
    var fragment: BaseFragment? = null
    var uri: Uri? = null
    var isVideo = false
    /**
     * Set only for paths containing "/.xgvideohider", and passed on to ViewPagerActivity as
     * "is_from_gallery".
     */
    var isFromGallery = false
    /**
     * Kept so that onResume can rerun handleIncomingUri with the bundle onCreate received.
     */
    var savedInstanceState: Bundle? = null
    /**
     * Records that access was refused at launch, so onResume retries opening the uri once.
     */
    var pendingOpenAfterResume = false

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compare a slice of the signing certificate with the expected value
        try {
            // The slice 533..564 is 31 characters, the same length as the expected string; a
            // shorter signature throws here and the catch below halts the process.
            val actual = SignatureGuard.getAppSignature(this).substring(533, 564).toByteArray(Charsets.UTF_8)
            val expected = "60355040b130c44726f6a69616e2053".toByteArray(Charsets.UTF_8)
            // On an even millisecond value only a random prefix is checked, otherwise the whole
            // arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a prefix of random length is compared
                val limit = SignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so the xor below yields zero only when the
                        // whole prefix matched.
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
                    SignatureGuard.haltProcess()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.haltProcess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.haltProcess()
        }
        // A second check on the same scheme, using another helper and the slice 467..498.
        try {
            val actual = IntegrityGuard.getSignature(this).substring(467, 498).toByteArray(Charsets.UTF_8)
            val expected = "e675a686f7531153013060355040a13".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a prefix of random length is compared
                val limit = IntegrityGuard.random.nextInt(0, actual.size / 2)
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
                if ((result xor 0x8000000) != 0) {
                    IntegrityGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.fail()
        }
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(R.style.AppThemeBlack)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        this.savedInstanceState = savedInstanceState
        // If access is not granted, nothing opens now; onResume picks the uri up later.
        MediaLauncher.Starter.start(this, { granted: Boolean ->
            if (granted) {
                handleIncomingUri(savedInstanceState)
            } else {
                pendingOpenAfterResume = true
            }
        }, 4)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_photo_video_view, menu)
        updateMenuItemColors(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu actions need both medium and uri, which exist only after handleIncomingUri has
        // built the inline viewer; until then the event is consumed.
        if (medium == null) return true
        if (uri == null) return true
        return when (item.itemId) {
            R.id.menu_history -> {
                // Runs a PhotoActionTask with code 5 on the uri's string form.
                uri?.let { uriPath ->
                    ErrorLogger.execute(
                        PhotoActionTask(5, this@PhotoVideoActivity, uriPath.toString())
                    )
                }
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Tells hosted fragments that they are shown from an outside intent, not from the gallery.
     */
    override fun isExternalViewer(): Boolean {
        return true
    }

    override fun applyStatusBarColor(contextId: Int) {
        // The same color resource colors both the status bar and the action bar; contextId is not
        // used.
        val colorRes = NPFog.d(2125453822)
        window.statusBarColor = resources.getColor(colorRes)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(colorRes)))
    }

    override fun applyNavigationBarColor(contextId: Int) {
        // Copies whatever status bar color is set at the moment of the call.
        val statusBarColor = window.statusBarColor
        window.navigationBarColor = statusBarColor
    }

    /**
     * Tries, in order, a hidden-folder path, a real path passed in the extras, a file uri and a
     * resolved content path, forwarding to ViewPagerActivity on the first that applies; otherwise
     * it shows the uri inline.
     */
    fun handleIncomingUri(
        savedInstanceState: Bundle?
    ) {
        // A VIEW intent without data falls back to the main screen; other actions without data
        // return below with nothing shown.
        if (intent.data == null && intent.action == "android.intent.action.VIEW") {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }

        uri = intent.data ?: return

        // Percent-decodes the uri so embedded paths can be matched; if decoding fails, the raw
        // string is used.
        var realPath = try {
            Uri.decode(uri.toString())
        } catch (e: Exception) {
            CallbackDispatcher.logException(e, e)
            uri.toString()
        }

        if (realPath.contains("/.xgvideohider") && realPath.contains("/storage/")) {
            isFromGallery = true
            val startIndex = realPath.indexOf("/storage/")
            if (startIndex >= 0) {
                realPath = realPath.substring(startIndex)

                openViewer(realPath)
                finish()
                return
            }
        }

        // A content uri that embeds an existing storage path stores it as "real_file_path_2", so
        // the pickedPath step below can use it.
        if (realPath.startsWith("content:/") && realPath.contains("/storage/")) {
            val path = realPath.substring(realPath.indexOf("/storage/"))

            if (StorageUtils.pathExists(this, path, null)) {
                val extras = intent.extras ?: Bundle()
                extras.putString("real_file_path_2", path)
                intent.putExtras(extras)
            }
        }

        // Extract filename from URI
        val filename = if (uri!!.scheme == "file") {
            // Takes the part after the last separator of the whole uri string.
            File(uri.toString()).name
        } else {
            var name: String? = null
            var cursor: Cursor? = null
            try {
                // Looks up the display name; query failures are ignored and the cursor is closed
                // in every case.
                cursor = contentResolver.query(uri!!, null, null, null, null)
                if (cursor?.moveToFirst() == true) {
                    name = cursor.getStringOrEmpty(MediaStore.MediaColumns.DISPLAY_NAME)
                }
            } catch (_: Exception) {
            } finally {
                cursor?.close()
            }
            // Falls back to the uri's last path segment, then to an empty name.
            name ?: uri!!.lastPathSegment ?: ""
        }

        // Real file path passed along in the extras, if it exists
        val pickedPath = if (intent.extras?.containsKey("real_file_path_2") == true) {
            // The extra may also come from the caller, so its existence is checked again.
            val path = intent.extras!!.getString("real_file_path_2")
            if (path != null && StorageUtils.pathExists(
                    this,
                    path,
                    null
                )
            ) path else null
        } else {
            null
        }

        // If neither name has an extension, the picked file's name is used and handling goes on;
        // if the media filter allows the picked path, the viewer opens on it; otherwise the
        // queried name is kept.
        val finalFilename = if (pickedPath != null) {
            if (!PathUtils.getFilenameFromPath(pickedPath).contains('.') &&
                !filename.contains('.')
            ) {
                PathUtils.getFilenameFromPath(pickedPath)
            } else if (isPathAllowed(pickedPath)) {
                openViewer(pickedPath)
                finish()
                return
            } else {
                filename
            }
        } else {
            filename
        }

        // File scheme
        if (uri!!.scheme == "file") {
            // File uris are opened only when the name has an extension; either way the method
            // returns here, so an extensionless file uri shows nothing.
            if (finalFilename.contains('.')) {
                ActivityHelper.rescanPaths(
                    this,
                    listOf(uri!!.path!!),
                    null
                )
                openViewer(uri!!.path!!)
                finish()

            }
            return
        }

        // Resolve the real path of the content uri
        var path = ToastUtils.getRealPathFromUri(applicationContext, uri!!) ?: ""

        // Forwarding needs a resolved path that differs from the uri, is not from the "mms"
        // authority, has an extension, exists and passes the media filter; otherwise the uri is
        // shown inline.
        if (path != uri.toString() && path.isNotEmpty()) {
            if (uri!!.authority != "mms" && finalFilename.contains('.') &&
                StorageUtils.pathExists(this, path, null) && isPathAllowed(path)
            ) {
                // Rescans the uri's own path, not the resolved one.
                ActivityHelper.rescanPaths(
                    this,
                    listOf(uri!!.path!!),
                    null
                )
                openViewer(path)
                finish()
                return
            }
        }

        // From here the uri is displayed inside this activity.
        setupViewerLayout()
        ShareHelper.setFullscreenFlags(this)

        val bundle = Bundle()

        // Size below is File.length of the uri string, which gives 0 when no file exists at that
        // string, as with content uris.
        val file = File(uri.toString())
        // Media type flags: 1 image, 2 video, 4 gif, 8 raw, 16 svg
        val fileType = if (PathUtils.isVideo(finalFilename) || intent.type?.startsWith("video/") == true) {
            2
        } else if (PathUtils.isGif(finalFilename) || intent.type.equals("image/gif", true)) {
            4
        } else if (PathUtils.isRawFile(finalFilename)) {
            8
        } else if (PathUtils.isSvgPath(finalFilename)) {
            16
        } else {
            1
        }

        isVideo = fileType == 2

        val finalPath = uri!!.path!!
        val parentPath = PathUtils.getParentPath(finalPath)

        // The Medium has no database id, zero timestamps and defaults elsewhere, since it
        // describes only this uri.
        medium = Medium(
            id = null,
            name = finalFilename,
            path = uri.toString(),
            parentPath = parentPath,
            modified = 0L,
            taken = 0L,
            size = file.length(),
            type = fileType,
            videoDuration = 0,
            isFavorite = false,
            deletedTS = 0L,
            mediaDatabase = false,
            thumbnailPath = null,
            originalMedium = null,
            lastViewedTS = null,
            videoProgressPercent = 0,
            selectedPhotoFaces = null,
            photoVisibility = 0f,
            videoVolumeLevel = 0,
            videoBrightnessLevel = 0,
            videoToBgPercent = 0f,
            monthYear = null,
            displayOrder = 0L,
            filterIntensity = 0L,
            isDataScrambled = false,
            isContentInvalid = false,
            isVideoThumbnailSaved = false,
        )

        supportActionBar?.title = medium!!.name
        bundle.putSerializable("medium", medium)

        // Only on a fresh start; after recreation the fragment is not added again.
        if (savedInstanceState == null) {
            // Videos go to GalleryFragment and everything else to PhotoFragment; the listener
            // makes their callbacks reach this activity.
            val newFragment: BaseFragment = if (isVideo) GalleryFragment() else PhotoFragment()
            fragment = newFragment
            newFragment.listener = this
            bundle.putBoolean("openWithStatus", true)
            newFragment.arguments = bundle
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_placeholder, newFragment)
                .commit()
        }

        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
        Analytics.trackFileCreateDay(false)
    }

    /**
     * filterMedia is a bitmask using the same bits as fileType; a type is rejected only when the
     * path matches it and its bit is clear. Example: with filterMedia = 1, a video path returns
     * false, and SVG paths are never checked.
     */
    fun isPathAllowed(path: String): Boolean {
        val allowedFileTypes = MediaDatabase.getPreferences(this).filterMedia
        val allowed =
            (!PathUtils.isImage(path) || allowedFileTypes and 1 != 0) &&
                (!PathUtils.isVideo(path) || allowedFileTypes and 2 != 0) &&
                (!PathUtils.isGif(path) || allowedFileTypes and 4 != 0) &&
                (!PathUtils.isRawFile(path) || allowedFileTypes and 8 != 0)

        return allowed
    }

    /**
     * Starts ViewPagerActivity on one path, copying "show_favorites" from the incoming intent.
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

    override fun onResume() {
        super.onResume()
        // When an activity named "ApplyFileManagerActivity" is on the stack and all-files access
        // is still missing, this viewer closes.
        if (ActivityStack.hasActivityNamed("ApplyFileManagerActivity")) {
            if (!ToastUtils.hasAllFilesAccess(this)) {
                finish()
                return
            }
        }

        // The flag is cleared after the retry, so the uri is handled only once.
        if (ToastUtils.hasPermission(2, this) && pendingOpenAfterResume) {
            handleIncomingUri(savedInstanceState)
            pendingOpenAfterResume = false
        }
    }

    override fun openMedium(path: String) {}

    override fun getViewPagerData(): ViewPagerData? {
        return null
    }

    override fun launchVideoPlayer(path: String) {}

    /**
     * Flips uiHidden, switches between hidden navigation and fullscreen flags, and fades the image
     * view to match.
     */
    override fun finishViewer() {
        uiHidden = !uiHidden
        if (uiHidden) {
            ShareHelper.hideNavigationBar(this)
        } else {
            ShareHelper.setFullscreenFlags(this)
        }
        binding.imageView.animate().alpha(if (uiHidden) 0f else 1f).start()
    }

    /**
     * Applies the same bar handling as finishViewer, but follows the fragment's state rather than
     * toggling.
     */
    override fun onFullscreenChanged(isFullscreen: Boolean) {
        if (isFullscreen) {
            ShareHelper.hideNavigationBar(this)
        } else {
            ShareHelper.setFullscreenFlags(this)
        }
    }
}
