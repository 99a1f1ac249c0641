/*
 * Shows one dot per ViewPager page and makes the current page's dot wider with its own drawable.
 * setViewPager registers this view as the page-change listener and rebuilds the children with page
 * 0 active. onPageSelected later restyles every child by its index. The drawables and sizes are
 * read once, when the view is constructed, and all dots share them.
 */
package com.bramerel.edit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.bramerel.edit.R
import androidx.core.content.ContextCompat
import dimens.DimenUtils

class DotIndicator(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ViewPager.OnPageChangeListener {
    
    /**
     * The same two Drawable objects are set on every dot; no dot gets its own copy.
     */
    val activeDrawable = ContextCompat.getDrawable(context, R.drawable.dot_indicator_stroke_active)
    val inactiveDrawable = ContextCompat.getDrawable(context, R.drawable.dot_indicator_stroke_inactive)
    /**
     * The active dot is activeWidth wide and dotHeight tall; every other dot is dotHeight on both
     * sides.
     */
    val activeWidth = DimenUtils.getDimenPixels(R.dimen.dot_indicator_active_width, context)
    val dotHeight = DimenUtils.getDimenPixels(R.dimen.dot_indicator_size, context)
    val dotMargin = DimenUtils.getDimenPixels(R.dimen.dot_indicator_margin, context)
    
    fun setViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(this)
        
        // With no adapter the count is 0, so after removeAllViews the view is left empty.
        val count = viewPager.adapter?.count ?: 0
        removeAllViews()
        
        for (i in 0 until count) {
            val imageView = ImageView(context)
            // Dot 0 starts active; with 3 pages the widths are activeWidth, dotHeight, dotHeight.
            imageView.setImageDrawable(if (i == 0) activeDrawable else inactiveDrawable)
            
            val params = LayoutParams(
                if (i == 0) activeWidth else dotHeight,
                dotHeight
            )
            // Margins on both sides put 2 × dotMargin between neighbouring dots.
            params.marginStart = dotMargin
            params.marginEnd = dotMargin
            imageView.layoutParams = params
            
            addView(imageView)
        }
    }
    
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    
    override fun onPageSelected(position: Int) {
        // Each child is cast to ImageView, so any other kind of child added to this layout makes
        // the cast throw.
        val count = childCount
        for (i in 0 until count) {
            val imageView = getChildAt(i) as ImageView
            imageView.setImageDrawable(if (i == position) activeDrawable else inactiveDrawable)
            // Assigning new LayoutParams swaps the width between activeWidth and dotHeight and
            // requests a relayout.
            val params = LayoutParams(
                if (i == position) activeWidth else dotHeight,
                dotHeight
            )
            params.marginStart = dotMargin
            params.marginEnd = dotMargin
            imageView.layoutParams = params
        }
    }
    
    override fun onPageScrollStateChanged(state: Int) {}
}
