package com.bramerel.edit.neweditor

import kotlinx.coroutines.CoroutineScope

/**
 * The crop panel's apply button: applies the crop and slides the panel away.
 */
internal class CropUseCaseClosure1x1(private val useCase: CropUseCase) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.applyEdit()
    }
}
