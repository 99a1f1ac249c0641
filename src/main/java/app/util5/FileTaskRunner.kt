/*
 * Runs processFile for each item in a batch, giving each item its own CompletionCallback over the
 * shared counter, flag and lists. It counts the latch down once after the loop.
 */
package app.util5

import app.dispatch7.PermissionCallback
import app.intent.ActivityHelper
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import models.FileDirItem

internal class FileTaskRunner(
    private val items: List<FileDirItem>,
    private val latch: CountDownLatch,
    private val activity: BaseSimpleActivity,
    private val overwrite: Boolean,
    private val counter: AtomicInteger,
    private val flag: Ref.BooleanRef,
    private val callback: PermissionCallback,
    private val succeeded: ArrayList<String>,
    private val failed: ArrayList<String>
) : Runnable {
    override fun run() {
        try {
            for (item in items) {
                // succeeded is passed as list, whose size decides when the batch is complete, and
                // failed is passed as paths.
                val completion = CompletionCallback(
                    counter,
                    flag,
                    callback,
                    succeeded,
                    activity,
                    failed
                )
                ActivityHelper.processFile(activity, item, overwrite, completion)
            }
        } finally {
            // Because this is in finally, a thread waiting on the latch is released even when
            // processFile throws.
            latch.countDown()
        }
    }
}
