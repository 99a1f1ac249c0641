/*
 * Builds and immediately shows a popup menu pinned to a bottom corner of the screen, with one row
 * per MenuItemBean. The init block inflates the container and styles it for the dark or light
 * theme. It then creates and shows the PopupWindow, and only after that inflates the rows and
 * appends them. The vertical offset is the anchor height plus the optional offset view height plus
 * an inset chosen through hasTopInset, and updatePosition recomputes that same sum while the popup
 * is open. Each row's click goes to a SwitchClickListener that holds this instance and the row's
 * item.
 */
package app.email

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.actions.SwitchClickListener
import app.intent.ToastUtils
import app.feedback.MenuItemBean
import app.intent.InsetsHelper
import app.intent.getAttrColor
import app.intent.visibleIf
import app.player.dipToPixels
import app.util3.ActivityStack
import dimens.DimenUtils
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ItemPrivatePopMenuBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainMoreBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import np.NPFog

/**
 * 底部弹出的菜单
 */
class BottomPopWindow(
    val context: Context,
    val anchorView: View,
    val offsetView: View?,
    menus: ArrayList<MenuItemBean>,
    val darkTheme: Boolean = true,
    offsetWidth: Int = DimenUtils.getDimenPixels(2131165370, context),
    hasMargin: Boolean = false,
    val callback: (Int) -> Unit,
) {

    /**
     * Assigned once in init; the other members all read it, so they are only usable after
     * construction completes.
     */
    val popupWindow: PopupWindow

    /**
     * Recomputes the offsets for an open popup, for example after the anchor or offset view
     * changes height; does nothing when the popup is not showing.
     */
    fun updatePosition() {
        if (popupWindow.isShowing) {
            // Requires ActivityStack to have a top activity; the !! throws otherwise.
            val activity = ActivityStack.getTopActivity()!!
            // A ViewPagerActivity never gets the extra inset, even when hasTopInset returns true.
            val hasTopInset = hasTopInset(activity) && activity !is ViewPagerActivity
            val topInset = if (hasTopInset) {
                ToastUtils.getNavigationBarHeight(context)
            } else {
                0
            }
            val measuredHeight = anchorView.measuredHeight
            // Example: anchor 56px, offset view 48px and inset 0 give y = 104; views that are not
            // yet measured contribute 0.
            val y = measuredHeight + (offsetView?.measuredHeight ?: 0) + topInset
            val x = dipToPixels(context, 1, -20.0F).toInt()
            popupWindow.update(x, y, popupWindow.width, popupWindow.height)
        }
    }

    /**
     * Reports whether the popup was showing at the moment of the call, dismissing it in that case,
     * so a false result means nothing was closed.
     */
    fun dismissIfShowing(): Boolean {
        val isShowing = popupWindow.isShowing == true
        if(isShowing){
            popupWindow.dismiss()
        }
        return isShowing
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bind = LayoutMainMoreBinding.inflate(inflater)
        val layout = bind.contentLayout
        // The cast assumes the parent of contentLayout gives it margin layout params; otherwise it
        // throws.
        if (hasMargin) {
            val w = context.resources.getDimensionPixelSize(R.dimen.text_padding_normal)
            val params = layout.layoutParams as ViewGroup.MarginLayoutParams
            params.setMarginEnd(w)
            layout.layoutParams = params
        }
        // This is only a floor: the window is WRAP_CONTENT and grows wider for long titles.
        layout.minimumWidth = offsetWidth
        if (darkTheme) {
            layout.setBackgroundResource(R.drawable.shape_corners_80top_bg_dark)
        } else {
            layout.setBackgroundResource(R.drawable.shape_corners_80top_bg)
        }
        // The constructor's true makes the window focusable, but the apply block turns focus off
        // again; with outside touch also off, outside taps do not close it, and this class closes
        // it only in dismissIfShowing.
        popupWindow = PopupWindow(bind.root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = false
            isFocusable = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // RTL mirrors both the transition style and, below, the START versus END gravity.
        popupWindow.animationStyle = if (LanguageUtils.isRtl(context)) {
            R.style.MenuTransitionRTL
        } else {
            R.style.MenuTransition
        }
        val anchorViewLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorViewLocation)
        val activity = ActivityStack.getTopActivity()!!
        val topInset = if (hasTopInset(activity) && activity !is ViewPagerActivity) {
            ToastUtils.getNavigationBarHeight(context)
        } else {
            0
        }
        val totalHeight = anchorView.measuredHeight + (offsetView?.measuredHeight ?: 0) + topInset
        // The popup is shown before any rows exist; the loop below adds them to the layout that is
        // already on screen.
        popupWindow.showAtLocation(anchorView, if (LanguageUtils.isRtl(context)) {
            Gravity.START or Gravity.BOTTOM
        } else {
            Gravity.END or Gravity.BOTTOM
        }, dipToPixels(context, 1, -20.0F).toInt(), totalHeight)

        for (item in menus) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val itemBind = ItemPrivatePopMenuBinding.inflate(inflater)
            // Both -1 and 0 mean no icon, so the icon view is hidden and its resource is never
            // set.
            val hasIcon = item.icon != -1 && item.icon != 0
            itemBind.ivIcon.visibleIf(hasIcon)
            if (hasIcon) {
                itemBind.ivIcon.setImageResource(item.icon)
            }
            if (darkTheme) {
                itemBind.tvTitle.setTextColor(
                    context.resources.getColor(
                        NPFog.d(2125454572)
                    )
                )
            } else {
                itemBind.tvTitle.setTextColor(getAttrColor(R.attr.baseTextColor, context))
            }
            itemBind.tvTitle.text = context.resources.getString(item.title)
            // The new-item marker sits on dividerIcon when the row has an icon, otherwise on
            // dividerText.
            if (hasIcon) {
                itemBind.dividerIcon.isVisible = item.isNew
            } else {
                itemBind.dividerText.isVisible = item.isNew
            }
            itemBind.switchView.isVisible = item.isCheckShow
            // The switch only mirrors item.isChecked; because it is not clickable, taps reach the
            // row's click listener instead.
            itemBind.switchView.isClickable = false
            itemBind.badgeView.isVisible = false
            itemBind.switchView.isChecked = item.isChecked
            val listener = SwitchClickListener(7, this, item)
            itemBind.root.setOnClickListener(listener)
            // Rows fill the container width and take a fixed height from R.dimen.text_padding_mid.
            itemBind.root.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtils.getDimenPixels(R.dimen.text_padding_mid, context)
                )
            layout.addView(itemBind.root)
        }
    }

    companion object {
        /**
         * Returns true only when the decor view has root window insets and InsetsHelper reports a
         * positive bottom inset; missing insets or any exception give false.
         */
        fun hasTopInset(activity: Activity): Boolean {
            return try {
                val height = ViewCompat.getRootWindowInsets(activity.window.decorView)?.let {
                    InsetsHelper.getBottomInset(it, activity)
                }
                height != null && height > 0
            } catch (e: Exception) {
                false
            }
        }
    }
}
