/*
 * Does background work for a few jobs selected by type: resolving a URL and reporting the outcome,
 * decoding an image and queueing it for DetectProcessor, or forwarding a key and value to xa_2.
 * The URL branch logs an empty result through a LogEvent and, when the task has a listener, posts
 * a ResultRunnable to AppExecutors. The decode branch acts as a producer: it reads EXIF
 * orientation, may decode a bitmap, corrects the media id and puts a DecodedFrame on the shared
 * blocking queue. Unknown types do nothing.
 */
package app.dispatch6

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.text.TextUtils
import app.errors.MediaItem
import app.exif.ExifReader
import app.results.ResultRunnable
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.process.processor.DetectProcessor
import com.lanbetec.photo.component.artificial.story.process.processor.ScaledHeaderListener
import com.inmobi.media.xa_2
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue

/**
 * type sits second here. first, second and third are cast per branch, so a mismatch fails only at
 * run time.
 * Nothing constructs this class; types 1 (media3 transformer F_2), 3 (exoplayer2 L_2 queue
 * update), 4 (a library task-queue executor) and the old else branch (media3 video sink error
 * over v1.PlayerHolder) are left out.
 */
class WorkerRunnable(
    val first: Any?,
    val type: Int,
    val second: Any?,
    val third: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                val task = first as UrlResolveTask
                val resolver = UrlResolver()
                val context = second as Context
                val url = task.url
                // resolve gets two null arguments; its value is read as a nullable String, and
                // TextUtils.isEmpty treats null as empty.
                val result = resolver.resolve(context, url, null, null)
                val resolvedUrl = result.value as String?

                val isEmpty = TextUtils.isEmpty(resolvedUrl)
                if (isEmpty) {
                    val str = "resolvedUrl is empty, url=$url, responseCode=${result.code}"
                    val event = third as LogEvent
                    // The fixed codes 2, 1 and 7004 are sent with a text holding the original url
                    // and the response code.
                    event.report(2, 1, 7004, str)
                }

                // The result is posted, not delivered directly, and only when a listener is set; a
                // null or empty resolvedUrl is still delivered.
                if (task.listener != null) {
                    val runnable = ResultRunnable(2, task, resolvedUrl)
                    AppExecutors.post(runnable)
                }
            }
            2 -> {
                val processor = first as DetectProcessor
                var senderMediaItem = second as MediaItem
                val queue = third as LinkedBlockingQueue<DetectProcessor.DecodedFrame>
                // Stays 0 when reading EXIF throws, because the catch swallows every Throwable.
                var orientation = 0
                try {
                    val exifReader = ExifReader(senderMediaItem.path)
                    // EXIF orientation codes 6, 3 and 8 map to 90, 180 and 270 degrees; every
                    // other code maps to 0.
                    orientation = when (exifReader.getOrientation()) {
                        6 -> 90
                        3 -> 180
                        8 -> 270
                        else -> 0
                    }
                } catch (ignore: Throwable) {
                }

                var bitmap: Bitmap? = null
                // With skipDecode set, no bitmap is made and the frame carries null.
                if (!processor.skipDecode) {
                    val path = senderMediaItem.path
                    var rawBitmap: Bitmap?
                    try {
                        // API 28 and later decode through ImageDecoder with a header listener
                        // given the processor and orientation. Older versions use the processor's
                        // sampled decode. Any Throwable is logged and leaves rawBitmap null.
                        if (Build.VERSION.SDK_INT >= 28) {
                            val source = ImageDecoder.createSource(File(path))
                            rawBitmap = ImageDecoder.decodeBitmap(
                                source,
                                ScaledHeaderListener(processor, orientation)
                            )
                        } else {
                            rawBitmap = processor.decodeSampled(orientation, path)
                        }
                    } catch (th: Throwable) {
                        PictureStoryManager.logError("decode bitmap failed on $path", th)
                        rawBitmap = null
                    }
                    if (rawBitmap != null) {
                        val width = rawBitmap.width
                        val height = rawBitmap.height
                        // Zero-sized bitmaps and those with one side more than five times the
                        // other leave bitmap null. For example, 600x3100 is dropped because 3100 >
                        // 3000, while 600x3000 is kept.
                        if (width > 0 && height > 0) {
                            // Very long or very wide images are skipped
                            if (!(height.toFloat() > width.toFloat() * 5.0f) && !(width.toFloat() > height.toFloat() * 5.0f)) {
                                // Other configs are copied into a mutable ARGB_8888 bitmap;
                                // Bitmap.copy may return null, which then travels in the frame.
                                if (rawBitmap.config != Bitmap.Config.ARGB_8888) {
                                    PictureStoryManager.logDebug("jdoe", " bitmap config is ${rawBitmap.config}, need copy")
                                    bitmap = rawBitmap.copy(Bitmap.Config.ARGB_8888, true)
                                } else {
                                    bitmap = rawBitmap
                                }
                            }
                        }
                    }
                }

                val callback = processor.idLookup
                var mediaStoreId: Long = 0
                // Without an idLookup the id stays 0 and the item is kept unchanged.
                if (callback != null) {
                    mediaStoreId = callback.findId(senderMediaItem.path)
                }
                // A new MediaItem is built only for a positive id that differs from mediaId. It
                // keeps the old mediaId first and places the looked-up id second.
                if (mediaStoreId > 0 && mediaStoreId != senderMediaItem.mediaId) {
                    senderMediaItem = MediaItem(senderMediaItem.mediaId, mediaStoreId, senderMediaItem.path)
                }
                // Each frame gets its own single-count latch, handed to the consumer inside the
                // frame.
                val countDownLatch = CountDownLatch(1)
                val result = DetectProcessor.DecodedFrame(senderMediaItem, bitmap, orientation, countDownLatch)
                // put blocks while a bounded queue is full, which throttles this producer; yield
                // then offers the processor to other threads.
                queue.put(result)
                Thread.yield()
            }
            5 -> {
                // first must be an xa_2; key and value may be null and are passed as they are to
                // its static a.
                val key = second as String?
                val value = third as String?
                xa_2.a(first as xa_2, key, value)
            }
            else -> {
                // No other type has a behaviour.
            }
        }
    }
}
