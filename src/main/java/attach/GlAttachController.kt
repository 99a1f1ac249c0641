package attach

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanbetec.photo.puzzle.RatioPuzzleView
import com.lanbetec.photoeditor.util.FilterUtils2
import dispatch.BaseFilter
import dispatch.BitmapFilterBlock
import dispatch.FilterGroup
import dispatch.LookupFilter2
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import piece.Piece

/**
 * Shows the filters of the pieces being edited live on the GPU. [view] is the host the pieces are
 * drawn in (the collage's puzzle view, or the composite editor's layer): a piece that is attached
 * gets a [Holder], a GPUImageView laid over the host that renders the piece's bitmap through its
 * filter chain, so slider changes show without re-rendering the bitmap on the CPU. The finished
 * bitmaps are rendered offscreen ([renderGpu], [applyLut], [processSortedBitmap]) and handed back
 * to the piece ([applyPieceBitmap]).
 */
class GlAttachController(val view: ViewGroup) {

    /**
     * The GPU view of one attached piece. [filter] is the chain it renders through (a FilterGroup
     * built from the piece's property, or a single filter); [b] asks it to draw again after the
     * chain's values changed in place.
     */
    class Holder(val piece: Piece, val glView: GPUImageView, val flags: Int) {
        var filter: BaseFilter? = null
            set(value) {
                field = value
                if (value != null) glView.filter = value
            }

        /** Redraws the GPU view with the current values of [filter]. */
        fun b() {
            glView.requestRender()
        }
    }

    private val holders = LinkedHashMap<Piece, Holder>()

    /** The piece attached last: the one the user is editing. */
    var currentPiece: Piece? = null

    /** The holder of [piece], or null when it has no GPU view attached. */
    fun findHolder(piece: Piece?): Holder? = if (piece == null) null else holders[piece]

    /**
     * Attaches a GPU view for [piece] showing [source] through the filter chain of the piece's
     * current property (filters.second), with [lookup] as its lookup table when given. A piece
     * already attached keeps its view unless [force] is set, in which case the view is set up
     * again. [flags] are the caller's attach options, kept on the holder. Returns the GPU view.
     */
    fun attachView(piece: Piece, source: Bitmap?, lookup: Bitmap?, force: Boolean, flags: Int): View? {
        val existing = holders[piece]
        if (existing != null && !force) {
            currentPiece = piece
            return existing.glView
        }
        val glView = existing?.glView ?: GPUImageView(view.context).also {
            view.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        val holder = Holder(piece, glView, flags)
        val property = piece.filters.second as FilterProperty
        holder.filter = FilterUtils2.buildFilterGroup(property, view.context)
        if (source != null) {
            glView.setImage(source)
        }
        holders[piece] = holder
        currentPiece = piece
        if (lookup != null) {
            applyBitmap(piece, lookup, true)
        }
        return glView
    }

    /**
     * Attaches [piece] under the cache [key] of its bitmap, showing the piece's own bitmap with
     * [lookup] as the lookup table; see the other [attachView].
     */
    fun attachView(piece: Piece, key: String, lookup: Bitmap?, force: Boolean, flags: Int): View? =
        attachView(piece, piece.bitmap, lookup, force, flags)

    /**
     * Sets [bitmap] as the lookup table of the attached [piece]'s chain and, when [refresh] is
     * set, redraws it. Nothing happens for a piece without a holder or a chain without a lookup
     * filter.
     */
    fun applyBitmap(piece: Piece, bitmap: Bitmap?, refresh: Boolean) {
        val holder = holders[piece] ?: return
        val lookupFilter = findLookupFilter(holder.filter) ?: return
        if (bitmap != null) {
            lookupFilter.setBitmap(bitmap)
        }
        if (refresh) {
            holder.b()
        }
    }

    /**
     * Gives [target] its rendered [bitmap] to draw in the puzzle view, and redraws the host. A
     * null bitmap or a host that is not a puzzle view leaves the piece as it is.
     */
    fun applyPieceBitmap(target: Piece, bitmap: Bitmap?) {
        val host = view
        if (bitmap != null && host is RatioPuzzleView) {
            target.replaceBitmap(host, bitmap)
        }
        host.invalidate()
    }

    /**
     * Renders [target]'s bitmap through the chain of its current property, offscreen; null when the
     * piece has no bitmap.
     */
    fun renderGpu(target: Piece): Bitmap? {
        val source = target.bitmap ?: return null
        val property = target.filters.second as FilterProperty
        return render(FilterUtils2.buildFilterGroup(property, view.context), source)
    }

    /**
     * Renders [source] through the chain of [property], with [lutBitmap] as its lookup table when
     * given (otherwise the table the property names), offscreen.
     */
    fun applyLut(property: FilterProperty, source: Bitmap, lutBitmap: Bitmap?): Bitmap? {
        val group = FilterUtils2.buildFilterGroup(property, view.context)
        if (lutBitmap != null) {
            group.lookupFilter?.setBitmap(lutBitmap)
        }
        return render(group, source)
    }

    /**
     * The final bitmap of [piece] for saving: [bitmap] rendered through the chain of [property]
     * (the piece's persisted property), offscreen; null without a bitmap.
     */
    fun processSortedBitmap(piece: Piece, property: FilterProperty, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        return render(FilterUtils2.buildFilterGroup(property, view.context), bitmap)
    }

    private fun render(filter: BaseFilter, source: Bitmap): Bitmap? {
        val gpuImage = GPUImage(view.context)
        gpuImage.setFilter(filter)
        return gpuImage.getBitmapWithFilterApplied(source)
    }

    /** The lookup filter of a chain: the chain itself, its group's lookup, or the first one in a block. */
    private fun findLookupFilter(filter: BaseFilter?): LookupFilter2? = when (filter) {
        is LookupFilter2 -> filter
        is FilterGroup -> filter.lookupFilter
        is BitmapFilterBlock -> filter.filters?.firstOrNull { it is LookupFilter2 } as LookupFilter2?
        else -> null
    }
}
