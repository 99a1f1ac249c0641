package com.bramerel.edit.neweditor

import kotlinx.coroutines.CoroutineScope

/**
 * The crop panel's cancel button: drops the crop, logging the click, and slides the panel away.
 */
internal class CropUseCaseClosure1x2(private val useCase: CropUseCase) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.cancelApply(true)
    }
}
