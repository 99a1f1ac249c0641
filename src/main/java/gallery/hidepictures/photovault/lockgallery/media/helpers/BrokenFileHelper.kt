package gallery.hidepictures.photovault.lockgallery.media.helpers

import app.util3.ActivityStack
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.intent.StorageUtils
import extensions.getNavigationBarHeight
import extensions.isOnExternalStorage
import extensions.showPositionedToast
import storage.isScopedStorage
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.cache.util.AppSettings
import storage.ExternalFileChecker

/**
 * Broken-file detection utility for use throughout the gallery.
 *
 * A file is considered "broken" when it is zero bytes or cannot be opened.
 *
 * Usage:
 *   - Use [isMarkedBroken] as a fast-path before touching a file to short-circuit without IO.
 *   - Use [showBrokenToast] to notify the user.
 */
object BrokenFileHelper {

    // Full path strings of files confirmed broken during this session.
    val brokenPaths = LinkedHashSet<String>()

    // ── Synchronous APIs ──────────────────────────────────────────────────────

    /**
     * Mark this path as broken if it cannot be opened or is zero-bytes.
     * An empty or already marked path counts as broken.
     *
     * @return true when this path is (or was already) considered broken
     */
    fun String.markBrokenFile(showToast: Boolean = true): Boolean {
        return try {
            // Checks short-circuit in order: a path already in the set or an empty string is
            // broken without any IO.
            val broken = brokenPaths.contains(this) || isEmpty() || if (isOnExternalStorage()) {
                !ExternalFileChecker.isValid(this)
            } else {
                // On pre-scoped storage a content URI is broken only when the document resolves
                // and reports it does not exist; an unresolved document is not treated as broken
                // there.
                if (DocumentFileHelper.isContentUri(this)) {
                    if (!App.appContext.isScopedStorage()) {
                        DocumentFileHelper.getDocumentFile(this)?.exists() == false
                    } else {
                        (DocumentFileHelper.getDocumentFile(this)?.length() ?: 0L) == 0L
                    }
                } else {
                    val f = File(this)
                    // A plain file path is broken when missing or zero bytes.
                    !f.exists() || f.length() == 0L
                }
            }
            if (broken) {
                // Once added, a path stays broken for the session here; only a successful image
                // load removes it.
                brokenPaths.add(this)
                if (showToast) {
                    showBrokenToast()
                }
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns true when [path] is already known to be broken (fast-path, no IO).
     */
    fun isMarkedBroken(path: String): Boolean = brokenPaths.contains(path)

    /**
     * True when any of [paths] is broken; a broken one is marked, without a toast (the caller
     * shows its own message). The check stops at the first broken path.
     */
    fun isBrokenFilePaths(paths: List<String>): Boolean = paths.any { it.markBrokenFile(false) }

    // ── Toast ─────────────────────────────────────────────────────────────────

    /**
     * Show the standard "file is broken" toast.
     *
     * @param anchorView if non-null the toast is offset by this view's height.
     *                   Pass null (or omit) to use the plain toast.
     */
    fun showBrokenToast(anchorView: View? = null) {
        // With no screen on top there is nowhere to show the toast.
        val activity = ActivityStack.getTopActivity() ?: return
        if (anchorView != null) {
            val topMark = App.appContext.resources
                .getDimensionPixelSize(gallery.hidepictures.photovault.lockgallery.R.dimen.broken_toast_top_mark)
            // In fullscreen mode there is no navigation bar to offset against, so it contributes
            // 0.
            val navBarPx = if (AppSettings.isFullscreenMode(ActivityStack.getTopActivity()))
                0
            else
                getNavigationBarHeight(App.appContext)
            val viewHeight = anchorView.measuredHeight
            val minVisibleGap = 200
            // Offset is clamped to at least 200 px. Example: topMark 120, view height 300, nav bar
            // 130 gives 290; with a view height of 50 the sum is 40, so 200 is used.
            val gravityY = max(minVisibleGap, topMark + viewHeight - navBarPx)
            val message = activity.getString(gallery.hidepictures.photovault.lockgallery.R.string.broken_file)
            activity.showPositionedToast(
                message,
                isError = true,
                showIcon = true,
                hasToastBg = true,
                gravityY = gravityY,
            )
        } else {
            // Without an anchor view the plain toast is shown with no positioning.
            ToastUtils.showToastIfAttached(gallery.hidepictures.photovault.lockgallery.R.string.broken_file, activity)
        }
    }

    // ── Suspending APIs ───────────────────────────────────────────────────────

    /**
     * Check whether this path is broken.  The actual I/O runs on [Dispatchers.IO].
     * Safe to call from the main thread.
     */
    suspend fun String.isBrokenFileAsync(
        showToast: Boolean = true,
        layout: ConstraintLayout? = null,
    ): Boolean {
        // Only the file checks move to the IO dispatcher; the set lookups and toast run on the
        // caller's context.
        val isZeroOrUnreadable = try {
            val alreadyMarked = brokenPaths.contains(this)
            alreadyMarked || isEmpty() || if (isOnExternalStorage()) {
                withContext(Dispatchers.IO) {
                    !ExternalFileChecker.isValid(this@isBrokenFileAsync)
                }
            } else {
                withContext(Dispatchers.IO) {
                    if (DocumentFileHelper.isContentUri(this@isBrokenFileAsync)) {
                        if (!App.appContext.isScopedStorage()) {
                            DocumentFileHelper.getDocumentFile(this@isBrokenFileAsync)?.exists() == false
                        } else {
                            (DocumentFileHelper.getDocumentFile(this@isBrokenFileAsync)?.length() ?: 0L) == 0L
                        }
                    } else {
                        val f = File(this@isBrokenFileAsync)
                        !f.exists() || f.length() == 0L
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // A failing check yields false, so nothing is marked and no toast is shown.
            false
        }
        if (isZeroOrUnreadable) {
            brokenPaths.add(this)
        }
        if (isZeroOrUnreadable && showToast) {
            showBrokenToast(layout)
        }
        return isZeroOrUnreadable
    }
}
