/*
 * Shows a full-width drop-down list of folders under a given view and reports the one picked. init
 * wires a RecyclerView with dividers, an adapter fed with items, and a scroll listener that fades
 * a background view, then shows the PopupWindow and sizes it. A row pick goes through
 * MediaPopupCallback. Touches pass through OutsideTouchListener with clickRect and backRect, and
 * back presses go to BackPressCallback. On dismissal, PopupDismissHandler gets onDismiss and that
 * callback.
 */
package app.email

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.EventDispatcher
import app.intent.getAttrColor
import com.syvinix.easyrv.DividerDecoration
import app.list.setupWith
import app.gallery.model.FolderItem
import app.util3.DensityUtil
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.setupMediaAdapter
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView
import np.NPFog

@SuppressLint("ClickableViewAccessibility")
class FolderPopup(
    activity: FragmentActivity,
    view: ConstraintLayout,
    items: ArrayList<*>,
    clickRect: Rect,
    backRect: Rect,
    height: Int,
    onSelected: (FolderItem) -> Unit,
    onDismiss: () -> Unit
) {
    val popupWindow: PopupWindow
    val adapter: MediaBindingAdapter

    fun isShowing(): Boolean = popupWindow.isShowing

    init {
        val content =
            LayoutInflater.from(activity).inflate(
                NPFog.d(
                    2124732935
                ), null)
        val recyclerView = content.findViewById<RecyclerView>(
            NPFog.d(
                2124668725
            )
        )!!
        val stickyView: FastStickView = content.findViewById<FastStickView>(
            NPFog.d(
                2124667705
            )
        )!!
        val bgView: View = content.findViewById<View>(
            NPFog.d(
                2124665528
            )
        )!!
        stickyView.click = {}
        // Divider between the list rows
        val decoration = DividerDecoration(recyclerView.context)
        val dividerSize = activity.resources.getDimensionPixelSize(2131165492)
        decoration.enabled = true
        decoration.size = dividerSize
        decoration.drawable = ColorDrawable(getAttrColor(2130970039, activity))
        recyclerView.addItemDecoration(decoration)
        // The callback receives this instance before popupWindow is assigned; it reads the window
        // only on a click, which can only happen after showAsDropDown.
        adapter = recyclerView.setupMediaAdapter(1, MediaPopupCallback(this, onSelected), null)
        adapter.eventDispatcher = EventDispatcher(activity, 11)
        adapter.setItems(items)
        adapter.setupWith(DefaultViewHolder)
        recyclerView.adapter = adapter
        // 5dp in pixels, for example 15px at 3x density; the background view turns opaque once
        // scrolling passes this distance.
        val offsetDistance = DensityUtil.dp2px(activity, 5f)
        recyclerView.addOnScrollListener(
            ScrollAlphaListener(
                offsetDistance, bgView
            )
        )
        // Fallback height: screen height minus the anchor view's height, for example 2000 - 400 =
        // 1600px, used only when height is 0.
        val t = DensityUtil.screenHeight(activity) - view.height
        val w = DensityUtil.screenWidth(activity)
        // -2 is WRAP_CONTENT, so the window height follows the content, whose height is set below.
        popupWindow = PopupWindow(content, w, -2)
        popupWindow.animationStyle = R.style.PopWindowAnimStyle
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isFocusable = false
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showAsDropDown(view)
        // The content was inflated without a parent, so it only has layoutParams once
        // showAsDropDown has attached it; that is why the height is set after showing.
        content.layoutParams = content.layoutParams.apply {
            this.height = if (height != 0) height else t
        }
        activity.window.decorView.setOnTouchListener(EmptyTouchListener())
        // Outside touches are enabled, but every touch first passes this interceptor along with
        // both rectangles.
        popupWindow.setTouchInterceptor(OutsideTouchListener(clickRect, backRect, this))

        val dismissCallback = BackPressCallback(this)
        activity.onBackPressedDispatcher.addCallback(dismissCallback)
        popupWindow.setOnDismissListener(PopupDismissHandler(onDismiss, dismissCallback))
    }
}
