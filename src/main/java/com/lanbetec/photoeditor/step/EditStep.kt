/*
 * A single history entry holds its position number, its edit type and one optional slot for each
 * kind of operation. Crop and lookup are private and only surface when editType matches, so a
 * value stored under another type stays hidden. The property getters expose the remaining slots
 * unconditionally, and getOperation picks the thumbnail source by type.
 */
package com.lanbetec.photoeditor.step

import crop.gesture.CropParams

class EditStep(
    val index: Int,
    val editType: EditType,
    private val crop: UndoableStep? = null,
    private val lookup: EditFilterPair? = null,
    val adjust: EditFilterPair? = null,
    val text: TextOperation? = null,
    val cutout: BlurStep? = null,
    val blur: Blur2Operation? = null,
    val drawing: DrawingOperation? = null,
) : Cloneable {
    /**
     * Returns the stored crop only when editType passes isCropType; otherwise null even if a crop
     * was passed in.
     */
    fun getCrop(): UndoableStep? {
        return if (editType.isCropType()) crop else null
    }

    fun getLookup(): EditFilterPair? {
        return if (editType == EditType.LOOKUP) lookup else null
    }

    /** The step's operations under the names the replay and the editor read them by. */
    val textOperation: TextOperation? get() = text
    val drawingOperation: DrawingOperation? get() = drawing
    val blur2Operation: Blur2Operation? get() = blur
    val cutoutOperation: BlurStep? get() = cutout
    val extraOperation: EditFilterPair? get() = adjust

    fun getLookupOperation(): EditFilterPair? = getLookup()

    fun getCropOperation(): CropParams? = getCrop()?.operation

    /**
     * Object.clone makes a shallow field-by-field copy; implementing Cloneable is what lets it run
     * without throwing.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Only TEXT, BLUR2 and DRAWING yield their operation; every other type, including CUTOUT and
     * COMPOSE, gives null.
     */
    fun getOperation(): ThumbnailProvider? {
        return when (editType) {
            EditType.TEXT -> {
                text
            }
            EditType.BLUR2 -> {
                blur
            }
            EditType.DRAWING -> {
                drawing
            }
            EditType.CUTOUT, EditType.COMPOSE -> {
               null
            }
            else -> null
        }
    }
}
