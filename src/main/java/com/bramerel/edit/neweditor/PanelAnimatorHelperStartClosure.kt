/*
 * A single shared callback object; invoking it performs no work.
 */
package com.bramerel.edit.neweditor

internal object PanelAnimatorHelperStartClosure : Function0<Unit> {
    override fun invoke() {

    }

}
