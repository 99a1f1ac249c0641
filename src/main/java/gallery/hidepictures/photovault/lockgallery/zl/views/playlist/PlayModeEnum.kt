package gallery.hidepictures.photovault.lockgallery.zl.views.playlist

/**
 * Play modes of the floating video playlist. [index] is the value the players keep in their
 * playMode field.
 */
enum class PlayModeEnum(val index: Int) {
    ORDER(0),
    LOOP_ALL(1),
    SINGLE(2),
    RANDOM(3);

    companion object {
        /** The mode of [index], or ORDER for an unknown value. */
        @JvmStatic
        fun of(index: Int): PlayModeEnum = entries.firstOrNull { it.index == index } ?: ORDER
    }
}
