/*
 * Builds and shows a full-width folder picker popup below focusView. The init block inflates the
 * layout and sets up the RecyclerView with a divider, a media adapter driven by
 * MediaPopupCallback, and a scroll listener for tv. Once the window is shown, it sizes the content
 * and installs a touch listener on the decor view, a touch interceptor and a back-press callback.
 * The dismiss listener receives onDismiss together with that back-press callback.
 */
package app.ui3

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import com.syvinix.easyrv.DividerDecoration
import app.email.EmptyTouchListener as AdPlaylistController
import app.email.ScrollAlphaListener as EditDataHolder
import app.gallery.model.FolderItem
import utils.DensityUtils
import app.dispatch4.EventDispatcher
import app.ui.callbacks.SwitchingCallback
import app.util5.getThemeAttrValue
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.createMediaAdapter
import gallery.hidepictures.photovault.lockgallery.activities.BackPressCallback
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView

@SuppressLint("ClickableViewAccessibility")
class PhotoPickerPopup(
    activity: FragmentActivity,
    focusView: ConstraintLayout,
    items: ArrayList<FolderItem>,
    anchorRect: Rect,
    rightRect: Rect,
    minHeight: Int,
    onItemSelected: (FolderItem) -> Unit,
    onDismiss: () -> Unit
) {
    /**
     * Assigned once in init and never set to null afterwards.
     */
    val popupWindow: PopupWindow?

    val adapter: MediaBindingAdapter?

    init {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.pop_img_select, null)
        // The !! throws if pop_img_select lacks any of these ids.
        val rv: RecyclerView = contentView.findViewById<RecyclerView>(R.id.rv)!!
        val fastScroll: FastStickView = contentView.findViewById<FastStickView>(R.id.fast_scroll)!!
        val tv: View = contentView.findViewById<View>(R.id.tv)!!
        // The fast-scroll click needs no extra step here (as the twin app.email.FolderPopup).
        fastScroll.click = {}
        // The callback gets this before popupWindow is assigned, but it reads popupWindow only on
        // a click, and by then init has finished.
        val callback = MediaPopupCallback(this) {
            onItemSelected(it)
        }
        val decoration = DividerDecoration(rv.context)
        decoration.enabled = true
        decoration.size = activity.resources.getDimensionPixelSize(R.dimen.item_pic_div)
        // The divider's color comes from the theme's card attribute.
        decoration.drawable = ColorDrawable(getThemeAttrValue(R.attr.card, activity))
        rv.addItemDecoration(decoration)
        adapter = rv.createMediaAdapter(1, callback, null)

        // Each bound row is tinted by its enabled flag, the current folder (EventDispatcher 11, as
        // the twin app.email.FolderPopup's row hook).
        adapter.onBind = EventDispatcher(activity, 11)
        adapter.setItems(items)
        // The folder rows' view types were registered by createMediaAdapter (setupMediaAdapter).
        rv.setAdapter(adapter)

        val threshold = DensityUtils.dpToPx(activity, 5f)
        rv.addOnScrollListener(EditDataHolder(threshold, tv))

        // The fallback height: a 2000 px screen with a 200 px focusView gives 1800.
        val maxHeight = DensityUtils.getScreenHeight(activity) - focusView.height
        val width = DensityUtils.getScreenWidth(activity)
        val popupWindow = PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.popupWindow = popupWindow
        popupWindow.animationStyle = R.style.popwind_anim_style
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // Because the window is non-focusable, key events stay with the activity, which is why
        // back presses go through the dispatcher callback below.
        popupWindow.isFocusable = false
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.showAsDropDown(focusView)
        // Set after showing. A nonzero minHeight wins, so with minHeight 0 the example above gives
        // 1800.
        contentView.layoutParams =
            contentView.layoutParams.apply { height = if (minHeight != 0) minHeight else maxHeight }
        // Replaces any earlier touch listener on the activity's decor view.
        activity.window.decorView.setOnTouchListener(AdPlaylistController())

        // The interceptor gets both rectangles and this popup to judge touches on the window.
        popupWindow.setTouchInterceptor(PrivateFolder(anchorRect, rightRect, this))
        val s = BackPressCallback(this, 1)
        activity.onBackPressedDispatcher.addCallback(s)
        // The back-press callback is handed to the dismiss listener along with onDismiss.
        popupWindow.setOnDismissListener(VideoController(onDismiss, s))
    }

    fun isShowing(): Boolean {
        // Returns false both when there is no window and when it has been dismissed.
        return popupWindow?.isShowing == true
    }
}
