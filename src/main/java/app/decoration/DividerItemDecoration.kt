/*
 * Sets per-item gaps for a RecyclerView under linear, grid and staggered-grid layout managers.
 * getItemOffsets first marks the item as on a first line, a last line or a "line" edge for the
 * active manager. It then picks a DividerOrientation, overwriting the orientation property for
 * linear and staggered managers, and writes outRect from spacing. In GRID mode the spacing is
 * split across spans and rows so that neighbouring cells add up to one full gap, and start and end
 * shares swap when isRtlLocale reports a right-to-left language.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.ga.editor.basecommon.language.LanguageUtils
import com.syvinix.easyrv.annotaion.DividerOrientation

import java.util.Locale

class DividerItemDecoration(val context: Context): RecyclerView.ItemDecoration() {


    /**
     * Gap in pixels, written straight into outRect, so callers convert from dp themselves.
     */
    var spacing = 1 // Khoảng cách margin
    /**
     * getItemOffsets overwrites this with HORIZONTAL or VERTICAL for a LinearLayoutManager and
     * with GRID for a StaggeredGridLayoutManager, so a GridLayoutManager gets span-aware spacing
     * only if GRID is set here.
     */
    var orientation: DividerOrientation = DividerOrientation.HORIZONTAL // Đường ngăn cách ngang/dọc
    /**
     * When false, isRtlLocale returns false and grid spacing keeps left-to-right order.
     */
    var rtlEnabled: Boolean = true // Mặc định tự xoay theo Arabic


    /**
     * True only for Arabic, Hebrew in its "iw" form, Persian or Urdu, taken from the locale
     * LanguageUtils returns; false for anything else or when rtlEnabled is off.
     */
    fun isRtlLocale(): Boolean {
        if (!rtlEnabled) return false

        val locale = LanguageUtils.getLocale(context)

        val lang = locale.language.lowercase(Locale.getDefault())

        return TextUtils.equals(lang, "ar") ||
                TextUtils.equals(lang, "iw") ||
                TextUtils.equals(lang, "fa") ||
                TextUtils.equals(lang, "ur")
    }
    /**
     * The three flags below mean different things per manager, and only the when branch for the
     * final orientation reads them.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        var spacing = spacing
        // Chèn thêm kích thước dấu gạch ngăn cách

        val isReverseLayout = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.reverseLayout
            is StaggeredGridLayoutManager -> layoutManager.reverseLayout
            else -> false
        }
        // Shifts the 0-based adapter position to 1-based, so the first item is 1 and the last
        // equals childCount (the adapter total, not just attached children).
        val adapterPosition = position + 1
        val childCount: Int = layoutManager.itemCount

        var isFirstLine = false
        var isLastLine = false
        var isLine = false
        // For staggered grids the span info is read from the item view's own layout params.
        if (layoutManager is StaggeredGridLayoutManager) {
            val spanCount: Int = layoutManager.spanCount
            val lookup = (view
                .layoutParams as StaggeredGridLayoutManager.LayoutParams)
            // Made 1-based, so isStartRow is true for the final span: spanCount 3 and
            // LayoutParams.spanIndex 2 give 3.
            val spanIndex = lookup.spanIndex + 1
            val isStartRow = spanIndex == spanCount

            if (layoutManager.orientation == 1) {
                isLine = isStartRow
                isFirstLine = if (isReverseLayout) adapterPosition > childCount - spanCount else adapterPosition <= spanCount
                isLastLine = if (isReverseLayout) adapterPosition <= spanCount else adapterPosition > childCount - spanCount
            } else {
                isFirstLine =
                    if (if (isReverseLayout) isStartRow else spanIndex == 1) true else false
                isLine = adapterPosition > childCount - spanCount
                isLastLine =
                    if (if (isReverseLayout) spanIndex == 1 else isStartRow) true else false
            }
        } else if (layoutManager is GridLayoutManager) {
            val lookup = layoutManager.spanSizeLookup
            val spanCount: Int = layoutManager.spanCount
            val rowIndex: Int = lookup.getSpanGroupIndex(position, spanCount)
            // Row count if every item fills one span: 10 items over 3 spans gives 4, so the last
            // row has rowIndex 3.
            val lastChildPosition =
                Math.ceil((childCount.toFloat() / spanCount).toDouble()).toInt()
            val spanIndex: Int = lookup.getSpanIndex(position, spanCount) + 1
            val spanSize: Int = lookup.getSpanSize(position)

            isLastLine = if (layoutManager.orientation == 1) {
                // True when the item's far edge reaches the last span: spanCount 4, 1-based
                // spanIndex 3 and spanSize 2 give 3 + 2 - 1 = 4.
                isLine = spanIndex + spanSize - 1 == spanCount
                isFirstLine =
                    if (if (isReverseLayout) rowIndex == lastChildPosition - 1 else adapterPosition <= spanCount && rowIndex == lookup.getSpanGroupIndex(
                            position - 1,
                            spanCount
                        )
                    ) true else false

                if (isReverseLayout) adapterPosition <= spanCount && rowIndex == lookup.getSpanGroupIndex(
                    position - 1,
                    spanCount
                ) else rowIndex == lastChildPosition - 1
            } else {
                isLine = rowIndex == lastChildPosition - 1
                isFirstLine = if (isReverseLayout) {
                    spanIndex + spanSize - 1 == spanCount
                } else {
                    spanIndex == 1
                }
                (if (isReverseLayout) spanIndex == 1 else spanIndex + spanSize - 1 == spanCount)
            }
        } else {
            when (layoutManager) {
                is LinearLayoutManager -> {
                    when (layoutManager.orientation) {
                        RecyclerView.VERTICAL -> {
                            // Reversed, the item whose adapterPosition equals childCount is shown
                            // first, so the tests swap.
                            isFirstLine =
                                if (if (isReverseLayout) adapterPosition == childCount else adapterPosition == 1) true else false
                            isLastLine =
                                if (if (isReverseLayout) adapterPosition == 1 else adapterPosition == childCount) true else false

                            isLine = true
                        }

                        RecyclerView.HORIZONTAL -> {
                            // Horizontal lists end up with the VERTICAL divider, which reads only
                            // isLine, so only the last item loses its right gap.
                            if (adapterPosition == childCount) {
                                isLine = true
                            }
                            isFirstLine = true
                            isLastLine = true
                        }
                    }
                }
            }
        }

        // GridLayoutManager subclasses LinearLayoutManager, so it has to be excluded first. A
        // vertical list gets gaps below its items and a horizontal list gets gaps to their right.
        if (layoutManager !is GridLayoutManager && layoutManager is LinearLayoutManager) {
            orientation =
                if (layoutManager.orientation == RecyclerView.VERTICAL) DividerOrientation.HORIZONTAL
                else DividerOrientation.VERTICAL
        } else if (layoutManager is StaggeredGridLayoutManager) {
            orientation = DividerOrientation.GRID
        }

        when (orientation) {
            DividerOrientation.HORIZONTAL -> {
                // Unreversed, each item except the last line gets a bottom gap. Reversed, the gap
                // moves to the top, and the item drawn at the top, whose adapterPosition equals
                // childCount, gets none.
                outRect.set(
                    0,
                    if (isReverseLayout && !isFirstLine) spacing else 0,
                    0,
                    if (isReverseLayout || isLastLine) 0 else spacing
                )
            }

            DividerOrientation.VERTICAL -> {
                outRect.set(
                    0, 0,
                    if (!isLine) spacing else 0,
                    0
                )
            }

            DividerOrientation.GRID -> {
                val spanCount = when (layoutManager) {
                    is GridLayoutManager -> layoutManager.spanCount
                    is StaggeredGridLayoutManager -> layoutManager.spanCount
                    else -> 1
                }
                val totalRows = when (layoutManager) {
                    is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanGroupIndex(
                        state.itemCount - 1,
                        spanCount
                    ) + 1

                    is StaggeredGridLayoutManager -> Math.ceil((state.itemCount
                        .toFloat() / spanCount).toDouble()).toInt()

                    else -> 1
                }
                val spanIndex = when (layoutManager) {
                    is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                    is StaggeredGridLayoutManager -> view
                        .layoutParams
                        .let { it as StaggeredGridLayoutManager.LayoutParams }.spanIndex

                    else -> 0
                }

                // Staggered rows are estimated from position alone: adapterPosition 5 with 2 spans
                // gives ceil(2.5) - 1 = 2.
                val rowIndex = when (layoutManager) {
                    is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount)
                    is StaggeredGridLayoutManager -> Math.ceil((adapterPosition.toFloat() / spanCount).toDouble())
                        .toInt() - 1

                    else -> 0
                }
                val spanSize = when (layoutManager) {
                    is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanSize(position)
                    else -> 1
                }

                //Grid view
                var orientation = 1
                val rtl = isRtlLocale()

                when (layoutManager) {
                    is GridLayoutManager -> orientation = layoutManager.orientation
                    is StaggeredGridLayoutManager -> orientation = layoutManager.orientation
                }

                // Tính toán offset với kiểm tra RTL
                val spaceStart = if (rtl) {
                    // Neighbouring shares add up to spacing and outer edges get 0. With spacing
                    // 30, spanCount 3 and spanSize 1, span 0 gets start 0 and end 20, span 1 gets
                    // 10 and 10, and span 2 gets 20 and 0; integer division can drop remainders.
                    // In RTL the formulas swap, so span 0, drawn at the right edge, gets 0 on its
                    // right.
                    spacing - (spanIndex + spanSize) * spacing / spanCount
                } else {
                    spanIndex * spacing / spanCount
                }
                val spaceEnd = if (rtl) {
                    spanIndex * spacing / spanCount
                } else {
                    spacing - (spanIndex + spanSize) * spacing / spanCount
                }

                val spaceTop = when {
                    layoutManager is StaggeredGridLayoutManager -> 0
                    isReverseLayout -> spacing - (rowIndex + 1) * spacing / totalRows
                    else -> rowIndex * spacing / totalRows
                }
                // Staggered items get a full bottom gap, except the last line in vertical grids
                // and isLine items in horizontal ones.
                val spaceBottom = when {
                    layoutManager is StaggeredGridLayoutManager ->
                        if ((orientation == 1 && isLastLine) || (orientation != 1 && isLine))
                            0 else spacing
                    isReverseLayout -> rowIndex * spacing / totalRows
                    else -> spacing - (rowIndex + 1) * spacing / totalRows
                }

                // Gán khoảng cách với xử lý orientation
                when (orientation) {
                    // outRect takes left, top, right, bottom, so in horizontal grids the row
                    // shares go left and right and the span shares go top and bottom.
                    StaggeredGridLayoutManager.HORIZONTAL -> {
                        outRect.set(
                            spaceTop,
                            spaceStart,
                            spaceBottom,
                            spaceEnd
                        )
                    }
                    else -> {
                        outRect.set(
                            spaceStart,
                            spaceTop,
                            spaceEnd,
                            spaceBottom
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the layout manager and discards it; nothing is drawn, so the offsets only leave empty
     * space.
     */
    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        parent.layoutManager
    }
}
