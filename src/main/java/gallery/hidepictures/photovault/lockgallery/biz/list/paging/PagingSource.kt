package gallery.hidepictures.photovault.lockgallery.biz.list.paging

/** The list a paged load serves: the main media list, or the media picker. */
enum class PagingSource {
    MAIN,
    PICKER
}
