/*
 * Serializable sealed hierarchy of editor page variants, each carrying a Medium. HOME adds an
 * isFromList flag and COLLAGE_RESULT adds a PageType and a PageTag, so an exhaustive when must
 * cover all five.
 */
package com.bramerel.edit

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.Serializable

sealed class EditorPageData : Serializable {
    data class FILE_SELECT(val medium: Medium) : EditorPageData()
    data class HOME(val medium: Medium, val isFromList: Boolean) : EditorPageData()
    data class COLLAGE_RESULT(val medium: Medium, val pageType: PageType, val pageTag: PageTag) :
        EditorPageData()

    data class DETAIL(val medium: Medium) : EditorPageData()
    data class PRIVATE(val medium: Medium) : EditorPageData()
}
