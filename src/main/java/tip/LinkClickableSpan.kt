/*
 * A clickable text span drawn as an underlined yellow link with no background fill. On a tap it
 * runs the given callback first, then calls ZLSettingActivity.Launcher with the context of the
 * host's anchor view.
 */
package tip

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity

class LinkClickableSpan(
    private val onLinkClick: () -> Unit,
    private val host: TextTipItem,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onLinkClick.invoke()
        ZLSettingActivity.Launcher(host.anchorView.context, 2, false)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#F9C748")
        ds.isUnderlineText = true
        ds.bgColor = Color.TRANSPARENT
    }
}
