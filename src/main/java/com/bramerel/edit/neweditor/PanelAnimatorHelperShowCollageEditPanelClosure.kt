/*
 * Supplies a no-argument callback whose invoke does nothing at all.
 */
package com.bramerel.edit.neweditor

internal object PanelAnimatorHelperShowCollageEditPanelClosure : Function0<Unit> {
    override fun invoke() {
    }
}
