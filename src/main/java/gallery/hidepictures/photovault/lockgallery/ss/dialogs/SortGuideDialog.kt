/*
 * Shows a full-screen, half-transparent dialog that holds a DragSortGuideView aimed at a given
 * target. Closing it with Back, or through the guide view's block callback, writes
 * "isCustomSortNew" = false to the config prefs. Closing it by touching outside the dialog skips
 * that write.
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.extensions.config
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortGuideView

/**
 * x1 and offsetY are passed unchanged to the guide view's setTarget.
 */
class SortGuideDialog(act2: DragSortActivity, val x1: IntArray, val offsetY: Float) :
    Dialog(act2) {
    override fun onBackPressed() {
        super.onBackPressed()
        // The flag is written after the superclass has already handled the back press.
        context.config.prefs.edit().putBoolean("isCustomSortNew", false).apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dailog_sort_guide)
        setCanceledOnTouchOutside(true)
        // "#80000000" is black at about half alpha, so the screen behind the dialog stays visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The !! throws if R.layout.dailog_sort_guide has no view with this id.
        findViewById<DragSortGuideView>(R.id.drag_sort_guide_view)!!.apply {
            setTarget(x1, offsetY)
            // The guide view calls this block; it writes the pref and then closes the dialog.
            block = {
                context.config.prefs.edit().putBoolean("isCustomSortNew", false).apply()
                dismiss()
            }
        }
    }

}
