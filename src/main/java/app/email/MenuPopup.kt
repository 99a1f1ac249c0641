/*
 * Builds a drop-down PopupWindow under an anchor view and fills its vertical content layout with
 * one row for each MenuItemBean. show() inflates the container, applies the minimum width and, for
 * private menus, another background. It then creates the window and shows it before any rows are
 * added. isPrivate picks one of two row bindings, and tapping a row passes that item's title
 * resource id to onItemClick.
 */
package app.email

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding
import app.feedback.MenuItemBean
import dimens.DimenUtils
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.databinding.ItemMainPopMenuBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemPrivatePopMenuBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainMoreBinding
import np.NPFog

@Suppress("ResourceAsColor")
class MenuPopup(
    private val context: Context,
    private val anchor: View,
    private val menus: ArrayList<MenuItemBean>,
    private val isPrivate: Boolean,
    private val minWidth: Int,   // Minimum width
    val onItemClick: (Int) -> Unit
) {
    /**
     * The window from the latest show(), null before the first call. Each call makes a new window
     * and doesn't dismiss the old one.
     */
    var popupWindow: PopupWindow? = null

    fun show() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val mainBinding = LayoutMainMoreBinding.inflate(inflater)
        val contentLayout = mainBinding.contentLayout

        // Apply minimum width
        contentLayout.minimumWidth = minWidth

        // Private menus swap the container background; main menus keep the layout's own.
        if (isPrivate) {
            contentLayout.setBackgroundResource(2131230993)
        }

        // Built as not focusable, then set focusable and outside-touchable with a transparent
        // background, so a touch outside the popup dismisses it.
        popupWindow = PopupWindow(
            mainBinding.rootView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // The animation style depends on layout direction; right-to-left locales get the other
            // style.
            animationStyle = if (LanguageUtils.isRtl(context)) {
                2131951984
            } else {
                2131951983
            }
        }

        // -20 dp in pixels lifts the popup over the anchor. At density 2 this is -40 px.
        val yOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            -20f,
            context.resources.displayMetrics
        ).toInt()

        // Gravity.END lines up the popup's end edge with the anchor's end edge.
        popupWindow!!.showAsDropDown(anchor, 0, yOffset, Gravity.END)

        menus.forEach { itemBean ->
            val itemBinding: ViewBinding? = if (isPrivate) {
                ItemPrivatePopMenuBinding.inflate(inflater)
            } else {
                ItemMainPopMenuBinding.inflate(inflater)
            }

            itemBinding?.let {

                val iconRes = itemBean.icon
                // Only main rows with a non-zero icon show one. Private rows always hide ivIcon,
                // and main rows with icon 0 hide the badge.
                if (!isPrivate && iconRes != 0) {
                    (itemBinding as ItemMainPopMenuBinding).badge.setImageResource(iconRes)
                } else {
                    if (isPrivate) {
                        (itemBinding as ItemPrivatePopMenuBinding).ivIcon.visibility = View.GONE
                    } else {
                        (itemBinding as ItemMainPopMenuBinding).badge.visibility = View.GONE
                    }
                }

                if (isPrivate) {
                    val privateBinding = itemBinding as ItemPrivatePopMenuBinding
                    // The title colour comes from a resource id.
                    privateBinding.tvTitle.setTextColor(
                        context.resources.getColor(
                            NPFog.d(2125454572)
                        )
                    )
                    privateBinding.tvTitle.text = context.resources.getString(itemBean.title)
                    // isNew shows dividerText. isCheckShow shows the switch, which is made
                    // non-clickable so taps reach the row's click listener.
                    privateBinding.dividerText.visibility =
                        if (itemBean.isNew) View.VISIBLE else View.GONE
                    privateBinding.switchView.apply {
                        visibility = if (itemBean.isCheckShow) View.VISIBLE else View.GONE
                        isClickable = false
                    }
                    // badgeView is always hidden in private rows, whatever the bean holds.
                    privateBinding.badgeView.visibility = View.GONE
                    privateBinding.switchView.isChecked = itemBean.isChecked

                } else {
                    // Main rows use their own views in the same way: label for the title, chevron
                    // for isNew, toggle for isCheckShow, and icon always hidden.
                    val mainBinding = itemBinding as ItemMainPopMenuBinding
                    mainBinding.label.text = context.resources.getString(itemBean.title)
                    mainBinding.chevron.visibility =
                        if (itemBean.isNew) View.VISIBLE else View.GONE
                    mainBinding.toggle.apply {
                        visibility = if (itemBean.isCheckShow) View.VISIBLE else View.GONE
                        isClickable = false
                    }
                    mainBinding.icon.visibility = View.GONE
                    mainBinding.toggle.isChecked = itemBean.isChecked
                }

                // The title resource id is the only value passed back, so two items with the same
                // title can't be told apart.
                itemBinding.root.setOnClickListener { onItemClick(itemBean.title) }

            }

            // Every row gets full width and a fixed height from a dimension resource.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.getDimenPixels(2131165472, context)
            )
            itemBinding?.root?.layoutParams = layoutParams
            contentLayout.addView(itemBinding?.root)
        }
    }
}
