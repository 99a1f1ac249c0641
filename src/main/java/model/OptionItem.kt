package model

/**
 * One storage volume in the folder-access permission dialog: its name, its root path, whether it
 * is the app's own storage (listed first) and whether it is a favourite (listed next). The list
 * rows show the first and second marks for these two flags.
 */
data class OptionItem(
    val title: String,
    val path: String,
    val selected: Boolean,
    val favorite: Boolean
)
