/*
 * Picks the top-left point for a new sticker on a composite image and builds a summary item for
 * stored media. findPlacement reads the image group through the held target cast to a drawing
 * manager. It measures the free area, grows candidate rectangles from corner anchors and asks a
 * helper to fit the sticker, with random positions as the last resort. buildMediaSummary casts the
 * same target to a Context, so each method works only with the matching constructor.
 */
package app.placement

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import app.feedback.CleanItem
import com.lanbetec.photo.component.edit.composite.view.CompositeAttachHelper
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.drawing.DrawingManager
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.helpers2.DateSectionHelper
import app.deferred.MediaDatabase
import stickers.PlacementProvider
import kotlin.random.Random

/** Holds a single [target] object and implements several small callbacks on top of it.
 * [findPlacement] picks where a new sticker goes on the composite image.
 * Dropped (app code only builds PointPlanner(context) for buildMediaSummary): the media3 single
 * segment index, the Crashlytics breadcrumb source/receiver with serializeEvent, Measurement's
 * consent-code decoding (fromConsentCode), a Firebase component provider (get) and the Play
 * services ads signal-generator future callback (zza, zzb). */
class PointPlanner : PlacementProvider {
    /**
     * Untyped on purpose: findPlacement casts it to DrawingManager and buildMediaSummary to
     * Context, and a value of the other type fails that cast with ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(context: Context) {
        target = context
    }

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Leaves target null, so both methods fail at their first cast until target is assigned.
     */
    constructor()

    override fun findPlacement(addSize: Size, elSize: Size): PointF {
        // Reading the Lazy value creates the focus view on first use if it does not exist yet.
        val compositeImageGroup =
            (((target as DrawingManager).focusViewLazy as Lazy<*>).value as CompositeEditView).compositeImageGroup

        // el: the visible bitmap frame, or the whole group when there is none
        val visibleContentFrame =
            compositeImageGroup.contentImageView.bitmapVisibleFrame
        // roundOut widens the float frame outward to whole pixels, for example left 10.4 and right
        // 99.6 become 10 and 100.
        val el = visibleContentFrame?.let { Rect().apply { it.roundOut(this) } }
            ?: Rect(0, 0, compositeImageGroup.width, compositeImageGroup.height)

        // Copied before any offset, so the final centre check below uses the unshifted frame.
        val inElTarget = Rect(el)
        // Happens when the sticker is wider or taller than el. el then moves up-left by half of
        // elSize, so elSize 200x100 shifts it by (-100, -50).
        val shouldUseGlobalRandomFallback = addSize.width > el.width() || addSize.height > el.height()
        if (shouldUseGlobalRandomFallback) {
            val halfS = elSize.width / 2
            val diff = elSize.height / 2
            el.offset(-halfS, -diff)
        }

        val placedRects: List<RectF> = compositeImageGroup.stickerGroup.allContentPosition

        val addRectF = RectF(
            0f,
            0f,
            addSize.width.toFloat(),
            addSize.height.toFloat()
        )
        val elRectF = RectF(el)

        // Free area inside el once the placed stickers (minus their overlaps) are taken out
        val elArea = RectF(el).let { (it.width() * it.height()) }
        var totalRectsArea = 0f
        for (r in placedRects) {
            totalRectsArea += r.width() * r.height()
        }

        var totalOverlap = 0f
        for (i in placedRects.indices) {
            for (j in i + 1 until placedRects.size) {
                val o1 = placedRects[i]
                val o2 = placedRects[j]
                val inter_w = Math.min(o1.right, o2.right) - Math.max(o1.left, o2.left)
                val inter_h = Math.min(o1.bottom, o2.bottom) - Math.max(o1.top, o2.top)
                if (inter_w > 0 && inter_h > 0) totalOverlap += inter_w * inter_h
            }
        }
        val gapsArea = elArea - (totalRectsArea - totalOverlap)

        var placement: RectF? = null
        // When the gaps are smaller than the sticker's area, the search is skipped and placement
        // stays null.
        if (gapsArea >= addRectF.width() * addRectF.height()) {
            // 5. Find the largest empty rectangle that starts at el's corner or at a sticker corner
            val bestRect: RectF? = if (placedRects.isEmpty()) {
                RectF(el)
            } else {
                val anchors = ArrayList<CompositeAttachHelper.Anchor>()

                // Candidates start at el's top-left corner and at all four corners of every placed
                // sticker.
                anchors.add(CompositeAttachHelper.Anchor(el.left.toFloat(), el.top.toFloat()))
                for (r in placedRects) {
                    anchors.add(CompositeAttachHelper.Anchor(r.left, r.top))
                    anchors.add(CompositeAttachHelper.Anchor(r.right, r.top))
                    anchors.add(CompositeAttachHelper.Anchor(r.left, r.bottom))
                    anchors.add(CompositeAttachHelper.Anchor(r.right, r.bottom))
                }

                var maxArea = 0f
                var bestRect_1: RectF? = null

                for (anchor in anchors) {
                    val x = anchor.x
                    val y = anchor.y

                    // Skips anchors too close to the right or bottom edge for a full-size sticker,
                    // so each candidate starts at exactly the sticker's size.
                    if (x > el.right - addRectF.width()) continue
                    if (y > el.bottom - addRectF.height()) continue

                    val candidate = RectF(
                        x,
                        y,
                        Math.min(x + addRectF.width(), el.right.toFloat()),
                        Math.min(y + addRectF.height(), el.bottom.toFloat())
                    )

                    // Only candidates the helper reports as free of the placed stickers are grown.
                    if (CompositeAttachHelper.isFree(candidate, placedRects)) {
                        val expanded = RectF(candidate)

                        // Expand greedily
                        val step = 20f
                        // Each pass tries 20px more to the right and then 20px more downward,
                        // keeping each step only if it stays inside el and free. Left and top
                        // never move, and the loop stops after a pass that grew neither side.
                        var expanding = true
                        while (expanding) {
                            expanding = false

                            if (expanded.right + step <= el.right) {
                                val nextBox = RectF(expanded).apply { right += step }
                                if (CompositeAttachHelper.isFree(nextBox, placedRects)) {
                                    expanded.right += step
                                    expanding = true
                                }
                            }
                            if (expanded.bottom + step <= el.bottom) {
                                val nextBox = RectF(expanded).apply { bottom += step }
                                if (CompositeAttachHelper.isFree(nextBox, placedRects)) {
                                    expanded.bottom += step
                                    expanding = true
                                }
                            }
                        }

                        // Final pixel refinement: first to the right, then downwards
                        while (expanded.right + 1f <= el.right) {
                            val nextBox = RectF(expanded).apply { right += 1f }
                            if (!CompositeAttachHelper.isFree(nextBox, placedRects)) break
                            expanded.right += 1f
                        }
                        while (expanded.bottom + 1f <= el.bottom) {
                            val nextBox = RectF(expanded).apply { bottom += 1f }
                            if (!CompositeAttachHelper.isFree(nextBox, placedRects)) break
                            expanded.bottom += 1f
                        }

                        val area = expanded.width() * expanded.height()
                        // The strict comparison lets the earliest anchor, el's corner first, win
                        // ties.
                        if (area > maxArea) {
                            maxArea = area
                            bestRect_1 = expanded
                        }
                    }
                }
                bestRect_1
            }

            // When no anchor gave a free rectangle, the whole of el is searched.
            val foundRect = bestRect ?: elRectF

            // 6. Best Fit sub-placement within the largest empty rectangle, up to 5 tries
            var attempts = 5
            var fitted = RectF()
            // Stops at the first non-empty fit. After five empty results, placement stays null.
            while (attempts > 0) {
                fitted = CompositeAttachHelper.fitInside(foundRect, placedRects, addRectF)
                if (!fitted.isEmpty) break
                attempts--
            }
            if (!fitted.isEmpty) placement = fitted
        }

        // The second try fits the sticker in el while ignoring every placed sticker, and an empty
        // result becomes an empty RectF.
        val resultF = placement ?: CompositeAttachHelper.fitInside(elRectF, emptyList<RectF>(), addRectF).let {
            if (it.isEmpty) RectF() else it
        }

        val finalResult = if (!resultF.isEmpty) resultF else {
            // Fallback: random position inside el
            val addSizeInt = Size(addRectF.width().toInt(), addRectF.height().toInt())
            val elRectInt = Rect(); elRectF.roundOut(elRectInt)
            val result = RectF(0f, 0f, addSizeInt.width.toFloat(), addSizeInt.height.toFloat())
            // Despite the names, inside2Height holds the sticker's width and w holds its height.
            val inside2Height = result.width()
            val w = result.height()
            // nextInt(from, until) throws IllegalArgumentException when until is not above from.
            // With el 0..100 and a width of 100, nextInt(0, 0) throws and the left edge 0 is used.
            val inside2Width = try {
                Random.nextInt(
                    elRectInt.left,
                    (elRectInt.right - inside2Height).toInt()
                )
            } catch (e: IllegalArgumentException) {
                elRectInt.left
            }
            // Same rule vertically: a sticker at least as tall as el is placed at el's top.
            val inside2Height_ = try {
                Random.nextInt(
                    elRectInt.top,
                    (elRectInt.bottom - w).toInt()
                )
            } catch (e: IllegalArgumentException) {
                elRectInt.top
            }
            result.set(
                inside2Width.toFloat(),
                inside2Height_.toFloat(),
                inside2Width + inside2Height,
                inside2Height_ + w
            )
            result
        }

        // When the center falls outside the visible frame, center it on a random point of the frame
        if (!inElTarget.contains(finalResult.centerX().toInt(), finalResult.centerY().toInt())) {
            val cx = inElTarget.left.toFloat() + java.util.Random().nextInt(inElTarget.width())
            val cy = inElTarget.top.toFloat() + java.util.Random().nextInt(inElTarget.height())
            finalResult.offsetTo(cx - finalResult.width() / 2, cy - finalResult.height() / 2)
        }
        // Returns the top-left corner, not the centre.
        return PointF(finalResult.left, finalResult.top)
    }

    /**
     * Counts the media returned by MediaDatabase, sums their sizes and groups them by date for the
     * title and description strings. An empty result gives a count and total of zero.
     */
    fun buildMediaSummary(): CleanItem {
        val context = target as Context
        val media = ArrayList<Medium>().apply {
            addAll(MediaDatabase.loadMedia(context))
        }
        val totalSize = media.map { it.size }.sum()
        return CleanItem(
            R.string.junk_title,
            R.string.junk_desc,
            Triple(
                media.size,
                totalSize,
                DateSectionHelper.groupMediaByDate(context, media)
            )
        )
    }


}
