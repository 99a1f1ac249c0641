/*
 * Layout listener that rewrites a row's value view from a shared text reference, so any change
 * made to text.element appears at the row's next layout.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.view.View
import android.widget.TableRow
import android.widget.TextView
import kotlin.jvm.internal.Ref
import np.NPFog

class RowTextRefreshListener(
    val row: TableRow,
    val text: Ref.ObjectRef<String>
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // A missing value view is skipped without error.
        row?.findViewById<TextView>(NPFog.d(2124668671))?.text = text.element
    }
}
