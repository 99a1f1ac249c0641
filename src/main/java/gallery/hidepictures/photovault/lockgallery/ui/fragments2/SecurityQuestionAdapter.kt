/*
 * Supplies the rows of the security question popup and highlights the row at the fragment's
 * selectPos. Every getView call also reapplies the popup list's scroll bar settings, its thumb
 * drawable and its rounded clipping through RoundedOutlineProvider, so these take effect once any
 * row has been bound.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import platform.compat.ScrollBarHelper
import app.dispatch3.AppUtils

class SecurityQuestionAdapter(
    val adapterContext: Context,
    val questions: Array<String>,
    val fragment: SetSecurityQuestionFragment
) : ArrayAdapter<String>(adapterContext, 2131559004, 2131364323, questions) {
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)

        // The highlight shape depends on where the selected row is: first, last, or in between.
        // With a single question, selectPos 0 takes the first-row shape because that branch is
        // checked first.
        val backgroundResId = when (fragment.selectPos) {
            0 -> 2131232277
            questions.size - 1 -> 2131232276
            else -> 2131232275
        }

        if (position == fragment.selectPos) {
            view.setBackgroundResource(backgroundResId)
        } else {
            // Clearing the background matters because a recycled convertView may still carry an
            // earlier highlight.
            view.background = null
        }
        
        val listView = fragment.questionPopup?.listView
        
        listView?.apply {
            isVerticalScrollBarEnabled = true
            isScrollbarFadingEnabled = true
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

            try {
                val thumbDrawable = AppUtils.getDrawable(fragment.requireContext(), 2131232284)

                if (Build.VERSION.SDK_INT >= 29) {
                    ScrollBarHelper.setThumbDrawable(this, thumbDrawable)
                } else {
                    // Older platforms only allow changing the thumb through the hidden scroll bar drawable
                    val scrollCacheField = View::class.java.getDeclaredField("mScrollCache")

                    scrollCacheField.isAccessible = true

                    val scrollCache = scrollCacheField.get(this)

                    if (scrollCache != null) {
                        val scrollBarField = scrollCache.javaClass.getDeclaredField("scrollBar")

                        scrollBarField.isAccessible = true

                        val scrollBar = scrollBarField.get(scrollCache)

                        if (scrollBar != null) {
                            val setVerticalThumbDrawableMethod = scrollBar.javaClass.getDeclaredMethod("setVerticalThumbDrawable",
                                Drawable::class.java
                            )
                            setVerticalThumbDrawableMethod.isAccessible = true
                            setVerticalThumbDrawableMethod.invoke(scrollBar, thumbDrawable)
                        }
                    }
                }
            } catch (ex: Exception) {
                // Any lookup, reflection or invocation failure is only printed, so the scroll bar
                // size and outline below are still applied.
                ex.printStackTrace()
            }

            scrollBarSize = adapterContext.resources.getDimensionPixelSize(2131165450)
            // Clipping to the outline trims the list and its scroll bar to the rounded corners.
            clipToOutline = true

            outlineProvider = RoundedOutlineProvider(adapterContext)
        }
        
        return view
    }
}
