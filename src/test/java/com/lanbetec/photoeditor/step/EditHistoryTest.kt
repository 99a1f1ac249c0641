/*
 * Records EditOperations into an EditHistory with recordEdit, then checks three things: which
 * steps collectStepsUpTo replays, the StepState published on state, and the crop and blur
 * searches. The second test puts a Blur2 step that holds its own bitmap in the middle of the
 * history.
 */
package com.lanbetec.photoeditor.step

import android.graphics.Bitmap
import com.lanbetec.photoeditor.EditOperation
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import java.lang.ref.SoftReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The photo editor's undo history: what a step replays, and what a new edit after an undo drops. */
@RunWith(RobolectricTestRunner::class)
class EditHistoryTest {

    /**
     * Records a filter edit of the given type with a default FilterProperty and returns the step
     * that recordEdit hands back.
     */
    private fun EditHistory.filter(type: EditType) = recordEdit(EditOperation.Filter(type, FilterProperty()))

    @Test
    fun replayKeepsTheLatestLookupAndEveryAdjustAndANewEditAfterUndoDropsTheRedoSteps() {
        val history = EditHistory()
        val lookup1 = history.filter(EditType.LOOKUP)
        val lookup2 = history.filter(EditType.LOOKUP)
        val adjust = history.filter(EditType.ADJUST)
        // lookup1 is left out of the replay because lookup2 replaces it, while the adjust is kept;
        // the second StepState flag is false with nothing undone.
        assertEquals(listOf(lookup2, adjust), history.collectStepsUpTo(adjust))
        assertEquals(StepState(true, false), history.state.value)

        // Two undos, as the editor does them: the history stands on lookup1 and can redo.
        history.index -= 2
        history.updateState()
        assertEquals(StepState(true, true), history.state.value)

        // Recording while stepped back drops lookup2 and adjust, so steps holds the initial NONE
        // step at 0, lookup1 at 1 and adjust2 at 2.
        val adjust2 = history.filter(EditType.ADJUST)
        assertEquals(listOf(EditType.NONE, EditType.LOOKUP, EditType.ADJUST), history.steps.map { it.editType })
        assertSame(lookup1, history.steps[1])
        assertSame(adjust2, history.currentStep())
        assertEquals(2, adjust2.index)
        assertEquals(StepState(true, false), history.state.value)
        // lookup1 is now the latest lookup, so the replay is lookup1 followed by adjust2.
        assertEquals(listOf(lookup1, adjust2), history.collectStepsUpTo(adjust2))
    }

    @Test
    fun aStepThatStoresItsOwnBitmapBoundsTheReplayAndTheCropAndBlurSearch() {
        val history = EditHistory()
        val crop = history.recordEdit(EditOperation.Crop(EditType.CROP, UndoableStep(null)))
        val blur = history.recordEdit(EditOperation.Blur(EditType.BLUR, BlurStep(5)))
        history.filter(EditType.LOOKUP)
        // Before any Blur2 step, each search finds the step recorded for its type.
        assertSame(crop, history.findCropStep())
        assertSame(blur, history.findBlurStep())

        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // The Blur2 step carries a 2x2 bitmap through a SoftReference together with a file path.
        history.recordEdit(EditOperation.Blur2(EditType.BLUR2, Blur2Operation(10f, SoftReference(bitmap), "/cache/blur2.png")))
        val adjust = history.filter(EditType.ADJUST)
        // The earlier lookup is already in the stored bitmap: only the adjust is replayed on it.
        assertEquals(listOf(adjust), history.collectStepsUpTo(adjust))
        // After the Blur2 step, neither search returns the earlier crop or blur step.
        assertNull(history.findCropStep())
        assertNull(history.findBlurStep())
    }
}
