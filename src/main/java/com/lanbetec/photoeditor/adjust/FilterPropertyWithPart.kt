/*
 * A filter property that also carries an edit snapshot in lastPartStep.
 */
package com.lanbetec.photoeditor.adjust

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import history.EditSnapshot

class FilterPropertyWithPart(
) : FilterProperty() {

    var lastPartStep: EditSnapshot = EditSnapshot()

    public override fun clone(): FilterPropertyWithPart {
        return (super.clone() as FilterPropertyWithPart).also {
            // Replaces the reference copied by super.clone() with the result of
            // lastPartStep.copy().
            it.lastPartStep = lastPartStep.copy()
        }
    }

}
