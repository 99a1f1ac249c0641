package gallery.hidepictures.photovault.lockgallery.biz.clean

import android.content.Intent
import android.os.Handler
import androidx.lifecycle.Observer
import app.callbacks2.TaggedRunnable
import me.selnotec.imaging.fragment.InputTextFragment
import me.selnotec.imaging.fragment.StickerTextObserver
import app.util4.AppHelper

// type 0: clean result on the home activity; any other type: sticker text on the edit fragment
class CleanResultObserver(
    private val target: Any,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val intent = value as Intent
                val cleanHomeActivity = target as CleanResultActivity
                // The refresh happens even when nothing was deleted, so the list drops items
                // removed elsewhere.
                cleanHomeActivity.cleanModel.initUI(true)
                // A missing extra reads as 0, and then nothing is shown.
                val deletedSize = intent.getLongExtra("clean_delete_size", 0L)
                if (deletedSize > 0L) {
                    val formatBytesLocalized = AppHelper.formatBytesLocalized(deletedSize)
                    if (!cleanHomeActivity.isDestroyed && !cleanHomeActivity.backPressed) {
                        // The 300 ms delay lets the refreshed list settle before the freed size
                        // shows. It is skipped once back was pressed.
                        Handler().postDelayed(TaggedRunnable(9, cleanHomeActivity, formatBytesLocalized), 300L)
                    }
                }
            }
            else -> {
                val text = value as String
                // The sticker input's own observer writes the text (its field is etText).
                StickerTextObserver(target as InputTextFragment).onChanged(text)
            }
        }
    }
}
