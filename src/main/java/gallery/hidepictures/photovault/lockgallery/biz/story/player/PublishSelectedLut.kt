package gallery.hidepictures.photovault.lockgallery.biz.story.player

private suspend fun publishSelectedLut(selectorView: StoryFilterSelectorView2, lut: StoryLut?) {
    // A null lut is not emitted: the flow and its collectors take only non-null luts.
    lut?.let { selectorView.mutableFilterSelectedFlow.emit(it) }
}
