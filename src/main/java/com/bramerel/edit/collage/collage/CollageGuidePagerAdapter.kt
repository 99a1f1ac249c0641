/*
 * Builds the two pages of the collage guide pager from one inflated layout, giving each page its
 * own title, body texts and bottom button. The page count comes from imageResIds, so it is 2, and
 * in right-to-left locales the positions are swapped so that the first page's content appears at
 * position 1. Text sizes and the button height depend on whether AppUtils reports a foldable
 * device. Each binder keeps its page view in layout1 or layout2, wires the button click with the
 * page position, and posts a follow-up runnable on that view, which runs once the view has been
 * attached.
 */
package com.bramerel.edit.collage.collage

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.callbacks3.DeferredActionRunnable
import app.dispatch3.AppUtils
import app.dispatch3.DispatchRunnable2
import com.ga.editor.basecommon.language.LanguageUtils
import np.NPFog

class CollageGuidePagerAdapter(context: Context, pageHost: (Int) -> Unit) : PagerAdapter() {

    var pageOneState: Int = 0
    var pageTwoState: Int = 0
    var currentPage: Int = 0
    val context: Context = context
    val pageHost = pageHost

    /**
     * Only the size of this array is read in this adapter, and that size fixes the page count.
     */
    val imageResIds =
        arrayOf(
            2131232131,
            2131232132
        )
    override fun getCount(): Int {
        return imageResIds.size
    }

    /**
     * instantiateItem returns the page view itself as its key, so an equality check identifies the
     * page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view.equals(obj)
    }

    override fun destroyItem(pager: ViewGroup, position: Int, obj: Any) {
        // The key is the view added in instantiateItem, so it can be removed directly.
        pager.removeView(obj as View)
    }
    /**
     * Set only by bindFirstPage and bindSecondPage. Reading either one before its page is built
     * throws UninitializedPropertyAccessException, and a rebuilt page replaces the stored view.
     */
    lateinit var layout1: View
    lateinit var layout2: View
    /**
     * attachToRoot is false, so the view is added by addView at the end, after it is fully bound.
     */
    override fun instantiateItem(pager: ViewGroup, position: Int): Any {
        val layout = LayoutInflater.from(context).inflate(
            NPFog.d(2124732532),
            pager,
            false
        )
        val layoutDirection = LanguageUtils.isRtl(context)



        // Uses the absolute RIGHT and LEFT gravities, so the title lines up with the start side in
        // both reading directions.
        if(layoutDirection) {
            val titleView: TextView = layout.findViewById<TextView>(2131364320)!!
            titleView.gravity = Gravity.RIGHT
        } else {
            val titleView: TextView = layout.findViewById<TextView>(2131364320)!!
            titleView.gravity = Gravity.LEFT
        }

        // The context must be an AppCompatActivity, and any other context fails this cast.
        val isPadMode: Boolean = AppUtils.isFoldableDevice(context as AppCompatActivity)

        if (LanguageUtils.isRtl(context)) {
            // For example, in an RTL locale position 0 gets the second page's content and position
            // 1 gets the first page's content.
            if (position == 1) {
                this.bindFirstPage(layout, position, isPadMode)
            } else {
                this.bindSecondPage(layout, position, isPadMode)
            }

        } else {
            if (position == 0) {
                this.bindFirstPage(layout, position, isPadMode)
            } else {
                this.bindSecondPage(layout, position, isPadMode)
            }

        }


        pager.addView(layout)
        return layout
    }

    /**
     * Follows the same steps as bindFirstPage but uses the second page's strings and wires the
     * button to TabClickListener.
     */
    fun bindSecondPage(layout: View, position: Int, isPadMode: Boolean) {
        layout2 = layout
        val titleView: TextView = layout.findViewById<TextView>(NPFog.d(2124665340))!!
        if (isPadMode) {
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                titleView.context.resources.getDimension(2131166574)
            )
        } else {
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                titleView.context.resources.getDimension(2131166605)
            )
        }
        titleView.setText(2131886437)

        val tv1: TextView = layout.findViewById<TextView>(NPFog.d(2124665282))!!
        tv1.setText(2131886438)
        if (isPadMode) {
            tv1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tv1.context.resources.getDimension(2131166544)
            )
        } else {
            tv1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tv1.context.resources.getDimension(2131166574)
            )
        }

        val tv2: TextView = layout.findViewById<TextView>(NPFog.d(2124665283))!!
        tv2.setText(2131886439)
        if (isPadMode) {
            tv2.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tv2.context.resources.getDimension(2131166544)
            )
        } else {
            tv2.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tv2.context.resources.getDimension(2131166574)
            )
        }

        val finish: TextView = layout.findViewById<TextView>(NPFog.d(2124665349))!!
        finish.setText(2131886709)
        if (isPadMode) {
            finish.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                finish.context.resources.getDimension(2131166562)
            )
            // The height is changed on the existing params and then set back, so the view is laid
            // out again with the new height.
            val lp1: ViewGroup.LayoutParams? = finish.getLayoutParams()
            // If the button has no layout params, binding stops with this exception.
            if (lp1 == null)
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams");
            // getDimension returns pixels as a float, and toInt drops the fraction.
            lp1.height =
                finish.context.resources.getDimension(2131165910)
                    .toInt();
            finish.setLayoutParams(lp1);
        } else {
            finish.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                finish.context.resources.getDimension(2131166586)
            )
            val lp2: ViewGroup.LayoutParams? = finish.getLayoutParams()
            if (lp2 == null)
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams");
            lp2.height =
                finish.context.resources.getDimension(2131165921)
                    .toInt();
            finish.setLayoutParams(lp2);
        }

        // The listener receives the position, which is 0 for this content in an RTL locale.
        finish.setOnClickListener(TabClickListener(this, position));
        layout2.post(DeferredActionRunnable(this, 11));
    }

    /**
     * Binds the first page's strings, sizes the texts and the button, and wires the button to
     * InvokeIntClickListener.
     */
    fun bindFirstPage(layout: View, position: Int, isPadMode: Boolean) {
        layout1 = layout
        val title: TextView = layout.findViewById<TextView>(NPFog.d(2124665340))!!
        title.setText(2131886136)
        if (isPadMode) {
            title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                title.context.resources.getDimension(2131166574)
            )
        } else {
            title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                title.context.resources.getDimension(2131166605)
            )
        }

        val tv1: TextView = layout.findViewById<TextView>(NPFog.d(2124665282))!!
        tv1.setText(2131886134)
        if (isPadMode) {
            tv1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tv1.context.resources.getDimension(2131166544)
            )
        } else {
            tv1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tv1.context.resources.getDimension(2131166574)
            )
        }

        val tv2: TextView = layout.findViewById<TextView>(NPFog.d(2124665283))!!
        tv2.setText(2131886135)
        if (isPadMode) {
            tv2.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tv2.context.resources.getDimension(2131166544)
            )
        } else {
            tv2.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tv2.context.resources.getDimension(2131166574)
            )
        }

        
        val next: TextView = layout.findViewById<TextView>(NPFog.d(2124665349))!!
        if (isPadMode) {
            next.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                next.context.resources.getDimension(2131166562)
            )

            val lp1: ViewGroup.LayoutParams? = next.getLayoutParams()
            if (lp1 == null)
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams");
            lp1.height =
                next.context.resources.getDimension(2131165910)
                    .toInt();
            next.setLayoutParams(lp1);
        } else {
            next.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                next.context.resources.getDimension(2131166586)
            )

            val lp1: ViewGroup.LayoutParams? = next.getLayoutParams()
            if (lp1 == null)
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams");
            lp1.height =
                next.context.resources.getDimension(2131165921).toInt();
            next.setLayoutParams(lp1);
        }

        next.setText(2131887278)
        next.setOnClickListener(InvokeIntClickListener(this, position));
        layout1.post(DispatchRunnable2(this, 7));
    }
}
