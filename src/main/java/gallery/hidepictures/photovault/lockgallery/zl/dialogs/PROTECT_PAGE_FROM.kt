package gallery.hidepictures.photovault.lockgallery.zl.dialogs

/**
 * Where the uninstall-protection screen was opened from: the tip shown in the vault ([TIPS]) or
 * the vault's "more" menu ([MORE]). [value] travels in the intent ("param_from") and ends the
 * names of the screen's analytics events.
 */
enum class PROTECT_PAGE_FROM(val value: String) {
    TIPS("tips"),
    MORE("more"),
}
