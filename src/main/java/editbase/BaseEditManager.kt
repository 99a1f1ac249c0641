package editbase

import android.view.MotionEvent
import android.view.View
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.view.BaseEditorView
import params.EditParams

/**
 * Base of an editor component that works on one kind of edit (the text manager is one): the
 * editor screen hands it the photo editor and the editor view once the editor is built
 * (EditorActivity.initEditor sets [editor] and [editView]), then calls [initialize] when the edit
 * starts, forwards touches to [handleTouchDown] and calls [release] when the screen goes.
 */
abstract class BaseEditManager {

    /** The photo editor this component edits through; set by the editor screen. */
    var editor: PhotoEditor? = null

    /** The view the photo is edited on; set by the editor screen. */
    var editView: BaseEditorView? = null

    /** The photo editor; throws if the screen has not set it yet. */
    fun photoEditor(): PhotoEditor =
        editor ?: throw IllegalStateException("The photo editor is not set on this manager")

    /** The edit view; throws if the screen has not set it yet. */
    fun editView(): BaseEditorView =
        editView ?: throw IllegalStateException("The edit view is not set on this manager")

    /** The view that shows the photo being edited: the edit view itself. */
    fun previewView(): View = editView()

    /** Starts this component's edit with the options the editor was given. */
    abstract suspend fun initialize(data: EditParams)

    /** A touch reached the editor while this component is active. Nothing by default. */
    open fun handleTouchDown(touchEvent: MotionEvent?) {
    }

    /** Frees what the component holds. Nothing by default. */
    open fun release() {
    }
}
