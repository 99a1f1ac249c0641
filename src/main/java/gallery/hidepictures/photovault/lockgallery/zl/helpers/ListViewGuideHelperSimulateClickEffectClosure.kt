package gallery.hidepictures.photovault.lockgallery.zl.helpers

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Marks the item's view as pressed and hands it to [ClickReleaseTask] after 400 ms.
 * Without a view, performs the item click on the list directly.
 */
internal class ListViewGuideHelperSimulateClickEffectClosure(
    private val owner: ListViewGuideHelper,
    private val position: Int,
    private val onComplete: (() -> Unit)?
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        if (view != null) {
            view.isPressed = true

            // The pressed state stays visible for 400 ms before ClickReleaseTask takes over;
            // onComplete is passed on rather than called here.
            Handler(Looper.getMainLooper()).postDelayed(
                ClickReleaseTask(owner, position, view, onComplete),
                400L
            )
        } else {
            owner.listView.performItemClick(
                null,
                position,
                owner.listView.adapter?.getItemId(position) ?: 0L
            )
            // On this path onComplete runs synchronously, right after the click.
            onComplete?.invoke()
        }
    }
}
