package com.lanbetec.photoeditor

import adjust.AdjustSnapshot
import adjust.AdjustStepManager
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.lookup.LookupFilter
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditType
import curve.CurveStepManager
import gallery.hidepictures.photovault.lockgallery.App
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import tonecurve.ToneCurveStore
import java.io.File

/**
 * The photo editor as the editor screen builds it: its view finds the app's data provider, a slider's
 * adjustment and a lookup filter, each confirmed as its panel's confirm does, are recorded and
 * saved to a file, and with nothing edited the save refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"],
    shadows = [RealPhotoEditorSaveTest.ShadowGPUImage::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class RealPhotoEditorSaveTest {

    /** GPUImage draws on OpenGL ES, which Robolectric lacks: here the render gives its input back. */
    @Implements(GPUImage::class)
    class ShadowGPUImage {
        @Implementation fun __constructor__(context: android.content.Context) = Unit
        @Implementation fun setFilter(filter: GPUImageFilter) = Unit
        @Implementation fun getBitmapWithFilterApplied(bitmap: Bitmap): Bitmap = bitmap.copy(bitmap.config!!, true)
    }

    /** Runs [block] on the main dispatcher, turning the main looper until it ends. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.getCompleted()
    }

    private fun editor(picture: File): RealPhotoEditor {
        // The editor view stands in a screen's window, as in the editor screen.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val builder = PhotoEditor.PhotoEditorBuilder(EditHistory(), AdjustSnapshot(), CurveStepManager(),
            AdjustStepManager(), ToneCurveStore(), BitmapCache(RuntimeEnvironment.getApplication() as App))
        builder.editorView = CompositeEditView(screen, null).also {
            // What the layout inflater calls once the editor screen's layout is read.
            View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(it)
            screen.setContentView(it)
        }
        builder.mFilePaths = listOf(picture.path)
        return builder.build()
    }

    /**
     * The brightness slider moved to [progress], as the adjust panel hands it on: the value goes
     * into the panel's live property, and the step recorded from it keeps it.
     */
    private fun brightness(editor: RealPhotoEditor, progress: Int) = onMain {
        val renderer = editor.adjustFilterManager!!
        renderer.value.brightness = progress / 1000f
        renderer.value.filterProgress.setBrightnessProgress(progress)
        renderer.notifyChanged(true)
        val property = editor.getFilterProperty().apply { filterProgress.setBrightnessProgress(progress) }
        editor.applyAdjustOption(AdjustOptionType.BRIGHTNESS, property, progress)
    }

    /** A grey 64x48 picture in the app's files. */
    private fun picture(): File {
        // App.onCreate stops at a string whose id np.NPFog hides; the editor view looks its data
        // provider up on the app's component.
        runCatching { RuntimeEnvironment.getApplication() }
        return File(RuntimeEnvironment.getApplication().filesDir, "p.jpg").apply {
            outputStream().use {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
    }

    @Test
    fun anAdjustmentAfterAConfirmedFilterIsKeptAndTheBackPressSeesTheEdits() {
        val editor = editor(picture())
        assertFalse(editor.editHistory.hasChanges())
        onMain { editor.startEdit(EditType.LOOKUP, null).join() }
        onMain { editor.applyPreset(ImageEffect.Filter(LookupFilter("Warm", "table_warm", 1f, true), 0L, false)) }
        onMain { editor.commitEdit().join() }
        assertTrue(editor.editHistory.hasChanges())

        // The adjust panel's confirm closes it the cancel way while nothing is adjusted, and
        // confirms once the slider moved.
        onMain { editor.startEdit(EditType.ADJUST, null).join() }
        assertTrue(editor.hasChanges())
        brightness(editor, 40)
        onMain { if (editor.hasChanges()) editor.cancel().join() else editor.commitEdit().join() }

        val steps = editor.getEditHistory()
        assertEquals(listOf(EditType.NONE, EditType.LOOKUP, EditType.ADJUST), steps.map { it.editType })
        assertEquals(0.04f, steps[2].adjust!!.property.brightness)
        val path = File(RuntimeEnvironment.getApplication().filesDir, "both.jpg").path
        assertTrue(onMain { editor.saveAsFile(path) } is PhotoEditor.SaveResult.Success)
    }

    @Test
    fun aBlurMovedAndConfirmedIsAStep() {
        val editor = editor(picture())
        // The blur panel's slider at 5, as BlurController hands it on, then the panel's confirm.
        onMain { editor.startEdit(EditType.BLUR, null).join() }
        onMain { editor.adjustBlur(5) }
        onMain { editor.commitEdit().join() }
        val steps = editor.getEditHistory()
        assertEquals(listOf(EditType.NONE, EditType.BLUR), steps.map { it.editType })
        assertEquals(5, steps[1].cutout!!.radius)
    }

    @Test
    fun aConfirmedAdjustmentAndFilterAreSavedAndNothingEditedIsRefused() {
        val picture = picture()
        val context = RuntimeEnvironment.getApplication()

        val editor = editor(picture)
        onMain { editor.startEdit(EditType.ADJUST, null).join() }
        brightness(editor, 30)
        assertEquals(0.03f, editor.adjustFilterManager!!.value.brightness)
        assertEquals(0.03f, editor.adjustSnapshot.currentStep().operation!!.property.brightness)
        // The panel's confirm; then the filter panel picks "Warm", as its list item applies it.
        onMain { editor.commitEdit().join() }
        onMain { editor.startEdit(EditType.LOOKUP, null).join() }
        onMain { editor.applyPreset(ImageEffect.Filter(LookupFilter("Warm", "table_warm", 1f, true), 0L, false)) }
        onMain { editor.commitEdit().join() }

        val steps = editor.getEditHistory()
        assertEquals(listOf(EditType.NONE, EditType.ADJUST, EditType.LOOKUP), steps.map { it.editType })
        assertEquals(0.03f, steps[1].adjust!!.property.brightness)
        assertEquals("table_warm", steps[2].getLookup()!!.property.lookupImagePath)
        val saved = onMain { editor.saveAsFile(File(context.filesDir, "edited.jpg").path) }
        assertTrue(saved.toString(), saved is PhotoEditor.SaveResult.Success && File(context.filesDir, "edited.jpg").isFile)

        val untouched = onMain { editor(picture).saveAsFile(File(context.filesDir, "none.jpg").path) }
        assertTrue(untouched.toString(), untouched is PhotoEditor.SaveResult.Failed)
    }
}
