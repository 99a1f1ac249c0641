package com.syvinix.easyrv.layoutmanager

/**
 * Switch of a hover layout manager's next smooth scroll: while [a] is set, the target item is
 * scrolled to the middle of the list instead of just into view. The other names are the same
 * switch under the names the screens use.
 */
class HoverScrollHelper {
    @JvmField
    var a: Boolean = false

    var hoverEnable: Boolean
        get() = a
        set(value) {
            a = value
        }

    var enabled: Boolean
        get() = a
        set(value) {
            a = value
        }

    var scrollEnabled: Boolean
        get() = a
        set(value) {
            a = value
        }

    var enableScroll: Boolean
        get() = a
        set(value) {
            a = value
        }

    var dirty: Boolean
        get() = a
        set(value) {
            a = value
        }

    var locked: Boolean
        get() = a
        set(value) {
            a = value
        }
}
