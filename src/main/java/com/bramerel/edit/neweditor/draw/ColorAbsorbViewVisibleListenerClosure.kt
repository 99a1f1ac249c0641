/*
 * Listener that takes an Int and does nothing with it.
 */
package com.bramerel.edit.neweditor.draw

internal object ColorAbsorbViewVisibleListenerClosure : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
