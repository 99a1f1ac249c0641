package gallery.hidepictures.photovault.lockgallery.zl.helpers

import android.widget.ListView

/**
 * Drives a guide over [listView]: simulates a tap on a row, showing the pressed state before the
 * item click fires.
 */
class ListViewGuideHelper(val listView: ListView) {

    /**
     * Presses the row at [position] if it is on screen, else clicks it directly; [onComplete] runs
     * after the click.
     */
    fun simulateClickEffect(position: Int, onComplete: (() -> Unit)?) {
        val view = listView.getChildAt(position - listView.firstVisiblePosition)
        ListViewGuideHelperSimulateClickEffectClosure(this, position, onComplete).invoke(view)
    }
}
