package gallery.hidepictures.photovault.lockgallery.ads

/**
 * The place a full-screen ad is shown from: after an action (copy, move, delete, ...), on opening
 * a page, or on going back from a page to the home screen. The back places are chosen from the
 * page codes 1001 to 1007.
 */
enum class AdShowType {
    UNKNOWN,
    SPLASH,
    LIST,
    RECENT,
    PRIVATE,
    VIDEO,
    CLEAN,
    DETAIL,
    DETAIL_EXIT,
    COPY,
    MOVE,
    DELETE,
    RENAME,
    EDIT_SAVE,
    BACK_LIST,
    BACK_RECENT,
    BACK_PRIVATE,
    BACK_CLEAN,
    BACK_SETTING,
    BACK_VIDEO
}
