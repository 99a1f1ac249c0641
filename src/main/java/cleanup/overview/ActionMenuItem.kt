package cleanup.overview

/**
 * One row of a popup or bottom action menu: an icon (0 or -1 for none), a title string resource,
 * whether the row's icon (or divider) shows, and an optional switch with its state. The title
 * resource doubles as the row's id, which the menus report when the row is picked.
 */
class ActionMenuItem(
    @JvmField var visible: Boolean,
    @JvmField var iconRes: Int,
    @JvmField var titleRes: Int,
    @JvmField var showSwitch: Boolean,
    @JvmField var switchChecked: Boolean
) {
    /**
     * The bottom bar's form: icon first, then the flag, the title and whether a switch shows;
     * [defaultsMask] marks the options left at their defaults (the switch starts off).
     */
    constructor(iconRes: Int, visible: Boolean, titleRes: Int, showSwitch: Boolean, defaultsMask: Int) :
        this(visible, iconRes, titleRes, showSwitch, false)

    val id: Int get() = titleRes

    var switchVisible: Boolean
        get() = showSwitch
        set(value) { showSwitch = value }

    var checked: Boolean
        get() = switchChecked
        set(value) { switchChecked = value }
}
