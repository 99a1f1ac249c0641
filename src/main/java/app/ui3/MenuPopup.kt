/*
 * Builds and shows a drop-down menu anchored to anchorView. show inflates the container, creates a
 * PopupWindow and displays it, then inflates one row per ActionMenuItem in list order.
 * isPrivateMode picks the private or the main row binding and the container background. Each row's
 * click goes to a TaggedClickListener that is given this menu and the row's item.
 */
package app.ui3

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
import app.click.TaggedClickListener
import dimens.DimenUtils
import cleanup.overview.ActionMenuItem
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ItemMainPopMenuBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemPrivatePopMenuBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainMoreBinding
import java.util.ArrayList

class MenuPopup(
    val context: Context,
    val anchorView: View,
    val menuItems: ArrayList<ActionMenuItem>,
    val isPrivateMode: Boolean,
    val minWidthPx: Int,
    val onItemClick: ((Int) -> Unit)?
) {
    /**
     * Stays null until show runs; each call to show replaces it with a new window.
     */
    var popupWindow: PopupWindow? = null

    fun show() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = LayoutMainMoreBinding.inflate(inflater)
        // minWidthPx is applied to the container, so the menu never renders narrower than this
        // even when the rows are short.
        binding.contentLayout.minimumWidth = minWidthPx
        if (isPrivateMode) {
            binding.contentLayout.setBackgroundResource(R.drawable.shape_menu_bg)
        }

        val popup = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        this.popupWindow = popup
        popup.apply {
            // A focusable, outside-touchable window with a background drawable closes when the
            // user taps outside it.
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Right-to-left layouts use a mirrored animation style.
            if (LanguageUtils.isRtl(context)) {
                animationStyle = R.style.popwind_anim_style_center_rtl
            } else {
                animationStyle = R.style.popwind_anim_style_center
            }
        }

        // Converts -20 dp to pixels, which is -40 px at density 2.0, shifting the popup upward
        // toward the anchor.
        val yOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            -20f,
            context.resources.displayMetrics
        ).toInt()

        // Gravity.END aligns the popup to the anchor's end edge. The rows are added to the already
        // shown content afterwards.
        popup.showAsDropDown(anchorView, 0, yOffset, Gravity.END)

        for (item in menuItems) {
            val itemBinding = if (isPrivateMode) {
                ItemPrivatePopMenuBinding.inflate(inflater)
            } else {
                ItemMainPopMenuBinding.inflate(inflater)
            }

            // Set icon
            val iconRes = item.iconRes
            // The icon appears only in main mode with a nonzero resource. Private mode always
            // hides it, and main mode hides it when iconRes is 0.
            if (!isPrivateMode && iconRes != 0) {
                (itemBinding as ItemMainPopMenuBinding).trailingIcon.setImageResource(iconRes)
            } else {
                if (isPrivateMode) {
                    (itemBinding as ItemPrivatePopMenuBinding).trailingIcon.visibility = View.GONE
                } else {
                    (itemBinding as ItemMainPopMenuBinding).trailingIcon.visibility = View.GONE
                }
            }

            // Set title and switch
            if (isPrivateMode) {
                val privateBinding = itemBinding as ItemPrivatePopMenuBinding
                // Private rows get a fixed text color, while main rows keep their layout's color.
                privateBinding.labelText.setTextColor(context.resources.getColor(R.color.color_25282B))
                privateBinding.labelText.text = context.resources.getString(item.titleRes)
                privateBinding.actionIcon.visibility = if (item.visible) View.VISIBLE else View.GONE
                privateBinding.switchButton.visibility = if (item.switchVisible) View.VISIBLE else View.GONE
                // The switch only shows state. Making it non-clickable lets taps reach the row's
                // click listener.
                privateBinding.switchButton.isClickable = false
                privateBinding.leadingIcon.visibility = View.GONE
                privateBinding.switchButton.isChecked = item.checked
            } else {
                val mainBinding = itemBinding as ItemMainPopMenuBinding
                mainBinding.labelText.text = context.resources.getString(item.titleRes)
                mainBinding.actionIcon.visibility = if (item.visible) View.VISIBLE else View.GONE
                mainBinding.switchButton.visibility = if (item.switchVisible) View.VISIBLE else View.GONE
                mainBinding.switchButton.isClickable = false
                mainBinding.leadingIcon.visibility = View.GONE
                mainBinding.switchButton.isChecked = item.checked
            }

            itemBinding.root.setOnClickListener(TaggedClickListener(5, this, item))

            // Each row fills the width and takes its height from the menu_item_height dimension.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtils.getDimenPixels(R.dimen.menu_item_height, context)
            )
            itemBinding.root.layoutParams = layoutParams
            binding.contentLayout.addView(itemBinding.root)
        }
    }
}
