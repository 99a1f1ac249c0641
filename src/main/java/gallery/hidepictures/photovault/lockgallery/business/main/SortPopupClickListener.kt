/*
 * On a click, opens a modal ListPopupWindow anchored at the toolbar title, filled by
 * MeasuredLanguageAdapter with the current selectedIndex. The top image turns 180 degrees while
 * the popup is open. A chosen item goes through HomeTypeItemClickListener to a kind-0
 * MainCallbackAdapter that shares selectedIndex and can update it and refresh. Dismissing the
 * popup turns the image back to 0.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListPopupWindow
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref
import app.email.HomeTypeItemClickListener
import app.ui.adapters.MeasuredLanguageAdapter

class SortPopupClickListener(
    val activity: MainActivity,
    val binding: ActivityMainBinding,
    val selectedIndex: Ref.IntRef,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val titleView = binding.toolbarTitle
        // The index is read once per click, so the adapter shows the selection as it was when the
        // popup opened.
        val originalIndex = selectedIndex.element
        val itemSelect = MainCallbackAdapter(0, activity, selectedIndex)
        val dismissListener: () -> Unit = {
            binding.topImage.animate()
                .rotation(0f)
                .start()
        }
        val sortPopup = ListPopupWindow(ContextThemeWrapper(activity, 2131952035))
        val resources = activity.resources
        val titleAdapter = MeasuredLanguageAdapter(activity, originalIndex)
        sortPopup.apply {
            verticalOffset = resources.getDimensionPixelOffset(2131166014)
            isModal = true
            promptPosition = ListPopupWindow.POSITION_PROMPT_ABOVE
            // titleAdapter must be built before this, since the content width comes from its
            // maxItemWidth.
            setContentWidth(titleAdapter.maxItemWidth)
            setAdapter(titleAdapter)
            anchorView = titleView
            setOnDismissListener { dismissListener() }
            // The listener gets the popup itself along with the title view, adapter and filter
            // callback.
            setOnItemClickListener(HomeTypeItemClickListener(titleView, titleAdapter, itemSelect, this))
        }
        sortPopup.show()
        binding.topImage.animate()
            .rotation(180f)
            .start()
    }
}
