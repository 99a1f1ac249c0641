/*
 * When invoked, emits a CropHistory holding the view's isTransformed() result; nothing is emitted
 * while cropHistory is null.
 */
package com.lanbetec.photoeditor.croprotateperspective

import kotlinx.coroutines.CoroutineScope

internal class CropViewAspectRatioChangedNewClosure2x1(
    private val view: CropView,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        view.cropHistory?.emit(CropHistory(view.isTransformed()))
    }
}
