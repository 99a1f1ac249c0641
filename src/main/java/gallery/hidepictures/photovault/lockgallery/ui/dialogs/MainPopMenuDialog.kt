/*
 * A popup menu for MainActivity that builds its rows at creation, one per ItemBean in menus, in
 * list order, inside the content layout of a lazily produced bottom binding. Each row shows the
 * item's icon and title and, depending on its flags, a chevron, a non-interactive toggle showing
 * isChecked, and a further icon. An item with addLine is followed by a thin divider. Tapping a row
 * goes to an ImgItemClickListener built with kind 4, this dialog and the item.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.dispatch.FactoryInvoker
import app.feedback.ItemBean
import app.intent.ToastUtils
import app.ui.adapters.ImgItemClickListener
import dimens.DimenUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainMenuItemHandler
import gallery.hidepictures.photovault.lockgallery.databinding.ItemMainPopMenuBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainBottomBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2

class MainPopMenuDialog(
    activity: MainActivity,
    val menus: ArrayList<ItemBean>,
    val menuListener: MainMenuItemHandler
) : BaseDialog2(activity) {

    /**
     * Produced on first access, from getViewBinding or onCreate, through FactoryInvoker with kind
     * 19. The cast fails if that call returns anything but a LayoutMainBottomBinding.
     */
    val bottomBinding: Lazy<LayoutMainBottomBinding> = lazy { FactoryInvoker(this, 19).invoke() as LayoutMainBottomBinding }


    override fun getViewBinding(): androidx.viewbinding.ViewBinding {
        return bottomBinding.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menus.forEach {
            var binding = ItemMainPopMenuBinding.inflate(layoutInflater)
            binding.badge.setImageResource(it.icon)
            binding.label.text = context.resources.getString(it.title)
            if (it.isNew) {
                binding.chevron.visibility = View.VISIBLE
            } else {
                binding.chevron.visibility = View.GONE
            }

            if (it.isCheckShow) {
                binding.toggle.visibility = View.VISIBLE
            } else {
                binding.toggle.visibility = View.GONE
            }
            // A non-clickable toggle does not consume touches, so a tap on it reaches the row's
            // click listener.
            binding.toggle.isClickable = false

            if (it.adIconShow) {
                binding.icon.visibility = View.VISIBLE
            } else {
                binding.icon.visibility = View.GONE
            }
            binding.toggle.setChecked(it.isChecked)

            // Each row gets full width and a fixed height from main_pop_menu_height. Its label was
            // resolved above from the string resource id in title.
            binding.rootView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.getDimenPixels(R.dimen.main_pop_menu_height, context)
            )
            binding.rootView.setOnClickListener(ImgItemClickListener(4, this, it))
            bottomBinding.value.contentLayout.addView(binding.rootView)
            if (it.addLine) {
                // The divider is a plain View tinted with a theme colour and inset on all four
                // sides by dimension resources.
                val addLine = View(context)
                addLine.setBackgroundColor(ToastUtils.getAttrColor(R.attr.login_hint_text_color, context))
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DimenUtils.getDimenPixels( R.dimen.dp_0_5, context)
                )
                layoutParams.leftMargin = DimenUtils.getDimenPixels( R.dimen.dp_22, context)
                layoutParams.rightMargin = DimenUtils.getDimenPixels( R.dimen.dp_22, context)
                layoutParams.topMargin = DimenUtils.getDimenPixels( R.dimen.dp_31, context)
                layoutParams.bottomMargin = DimenUtils.getDimenPixels( R.dimen.dp_31, context)
                addLine.layoutParams = layoutParams
                bottomBinding.value.contentLayout.addView(addLine)
            }

        }
    }
}
