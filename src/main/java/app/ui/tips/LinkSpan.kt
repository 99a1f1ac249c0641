/*
 * A clickable text span that runs its DeferredAction and then constructs
 * ZLSettingActivity.Launcher with the tip root's context; it draws underlined in a fixed color
 * with a transparent background.
 */
package app.ui.tips

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity

class LinkSpan(val action: DeferredAction, val owner: TipStyleLink) : ClickableSpan() {
    override fun onClick(widget: View) {
        action.invoke()
        ZLSettingActivity.Launcher(owner.root.context, 2, false)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#F9C748")
        ds.isUnderlineText = true
        ds.bgColor = Color.TRANSPARENT
    }

}
