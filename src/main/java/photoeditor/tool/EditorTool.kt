package photoeditor.tool

import android.view.MotionEvent
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.view.BaseEditorView
import params.EditParams

abstract class EditorTool {
    /**
     * Both fields must be assigned before any tool method reads them, or access throws.
     */
    lateinit var photoEditorView: BaseEditorView
    lateinit var photoEditor: RealPhotoEditor

    /**
     * Handles touch events for a view to facilitate editing operations.
     * Override to allow for custom touch event handling during editing.
     *
     * @param event The MotionEvent containing information about the touch event.
     */
    open fun onTouchEvent(event: MotionEvent) = Unit

    /**
     * Runs an editing step with the given parameters. Does nothing by default.
     */
    open suspend fun execute(params: EditParams) = Unit
}
