package gallery.hidepictures.photovault.lockgallery.biz.story.player

private suspend fun publishSelectedLut(selectorView: StoryFilterSelectorView2, lut: StoryLut?) {
    // A null lut is emitted as well, so collectors must accept null.
    selectorView.mutableFilterSelectedFlow.emit(lut!!)
}
