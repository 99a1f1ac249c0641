/*
 * Base for editing tools: subclasses override the no-op hooks, and photoEditor and photoEditorView
 * must be set before use, as reading them earlier throws.
 */
package photo.tools

import android.view.MotionEvent
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.view.PhotoEditorView

abstract class BaseTool() {
    open suspend fun handleAsync(moveFilter: MoveFilter?) { }
    open fun handleTouch(event: MotionEvent?) { }

    lateinit var photoEditor: RealPhotoEditor
    lateinit var photoEditorView: PhotoEditorView

    val editor: PhotoEditor
        get() = photoEditor
}
