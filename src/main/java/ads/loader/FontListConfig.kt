package ads.loader

/**
 * Which fonts the text editor lists: with [selected] the whole font list (remote or bundled) is
 * shown grouped by type; otherwise its "All" group holds only the fonts named in [names], in that
 * order.
 */
class FontListConfig {
    @JvmField
    var selected: Boolean = false

    @JvmField
    var names: List<String> = emptyList()
}
