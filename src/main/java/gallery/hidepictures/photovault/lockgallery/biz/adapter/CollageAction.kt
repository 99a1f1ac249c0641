package gallery.hidepictures.photovault.lockgallery.biz.adapter

/**
 * What a cell of the collage picker asks for; it travels inside [ListAction.ClickCollageItem].
 */
sealed class CollageAction {

    /** Opens the collage editor at [position] with [item]. */
    data class Show(val item: WrapperFile, val position: Int) : CollageAction()

    /** Puts [item] into or out of the selection, as [selected] says. */
    data class Toggle(val item: WrapperFile, val selected: Boolean) : CollageAction()

    /** Shows [item] full screen. */
    data class Preview(val item: WrapperFile) : CollageAction()
}
