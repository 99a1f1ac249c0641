package gallery.hidepictures.photovault.lockgallery.filecheck.helpers

import app.helpers.ActivityStack
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import display.isGestureNavigation
import app.intent.PathUtils
import extensions.getBottomInset
import extensions.getMaxItemCount
import extensions.isScopedStorage
import extensions.showToastFull
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import validation.FileValidator

/**
 * Helper for checking and marking broken files.
 * 
 * A file is considered "broken" if:
 * - It doesn't exist at the path
 * - It has 0 bytes
 * - A Glide load for it failed (see the load listeners)
 */
object BrokenFileHelper {
    
    /**
     * Cache of broken file paths for this session.
     * Once a file is detected as broken, we remember it to avoid re-checking.
     */
    val brokenPaths = LinkedHashSet<String>()
    
    /**
     * Check if a file is broken and mark it if needed.
     * 
     * @param flags Flags to control behavior:
     *              - FLAG_SHOW_TOAST: Show a toast when file is detected as broken
     * @param path The file path to check
     * @return true if the file is broken, false otherwise
     */
    fun markIfBroken(flags: Int, path: String): Boolean {
        // Infix `and` binds tighter than `!=`, so this reads (flags and FLAG_SHOW_TOAST) != 0.
        val showToast = flags and FLAG_SHOW_TOAST != 0
        
        return try {
            // A path already cached as broken, or an empty path, counts as broken without any file
            // I/O.
            val isBroken = brokenPaths.contains(path) || path.isEmpty() ||
                when {
                    // Content paths are tested first because java.io.File cannot open them.
                    PathUtils.isContentPath(path) -> {
                        // Content path: cannot use java.io.File
                        !FileValidator.isValid(path)
                    }
                    DocumentFileCache.canAccessPath(path) -> {
                        // Path is handled through DocumentFile
                        if (App.instance.isScopedStorage()) {
                            // Scoped storage: check file size
                            val doc = DocumentFileCache.getFileDocument(path)
                            // A missing document or unknown length counts as broken, as does a
                            // zero-byte file.
                            val length = doc?.length()
                            length == null || length == 0L
                        } else {
                            // Non-scoped storage
                            val doc = DocumentFileCache.getFileDocument(path)
                            // A null document gives null == false, so it counts as not broken.
                            // Only a document that reports it does not exist is broken, and size
                            // is not checked.
                            doc?.exists() == false
                        }
                    }
                    else -> {
                        // Fallback to standard File API.
                        val file = File(path)
                        !file.exists() || file.length() == 0L
                    }
                }
            
            if (isBroken) {
                // Paths stay cached for the session. Only a successful Glide load in a listener
                // removes them.
                brokenPaths.add(path)
                if (showToast) {
                    // No anchor is passed here, so the default toast is always used.
                    showBrokenToast(null)
                }
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Any failure reports the file as fine and leaves the cache untouched.
            e.printStackTrace()
            false
        }
    }
    
    /**
     * Check if a path is marked as broken.
     */
    fun isBroken(path: String): Boolean = brokenPaths.contains(path)
    
    /**
     * Show toast for broken file with appropriate positioning
     */
    private fun showBrokenToast(anchorView: View? = null) {
        val activity = ActivityStack.getTopActivity()
        if (anchorView != null) {
            // Account for anchor view
            val margin = App.instance.resources.getDimensionPixelSize(R.dimen.margin_medium)
            // Under gesture navigation the bottom inset is not subtracted.
            val navBarHeight = if (ActivityStack.getTopActivity().isGestureNavigation()) 0 else App.instance.getBottomInset()
            val baseOffset = activity?.getMaxItemCount() ?: 200
            // The offset never drops below baseOffset. With a 150 px view, 16 px margin and 48 px
            // inset, the result is 118, raised to 200 when baseOffset is 200.
            val yOffset = (anchorView.measuredHeight + margin - navBarHeight).let {
                if (it < baseOffset) baseOffset else it
            }
            activity.showToastFull(
                activity.getString(R.string.file_not_exists),
                cancelPrevious = true,
                fullWidth = true,
                handleGestureInsets = true,
                yOffset = yOffset
            )
        } else {
            ToastUtils.showDefaultToast(activity)
        }
    }
    
    /**
     * Detect if a file is broken and mark it.
     * Suspending function that checks file validity.
     * 
     * @param path The file path to check
     * @param showToast Whether to show toast if broken (default true)
     * @param layoutFileOption Layout to anchor toast to (optional)
     * @return true if file is broken, false otherwise
     */
    suspend fun isBrokenFileAsync(
        path: String,
        showToast: Boolean = true,
        layoutFileOption: ConstraintLayout? = null
    ): Boolean {
        // Same rules as markIfBroken, but the file checks run on Dispatchers.IO. The cache and
        // empty-path checks run on the caller's thread.
        val isBroken = try {
            // Check if already marked as broken
            brokenPaths.contains(path) || path.isEmpty() ||
                if (PathUtils.isContentPath(path)) {
                    withContext(Dispatchers.IO) {
                        !FileValidator.isValid(path)
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        when {
                            DocumentFileCache.canAccessPath(path) -> {
                                // Path is handled through DocumentFile
                                if (App.instance.isScopedStorage()) {
                                    // Scoped storage: check file size
                                    val doc = DocumentFileCache.getFileDocument(path)
                                    val length = doc?.length()
                                    length == null || length == 0L
                                } else {
                                    // Non-scoped storage
                                    val doc = DocumentFileCache.getFileDocument(path)
                                    doc?.exists() == false
                                }
                            }
                            else -> {
                                // Fallback to standard File API
                                val file = File(path)
                                !file.exists() || file.length() == 0L
                            }
                        }
                    }
                }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        
        // This runs back on the caller's dispatcher after withContext returns, so the toast is not
        // shown from an IO thread.
        if (isBroken) {
            brokenPaths.add(path)
            if (showToast) {
                showBrokenToast(layoutFileOption)
            }
        }
        
        return isBroken
    }
}

/**
 * Flag to show toast when broken file detected
 */
const val FLAG_SHOW_TOAST = 1 shl 0
