/*
 * Supplies the two pages of a collage help pager: getCount follows pageImages, and instantiateItem
 * inflates fragment_demo_page for each position, aligns its title to the text direction and fills
 * it through bindFirstPage or bindSecondPage. In right-to-left layouts the content is mirrored, so
 * position 1 gets the first page and position 0 the second. Each bind method keeps its view in
 * layout1 or layout2, sizes the texts and button from dimens that are smaller on foldable devices,
 * attaches the button's click listener and posts a follow-up task on the page view. The page view
 * itself is the key that isViewFromObject and destroyItem work with.
 */
package com.bramerel.edit.collage.collage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.ga.editor.basecommon.language.LanguageUtils
import app.dispatch4.LambdaDispatcher
import gallery.hidepictures.photovault.lockgallery.FoldableDeviceUtils
import gallery.hidepictures.photovault.lockgallery.R
import pager.BasePagerAdapter
import app.dispatch2.RunnableDispatcher
import app.dispatch6.MiscTaskRunnable

class CollagePagerAdapter(val context: Context, val listener: LambdaDispatcher) :
    BasePagerAdapter() {
    /**
     * Only its size is read here, and that fixes the page count at two.
     */
    val pageImages = arrayOf(
        R.drawable.ic_collage_help_txt1,
        R.drawable.ic_collage_help_txt2
    )
    var pageHeight = 0
    var pageWidth = 0
    /**
     * These are lateinit, so reading layout1 or layout2 before that page has been bound throws
     * UninitializedPropertyAccessException. Each rebind of a page replaces the stored view.
     */
    lateinit var layout1: View
    lateinit var layout2: View
    var pageOffset = 0

    override fun getCount(): Int {
        return pageImages.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // An identity check works because instantiateItem returns the inflated view itself as the
        // page key.
        return view == obj
    }

    override fun instantiateItem(container: ViewPager, position: Int): Any {
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.fragment_demo_page, container, false) as View
        // In android.view.Gravity, 5 is RIGHT and 3 is LEFT, so the title lines up with the start
        // side of the text direction.
        if (LanguageUtils.isRtl(context)) {
            inflate.findViewById<TextView>(R.id.tv_demo_title)!!.setGravity(5)
        } else {
            inflate.findViewById<TextView>(R.id.tv_demo_title)!!
                .setGravity(3)
        }
        // The context must be an AppCompatActivity here, or this cast throws.
        val isFoldableDevice = FoldableDeviceUtils.isFoldableDevice(context as AppCompatActivity)
        if (LanguageUtils.isRtl(this.context)) {
            if (position == 1) {
                bindFirstPage(inflate, position, isFoldableDevice)
            } else {
                bindSecondPage(inflate, position, isFoldableDevice)
            }
        } else if (position == 0) {
            bindFirstPage(inflate, position, isFoldableDevice)
        } else {
            bindSecondPage(inflate, position, isFoldableDevice)
        }
        // The page must be added to the container here, because ViewPager only receives the
        // returned key.
        container.addView(inflate)
        return inflate
    }

    override fun destroyItem(container: ViewPager, position: Int, `object`: Any) {
        // Undoes the addView in instantiateItem, since the key is the page view.
        container.removeView(`object` as View)
    }

    /**
     * Fills the first help page and passes position on to the button's listener.
     */
    fun bindFirstPage(view: View, position: Int, isFoldable: Boolean) {
        layout1 = view
        val tvDemoTitle1 = view.findViewById<TextView>(R.id.tv_demo_title)!!
        tvDemoTitle1.setText(R.string.tplsf_void_favorite)
        // Unit 0 in setTextSize is pixels, which matches getDimension, since it also returns
        // pixels. Foldables get the smaller dimen: dp_20 instead of dp_25 for the title, and dp_17
        // instead of dp_20 for the details.
        if (isFoldable) {
            tvDemoTitle1.setTextSize(0, tvDemoTitle1.context.resources.getDimension(R.dimen.dp_20))
        } else {
            tvDemoTitle1.setTextSize(0, tvDemoTitle1.context.resources.getDimension(R.dimen.dp_25))
        }
        val tvDemoDetail1 = view.findViewById<TextView>(R.id.tv_demo_detail)!!
        tvDemoDetail1.setText(R.string.tplsf_void_friend_details)
        if (isFoldable) {
            tvDemoDetail1.setTextSize(
                0,
                tvDemoDetail1.context.resources.getDimension(R.dimen.dp_17)
            )
        } else {
            tvDemoDetail1.setTextSize(
                0,
                tvDemoDetail1.context.resources.getDimension(R.dimen.dp_20)
            )
        }
        val tvDemoDetail2 = view.findViewById<TextView>(R.id.tv_demo_detail_2)!!
        tvDemoDetail2.setText(R.string.tplsf_void_friend_details2)
        if (isFoldable) {
            tvDemoDetail2.setTextSize(
                0,
                tvDemoDetail2.context.resources.getDimension(R.dimen.dp_17)
            )
        } else {
            tvDemoDetail2.setTextSize(
                0,
                tvDemoDetail2.context.resources.getDimension(R.dimen.dp_20)
            )
        }
        val bind = view.findViewById<TextView>(R.id.tv_start)!!
        if (isFoldable) {
            bind.setTextSize(0, bind.context.resources.getDimension(R.dimen.dp_18))
            // The button height is set through its layout params, which are then reassigned so the
            // new height takes effect.
            val layoutParams = bind.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = bind.context.resources.getDimension(R.dimen.dp_40).toInt()
            bind.layoutParams = layoutParams
        } else {
            bind.setTextSize(0, bind.context.resources.getDimension(R.dimen.dp_21))
            val layoutParams = bind.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = bind.context.resources.getDimension(R.dimen.dp_45).toInt()
            bind.layoutParams = layoutParams
        }
        bind.setText(R.string.photo_editor_next)
        // PageClickListener gets this page's position, which is 1 rather than 0 in RTL.
        bind.setOnClickListener(PageClickListener(position, 0, this))
        // post queues the task on the view's message queue, so it runs on the UI thread after
        // binding returns rather than during it.
        layout1.post(RunnableDispatcher(this, 6))
    }

    /**
     * Fills the second help page the same way as bindFirstPage, with its own texts, listener and
     * posted task.
     */
    fun bindSecondPage(view: View, position: Int, isFoldable: Boolean) {
        layout2 = view
        val tvDemoTitle = view.findViewById<TextView>(R.id.tv_demo_title)!!
        if (isFoldable) {
            tvDemoTitle.setTextSize(0, tvDemoTitle.context.resources.getDimension(R.dimen.dp_20))
        } else {
            tvDemoTitle.setTextSize(0, tvDemoTitle.context.resources.getDimension(R.dimen.dp_25))
        }
        tvDemoTitle.setText(R.string.processing_image_too)
        val tvDemoDetail1 = view.findViewById<TextView>(R.id.tv_demo_detail)!!
        tvDemoDetail1.setText(R.string.processing_image_description_1)
        if (isFoldable) {
            tvDemoDetail1.setTextSize(
                0,
                tvDemoDetail1.context.resources.getDimension(R.dimen.dp_17)
            )
        } else {
            tvDemoDetail1.setTextSize(
                0,
                tvDemoDetail1.context.resources.getDimension(R.dimen.dp_20)
            )
        }
        val tvDemoDetail2 = view.findViewById<TextView>(R.id.tv_demo_detail_2)!!
        tvDemoDetail2.setText(R.string.processing_image_description_2)
        if (isFoldable) {
            tvDemoDetail2.setTextSize(
                0,
                tvDemoDetail2.context.resources.getDimension(R.dimen.dp_17)
            )
        } else {
            tvDemoDetail2.setTextSize(
                0,
                tvDemoDetail2.context.resources.getDimension(R.dimen.dp_20)
            )
        }
        val bind = view.findViewById<TextView>(R.id.tv_start)!!
        bind.setText(R.string.view_tutorial)
        if (isFoldable) {
            bind.setTextSize(0, bind.context.resources.getDimension(R.dimen.dp_18))
            val layoutParams = bind.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = bind.context.resources.getDimension(R.dimen.dp_40).toInt()
            bind.layoutParams = layoutParams
        } else {
            bind.setTextSize(0, bind.context.resources.getDimension(R.dimen.dp_21))
            val layoutParams = bind.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = bind.context.resources.getDimension(R.dimen.dp_45).toInt()
            bind.layoutParams = layoutParams
        }
        // In RTL this position is 0.
        bind.setOnClickListener(PuzzleItemClickListener(this, position))
        layout2.post(MiscTaskRunnable(this, 8))
    }
}
