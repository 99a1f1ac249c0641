package com.lanbetec.photoeditor.step

import android.content.Context
import android.graphics.Bitmap
import com.lanbetec.photoeditor.util.BitmapScaler
import com.lanbetec.photoeditor.util.FilterUtils
import com.lanbetec.photoeditor.util.buildFilterGroup
import dispatch.BitmapFilterBlock
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 应用滤镜到图像
 *
 * 使用指定的编辑步骤序列处理图像。如果步骤为空或处理结果为空，则返回输入的图像。
 *
 * @param context The context to use.
 * @param sourceImage The image to filter.
 * @param editSteps The editing steps to apply to the image.
 * @return The filtered image.
 */
suspend fun applyFilters(
    context: Context,
    sourceImage: Bitmap,
    editSteps: List<EditStep>
): Bitmap
{
    // With no steps there is nothing to apply, so the caller gets back the same Bitmap instance it
    // passed in.
    if (editSteps.isEmpty())
    {
        return sourceImage
    }
    FilterProperty()
    // All steps go into one block filter, so they are applied in a single pass in list order: each
    // lookup (or adjust) step's filter property becomes its own filter group.
    val bitmapFilter = BitmapFilterBlock(editSteps.mapNotNull { step ->
        (step.getLookupOperation() ?: step.extraOperation.takeIf { step.editType == EditType.ADJUST })
            ?.let { buildFilterGroup(BitmapScaler.load(it.property, context), context) }
    })
    // A null result from the filter falls back to the unmodified source, so this function never
    // returns null.
    return suspendCoroutineUninterceptedOrReturn<Bitmap?> { FilterUtils.createFilteredBitmap(
        context,
        sourceImage,
        bitmapFilter,
        it,
    ) } ?: sourceImage
}

/**
 * 在IO调度器上将指定的编辑步骤应用到图像上
 *
 * @param sourceImage 要编辑的源图像。
 * @param context 上下文，用于访问资源和服务。
 * @param targetStep 目标步骤，即要应用的编辑步骤。
 * @param opList 操作列表，包含之前应用的所有操作。
 * @param opStart 开始索引，用于确定从哪里开始应用操作列表中的步骤。
 * @param stepId 步骤ID，用于唯一标识当前操作。
 * @param isBatch 是否批量处理，默认为false。
 * @param async 是否异步执行，默认为false。
 * @param isNeedCompress 是否需要压缩输出图像，默认为false。
 * @param polishUp 是否润色增强图像质量，默认为false。
 * @return 返回应用编辑步骤后的图像，如果失败则返回null。
 */
suspend fun stepTo(
    sourceImage: Bitmap,
    context: Context,
    targetStep: EditStep?,
    opList: EditHistory,
    opStart: Int,
    stepId: Int,
    isBatch: Boolean = false,
    async: Boolean = false,
    isNeedCompress:Boolean = false,
    polishUp: Boolean = false
): Bitmap? = withContext(Dispatchers.IO) {
    // Without a target step the history's current step is replayed; the four flags go to the
    // replay in order (text steps skipped, lookup left out, blur left out, no compression).
    sourceImage.stepTo(
        targetStep ?: opList.currentStep(),
        context,
        opList,
        isBatch,
        async,
        isNeedCompress,
        polishUp,
        opStart,
        stepId,
    )
}
