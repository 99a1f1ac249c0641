package model

/**
 * One folder of the vault's folder picker: its name, and whether it is the selected one. The
 * picker keeps one entry selected at a time.
 */
data class ListEntry(
    val name: String = "",
    var selected: Boolean = false
)
