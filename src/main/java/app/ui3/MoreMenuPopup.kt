/*
 * Builds and shows a popup menu pinned to the bottom end corner of the window, or the bottom start
 * corner in right-to-left layouts. The init block inflates the container and applies the margin,
 * minimum width and theme background. It shows the PopupWindow, then inflates one row per
 * ActionMenuItem and appends it, so constructing the object already displays the menu. Rows pass
 * clicks to ClickActionHandler with this popup and their item. The vertical offset is the anchor's
 * measured height plus the optional secondary anchor's plus a navigation bar inset, and
 * updatePosition recomputes the same value for a popup that is already showing.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.view.ViewCompat

import app.adapter.ClickActionHandler
import app.helpers.ActivityStack
import app.intent.ToastUtils
import app.util5.InsetsUtils
import app.util5.getThemeAttrValue
import app.util5.setVisible
import cleanup.overview.ActionMenuItem
import com.ga.editor.basecommon.language.LanguageUtils
import core.util.ValueConverter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ItemPrivatePopMenuBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainMoreBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import dimens.DimenUtils

class MoreMenuPopup(
    val context: Context,
    val anchorView: View,
    val secondaryAnchor: View?,
    menus: ArrayList<ActionMenuItem>,
    val darkTheme: Boolean = false,
    minWidth: Int = DimenUtils.getDimenPixels(R.dimen.pp_min_width, context),
    addMargin: Boolean,
    val onItemSelected: ((Int) -> Unit)? = null,
) {
    /**
     * Created and shown during init, and dismiss and updatePosition act on it later.
     */
    val popupWindow: PopupWindow

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = LayoutMainMoreBinding.inflate(inflater)
        val layout = binding.contentLayout

        if (addMargin) {
            val margin = context.resources.getDimensionPixelSize(R.dimen.pp_margin)
            // The cast requires the inflated content layout to carry margin layout params,
            // otherwise it throws.
            val lp = layout.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginEnd = margin
            layout.layoutParams = lp
        }

        layout.minimumWidth = minWidth
        if (darkTheme)
            layout.setBackgroundResource(R.drawable.pp_background_dark)
        else
            layout.setBackgroundResource(R.drawable.pp_background_light)

        // The focusable argument here is overridden just below, so the window ends up neither
        // focusable nor outside touchable.
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = false
        // A transparent window background leaves only the content layout's own themed background
        // visible.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The right-to-left check matches the START or END gravity chosen when showing, so the
        // animation comes from the same side.
        popupWindow.animationStyle = if (LanguageUtils.isRtl(context)) R.style.PopupAnimationLeft else R.style.PopupAnimationRight

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // Throws if no top activity is tracked, because hasNavigationBar needs a non-null
        // Activity.
        val topActivity = ActivityStack.getTopActivity()!!
        // ViewPagerActivity gets no navigation inset, here and in updatePosition.
        val navInset = if (MoreMenuPopup.Companion.hasNavigationBar(topActivity)
                    && topActivity !is ViewPagerActivity)
            ToastUtils.getNavigationBarHeight(context)
        else 0

        // Example: anchor 56 px, secondary anchor 48 px and navigation bar 63 px give y = 167 px
        // above the bottom edge. With a ViewPagerActivity on top and no secondary anchor, y is 56.
        // Views that have not been measured add 0.
        val y = anchorView.measuredHeight +
                (secondaryAnchor?.measuredHeight ?: 0) +
                navInset
        // x is -20 dp converted to pixels, counted from the chosen horizontal edge.
        popupWindow.showAtLocation(anchorView, if (LanguageUtils.isRtl(context)) Gravity.BOTTOM or Gravity.START else Gravity.BOTTOM or Gravity.END,
            ValueConverter.toPixels(context, TypedValue.COMPLEX_UNIT_DIP, -20F).toInt(),y)

        menus.forEach { item ->
            val itemInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val itemBinding = ItemPrivatePopMenuBinding.inflate(itemInflater)
            val itemView: View = itemBinding.root

            // Both 0 and -1 mean no icon, which hides the icon view and also selects the text
            // divider below.
            val hasIcon = item.iconRes != 0 && item.iconRes != -1
            itemBinding.ivIcon.setVisible(hasIcon)
            if(hasIcon) itemBinding.ivIcon.setImageResource(item.iconRes)
            itemBinding.tvTitle.text = context.resources.getString(item.titleRes)
            // Title color depends on the theme
            if(darkTheme) {
                itemBinding.tvTitle.setTextColor(context.resources.getColor(R.color.white))
            } else {
                itemBinding.tvTitle.setTextColor(getThemeAttrValue(R.attr.RC6, context))
            }
            val dividerVisible = item.visible
            // item.visible toggles the icon divider for rows with an icon and the text divider
            // otherwise. The other divider keeps its inflated visibility.
            if(hasIcon) itemBinding.dividerIcon.visibility = if (dividerVisible) View.VISIBLE else View.GONE
            else itemBinding.dividerText.visibility = if (dividerVisible) View.VISIBLE else View.GONE
            itemBinding.switchView.visibility = if (item.showSwitch) View.VISIBLE else View.GONE
            // A non-clickable switch leaves taps to the row's listener, and its checked state only
            // mirrors item.switchChecked.
            itemBinding.switchView.isClickable = false
            itemBinding.badgeView.visibility = View.GONE

            itemBinding.switchView.isChecked = item.switchChecked

            itemView.setOnClickListener(ClickActionHandler(0x0A, this, item))
            // Each row fills the width at the fixed pp_item_h height.
            itemView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.getDimenPixels(R.dimen.pp_item_h, context)
            )
            layout.addView(itemView)
        }
    }

    /**
     * Dismiss popup menu
     * @return false if popup is not showing
     */
    fun dismiss(): Boolean {
        // The showing state is read before dismissing, so the result tells whether this call
        // closed the window.
        val isShowing = popupWindow.isShowing
        if (isShowing == true)
            popupWindow.dismiss()
        return isShowing
    }

    /**
     * Uses the same y formula as init and passes the current width and height, so only the
     * position changes. It does nothing once the popup is dismissed.
     */
    fun updatePosition() {
        if (popupWindow.isShowing) {
            val topActivity = ActivityStack.getTopActivity()!!
            val navInset = if (MoreMenuPopup.Companion.hasNavigationBar(topActivity)
                        && topActivity !is ViewPagerActivity)
                ToastUtils.getNavigationBarHeight(context)
            else 0

            val y = anchorView.measuredHeight +
                    (secondaryAnchor?.measuredHeight ?: 0) +
                    navInset
            popupWindow.update(ValueConverter.toPixels(context, TypedValue.COMPLEX_UNIT_DIP, -20F).toInt(),y,popupWindow.width,popupWindow.height)
        }
    }


    companion object {

        @JvmStatic
        fun hasNavigationBar(activity: Activity): Boolean {
            return try {
                val root = activity.window.decorView
                val insets = ViewCompat.getRootWindowInsets(root)
                val navHeight = insets?.let { InsetsUtils.getNavigationBarHeight(it, activity) }
                navHeight != null && navHeight > 0
            } catch (e: Exception) {
                false
            }
        }
    }
}
