package viewtasks

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A step posted to a view once it is laid out; [kind] selects it. Kind 6: the pager goes to its first
 * page without the slide animation, after its tabs are set up (as the crop and blur panels do with
 * CropPagerScrollRunnable and PagerResetRunnable). CollageActivity posts kind 6; no other kind is made.
 */
class ViewPostRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (view as ViewPager2).setCurrentItem(0, false)
        }
    }
}
