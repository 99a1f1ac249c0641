/*
 * Keeps the puzzle view at a fixed width-to-height ratio by rewriting the measure specs before
 * PuzzleView measures itself. The ratio starts at 1.5 and can be set as a number or as a "w:h"
 * string. Changing it requests a new layout and calls refresh once that layout has happened.
 */
package com.lanbetec.photo.puzzle

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RatioPuzzleView(context: Context, attrs: AttributeSet?) : PuzzleView(context, attrs, 0) {
    private var ratio = 1.5f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // A positive pixel width in the layout params overrides the width given in the spec.
        val viewWidth: Int = if (layoutParams.width > 0) {
            layoutParams.width
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }

        // 0 leaves the specs untouched, 2 fits to the height and 1 fits to the width. At 1080
        // wide, 600 high and ratio 1.5, 1080/1.5 = 720 exceeds 600, so flag 2 gives 900x600. At
        // 800 high the result is 1080x720 instead.
        val flag = if (ratio == 0f) {
            0
        } else if (viewWidth / ratio > heightSize) {
            2
        } else {
            1
        }

        var newWidthSpec = widthMeasureSpec
        var newHeightSpec = heightMeasureSpec

        when (flag) {
            1 -> {
                val width = viewWidth
                newWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                newHeightSpec = MeasureSpec.makeMeasureSpec((width / ratio).toInt(), MeasureSpec.EXACTLY)
            }
            2 -> {
                val height = if (layoutParams.height > 0) {
                    layoutParams.height
                } else {
                    MeasureSpec.getSize(heightMeasureSpec)
                }

                newHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                newWidthSpec = MeasureSpec.makeMeasureSpec((height * ratio).toInt(), MeasureSpec.EXACTLY)
            }
        }

        // viewBounds takes the full incoming spec sizes, not the ratio-adjusted ones.
        viewBounds.set(0f, 0f, MeasureSpec.getSize(widthMeasureSpec).toFloat(),
                MeasureSpec.getSize(heightMeasureSpec).toFloat())

        super.onMeasure(newWidthSpec, newHeightSpec)
    }

    fun setRatio(ratio: Float) {
        if (this.ratio == ratio) {
            return
        }

        this.ratio = ratio

        requestLayout()

        // The listener removes itself on its first call, so refresh runs only once, after the
        // layout that carries the new size.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)

                refresh()
            }
        })
    }

    fun setRatio(ratio: String) {
        // Exactly two parts are accepted, so "16:9" becomes about 1.78. Non-numeric parts are
        // caught and leave the ratio unchanged.
        val ss = ratio.split(":")
        if (ss.size == 2) {
            val n: Float
            try {
                n = (ss[0].toFloat() / ss[1].toFloat())
                setRatio(n)
            } catch (e: NumberFormatException) {
            }

        }
    }

}
