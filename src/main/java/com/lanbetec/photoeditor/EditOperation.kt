/*
 * Sealed set of edit kinds that PhotoEditor.applyOperations takes as a list. Each data case pairs
 * an EditType with the payload for that edit; Reset, Skip and Cancel carry nothing.
 */
package com.lanbetec.photoeditor

import com.lanbetec.photoeditor.step.BlurStep
import com.lanbetec.photoeditor.step.Blur2Operation
import com.lanbetec.photoeditor.step.DrawingOperation
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.TextOperation
import com.lanbetec.photoeditor.step.UndoableStep
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

/**
 * Being sealed, an exhaustive when over it must cover every subclass.
 */
sealed class EditOperation{
    data class Drawing(val editType: EditType, val drawingOperation: DrawingOperation):EditOperation()
    data class Text(val editType: EditType,val textOperation: TextOperation):EditOperation()
    data class Crop(val editType: EditType,val cropOperation: UndoableStep):EditOperation()
    data class Filter(val editType: EditType,val filterProperty: FilterProperty):EditOperation()
     data class Blur2(val editType: EditType,val blurOperation: com.lanbetec.photoeditor.step.Blur2Operation):EditOperation()
     data class Blur(val editType:EditType,val blurOperation: BlurStep):EditOperation()
    /**
     * These are plain classes, so two separate Reset() instances are not equal.
     */
    class Reset(): EditOperation()
    class Skip(): EditOperation()
    class Cancel(): EditOperation()
}
