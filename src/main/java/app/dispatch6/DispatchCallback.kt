package app.dispatch6

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.cache.util.ColorResolver
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper
import app.dialog.ViewClickListener
import fonts.FontLoader
import utils.DensityUtils

/**
 * Shared callback object; [index] selects which captured action [target] is used for.
 * App code passes index 10 only, so the library-only sides are left out: the myTarget a(Boolean)
 * and onViewClick, the Firebase Remote Config fetch continuation, the Compose colour-space l()
 * over an internal interface, the Firebase Crashlytics report continuation, a Guava identity
 * Function over a library mapping source, and the media3 / exoplayer2 player listener-set
 * invoke with its PlayerErrorListener constructor.
 */
class DispatchCallback(
    @JvmField val target: Any?,
    @JvmField val index: Int,
) : ViewClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    DialogInterface.OnDismissListener {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val helper = target as BlurEffectHelper
        val textView = TextView(helper.activity)
        val titles: List<String> = helper.tabTitles
        // Position indexes tabTitles directly, so a tab count larger than the title list throws
        // IndexOutOfBoundsException.
        textView.setText(titles[position])
        textView.setTextSize(14.0f)
        val measureText = textView.paint.measureText(titles[position])
        val activity: EditorActivity = helper.activity
        // Measured title width plus twice the 2 dp value, so the text is not clipped at the tab
        // edges.
        val tabWidth = measureText + DensityUtils.dpToPx(activity, 2.0f) * 2
        // -2 is WRAP_CONTENT; the width is replaced right after with the measured width.
        textView.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        val width = tabWidth.toInt()
        textView.layoutParams.width = width
        // 17 is Gravity.CENTER.
        textView.gravity = 17
        textView.typeface = FontLoader.load(2131296258, textView.context)
        textView.setTextColor(ColorResolver.getColor(textView.context, 2131099887))
        tab.setCustomView(textView)

        // Params are read back after setCustomView and assigned again, which applies the width and
        // the 34 dp side margins to the attached view.
        val customView = tab.customView as TextView
        val params = customView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = width
        params.height = -2
        params.leftMargin = DensityUtils.dpToPx(activity, 34.0f)
        params.rightMargin = DensityUtils.dpToPx(activity, 34.0f)
        customView.layoutParams = params
    }

    override fun onViewClick(view: View, dialog: Dialog) {
        (target as () -> Any?).invoke()
        // The action runs first; if it throws, the dialog is not dismissed.
        dialog.dismiss()
    }

    /**
     * Index 10: the dialog's dismissal runs the captured action (a GController dismiss listener).
     */
    override fun onDismiss(dialog: DialogInterface?) {
        (target as () -> Any?).invoke()
    }
}
