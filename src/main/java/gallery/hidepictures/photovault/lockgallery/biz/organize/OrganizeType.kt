package gallery.hidepictures.photovault.lockgallery.biz.organize

/**
 * What a quick-organize step did to a photo, kept in [OperationBean] so the step can be undone:
 * MOVE put it into another folder (undone by moving it back), DELETE sent it to the recycle bin
 * and KEEP left it where it was (both undone through the view model's revokeImg).
 */
enum class OrganizeType {
    MOVE,
    DELETE,
    KEEP
}
