/*
 * Window and view helpers for system bar appearance, point hit-testing and adapter item measuring.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import helpers.getThemeAttrValue
import utils.isUsingNightMode
import app.util5.setLightNavigationBar
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity

object WindowUtil {

    /**
     * Lays content out under the system bars. Then, by API level, it either makes the navigation
     * bar translucent or paints it with the theme's cBackground. Finally it picks the navigation
     * bar style from night mode.
     */
    fun setupNavigationBar(activity: BaseStorageAccessActivity) {
        // Adjust the window attributes on API 28+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = activity.window.attributes
            attrs.applyDisplayCutoutMode()
            activity.window.attributes = attrs
        }
        
        // Cleared so the navigationBarColor set below takes effect; it is re-added only below O
        // when the device has a navigation bar.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        
        // Assigns instead of ORing, so any systemUiVisibility flags set earlier are replaced.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // navigationBarColor only takes effect while this flag is set.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            // Reads the framework boolean config_showNavigationBar; a missing resource (id 0)
            // counts as no navigation bar.
            val resourceId: Int = activity.resources.getIdentifier("config_showNavigationBar", "bool", "android");
            //The device has a navigation bar
            var hasNavBar = false
            if (resourceId > 0) {
                hasNavBar =
                    activity.resources.getBoolean(resourceId);
            }

            if (hasNavBar){
                try {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                    // Lets the content's first child inset itself for the translucent bar; if
                    // anything here throws, the bar falls back to the solid theme color.
                    activity.findViewById<ViewGroup>(android.R.id.content).let { contentView ->
                        contentView.getChildAt(0)?.let { rootView ->
                            ViewCompat.setFitsSystemWindows(rootView, true)
                        }
                    }
                }
                catch (e : Exception){
                    activity.window.navigationBarColor = getThemeAttrValue(R.attr.cBackground, activity)
                }
            }
            else{
                activity.window.navigationBarColor = getThemeAttrValue(R.attr.cBackground, activity)
            }
        }
        else{
            activity.window.navigationBarColor = getThemeAttrValue(R.attr.cBackground, activity)
        }

        val decorView: View = activity.window.decorView
        decorView.setLightNavigationBar(!activity.isUsingNightMode())
    }

    /**
     * Compares the point with the view's on-screen position and measured size, edges included. A
     * view at (100, 200) sized 50x40 contains (150, 240) but not (151, 240).
     */
    fun isPointInView(x: Int, y: Int, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]

        // point is inside view bounds
        return  x >= viewX && x <= viewX + view.measuredWidth &&
                y >= viewY && y <= viewY + view.measuredHeight
    }

    /**
     * Returns the widest measured item, or 0 for an empty adapter. Each view is passed back as
     * convertView until the view type changes, and one FrameLayout is the parent for every getView
     * call. UNSPECIFIED specs let each item take its natural width.
     */
    fun measureMaxItemWidth(context: Context,adapter: ArrayAdapter<*>): Int {
        var maxWidth = 0
        var itemType = 0

        val widthMeasureSpec: Int =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec: Int =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        val count = adapter.count
        var view: View? = null
        var frameLayout: FrameLayout? = null
        for (position in 0 until count) {
            val positionType: Int = adapter.getItemViewType(position)
            if (positionType != itemType) {
                itemType = positionType
                view = null
            }
            if (frameLayout == null) {
                frameLayout = FrameLayout(context)
            }
            view = adapter.getView(position, view, frameLayout)
            if (view!!.layoutParams == null) {
                view.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT
                    )
            }
            view.measure(widthMeasureSpec, heightMeasureSpec)
            val itemWidth = view.measuredWidth
            if (itemWidth > maxWidth) maxWidth = itemWidth
        }
        return maxWidth
    }

    /**
     * Lets content draw behind a transparent status bar. Layout flags are ORed into the existing
     * visibility, and FLAG_TRANSLUCENT_STATUS is cleared because statusBarColor is ignored while
     * it is set.
     */
    fun makeStatusBarTransparent(activity: Activity) {
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

        val window: Window = activity.window
        val winParams: WindowManager.LayoutParams = window.attributes
        winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        window.attributes = winParams

        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
