package model

/**
 * One row of the settings list. settingType tells the row kind (0 a plain row, 2 a row with a
 * switch, 6 the gap between two groups, 7 a row showing its value or an arrow); settingId is the
 * string id of the row's title and tells the rows apart on a click; background is the drawable of
 * the row's place in its group (top, middle, bottom or alone).
 */
class SettingItem {
    var settingType: Int = 0
    var icon: Int = 0
    var settingId: Int = 0
    var title: String = ""
    var subTitle: String = ""
    var background: Int = 0
    /** Hides the subtitle line even when subTitle is set. */
    var dontShowSubtitle: Boolean = false
    /** Shows the "new" mark beside the title. */
    var isNewMark: Boolean = false
    /** The state of the row's switch (settingType 2). */
    var switchOpen: Boolean = false
    var showArrow: Boolean = false
}
