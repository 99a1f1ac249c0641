/*
 * Runs a three-argument callback chosen by kind: kind 0 applies a color item's selection change to
 * a list adapter and a color view, and any other kind releases the mutex held in source. Arguments
 * arrive untyped and each branch casts them, so a wrong type throws ClassCastException.
 */
package app.dispatch

import app.list.ItemAdapter
import me.selnotec.imaging.mode.ColorModel
import kotlinx.coroutines.sync.Mutex
import me.selnotec.imaging.view.ColorView

class ColorSelectHandler(val kind: Int, val source: Any?, val holder: Any?) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                val defaultSubpath = first as Int
                val isCurrColor = second as Boolean
                third as Boolean
                // The item at the given position must be a ColorModel; its selected flag is set
                // before notifyItemChanged so the redrawn row shows the new state.
                val value = source as ItemAdapter
                val snapshotSubpath = value.getItem(defaultSubpath) as ColorModel
                snapshotSubpath.selected = isCurrColor
                value.notifyItemChanged(defaultSubpath)
                val colorView = holder as ColorView
                if (isCurrColor) {
                    colorView.colorBlock.invoke(snapshotSubpath.color)
                }
                // userSelected is a one-shot flag that is cleared here, so only the first
                // colorSelect after it is set passes true; set once, two later calls report true,
                // then false.
                if (colorView.userSelected) {
                    colorView.userSelected = false
                    colorView.colorSelect.invoke(snapshotSubpath.color, true)
                } else {
                    colorView.colorSelect.invoke(snapshotSubpath.color, false)
                }
                return Unit
            }

            else -> {
                // These casts only check the argument types; the values are not read.
                first as Throwable
                second as Unit
                third as kotlin.coroutines.CoroutineContext
                val mutex = source as Mutex
                // unlock(null) skips the owner check and clears the owner, then releases the lock.
                mutex.unlock(null)
                return Unit
            }
        }
    }
}
