/*
 * Type tests on a Page let callers branch on the current screen without writing is-checks
 * themselves; isImageSelectAny and isFixedGridPage combine the single tests.
 */
package gallery.hidepictures.photovault.lockgallery.biz.bean

fun Page.isStoryCover(): Boolean {
    return this is Page.STORY_COVER
}


fun Page.isRecycle(): Boolean {
    return this is Page.RECYCLE
}

fun Page.isThird(): Boolean {
    return this is Page.THIRD
}

/**
 * True only for IMG_SELECT with pageTag 0 or 1; any other tag gives false.
 */
fun Page.isImageSelectAny(): Boolean {
    return this.isImageSelectZero() || this.isImageSelectOne()
}

fun Page.isImageSelectZero(): Boolean {
    // For example, IMG_SELECT(1) fails this check but passes isImageSelectOne.
    return this is Page.IMG_SELECT && this.pageTag == 0
}

fun Page.isImageSelectOne(): Boolean {
    return this is Page.IMG_SELECT && this.pageTag == 1
}

fun Page.isStoryPhotos(): Boolean {
    return this is Page.STORY_PHOTOS
}

fun Page.isStoryManager(): Boolean {
    return this is Page.STORY_MANAGER
}

fun Page.isCleanUnorganized(): Boolean {
    return this is Page.CLEAN_UNORGANIZED
}

fun Page.isCleanRecycle(): Boolean {
    return this is Page.CLEAN_RECYCLE
}

fun Page.isClean(): Boolean {
    return this is Page.CLEAN
}

fun Page.isPrivatePicker(): Boolean {
    return this is Page.PRIVATE_PICKER
}

fun Page.isPrivateRecycle(): Boolean {
    return this is Page.PRIVATE_RECYCLE
}

fun Page.isPrivateList(): Boolean {
    return this is Page.PRIVATE_LIST
}

/**
 * The album page of one story (its manager page).
 */
fun Page.isStoryAlbum(): Boolean {
    // Same test as isStoryManager.
    return this is Page.STORY_MANAGER
}

/**
 * Pages shown in the fixed 3-column grid, whatever the column setting.
 */
fun Page.isFixedGridPage(): Boolean {
    // Nine of the sixteen cases pass; HOME, RECENT, RECYCLE, IMG_SELECT, THIRD, VIDEO and LIST
    // give false.
    return this.isPrivatePicker()
            || this.isPrivateRecycle()
            || this.isPrivateList()
            || this.isClean()
            || this.isCleanUnorganized()
            || this.isCleanRecycle()
            || this.isStoryCover()
            || this.isStoryPhotos()
            || this.isStoryAlbum()
}
