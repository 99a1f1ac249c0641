/*
 * A shared, stateless no-argument callback; invoking it returns without any effect.
 */
package com.bramerel.edit.neweditor

internal object PanelAnimatorHelperShowCollageEditPanelClosure2 : Function0<Unit> {
    override fun invoke() {

    }

}
