package events

import com.bramerel.edit.PageType

/**
 * Posted when the photo editor has finished with a picture: [fromCollage] when EditorActivity closes
 * over a collage result, [pageType] when the collage result screen saves and closes the editor.
 */
class EditFinishEvent {
    var fromCollage: Boolean = false
    var pageType: PageType? = null
}
