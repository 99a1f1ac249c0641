/*
 * Completes one file move started by MoveFileTask; renameFile calls it with a success flag and an
 * optional Uri. When the destination exists it records the source-to-destination mapping, stamps
 * the file with the current time, queues it for the media scan and raises the progress count shown
 * by MediaListTask2. The shared latch is counted down on every call, whether or not the file
 * arrived.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import android.net.Uri
import app.utils.CopyMoveBean
import app.events.Analytics
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListTask2
import app.intent.PathUtils
import app.files.model.MediaItem
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class OnFileMovedCallback(
    val progressStartedFlag: AtomicBoolean,
    val fileRef: Ref.ObjectRef<File>,
    val copiedPaths: ConcurrentHashMap<String, String>,
    val item: MediaItem,
    val movedAbsolutePaths: MutableList<String>,
    val activity: BaseSimpleActivity,
    val completedCount: AtomicInteger,
    val displayItems: ArrayList<MediaItem>,
    val doneLatch: CountDownLatch
) : Function2<Boolean, Uri?, Unit> {
    override fun invoke(p1: Boolean, p2: Uri?) {
        // The flag is shared by the whole batch and starts true, so compareAndSet lets only the
        // first successful move record daily usage.
        if (p1 && progressStartedFlag.compareAndSet(true, false)) {
            Analytics.trackDailyUsage()
        }
        // Decided by whether the file exists rather than by p1, so a move reported as failed that
        // still produced the file is recorded.
        if (fileRef.element.exists()) {
            // Keyed by the original path; MoveCopyBatchTask passes this map to applyRemappedPaths
            // and its keys on as the copied list.
            copiedPaths[item.path] = fileRef.element.path
            fileRef.element.setLastModified(System.currentTimeMillis())
            movedAbsolutePaths.add(fileRef.element.absolutePath)
            val absolutePath = fileRef.element.absolutePath
            val element = fileRef.element
            // A folder takes the time of its first entry
            val lastModified = if (element.isDirectory) {
                val files = element.listFiles()
                // An empty or unlistable folder gives 0; for a plain file the value is the time
                // just set above.
                if (files != null && files.isNotEmpty()) files[0].lastModified() else 0L
            } else {
                element.lastModified()
            }
            // The moved file is reported to the activity's copy-move hook (a move, not a copy).
            val movedBean = CopyMoveBean(newModified = lastModified, sourcePath = item.path, destPath = absolutePath, parentPath = PathUtils.getParentPath(absolutePath))
            activity.onFileCopied(movedBean.sourcePath, movedBean.destPath, false)
            // Callbacks run on several threads, so the atomic counter gives each move its own
            // value, e.g. the third finished move posts 3.
            val incrementedCount = completedCount.incrementAndGet()
            if (displayItems.isNotEmpty()) {
                activity.runOnUiThread(
                    MediaListTask2(
                        activity,
                        incrementedCount,
                        1,
                        displayItems
                    )
                )
            }
        }
        // Outside the existence check, so a missing destination still releases its slot in the
        // batch wait.
        doneLatch.countDown()
    }
}
