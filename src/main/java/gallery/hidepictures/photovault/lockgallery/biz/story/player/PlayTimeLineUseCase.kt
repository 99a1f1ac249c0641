/*
 * Turns a list of image paths into a story slideshow timeline and loads the bitmaps its pages
 * show. buildTimeline first makes one TransitionConfig per path. It then walks them in order so
 * each StoryPeriod starts where the previous one ended, adding fade or slide overlays between
 * pages and a scale or translate keyframe inside each page. The preload functions run on the IO
 * dispatcher and use Glide to decode images into screen-sized frames. preloadBitmapForTimeLine
 * writes those frames back onto the periods whose uri matches, so the timeline must already be
 * built from the same paths. preloadFistValidateBitmap finds the first path that decodes, and its
 * index can serve as firstValidateIndex to skip the paths before it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryTransitionConfig as TransitionConfig
import gallery.hidepictures.photovault.lockgallery.biz.story.player.TranslateKeyframe as TranslateAnimation
import gallery.hidepictures.photovault.lockgallery.biz.story.player.ScaleKeyframe as ScaleAnimation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File
import graphics.BitmapUtils

object PlayTimeLineUseCase {
    fun buildTimeline(imageUris: List<String>): Pair<StoryTimeline, ArrayList<TransitionConfig>> {
        val timeLine = StoryTimeline()
        val imageCount: Int = imageUris.size
        val timeConfigs = ArrayList<TransitionConfig>(imageCount)
        // The timeline's items are its pages (StoryPeriod), the player view's pager lists them.
        val transitionItems = ArrayList<TransitionConfig>(imageCount)
        var index = 0

        while (index < imageCount) {
            val timeConfig = TransitionConfig()
            timeConfig.label = imageUris[index]
            // isOdd is true for the odd indices 1, 3, 5 (index + 1 is even). These pages zoom from
            // 1.1 to 1.0, while even indices get a translate keyframe of the same length instead.
            val isOdd = (index + 1) % 2 == 0
            // Once the 250 ms overlap is subtracted in the second loop, page 0's period runs
            // 0..2500 and every later page's period is 2250 ms long.
            val delayTime = if (index == 0) 2750L else 2500L
            // startTimeMs is a length here, not an absolute time. The second loop turns it into
            // the period end by adding the previous period's end.
            timeConfig.startTimeMs = delayTime
            if (isOdd) {
                timeConfig.pauseMs = delayTime
                timeConfig.startScale = 1.1f
                timeConfig.endScale = 1.0f
            } else {
                timeConfig.delayMs = delayTime
            }

            // Page 0 gets no transition here. Every later page gets a 250 ms incoming transition,
            // which is also the overlap subtracted from the page before it.
            if (index > 0) {
                val transitionType: TransitionType
                val offsetMs: Long
                // Only the fifth page (index 4) slides in from the left; every other page after
                // the first fades in.
                if (index == 4) {
                    val type = Orientation.LEFT
                    offsetMs = 250L
                    transitionType = TransitionType.TRANSLATE
                    timeConfig.orientation = type
                    timeConfig.transitionType = transitionType
                    timeConfig.offsetMs = offsetMs
                } else {
                    offsetMs = 250L
                    transitionType = TransitionType.ALPHA
                    timeConfig.transitionType = transitionType
                    timeConfig.offsetMs = offsetMs
                }

            }

            transitionItems.add(timeConfig)
            timeConfigs.add(timeConfig)
            ++index
        }

        if (transitionItems.isNotEmpty()) {
            if (transitionItems.size > 1) {
                // each item overlaps with the transition of the item after it
                for (i in transitionItems.indices) {
                    if (i + 1 < transitionItems.size) {
                        // Item i takes the next item's 250 ms offset as its durationMs. The last
                        // item keeps whatever durationMs TransitionConfig starts with, because
                        // nothing here sets it.
                        transitionItems[i].durationMs = transitionItems[i + 1].offsetMs
                    }
                }
            }

            for (i in transitionItems.indices) {
                val timeConfig = transitionItems[i]

                val startTimeMs: Long
                // The timeline is filled in order inside this loop, so the last stored item is the
                // previous page. For page 0 it is null, and the start falls back to 0.
                val prePeriod = timeLine.storyItems.lastOrNull() as StoryPeriod?
                val preTimeMs = prePeriod?.endTimeMs ?: 0L
                val endTimeMs: Long
                // Trace for three paths, with the last durationMs at zero: page 0 ends at 0 +
                // (2750 - 250) = 2500 and page 1 at 2500 + (2500 - 250) = 4750. Page 2's computed
                // 4750 + 2500 = 7250 becomes the timeline duration, while its own period is left
                // open-ended.
                startTimeMs = preTimeMs + (timeConfig.startTimeMs - timeConfig.durationMs)
                if (i == transitionItems.size - 1) endTimeMs = Long.MAX_VALUE
                else endTimeMs = startTimeMs

                if (i == transitionItems.size - 1) timeLine.durationMs = startTimeMs

                // Each period spans from the previous end to the computed end, so consecutive
                // periods share a boundary with no gap.
                val storyPeriod = StoryPeriod(i, timeConfig.label, preTimeMs, endTimeMs)

                timeLine.storyItems.add(storyPeriod)
                timeLine.items.add(storyPeriod)

                // The overlay covers the first offsetMs of this page, starting at the previous end
                // (e.g. 2500..2750 for page 1), and links the previous and current periods.
                if (timeConfig.offsetMs > 0) {
                    val endOfTransitionTime = preTimeMs + timeConfig.offsetMs
                    val trackType = timeConfig.transitionType
                    if (trackType == TransitionType.ALPHA) {
                        timeLine.overlays.add(
                            FadeTransitionAnimation(
                                startTimeMs = preTimeMs, endTimeMs = endOfTransitionTime, prePeriod = prePeriod, nextPeriod = storyPeriod
                            )
                        )
                    } else if (trackType == TransitionType.TRANSLATE) {
                        timeLine.overlays.add(
                            SlideTransitionAnimation(
                                timeConfig.orientation, preTimeMs, endOfTransitionTime, prePeriod, storyPeriod
                            )
                        )
                    }
                }

                // The zoom keyframe runs 2500 ms from the period start, which is 250 ms past the
                // period end, so it also covers the next page's incoming transition. For example,
                // page 1's keyframe runs 2500..5000 while its period ends at 4750.
                if (timeConfig.pauseMs > 0) {
                    storyPeriod.items.add(
                        ScaleAnimation(
                            timeConfig.startScale, timeConfig.endScale, preTimeMs,
                            preTimeMs + timeConfig.pauseMs
                        )
                    )
                }

                // Even pages set delayMs instead; page 0's translate keyframe runs 0..2750.
                if (timeConfig.delayMs > 0) {
                    storyPeriod.items.add(
                        TranslateAnimation(
                            preTimeMs, preTimeMs + timeConfig.delayMs
                        )
                    )
                }
            }

        }

        // timeConfigs holds the same objects as transitionItems, so the returned configs carry the
        // durationMs values set above.
        return Pair(timeLine, timeConfigs)
    }

    /**
     * Tests whether a path decodes as an image without keeping it. Returns the path when Glide can
     * decode a 50x50 RGB_565 version, otherwise an empty string.
     */
    suspend fun onlyPreloadBitmap(context: Context, path: String): String {
        return withContext(Dispatchers.IO) {
            try {
                val f = File(path)
                // A missing or zero-length file fails at once. An exception from the file check
                // itself is swallowed, and the decode attempt then decides.
                if (!f.exists() || f.length() <= 0) {
                    return@withContext ""
                }
            } catch (_: Exception) {
            }
            val bmp = try {
                Glide.with(context)
                    .asBitmap()
                    .override(50, 50)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(path)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
            } catch (_: Exception) {
                // Any decode exception counts as not decodable.
                null
            }
            bmp?.let {
                it.width
                return@withContext path
            }
            ""
        }
    }

    /**
     * Loads every path from firstValidateIndex to the end and attaches each frame to the period
     * whose uri equals the path. firstValidateIndex must lie in 0..imageUris.size, or subList
     * throws.
     */
    suspend fun preloadBitmapForTimeLine(
        activity: StoryPlayerActivity, timeLine: StoryTimeline, imageUris: List<String>, firstValidateIndex: Int
    ): Map<String, StoryItemBitmap> {
        return withContext(Dispatchers.IO) {
            if (imageUris.isEmpty()) {
                return@withContext emptyMap()
            }
            val imageList = ArrayList(imageUris.subList(firstValidateIndex, imageUris.size))
            val resultMap = LinkedHashMap<String, StoryItemBitmap>()
            // Batches of three cap how many screen-sized decodes run at once. The next batch
            // starts only after every result of the current one is awaited.
            val batches = imageList.chunked(3)
            for (batch in batches) {
                batch.toString()
                val deferredList = batch.map {
                    async(Dispatchers.IO) { preloadBitmap(it, activity) }
                }
                val results = ArrayList<StoryItemBitmap>(deferredList.size)
                for (deferred in deferredList) {
                    // Awaiting in list order keeps results in path order, so the LinkedHashMap
                    // lists paths in the same order.
                    results.add(deferred.await())
                }
                results.forEach { result ->
                    val page = timeLine.storyItems.filterIsInstance<StoryPeriod>().find { period -> period.uri == result.path }
                    page?.let {
                        // A thumbnail the period already has is kept. The full image and scale are
                        // always replaced, even with null.
                        if (it.thumbnail == null) {
                            it.thumbnail = result.bitmap
                        }
                        it.fullImage = result.backgroundBitmap
                        it.scaleForFit(result.scaleType)
                        // Paths that failed to decode still update their period, but they are left
                        // out of the returned map.
                        result.bitmap?.let { _ ->
                            resultMap[result.path] = result
                        }
                    }
                }
                batch.toString()
            }
            return@withContext resultMap
        }
    }

    /**
     * Decodes paths one at a time, in order, and stops at the first that yields a bitmap,
     * returning its index and result. Returns null when none decode.
     */
    suspend fun preloadFistValidateBitmap(
        imageUris: List<String>, activity: StoryPlayerActivity
    ): Pair<Int, StoryItemBitmap>? {
        return withContext(Dispatchers.IO) {
            imageUris.forEachIndexed { index, path ->
                val result = preloadBitmap(path, activity)
                if (result.bitmap != null) {
                    return@withContext Pair(index, result)
                }
            }
            null
        }
    }

    /**
     * Builds a display-sized frame for one path: the decoded image drawn scaled and centred, plus
     * a blurred background for wide images. Any failure returns a result with both bitmaps null
     * and CENTER_CROP.
     */
    suspend fun preloadBitmap(path: String, context: Context): StoryItemBitmap {
        return withContext(Dispatchers.IO) {
            try {
                val f = File(path)
                if (!f.exists() || f.length() <= 0) {
                    return@withContext StoryItemBitmap(path, null, null, ImageView.ScaleType.CENTER_CROP)
                }
            } catch (_: Exception) {
            }
            //加载图片
            val imageWidth = context.resources.displayMetrics.widthPixels
            // The display size bounds the Glide decode and also sets the size of the output frame.
            val imageHeight = context.resources.displayMetrics.heightPixels
            val bmp = try {
                Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .override(imageWidth, imageHeight)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
            } catch (_: Exception) {
                null
            }
            if (bmp == null) {
                return@withContext StoryItemBitmap(path, null, null, ImageView.ScaleType.CENTER_CROP)
            }
            val bgBmp: Bitmap?
            val type: ImageView.ScaleType
            // wide images are fitted and get a transformed full-screen background
            if (bmp.width.toFloat() / bmp.height > 1.77f) {
                type = ImageView.ScaleType.FIT_CENTER
                bgBmp = try {
                    Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .apply(
                            RequestOptions().transform(
                                MultiTransformation(
                                    com.bumptech.glide.load.resource.bitmap.CenterCrop()
                                )
                            )
                        )
                        .submit(imageWidth, imageHeight)
                        .get()
                        // Blurred with radius 100 at a quarter of the size, as a background.
                        .let { BitmapUtils.blur(BitmapDrawable(context.resources, it), imageWidth, 100, 4) }
                } catch (_: Exception) {
                    null
                }
            } else {
                type = ImageView.ScaleType.CENTER_CROP
                bgBmp = null
            }
            // The frame always matches the display size in ARGB_8888, whatever the source size.
            // Areas the image does not cover stay transparent.
            val tempBmp = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(tempBmp)
            val imageRect = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
            val dstRect = RectF(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
            val matrix = Matrix()
            // Repeats the ratio test so the drawing matches the chosen scale type. For example,
            // 2000x1000 on a 1080x2340 screen scales by 0.54 to 1080x540, centred vertically.
            if (bmp.width.toFloat() / bmp.height.toFloat() > 1.77f) {
                matrix.setRectToRect(imageRect, dstRect, Matrix.ScaleToFit.CENTER)
            } else if (imageRect.width() * dstRect.height() > dstRect.width() * imageRect.height()) {
                val s = dstRect.height() / imageRect.height()
                val dx = (dstRect.width() - s * imageRect.width()) * 0.5f
                matrix.reset()
                matrix.setScale(s, s)
                matrix.postTranslate(dx, 0f)
            } else {
                // Relatively taller images scale to the width instead. For 1000x3000 on 1080x2340:
                // s = 1.08, the scaled height is 3240 and dy = -450.
                val s = dstRect.width() / imageRect.width()
                val dy = (dstRect.height() - s * imageRect.height()) * 0.5f
                matrix.reset()
                matrix.setScale(s, s)
                matrix.postTranslate(0f, dy)
            }
            canvas.drawBitmap(bmp, matrix, null)
            StoryItemBitmap(path, tempBmp, bgBmp, type)
        }
    }

    /**
     * Result of preloadBitmap. bitmap is the composed display-sized frame, and backgroundBitmap is
     * the blurred fill, set only for wide images. Both are null when loading failed.
     */
    data class StoryItemBitmap(
        val path: String, val bitmap: Bitmap?, val backgroundBitmap: Bitmap?, val scaleType: ImageView.ScaleType
    )

}
